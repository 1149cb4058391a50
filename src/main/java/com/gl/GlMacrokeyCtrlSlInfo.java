/*
 * Bundles a control way, a sound-light id, a voice play time and a play action into one
 * public-field value object, filled by the constructor.
 */
package com.gl;

public final class GlMacrokeyCtrlSlInfo {
    public MacroKeyWayDefine     mKeyControlWay;
    public byte                  mSountlightId;
    public byte                  mVoicePlayTime;
    public MacrokeyCtrlSlAction  mPlayAction;

    public GlMacrokeyCtrlSlInfo(
            MacroKeyWayDefine keyControWay,
            byte soundLightId,
            byte voicePlayTime,
            MacrokeyCtrlSlAction playAction) {

        // Each parameter goes straight into its field with no checks. keyControWay lands in
        // mKeyControlWay and soundLightId in mSountlightId.
        this.mKeyControlWay = keyControWay;
        this.mSountlightId = soundLightId;
        this.mVoicePlayTime = voicePlayTime;
        this.mPlayAction = playAction;

    }

    public MacroKeyWayDefine getKeyControlWay() {
        return this.mKeyControlWay;
    }
    public byte getSountlightId() {
        return this.mSountlightId;
    }
    public byte getVoicePlayTime() {
        return this.mVoicePlayTime;
    }
    public MacrokeyCtrlSlAction getPlayAction() {
        return this.mPlayAction;
    }
}
