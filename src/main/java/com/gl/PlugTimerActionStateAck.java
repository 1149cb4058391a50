package com.gl;

/**
 * Result of a timer action.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum PlugTimerActionStateAck {
    TIMER_STATE_OK,
    TIMER_STATE_ID_ERR,
    TIMER_STATE_FULL
}
