package com.gl;

/**
 * Result of a plug note name action.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum PlugActAck {
    PLUG_ACT_OK,
    PLUG_ACK_FAIL
}
