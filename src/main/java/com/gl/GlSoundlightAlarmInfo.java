/*
 * Groups the settings for a sound-and-light alarm: a GlSoundlightSetType, a volume byte and an
 * alarm voice index byte. The constructor stores all three with no range check, and the getters
 * return them unchanged. As Java bytes, volume and voice index can only hold -128..127.
 */
package com.gl;

public final class GlSoundlightAlarmInfo {
    /**
     * 声音报警灯设置类型
     */
    public GlSoundlightSetType mSettype;
    /**
     * 音量
     */
    public byte mVolume;
    /**
     * 报警音索引
     */
    public byte mVoiceIndex;

    public GlSoundlightAlarmInfo(
            GlSoundlightSetType settype,
            byte volume,
            byte voiceIndex) {
        this.mSettype = settype;
        this.mVolume = volume;
        this.mVoiceIndex = voiceIndex;
    }

    public GlSoundlightSetType getSettype() {
        return mSettype;
    }

    public byte getVolume() {
        return mVolume;
    }

    public byte getVoiceIndex() {
        return mVoiceIndex;
    }
}
