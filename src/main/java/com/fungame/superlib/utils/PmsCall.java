/*
 * Receives PmsHelper's answer: whether everything was granted, plus the granted and denied lists.
 */
package com.fungame.superlib.utils;

import java.util.List;

public interface PmsCall {
    void result(Boolean allGranted, List<String> granted, List<String> denied);
}
