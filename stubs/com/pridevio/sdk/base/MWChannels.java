/* Stand-in for the PrideVio core SDK, the host that loads the router: it cannot be had here. */
package com.pridevio.sdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.hnyl.core.YLPayParams;
import com.hnyl.core.YLUserExtraData;
import com.hnyl.core.model.PayBean;
import com.pridevio.sdk.callback.ExitCallBack;
import com.pridevio.sdk.callback.LoginCallBack;
import com.pridevio.sdk.callback.MethodPasserCallback;
import com.pridevio.sdk.callback.PayStatusCallBack;

public interface MWChannels {
    void attachBaseContext(Application application);

    void onApplicationInit(Application application, String... args);

    void init(Activity activity, boolean isOpenLog, ReportData reportData, String... args);

    void login(Activity activity, LoginCallBack callBack);

    void pay(YLPayParams payParams, PayBean payBean, PayStatusCallBack payStatusCallBack);

    void switchAccountLogin();

    void creatingRole(YLUserExtraData extraData);

    void loginRole(YLUserExtraData extraData);

    void levelLog(YLUserExtraData extraData);

    void addChannelRecoveryViewCallback(MethodPasserCallback methodPasserCallback);

    void onDestroy(Activity activity);

    void exitGame(Activity activity, ExitCallBack exitCallBack);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
