package com.gl;

/**
 * Result of a device command.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum DevOperateCommondState {
    DEVCMD_STATE_OK,
    DEVCMD_STATE_ERR,
    DEVCMD_STATE_SESSION_ERR
}
