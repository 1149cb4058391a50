/*
 * Bundles the reply to one action inside a global macro: the GlNormalAction, the device, macro and
 * action id bytes, and the GlMacroAckState. The constructor stores each argument as given and the
 * getters return them unchanged; all fields are public and can be reassigned.
 */
package com.gl;

public final class GlGlobalMacroActionAckInfo {
    public GlNormalAction mGlobalMacroActionAct;

    public byte mGlobalMacroDevId;

    public byte mGlobalMacroId;

    /**
     * The extra id beyond GlGlobalMacroActAckInfo; like the other ids it is a signed byte, -128 to
     * 127.
     */
    public byte mGlobalMacroActionId;

    public GlMacroAckState mAckState;

    public GlGlobalMacroActionAckInfo(GlNormalAction mGlobalMacroActionAct,
            byte mGlobalMacroDevId,
            byte mGlobalMacroId,
            byte mGlobalMacroActionId,
            GlMacroAckState mAckState)
    {
        this.mGlobalMacroActionAct = mGlobalMacroActionAct;
        this.mGlobalMacroDevId = mGlobalMacroDevId;
        this.mGlobalMacroId = mGlobalMacroId;
        this.mGlobalMacroActionId = mGlobalMacroActionId;
        this.mAckState = mAckState;
    }

    public GlNormalAction getGlobalMacroActionAct()
    {
        return mGlobalMacroActionAct;
    }

    public byte getGlobalMacroDevId()
    {
        return mGlobalMacroDevId;
    }

    public byte getGlobalMacroId()
    {
        return mGlobalMacroId;
    }

    public byte getGlobalMacroActionId()
    {
        return mGlobalMacroActionId;
    }

    public GlMacroAckState getAckState()
    {
        return mAckState;
    }
}
