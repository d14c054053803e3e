/* Stand-in for the MuMu SDK, a sign-in and billing service that cannot be had here. */
package com.netease.yofun.external;

import android.app.Activity;
import android.app.Application;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers each call at once to every registered HubAction. What the player does is set on the
 * public fields: the account signed in as, whether a payment goes through (only a test sets it),
 * and the answer to the exit dialog.
 */
public class Api {
    private static final Api INSTANCE = new Api();

    private final List<HubAction> actions = new CopyOnWriteArrayList<>();
    public UserInfo account;
    public boolean paid;
    public boolean exit;
    public final List<GameEventInfo> events = new ArrayList<>();

    public static Api getInstance() {
        return INSTANCE;
    }

    public void register(HubAction action) {
        actions.add(action);
    }

    public void unregister(HubAction action) {
        actions.remove(action);
    }

    public void applicationAttach(Application application) {
    }

    public void applicationCreate(Application application) {
    }

    public void displayChannelLogo(Activity activity, int type, Runnable onFinish) {
        for (HubAction action : actions) action.onSplash();
        onFinish.run();
    }

    public void init(Activity activity) {
        for (HubAction action : actions) action.onInit(0, "");
    }

    public void login(Activity activity) {
        for (HubAction action : actions) {
            action.onIsShowingSdkUi(true);
            if (account != null) {
                action.onLogin(0, "", account);
            } else {
                action.onLogin(1, "not signed in", null);
            }
            action.onIsShowingSdkUi(false);
        }
    }

    public void logout(Activity activity) {
        for (HubAction action : actions) action.onLogout(0);
    }

    public void pay(Activity activity, PayInfo payInfo) {
        for (HubAction action : actions) {
            action.onIsShowingSdkUi(true);
            if (paid) {
                action.onPay(0, "", payInfo);
            } else {
                action.onPay(1, "unpaid", payInfo);
            }
            action.onIsShowingSdkUi(false);
        }
    }

    public void quit(Activity activity) {
        for (HubAction action : actions) action.onQuit(exit);
    }

    public void uploadGameEventInfo(Activity activity, GameEventInfo info) {
        events.add(info);
    }
}
