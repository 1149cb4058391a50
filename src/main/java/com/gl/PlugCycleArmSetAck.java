package com.gl;

/**
 * Result of setting a cycle timer.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum PlugCycleArmSetAck {
    CYCLE_ARM_SET_SUCCEED,
    CYCLE_ARM_SET_FAIL,
    CYCLE_ARM_SET_FULL
}
