/*
 * Result codes the listener callbacks receive for agreement, init, login, logout, account switch,
 * pay and exit.
 */
package com.fungame.superlib.common;

public enum PackSdkCode {
    AGREEMENT_OK,
    AGREEMENT_NO,
    INIT_SUCCESS,
    LOGIN_SUCCESS,
    LOGIN_CANCEL,
    LOGIN_FAILUER,
    LOGOUT_SUCCESS,
    SWITCH_ACCOUNT_SUCCESS,
    PAY_SUCCESS,
    PAY_FAILUER,
    PAY_CANCEL,
    EXIT_SUCCESS
}
