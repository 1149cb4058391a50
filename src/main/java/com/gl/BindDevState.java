package com.gl;

/**
 * Result of a bind action.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum BindDevState {
    BIND_DEV_STATE_OK,
    BIND_DEV_STATE_ERR,
    BIND_DEV_STATE_SESSION_ERR,
    BIND_DEV_STATE_EXIST
}
