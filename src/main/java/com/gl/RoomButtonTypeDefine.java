package com.gl;

/**
 * Reordering or inserting constants shifts each one's ordinal() value.
 */
public enum RoomButtonTypeDefine {
    CUSTOM_RC,//自定义遥控器
    DB_CODE_RC,//码库遥控器
    FEEDBACK_SWITCH,//反馈开关
    KEY,//按键
    WIFI_PLUG,//wifi插座
    DOORLOCK,//门锁
    ONE_KEY_MACRO,//一键操作
    FEEDBACK_CURTAIN,//窗帘
    STATIC_RC,//静态遥控器
    AC_PANEL,//空调面板
    DI_NENG_MEDIA_PC,//电脑
}
