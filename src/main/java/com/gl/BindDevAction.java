package com.gl;

/**
 * Bind action; the bind response echoes it.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum BindDevAction {
    BIND,
    UNBIND
}
