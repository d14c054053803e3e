/*
 * Eagerly created singleton that holds the login and payment callbacks for the mumu channel and
 * turns channel results into calls on them. The channel adapter sets the callbacks when login or
 * pay starts, and its result handler later calls the methods here.
 */
package com.pridevio.other.sdk;

import com.netease.yofun.external.data.UserInfo;
import com.pridevio.sdk.callback.LoginCallBack;
import com.pridevio.sdk.callback.PayStatusCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class MuMuCode {

    private final static MuMuCode MU_MU_CODE =
            new MuMuCode();

    public static MuMuCode getInstance() {
        return MU_MU_CODE;
    }

    public final String CHANNEL_ID = "10";

    public final String CHANNEL_NAME = "mumu";

    private MuMuCode() {
    }

    private LoginCallBack loginCallBack;

    /**
     * Packs uid, token, nickName, avatarUrl and extra into JSON text and passes it on with channel
     * id "10" and name "mumu". Only JSONException is caught, so a null loginCallBack throws
     * NullPointerException.
     */
    public void setUserLoginRet(UserInfo userInfo) {
        try {
            JSONObject userData = new JSONObject();
            //用户的唯一标识符
            userData.put("uid", userInfo.getUid());
            //SDK会话token
            userData.put("token", userInfo.getToken());
            //用户名
            userData.put("nickName", userInfo.getNickName());
            //用户头像URL地址
            userData.put("avatarUrl", userInfo.getAvatarUrl());
            //额外信息
            userData.put("extra", userInfo.getExtra());
            loginCallBack.loginData(CHANNEL_ID, CHANNEL_NAME, userData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike payFailed and closePay, this method has no null check, so setPayStatusCallBack must
     * have run first.
     */
    public void paySuccess(){
        payStatusCallBack.verificationData(0, "");
    }

    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    // 支付类
    private PayStatusCallBack payStatusCallBack;

    public void setPayStatusCallBack(PayStatusCallBack payStatusCallBack) {
        this.payStatusCallBack = payStatusCallBack;
    }

    public void payFailed(){
        if (payStatusCallBack != null) payStatusCallBack.payFailed();
    }

    public void closePay(){
        if (payStatusCallBack != null) payStatusCallBack.closePay();
    }

}
