package com.gl;

/**
 * Result of a verification code request.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum GetVerifycodeState {
    VC_STATE_OK,
    VC_STATE_PHONE_ALREADY_RIGESTER,
    VC_STATE_PHONE_NOT_RIGESTER,
    VC_STATE_SERVER_ERR
}
