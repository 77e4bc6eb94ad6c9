/*
 * setEGLContextClientVersion must come before setRenderer, which starts the render thread. The
 * renderer's callbacks run on that thread, so the engine's surfaceChanged and step calls run off
 * the main thread, with step called once per frame.
 */
package com.torsatix.ark;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GLES 2 view; its renderer hands the surface size and each frame to the engine.
 */
public class GL2JNIView extends GLSurfaceView {
    public GL2JNIView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GL2JNILib.surfaceChanged(width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GL2JNILib.step();
            }
        });
    }
}
