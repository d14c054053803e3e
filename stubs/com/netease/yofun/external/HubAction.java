/* Stand-in for the MuMu SDK, a sign-in and billing service that cannot be had here. */
package com.netease.yofun.external;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

public interface HubAction {
    void onInit(int code, String message);

    void onSplash();

    void onLogin(int code, String message, UserInfo userInfo);

    void onQuit(boolean isExit);

    void onPay(int code, String message, PayInfo payInfo);

    void onIsShowingSdkUi(boolean isShowing);

    void onLogout(int code);
}
