package com.gl;

/**
 * Firmware update action.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum UpdateActionType {
    UPDATE_ACTION_CHECK_UPDATE,
    UPDATE_ACTION_GO_UPDATE,
    UPDATE_ACTION_DONOT_UPDATE
}
