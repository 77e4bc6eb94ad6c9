/*
 * Holds a player's role: identity, server, level, gender, times, profession and power. The game
 * fills it through setters, and FunPackSdk passes it on for create-role, enter-game and level-up
 * reports. roleLevel is the only field with a getter.
 */
package com.fungame.superlib.common;

public class GameRoleInfo {
    private String roleId;
    private String roleName;
    /**
     * The level is text here, while PayParams keeps its role level as an int, so convert when
     * copying between them.
     */
    private String roleLevel;
    private String serverName;
    /**
     * The server id is an int here but a String in PayParams.
     */
    private int serverId;
    private int roleGender;
    private int roleCreateTime;
    private int roleLevelUpTime;
    private String roleProfessionId;
    private String roleProfessionName;
    private String power;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleCreateTime(int roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(int roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setRoleProfessionId(String roleProfessionId) {
        this.roleProfessionId = roleProfessionId;
    }

    public void setRoleProfessionName(String roleProfessionName) {
        this.roleProfessionName = roleProfessionName;
    }

    public void setPower(String power) {
        this.power = power;
    }
}
