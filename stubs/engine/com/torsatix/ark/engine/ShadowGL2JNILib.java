// Stand-in for the native game engine (a C++ library not in this project): a Robolectric shadow
// of GL2JNILib that skips loading the library and, for each native call, prints it and records it.
package com.torsatix.ark.engine;

import com.torsatix.ark.GL2JNILib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(GL2JNILib.class)
public class ShadowGL2JNILib {
    /** Each call the engine received, as "name arg arg ...". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void preinit() {
        record("preinit");
    }

    @Implementation
    protected static void start() {
        record("start");
    }

    @Implementation
    protected static void surfaceChanged(int width, int height) {
        record("surfaceChanged", width, height);
    }

    @Implementation
    protected static void step() {
        record("step");
    }

    @Implementation
    protected static void nativeNotifyMessage(int msg, int param1, int param2, int param3) {
        record("nativeNotifyMessage", msg, param1, param2, param3);
    }

    @Implementation
    protected static void nativeDo3rdLogin(byte[] name, byte[] uid, byte[] sid, byte[] extUid) {
        record("nativeDo3rdLogin", text(name), text(uid), text(sid), text(extUid));
    }

    @Implementation
    protected static void touchPressed(int x, int y, int id) {
        record("touchPressed", x, y, id);
    }

    @Implementation
    protected static void touchMoved(int x, int y, int id) {
        record("touchMoved", x, y, id);
    }

    @Implementation
    protected static void touchReleased(int x, int y, int id) {
        record("touchReleased", x, y, id);
    }

    @Implementation
    protected static void onKeyPressed(int key) {
        record("onKeyPressed", key);
    }

    @Implementation
    protected static void setText(byte[] text) {
        record("setText", text(text));
    }

    @Implementation
    protected static void onKey(int action, int keyCode) {
        record("onKey", action, keyCode);
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name);
        for (Object arg : args) {
            call.append(' ').append(arg);
        }
        calls.add(call.toString());
        System.out.println("[engine] " + call);
    }
}
