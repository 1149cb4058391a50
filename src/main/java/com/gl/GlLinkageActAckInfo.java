/*
 * Holds the reply to a linkage action: the GlNormalAction, the linkage id byte and the
 * GlMacroAckState, stored by the constructor and returned as is by the getters.
 */
package com.gl;

public final class GlLinkageActAckInfo {
    public GlNormalAction mAction;

    public byte mLinkageId;

    public GlMacroAckState mAckState;

    public GlLinkageActAckInfo(GlNormalAction mAction,
            byte mLinkageId,
            GlMacroAckState mAckState)
    {
        this.mAction = mAction;
        this.mLinkageId = mLinkageId;
        this.mAckState = mAckState;
    }

    public GlNormalAction getAction()
    {
        return mAction;
    }

    public byte getLinkageId()
    {
        return mLinkageId;
    }

    public GlMacroAckState getAckState()
    {
        return mAckState;
    }
}
