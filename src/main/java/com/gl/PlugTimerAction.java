package com.gl;

/**
 * Timer action of plugTimerAction.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum PlugTimerAction {
    PLUG_TIMER_ACTION_ADD,
    PLUG_TIMER_ACTION_DEL,
    PLUG_TIMER_ACTION_CHANGE
}
