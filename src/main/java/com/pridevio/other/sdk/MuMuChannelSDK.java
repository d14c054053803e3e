/*
 * Adapts the channel Api to the MWChannels interface, forwarding login, payment, account
 * switching, role events and exit. The application hooks attach and create the Api and register
 * one HubAction, which is kept in mAction; init shows the channel logo before starting the Api. A
 * login requested before onInit reports code 0 is remembered in isLogin and replayed from onInit.
 * Results come back through the HubAction and are passed to the MuMuCode singleton, which holds
 * the login and payment callbacks.
 */
package com.pridevio.other.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.hnyl.core.YLPayParams;
import com.hnyl.core.YLUserExtraData;
import com.hnyl.core.model.PayBean;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventInfo;
import com.netease.yofun.external.GameEventType;
import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;
import com.pridevio.sdk.base.MWChannels;
import com.pridevio.sdk.base.ReportData;
import com.pridevio.sdk.callback.ExitCallBack;
import com.pridevio.sdk.callback.LoginCallBack;
import com.pridevio.sdk.callback.MethodPasserCallback;
import com.pridevio.sdk.callback.PayStatusCallBack;
import com.pridevio.sdk.utils.LogUtil;

import org.json.JSONObject;

public class MuMuChannelSDK implements MWChannels {

    /**
     * Holds the last Activity passed to init or login; pay, event uploads, logout and onQuit all
     * use it, so init or login must run before them.
     */
    private Activity activity;
    /**
     * Set true only by onInit on code 0; login waits on this flag.
     */
    private boolean isSdkInit = false;
    private HubAction mAction;
    /**
     * Set by login and never cleared in this class; onInit reads it to replay a login requested
     * before the Api was ready.
     */
    private boolean isLogin = false;
    private MethodPasserCallback methodPasserCallback;

    @Override
    public void attachBaseContext(Application application) {
        MultiDex.install(application);
        Api.getInstance().applicationAttach(application);
    }

    @Override
    public void onApplicationInit(Application application, String... args) {
        Api.getInstance().applicationCreate(application);
        // globalCallback() also stores the handler in mAction, which onDestroy and onQuit use to
        // unregister it.
        Api.getInstance().register(globalCallback());
    }

    @Override
    public void init(Activity activity, boolean isOpenLog, ReportData reportData, String... args) {
        this.activity = activity;
        // Api init runs only after the channel logo finishes; onInit sets isSdkInit on code 0.
        Api.getInstance().displayChannelLogo(activity, 0, () -> {
            Api.getInstance().init(activity);
        });
    }

    @Override
    public void login(Activity activity, LoginCallBack callBack) {
        LogUtil.e("login=" + isSdkInit);
        this.activity = activity;
        // The callback is stored before the init check, so both the replay from onInit and later
        // onLogin results can reach it through MuMuCode.
        MuMuCode.getInstance().setLoginCallBack(callBack);
        isLogin = true;
        // Before init completes, the call ends here, and onInit calls login again once code 0
        // arrives.
        if (!isSdkInit) {
            return;
        }
        Api.getInstance().login(activity);
    }

    @Override
    public void pay(YLPayParams payParams, PayBean payBean, PayStatusCallBack payStatusCallBack) {
        MuMuCode.getInstance().setPayStatusCallBack(payStatusCallBack);
        // The money value must be a plain integer string; a value such as "6.00" throws
        // NumberFormatException before any order is sent.
        int price = Integer.parseInt(payBean.getMoney());
        PayInfo payInfo = new PayInfo();
        payInfo.setGameOrderId(payBean.getOut_trade_no());
        payInfo.setGoodsId(payParams.getProductid());
        payInfo.setGoodsName(payParams.getProductname());
        // One unit at the full price, so goods price, order price and actual price all carry the
        // same integer.
        payInfo.setGoodsCount(1);
        payInfo.setGoodsPrice(price);
        payInfo.setOrderPrice(price);
        payInfo.setActualPrice(price);
        payInfo.setCurrency("CNY");
        payInfo.setNotifyUrl(payBean.getChannel_data().getCallback_url());
        try {
            // The reserved field carries the JSON text {"key1":"value1"}; if building it fails,
            // the field is left unset and the payment still goes ahead.
            JSONObject reserves = new JSONObject();
            reserves.put("key1", "value1");
            payInfo.setReserved(reserves.toString());
        } catch (Exception e) {
        }
        Api.getInstance().pay(activity, payInfo);
    }

    @Override
    public void switchAccountLogin() {
        // Logs out, then calls login() again with the callback already held in MuMuCode; that call
        // reaches Api login only if isSdkInit is set.
        Api.getInstance().logout(activity);
        login(activity, MuMuCode.getInstance().getLoginCallBack());
    }

    @Override
    public void creatingRole(YLUserExtraData extraData) {
        Api.getInstance().uploadGameEventInfo(activity, eventInfo(GameEventType.ROLE_CREATE_SUCCESS, extraData));
    }

