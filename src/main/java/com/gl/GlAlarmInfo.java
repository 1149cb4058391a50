/*
 * Wraps a single SoundAlarmInfo, stored as given and returned by getSoundInfo.
 */
package com.gl;

public final class GlAlarmInfo {
    public SoundAlarmInfo mSoundInfo;

    public GlAlarmInfo(
        SoundAlarmInfo sound_info) {
        this.mSoundInfo = sound_info;
    }

    public SoundAlarmInfo getSoundInfo() {
        return this.mSoundInfo;
    }

}
