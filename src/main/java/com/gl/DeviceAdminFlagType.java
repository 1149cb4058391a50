package com.gl;

/**
 * Whether the current user is the device's admin.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum DeviceAdminFlagType {
    IS_ME
}
