package com.gl;

/**
 * Admin operation on a bound user. Only UNBIND_USER is used by the app.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum AdminAction {
    UNBIND_USER
}
