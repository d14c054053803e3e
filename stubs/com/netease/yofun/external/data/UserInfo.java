/* Stand-in for the MuMu SDK, a sign-in and billing service that cannot be had here. */
package com.netease.yofun.external.data;

public class UserInfo {
    public String uid;
    public String token;
    public String nickName;
    public String avatarUrl;
    public String extra;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getExtra() {
        return extra;
    }
}
