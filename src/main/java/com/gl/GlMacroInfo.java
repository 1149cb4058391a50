/*
 * Holds one macro's attributes in mutable public fields that the constructor sets all at once and
 * matching getters read back. GlMacroHandle hands this type to native code in macroAdd and
 * macroChange.
 */
package com.gl;

public final class GlMacroInfo {

    // 宏编号
    public byte mMacroId;

    // 宏次序
    public byte mMacroOrder;

    // 宏场景类型
    public GlMacroType mMacroType;

    // 宏名称
    public String mMacroName;

    // 宏是否push
    public byte mMacroPush;

    // 宏是否开启/关闭
    public byte mMacroOnoff;

    // 宏联动的时间
    public short mMacroTime;

    // 宏联动的周期
    public byte mMacroWeek;

    // 宏联动的安防类型
    public GlMacroLinkAlarmType mMacroLinkAlarm;

    // 宏的图标
    public byte mMacroIcon;

    /**
     * Assigns each argument to its field without validation. The name and both enum references are
     * stored exactly as passed, including null.
     */
    public GlMacroInfo(
            byte macroId,
            byte macroOrder,
            GlMacroType macroType,
            String macroName,
            byte macroPush,
            byte macroOnoff,
            short macroTime,
            byte macroWeek,
            GlMacroLinkAlarmType macroLinkAlarm,
            byte macroIcon


    ) {

        this.mMacroId = macroId;

        this.mMacroOrder = macroOrder;

        this.mMacroType = macroType;

        this.mMacroName = macroName;

        this.mMacroPush = macroPush;

        this.mMacroOnoff = macroOnoff;

        // The time is a Java short, from -32768 to 32767. Nothing here checks it against any
        // range.
        this.mMacroTime = macroTime;

        this.mMacroWeek = macroWeek;

        this.mMacroLinkAlarm = macroLinkAlarm;

        this.mMacroIcon = macroIcon;
    }

    /**
     * Each getter returns its public field directly, so a write to mMacroId shows up in the next
     * getMacroId call.
     */
    public byte getMacroId() {
        return this.mMacroId;
    }

    public byte getMacroOrder() {
        return this.mMacroOrder;
    }

    public GlMacroType getMacroType() {
        return this.mMacroType;
    }

    public String getMacroName() {
        return this.mMacroName;
    }

    public byte getMacroPush() {
        return this.mMacroPush;
    }

    public byte getMacroOnoff() {
        return this.mMacroOnoff;
    }

    public short getMacroTime() {
        return this.mMacroTime;
    }

    public byte getMacroWeek() {
        return this.mMacroWeek;
    }

    public GlMacroLinkAlarmType getMacroLinkAlarm() {
        return this.mMacroLinkAlarm;
    }

    public byte getMacroIcon() {
        return this.mMacroIcon;
    }
}
