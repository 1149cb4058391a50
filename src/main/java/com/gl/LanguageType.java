package com.gl;

/**
 * GlDeviceHandleObserver.onPhoneCheckLanguage hands ordinal() to the native core, so the order
 * matters; it is not verified against the native side.
 */
public enum LanguageType {
    ENGLISH,
    SIMPLIFIED_CHINESE,
    TRADITIONAL_CHINESE
}
