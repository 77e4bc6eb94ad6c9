/*
 * Receives an ActivityAction together with its params as one string.
 */
package com.fungame.superlib.listener;

import com.fungame.superlib.common.ActivityAction;

public interface IActivityCallback {
    void onAction(ActivityAction action, String params);
}
