/*
 * Pairs an event-type constant with the role it concerns; FunPackSdk builds one for each
 * create-role or enter-game report.
 */
package com.fungame.superlib.common;

/**
 * A role event reported through submitExtendData.
 */
public class GameData {
    public static final int CREATE_ROLE = 1;
    public static final int ENTER_GAME = 3;

    private int type;
    private GameRoleInfo roleInfo;

    public GameData(int type, GameRoleInfo roleInfo) {
        this.type = type;
        this.roleInfo = roleInfo;
    }
}
