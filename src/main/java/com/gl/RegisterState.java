package com.gl;

/**
 * Result of a registration.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum RegisterState {
    RG_STATE_OK,
    RG_STATE_DUPBLE_ERR,
    RG_STATE_VCODE_ERR,
    RG_STATE_CONTENT_ERR
}
