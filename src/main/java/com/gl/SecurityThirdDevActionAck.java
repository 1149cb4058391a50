/*
 * Holds four values: an action, a device named by both a byte id and an int uid, and a
 * SecurityActionState. The constructor copies them into public fields, and the getters return them
 * as is.
 */
package com.gl;

public final class SecurityThirdDevActionAck {
    public GlNormalAction mThirdDevAction;
    public byte mThirdDevId;
    public int mThirdDevUid;
    public SecurityActionState  mActionState;

    public SecurityThirdDevActionAck(GlNormalAction thirdDevAction, byte thirdDevId, int thirdDevUid, SecurityActionState actionState) {
        mThirdDevAction = thirdDevAction;
        mThirdDevId = thirdDevId;
        mThirdDevUid = thirdDevUid;
        mActionState = actionState;
    }

    public GlNormalAction getThirdDevAction() {
        return mThirdDevAction;
    }

    public byte getThirdDevId() {
        return mThirdDevId;
    }

    public int getThirdDevUid() {
        return mThirdDevUid;
    }

    public SecurityActionState getActionState() {
        return mActionState;
    }
}
