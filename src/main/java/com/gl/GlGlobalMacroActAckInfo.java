/*
 * Bundles the reply to a global macro action: the GlNormalAction, device and macro id bytes, and
 * the GlMacroAckState, stored by the constructor and returned unchanged by getters.
 */
package com.gl;

public final class GlGlobalMacroActAckInfo {
    public GlNormalAction mGlobalMacroAction;

    /**
     * Ids are signed bytes: a raw id of 200 is held as -56, so read it with & 0xFF to get 0 to
     * 255.
     */
    public byte mGlobalMacroDevId;

    public byte mGlobalMacroId;

    public GlMacroAckState mAckState;

    public GlGlobalMacroActAckInfo(GlNormalAction mGlobalMacroAction,
            byte mGlobalMacroDevId,
            byte mGlobalMacroId,
            GlMacroAckState mAckState)
    {
        this.mGlobalMacroAction = mGlobalMacroAction;
        this.mGlobalMacroDevId = mGlobalMacroDevId;
        this.mGlobalMacroId = mGlobalMacroId;
        this.mAckState = mAckState;
    }

    public GlNormalAction getGlobalMacroAction()
    {
        return mGlobalMacroAction;
    }

    public byte getGlobalMacroDevId()
    {
        return mGlobalMacroDevId;
    }

    public byte getGlobalMacroId()
    {
        return mGlobalMacroId;
    }

    public GlMacroAckState getAckState()
    {
        return mAckState;
    }
}
