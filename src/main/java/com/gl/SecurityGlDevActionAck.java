/*
 * Pairs a device id byte with a SecurityActionState; the constructor sets both, and the getters
 * return them unchanged.
 */
package com.gl;

public final class SecurityGlDevActionAck {
    public byte mGlDevId;
    public SecurityActionState mActionState;

    public SecurityGlDevActionAck(byte glDevId, SecurityActionState actionState) {
        mGlDevId = glDevId;
        mActionState = actionState;
    }

    public byte getGlDevId() {
        return mGlDevId;
    }

    public SecurityActionState getActionState() {
        return mActionState;
    }
}
