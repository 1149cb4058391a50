package com.gl;

/**
 * Device name action.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum GlNameAction {
    GL_NAME_ACTION_CHANGE
}
