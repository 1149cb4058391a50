package com.gl;

/**
 * How a device is reached.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum DevConnectState {
    DEV_CONNECT_REMOTE,
    DEV_CONNECT_LOCAL,
    DEV_CONNECT_NOT_YET
}
