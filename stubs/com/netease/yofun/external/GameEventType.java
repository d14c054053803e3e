/* Stand-in for the MuMu SDK, a sign-in and billing service that cannot be had here. */
package com.netease.yofun.external;

public enum GameEventType {
    ROLE_CREATE_SUCCESS,
    LOGIN_SUCCESS,
    ROLE_UPGRADE
}
