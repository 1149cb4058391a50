package com.gl;

/**
 * Result of a user command.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum UserOperateCommonState {
    USERCMD_STATE_OK,
    USERCMD_STATE_ERR,
    USERCMD_STATE_SESSION_ERR
}
