package com.gl;

/**
 * 手机系统类型
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum PhoneSystemType {
    PHONE_SYSTEM_TYPE_ANDROID
}
