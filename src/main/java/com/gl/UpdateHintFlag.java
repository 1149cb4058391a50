package com.gl;

/**
 * Firmware update hint.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum UpdateHintFlag {
    UPDATE_HINT_USER_MAKE_SURE,
    UPDATE_DOWNLOAD_OK,
    UPDATE_DOWNLOAD_FAILED,
    UPDATE_HINT_DEV_NET_NOT_OK,
    UPDATE_VERSION_NEWEST
}
