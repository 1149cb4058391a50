package com.gl;

/**
 * No constant is referenced in Java; the values are defined by the native core.
 */
public enum GlSecurityAlarmAction {
}
