/*
 * A no-argument action run when the user confirms a dialog.
 */
package com.fungame.superlib.utils;

public interface UICall {
    void ok();
}
