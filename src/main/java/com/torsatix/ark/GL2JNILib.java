/*
 * The static block loads libgame before any native method can run. initializeUI must run once: it
 * creates a KeyboardEditText wired to the setText and onKey natives, then starts the engine.
 * showKeyboard and hideKeyboard then reach that field through KeyboardEditText.This and its
 * message handler.
 */
package com.torsatix.ark;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

/**
 * The Java side of the native game engine: the calls into the engine, and the calls the engine
 * makes back by name through JNI.
 */
public class GL2JNILib {
    static {
        // Loads libgame.so; if the library is absent, the class fails to initialize with
        // UnsatisfiedLinkError.
        System.loadLibrary("game");
    }

    public static native void preinit();

    // 启动引擎
    public static native void start();

    public static native void surfaceChanged(int width, int height);

    public static native void step();

    public static native void nativeNotifyMessage(int msg, int param1, int param2, int param3);

    /**
     * Text crosses to native code as raw byte arrays, here and in setText.
     */
    public static native void nativeDo3rdLogin(byte[] name, byte[] uid, byte[] sid, byte[] extUid);

    public static native void touchPressed(int x, int y, int id);

    public static native void touchMoved(int x, int y, int id);

    public static native void touchReleased(int x, int y, int id);

    public static native void onKeyPressed(int key);

    public static native void setText(byte[] text);

    public static native void onKey(int action, int keyCode);

    public static void initializeUI() {
        new KeyboardEditText(appGame.This, new KeyboardHandler() {
            @Override
            public void setValue(String value) {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                setText(value.getBytes());
            }

            @Override
            public void onKey(int action, int keyCode) {
                GL2JNILib.onKey(action, keyCode);
            }
        });
        // The engine starts only after the text field exists.
        start();
    }

    public static void showKeyboard(String value, int maxLength, boolean isPassword, int x, int y,
                                    int width, int height, String fontName, int fontSize, int fontColor) {
        Bundle data = new Bundle();
        data.putString("value", value);
        data.putInt("maxLength", maxLength);
        data.putBoolean("isPassword", isPassword);
        data.putInt("x", x);
        data.putInt("y", y);
        data.putInt("width", width);
        data.putInt("height", height);
        data.putString("fontName", fontName);
        data.putInt("fontSize", fontSize);
        data.putInt("fontColor", fontColor);
        // All field settings travel in one Bundle on a MSG_SHOW message to the field's handler,
        // which applies them on its own thread.
        Message msg = KeyboardEditText.This.mMsgHandler.obtainMessage(KeyboardEditText.MSG_SHOW);
        msg.setData(data);
        msg.sendToTarget();
        // Posted to the same handler after the show message, so the soft keyboard is requested
        // only once the field has been shown.
        KeyboardEditText.This.mMsgHandler.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager().showSoftInput(KeyboardEditText.This, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hideKeyboard() {
        // The hide message is queued, but the soft keyboard is closed at once on the calling
        // thread, using the field's window token.
        KeyboardEditText.This.mMsgHandler.sendEmptyMessage(KeyboardEditText.MSG_HIDE);
        inputMethodManager().hideSoftInputFromWindow(KeyboardEditText.This.getWindowToken(), 0);
    }

    private static InputMethodManager inputMethodManager() {
        // Looked up from appGame.This on each call.
        return (InputMethodManager) appGame.This.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
