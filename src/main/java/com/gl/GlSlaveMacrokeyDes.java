/*
 * Holds one macro-key slave's snapshot: the shared GlSlaveBaseDes plus two bytes,
 * mSlaveMacrokeyNums and mSlaveMacrokeyBettryState. The fields are public and mutable, so the
 * getters add no protection.
 */
package com.gl;

public final class GlSlaveMacrokeyDes {
    /**
     * Both trailing parameters are bytes, so passing them in swapped order compiles without
     * complaint and silently exchanges the two values.
     */
    public GlSlaveMacrokeyDes(GlSlaveBaseDes mSlaveCommand,
        byte mSlaveMacrokeyNums, byte mSlaveMacrokeyBettryState) {
        this.mSlaveCommand = mSlaveCommand;
        this.mSlaveMacrokeyNums = mSlaveMacrokeyNums;
        this.mSlaveMacrokeyBettryState = mSlaveMacrokeyBettryState;
    }

    public GlSlaveBaseDes getSlaveCommand() {
        return mSlaveCommand;
    }

    public byte getSlaveMacrokeyNums() {
        return mSlaveMacrokeyNums;
    }

    public byte getSlaveMacrokeyBettryState() {
        return mSlaveMacrokeyBettryState;
    }

    public GlSlaveBaseDes mSlaveCommand;

    public byte mSlaveMacrokeyNums;
    public byte mSlaveMacrokeyBettryState;
}
