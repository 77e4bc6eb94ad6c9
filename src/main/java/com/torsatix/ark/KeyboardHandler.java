package com.torsatix.ark;

/**
 * Receives the text field's text and its commit key for the engine.
 */
public interface KeyboardHandler {
    void setValue(String value);

    void onKey(int action, int keyCode);
}
