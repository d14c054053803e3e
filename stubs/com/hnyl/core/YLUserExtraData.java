/* Stand-in for the PrideVio core SDK, the host that loads the router: it cannot be had here. */
package com.hnyl.core;

public class YLUserExtraData {
    public String roleID;
    public String roleName;
    public String roleLevel;
    public String serverID;
    public String serverName;
    public String professionrolename;
    public String guildName;
    public String power;
    public String vip;
    public String moneyNum;

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getProfessionrolename() {
        return professionrolename;
    }

    public String getGuildName() {
        return guildName;
    }

    public String getPower() {
        return power;
    }

    public String getVip() {
        return vip;
    }

    public String getMoneyNum() {
        return moneyNum;
    }
}
