/* Stand-in for the MuMu SDK, a sign-in and billing service that cannot be had here. */
package com.netease.yofun.external;

public class GameEventInfo {
    public final GameEventType eventType;
    public final String roleId, roleName, roleLevel, serverId, serverName, roleType, partyName, powerNum, gameVipLevel;
    public final long gameMoney;

    private GameEventInfo(GameEventInfoBuilder b) {
        eventType = b.eventType;
        roleId = b.roleId;
        roleName = b.roleName;
        roleLevel = b.roleLevel;
        serverId = b.serverId;
        serverName = b.serverName;
        roleType = b.roleType;
        partyName = b.partyName;
        powerNum = b.powerNum;
        gameVipLevel = b.gameVipLevel;
        gameMoney = b.gameMoney;
    }

    public static class GameEventInfoBuilder {
        private GameEventType eventType;
        private String roleId, roleName, roleLevel, serverId, serverName, roleType, partyName, powerNum, gameVipLevel;
        private long gameMoney;

        public GameEventInfoBuilder eventType(GameEventType value) {
            eventType = value;
            return this;
        }

        public GameEventInfoBuilder roleId(String value) {
            roleId = value;
            return this;
        }

        public GameEventInfoBuilder roleName(String value) {
            roleName = value;
            return this;
        }

        public GameEventInfoBuilder roleLevel(String value) {
            roleLevel = value;
            return this;
        }

        public GameEventInfoBuilder serverId(String value) {
            serverId = value;
            return this;
        }

        public GameEventInfoBuilder serverName(String value) {
            serverName = value;
            return this;
        }

        public GameEventInfoBuilder roleType(String value) {
            roleType = value;
            return this;
        }

        public GameEventInfoBuilder partyName(String value) {
            partyName = value;
            return this;
        }

        public GameEventInfoBuilder powerNum(String value) {
            powerNum = value;
            return this;
        }

        public GameEventInfoBuilder gameVipLevel(String value) {
            gameVipLevel = value;
            return this;
        }

        public GameEventInfoBuilder gameMoney(long value) {
            gameMoney = value;
            return this;
        }

        public GameEventInfo build() {
            return new GameEventInfo(this);
        }
    }
}
