/*
 * Stand-in for the device's display and the GL thread that draws on it. Under Robolectric
 * GLSurfaceView's GL thread never gets a surface, so this plays its part towards libGDX's
 * AndroidGraphics: the surface is created and sized 270x480 (where libGDX calls create()), each
 * frame is drawn on request, and touches reach the GL view as the screen would send them.
 */
package com.quaralin.chaosdungeon.stubs;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

public class DeviceDisplay {
    public static final int WIDTH = 270;
    public static final int HEIGHT = 480;

    /** A GL10 that only answers its version; AndroidGraphics reads it and sets the viewport. */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> !method.getName().equals("glGetString") ? null
                    : (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "");
    private final AndroidGraphics graphics;

    public DeviceDisplay(AndroidApplication app) {
        graphics = (AndroidGraphics) app.getGraphics();
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
    }

    /** Draws one frame, as the GL thread does. */
    public void frame() {
        graphics.onDrawFrame(gl);
    }

    /** A finger down on the world point (x, y), a frame, the finger up, a frame. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** Sends a touch at the world point (x, y); the screen's y runs down from the top. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time equals event time on every event, where a real gesture keeps its first down
        // time through to the up.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Runs a step of the activity's life (a pause, a finish) while a second thread draws the
     * frames that the backend waits for, as the GL thread would.
     */
    public void whileDrawing(Runnable step) throws InterruptedException {
        Field pause = flag("pause"), destroy = flag("destroy");
        AtomicBoolean done = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!done.get()) {
                // Draws only while the pause or destroy flag is set, where the device's GL thread
                // keeps drawing in continuous mode.
                if (isSet(pause) || isSet(destroy)) frame();
                else Thread.yield();
            }
        });
        glThread.start();
        try {
            step.run();
        } finally {
            done.set(true);
            glThread.join();
        }
    }

    private static Field flag(String name) {
        try {
            Field field = AndroidGraphics.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean isSet(Field flag) {
        try {
            return flag.getBoolean(graphics);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
