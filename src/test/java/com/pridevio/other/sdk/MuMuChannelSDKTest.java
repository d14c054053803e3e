/*
 * Tests the channel taken from the router against Api, which answers each call synchronously so
 * assertions can follow right after. Api is a singleton, so each test first resets its account,
 * paid flag and events, and each test ends with onDestroy so no channel stays registered. One
 * proxy, core, stands for every core callback and also for a HubAction, recording each call as
 * name[args] in heard. Tests drive the channel and compare heard with the calls expected.
 */
package com.pridevio.other.sdk;

import static com.netease.yofun.external.GameEventType.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;

import com.hnyl.core.YLPayParams;
import com.hnyl.core.YLUserExtraData;
import com.hnyl.core.model.PayBean;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventInfo;
import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;
import com.pridevio.sdk.base.MWChannels;
import com.pridevio.sdk.callback.LoginCallBack;
import com.pridevio.sdk.callback.MethodPasserCallback;
import com.pridevio.sdk.callback.PayStatusCallBack;
import com.pridevio.sdk.routers.PrideVioChannel_MuMuSDKRouters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MuMuChannelSDKTest {
    /**
     * The loginData call that the account built by signIn produces.
     */
    private static final String LOGIN = "loginData[10, mumu, {\"uid\":\"u1\",\"token\":\"t1\",\"nickName\":\"Ann\","
            + "\"avatarUrl\":\"a.png\",\"extra\":\"x\"}]";
    private final Api api = Api.getInstance();
    private final List<String> heard = new ArrayList<>();
    /**
     * Taken from onPay so the test can read the PayInfo the channel built.
     */
    private PayInfo payInfo;
    /** Stands for the core's callbacks and the MuMu SDK's listeners at once. */
    private final Object core = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{LoginCallBack.class, PayStatusCallBack.class, MethodPasserCallback.class, HubAction.class},
            this::hear);
    private HashMap<String, Object> routes;
    private MWChannels channel;
    private Activity activity;

    /**
     * equals and hashCode are answered by identity because Api.unregister removes by equals from
     * its list; returning null there would fail when unboxed to boolean or int. Those two calls
     * return early and are not recorded; onPay keeps its PayInfo and falls through to be recorded.
     */
    private Object hear(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "onPay":
                payInfo = (PayInfo) args[2];
        }
        heard.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
        return null;
    }

    @Before
    public void startChannel() {
        // Api is shared across tests, so its player state is cleared before each one.
        api.account = null;
        api.paid = false;
        api.events.clear();
        routes = new HashMap<>();
        new PrideVioChannel_MuMuSDKRouters().onInitChannels(routes);
        channel = (MWChannels) routes.get("MuMuChannelSDK");
        Application application = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel.attachBaseContext(application);
        channel.onApplicationInit(application);
    }

    @After
    public void stopChannel() {
        // Unregisters the channel from Api; declinedExitKeepsRunningAndDestroyUnregisters shows no
        // later Api call reaches it.
        channel.onDestroy(activity);
    }

    private void signIn() {
        // These field values are the ones LOGIN expects in its JSON.
        api.account = new UserInfo();
        api.account.uid = "u1";
        api.account.token = "t1";
        api.account.nickName = "Ann";
        api.account.avatarUrl = "a.png";
        api.account.extra = "x";
    }

    @Test
    public void routerAddsOnlyTheChannel() {
        assertTrue(channel instanceof MuMuChannelSDK);
        // The map is copied so the two other router calls can be shown to add nothing.
        HashMap<String, Object> before = new HashMap<>(routes);
        new PrideVioChannel_MuMuSDKRouters().onInitADs(routes);
        new PrideVioChannel_MuMuSDKRouters().onInitStatistics(routes);
        assertEquals(before, routes);
    }

    @Test
    public void loginWaitsForInitAndFailedLoginReachesNothing() {
        signIn();
        // A login before init is held back: nothing is heard until init completes, and then the
        // login arrives.
        channel.login(activity, (LoginCallBack) core);
        assertEquals(0, heard.size());
        channel.init(activity, false, null);
        assertEquals(Arrays.asList(LOGIN), heard);
        MuMuChannelSDK unreported = new MuMuChannelSDK(); // its logo ends, but no onInit reaches it
        unreported.init(activity, false, null);
        heard.clear();
        unreported.login(activity, (LoginCallBack) core);
        assertEquals(0, heard.size());
        // With no account, Api answers onLogin with code 1, and no callback reaches the core.
        api.account = null;
        channel.login(activity, (LoginCallBack) core);
        assertEquals(0, heard.size());
    }

    @Test
    public void payAnswersThroughThePayCallback() {
        channel.init(activity, false, null);
        // core is registered as a HubAction too, so heard also gets Api's UI and pay calls; hence
        // contains rather than equals.
        api.register((HubAction) core);
        YLPayParams params = new YLPayParams();
        params.productid = "gem6";
        params.productname = "60 gems";
        PayBean bean = new PayBean();
        bean.money = "6";
        bean.out_trade_no = "o1";
        bean.channel_data.callback_url = "http://pay/notify";
        channel.pay(params, bean, (PayStatusCallBack) core);
        assertTrue(heard.contains("payFailed"));
        heard.clear();
        // With paid set, Api answers onPay with code 0.
        api.paid = true;
        channel.pay(params, bean, (PayStatusCallBack) core);
        assertTrue(heard.contains("verificationData[0, ]"));
        // PayInfo takes the order number, product id and name, the callback URL and a fixed
        // reserved JSON from the params and bean, with currency CNY.
        assertEquals("o1 gem6 60 gems CNY http://pay/notify {\"key1\":\"value1\"}", String.join(" ", payInfo.gameOrderId,
                payInfo.goodsId, payInfo.goodsName, payInfo.currency, payInfo.notifyUrl, payInfo.reserved));
        // money "6" becomes 6 for all three prices, and the count is 1.
        assertEquals(Arrays.asList(1, 6, 6, 6), Arrays.asList(payInfo.goodsCount, payInfo.goodsPrice,
                payInfo.orderPrice, payInfo.actualPrice));
        heard.clear();
        // "6.00" is not an integer string, so pay throws before Api is reached and nothing is
        // heard.
        bean.money = "6.00";
        assertThrows(NumberFormatException.class, () -> channel.pay(params, bean, (PayStatusCallBack) core));
        assertEquals(0, heard.size());
        // Removal uses the equals answered in hear.
        api.unregister((HubAction) core);
    }

    @Test
    public void switchAccountLogsOutAndInAgain() {
        signIn();
        channel.init(activity, false, null);
        channel.login(activity, (LoginCallBack) core);
        heard.clear();
        channel.switchAccountLogin();
        // Switching logs out and then logs in again, so the same loginData follows switchAccount.
        assertEquals(Arrays.asList("switchAccount", LOGIN), heard);
    }

    @Test
    public void sdkUiShowingCallsTheRecoveryView() {
        signIn();
        // Only one onPass is heard before the login, although Api reports its UI as both shown and
        // hidden.
        channel.addChannelRecoveryViewCallback((MethodPasserCallback) core);
        channel.init(activity, false, null);
        channel.login(activity, (LoginCallBack) core);
        assertEquals(Arrays.asList("onPass", LOGIN), heard);
    }

    @Test
    public void roleEventsUploadTheRole() {
        YLUserExtraData role = new YLUserExtraData();
        role.roleID = "r1";
        role.roleName = "Bo";
        role.roleLevel = "7";
        role.serverID = "s1";
        role.serverName = "East";
        role.professionrolename = "mage";
        role.guildName = "Owls";
        role.power = "900";
        role.vip = "2";
        role.moneyNum = "1500";
        // Each role call uploads one event, in call order, with its own event type.
        channel.creatingRole(role);
        channel.loginRole(role);
        channel.levelLog(role);
        assertEquals(3, api.events.size());
        Object[] types = {ROLE_CREATE_SUCCESS, LOGIN_SUCCESS, ROLE_UPGRADE};
        for (int i = 0; i < 3; i++) {
            GameEventInfo e = api.events.get(i);
            assertEquals(types[i], e.eventType);
            // Every role field is carried over, and moneyNum "1500" arrives as the long 1500.
            assertEquals("r1 Bo 7 s1 East mage Owls 900 2 1500", String.join(" ", e.roleId, e.roleName, e.roleLevel,
                    e.serverId, e.serverName, e.roleType, e.partyName, e.powerNum, e.gameVipLevel, "" + e.gameMoney));
        }
    }

    @Test
    public void declinedExitKeepsRunningAndDestroyUnregisters() {
        signIn();
        channel.init(activity, false, null);
        channel.login(activity, (LoginCallBack) core);
        // Api.exit is false, so the exit dialog is declined and the activity is not finishing.
        channel.exitGame(activity, null);
        assertFalse(activity.isFinishing());
        channel.onDestroy(activity);
        heard.clear();
        // After onDestroy, a login from Api reaches nothing, so the channel has unregistered.
        api.login(activity);
        assertEquals(0, heard.size());
    }

    @Test
    public void payEndsReachOnlyASetPayCallback() {
        MuMuCode code = MuMuCode.getInstance();
        // With no pay callback set, payFailed and closePay do nothing and throw nothing.
        code.setPayStatusCallBack(null);
        code.payFailed();
        code.closePay();
        code.setPayStatusCallBack((PayStatusCallBack) core);
        code.closePay();
        // Only the closePay made after the callback was set is heard.
        assertEquals(Arrays.asList("closePay"), heard);
    }
}
