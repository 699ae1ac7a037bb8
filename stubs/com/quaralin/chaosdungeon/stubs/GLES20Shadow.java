/*
 * Stand-in for the device's GL ES driver: Robolectric's GLES20 shadow, plus glGetString and the
 * IntBuffer forms of glGetShaderiv and glGetProgramiv that libGDX asks. It is GL ES 2.0 with no
 * extensions, shaders compile and programs link, and every other query answers 0. Nothing is
 * rendered.
 */
package com.quaralin.chaosdungeon.stubs;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class GLES20Shadow extends ShadowGLES20 {
    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Any shader id reports compiled here, where a real driver raises GL_INVALID_VALUE for an
        // unknown id.
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
    }
}
