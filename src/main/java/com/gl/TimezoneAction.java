package com.gl;

/**
 * Device time zone / language action.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum TimezoneAction {
    TIMEZONE_ACTION_GET,
    TIMEZONE_ACTION_SET,
    TIMEZONE_ACTION_LANG_SET
}
