/*
 * Stand-in for the device's GL ES binding, whose natives no machine here has. EGL10's constants
 * build an EGLContextImpl, which makes one of these; nothing calls it.
 */
package com.google.android.gles_jni;

/**
 * Empty here, while Android's GLImpl implements GL10 and related interfaces.
 */
public class GLImpl {
}
