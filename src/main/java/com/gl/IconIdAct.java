package com.gl;

/**
 * Plug icon id action.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum IconIdAct {
    ICON_ID_SET
}
