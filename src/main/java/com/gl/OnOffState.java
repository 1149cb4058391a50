package com.gl;

/**
 * On/off state of the discover and bind switches.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum OnOffState {
    STATE_OFF,
    STATE_ON
}
