/*
 * Drives the channel as a host would, from routing to teardown. The router fills a route map, and
 * the entry under "MuMuChannelSDK" is used as an MWChannels. One dynamic proxy implements all four
 * core callback interfaces and prints every call it gets. The run sets up a signed-in account on
 * the shared Api singleton and then calls the channel in lifecycle order: attach, application
 * init, init, login, role events, pay, switch account, exit and destroy. Api state is never reset
 * here, so it persists for any later test in the same JVM.
 */
package com.pridevio.example;

import android.app.Activity;
import android.app.Application;

import com.hnyl.core.YLPayParams;
import com.hnyl.core.YLUserExtraData;
import com.hnyl.core.model.PayBean;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventInfo;
import com.netease.yofun.external.data.UserInfo;
import com.pridevio.sdk.base.MWChannels;
import com.pridevio.sdk.callback.ExitCallBack;
import com.pridevio.sdk.callback.LoginCallBack;
import com.pridevio.sdk.callback.MethodPasserCallback;
import com.pridevio.sdk.callback.PayStatusCallBack;
import com.pridevio.sdk.connector.IRouteLoad;
import com.pridevio.sdk.routers.PrideVioChannel_MuMuSDKRouters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The start: does the PrideVio core SDK's part, which cannot be had here, and a player's, then
 * prints what each callback of the core hears. Run: mvn -B test -Dtest=ChannelHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelHostExample {

    @Test
    public void run() {
        HashMap<String, Object> routes = new HashMap<>();
        IRouteLoad router = new PrideVioChannel_MuMuSDKRouters();
        // As routerAddsOnlyTheChannel asserts, only onInitChannels adds an entry; the other two
        // leave the map unchanged.
        router.onInitChannels(routes);
        router.onInitADs(routes);
        router.onInitStatistics(routes);
        MWChannels channel = (MWChannels) routes.get("MuMuChannelSDK");
        // The handler returns null for every call, which suits the void callback methods.
        Object core = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{LoginCallBack.class,
                PayStatusCallBack.class, MethodPasserCallback.class, ExitCallBack.class}, (proxy, method, args) -> {
            System.out.println("core hears " + method.getName() + (args == null ? "" : Arrays.asList(args)));
            return null;
        });
        Application application = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo account = new UserInfo();
        account.uid = "player-1";
        account.token = "token-1";
        account.nickName = "Mei";
        // The account must be set before login, or Api.login answers onLogin with code 1 and no
        // user.
        Api.getInstance().account = account;

        // attachBaseContext comes before onApplicationInit, in the order Android gives an
        // Application.
        channel.attachBaseContext(application);
        channel.onApplicationInit(application);
        channel.addChannelRecoveryViewCallback((MethodPasserCallback) core);
        channel.init(activity, true, null);
        channel.login(activity, (LoginCallBack) core);

        YLUserExtraData role = new YLUserExtraData();
        role.roleID = "role-1";
        role.roleLevel = "1";
        role.moneyNum = "0";
        // Each role call ends in Api.uploadGameEventInfo, which stores the event in Api.events for
        // the loop below to print.
        channel.creatingRole(role);
        channel.loginRole(role);
        role.roleLevel = "2";
        channel.levelLog(role);
        for (GameEventInfo event : Api.getInstance().events) {
            System.out.println("MuMu received " + event.eventType + " role " + event.roleId + " level " + event.roleLevel);
        }

        YLPayParams payParams = new YLPayParams();
        payParams.productid = "gems-60";
        payParams.productname = "60 gems";
        PayBean payBean = new PayBean();
        payBean.money = "6";
        payBean.out_trade_no = "order-1";
        // Api.paid stays false, so the payment is refused; payAnswersThroughThePayCallback shows
        // the core then hears payFailed.
        channel.pay(payParams, payBean, (PayStatusCallBack) core);

        channel.switchAccountLogin();
        // Api.exit stays false, so quit answers onQuit(false) and the activity keeps running, as
        // the next line prints.
        channel.exitGame(activity, (ExitCallBack) core);
        System.out.println("player declined to exit; activity finishing: " + activity.isFinishing());
        channel.onDestroy(activity);
    }
}