    @Override
    public void loginRole(YLUserExtraData extraData) {
        Api.getInstance().uploadGameEventInfo(activity, eventInfo(GameEventType.LOGIN_SUCCESS, extraData));
    }

    @Override
    public void levelLog(YLUserExtraData extraData) {
        Api.getInstance().uploadGameEventInfo(activity, eventInfo(GameEventType.ROLE_UPGRADE, extraData));
    }

    @Override
    public void addChannelRecoveryViewCallback(MethodPasserCallback methodPasserCallback) {
        this.methodPasserCallback = methodPasserCallback;
    }

    @Override
    public void onDestroy(Activity activity) {
        // Unregisters only when onApplicationInit has created the handler.
        if (mAction != null) {
            Api.getInstance().unregister(mAction);
        }
    }

    /**
     * Copies role, server, guild, power and VIP fields from extraData into the event. The money
     * count goes through Long.parseLong, so a null or non-numeric value throws
     * NumberFormatException and no event is uploaded.
     */
    private GameEventInfo eventInfo(GameEventType gameEventType, YLUserExtraData extraData) {
        return new GameEventInfo.GameEventInfoBuilder()
                .eventType(gameEventType)               // 对应枚举类型

                .roleId(extraData.getRoleID())          // 游戏角色ID
                .roleName(extraData.getRoleName())      // 游戏角色的名字
                .roleLevel(extraData.getRoleLevel())    // 游戏角色等级

                .serverId(extraData.getServerID())      // 创建角色的区服ID
                .serverName(extraData.getServerName())  // 创建角色的服务器名称
                .roleType(extraData.getProfessionrolename())                // 游戏角色的职业类型，如 剑士
                .partyName(extraData.getGuildName())                    // 游戏角色的行会名称
                .powerNum(extraData.getPower())

                .gameVipLevel(extraData.getVip())                 // 会员等级
                .gameMoney(Long.parseLong(extraData.getMoneyNum()))        // 游戏内货币拥有量
                .build();
    }

    @Override
    public void exitGame(Activity activity, ExitCallBack exitCallBack) {
        // Only asks the Api to quit; the process ends later in onQuit, and only if that callback
        // reports isExit as true.
        Api.getInstance().quit(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private HubAction globalCallback() {
        // The anonymous handler reads activity, isLogin and methodPasserCallback when each
        // callback fires, so values set after registration are seen.
        mAction = new HubAction() {
            /**
             * 此回调方法在SDK初始化完成后触发
             */
            @Override
            public void onInit(int code, String message) {
                // Non-zero codes leave isSdkInit unchanged, so a pending login keeps waiting.
                if (code == 0) {
                    isSdkInit = true;
                    if (isLogin) {
                        // Replays a login requested before init; this pass gets past the isSdkInit
                        // check and calls Api login.
                        login(activity, MuMuCode.getInstance().getLoginCallBack());
                    }
                }
            }

            @Override
            public void onSplash() {
                // 完成Splash页面时的调用,请不要删除该空实现
            }

            @Override
            public void onLogin(int code, String message, UserInfo userInfo) {
                // 监听登录结果，在需要登录的地方调用 Api.getInstance().login(Activity activity) 方法
                if (code == 0) {
                    // Only code 0 forwards user data; other codes lead to no call on the login
                    // callback.
                    MuMuCode.getInstance().setUserLoginRet(userInfo);
                }
            }


            @Override
            public void onQuit(boolean isExit) {
                /**
                 * 退出应用的时候调用，可在此方法中退出游戏退出应用
                 */
                if (isExit) {
                    // The handler is unregistered before the activity finishes, then
                    // System.exit(0) ends the whole process.
                    if (mAction != null) {
                        Api.getInstance().unregister(mAction);
                    }
                    activity.finish();
                    System.exit(0);
                }
            }

            /**
             * 支付结束后会通过该回调返回支付对象
             * @param code 状态码，0表示成功，其他表示失败
             * @param message 失败消息
             * @param payInfo 支付对象
             */
            @Override
            public void onPay(int code, String message, PayInfo payInfo) {
                // Code 0 reports through paySuccess(); every other code goes to payFailed().
                if (code == 0) {
                    MuMuCode.getInstance().paySuccess();
                } else {
                    MuMuCode.getInstance().payFailed();
                }
            }

            /**
             * SDK界面正在显示时通知恢复视图回调
             */
            @Override
            public void onIsShowingSdkUi(boolean isShowing) {
                // Fires only while SDK UI is showing and a callback was registered through
                // addChannelRecoveryViewCallback.
                if (isShowing && methodPasserCallback != null) {
                    methodPasserCallback.onPass();
                }
            }

            // Tells the stored login callback to switch account; a null callback here, when
            // login() never ran, throws NullPointerException.
            @Override
            public void onLogout(int code) {
                // 账号登出时通知登录回调切换账号
                MuMuCode.getInstance().getLoginCallBack().switchAccount();
            }
        };
        return mAction;
    }
}
