package com.gl;

/**
 * Purpose of a verification code.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum VerifyCodeActionType {
    VERIFY_CODE_ACTION_REGISTER,
    VERIFY_CODE_ACTION_GET_PASSWD,
    VERIFY_CODE_ACTION_BY_EMAIL
}
