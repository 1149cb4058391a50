package com.gl;

/**
 * 注册类型
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum RegisterType {
    RG_TYPE_PHONE,
    RG_TYPE_EMAIL
}
