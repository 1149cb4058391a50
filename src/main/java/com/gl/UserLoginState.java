package com.gl;

/**
 * Result of a login.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum UserLoginState {
    LG_STATE_OK,
    LG_STATE_USER_NOT_EXIST,
    LG_STATE_ERR,
    LG_STATE_NEED_CODE,
    LG_STATE_OK_AND_KICK
}
