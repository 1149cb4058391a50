package com.gl;

/**
 * Device type. Only the plug types are used by the app.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum GlDevType {
    GL_DEV_PLUG,
    GL_DEV_PLUG_POWER,
    GL_DEV_PLUG_FOUR
}
