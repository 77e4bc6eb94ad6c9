/*
 * Kinds of Activity event delivered through IActivityCallback.onAction.
 */
package com.fungame.superlib.common;

public enum ActivityAction {
    CONFIG_CHANGED,
    ACTIVITY_RESULT,
    RESTART,
    RESUME,
    PAUSE,
    NEWINTENT,
    DESTORY,
    KEYUP,
    BACK_PRESSED
}
