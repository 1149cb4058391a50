package com.gl;

/**
 * Count-down action of plugDelayAct: ask for an outlet's count-down, start one, or stop it.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum PlugDelayAction {
    PLUG_DELAY_ACTION_GET,
    PLUG_DELAY_ACTION_SET,
    PLUG_DELAY_ACTION_CANCEL
}
