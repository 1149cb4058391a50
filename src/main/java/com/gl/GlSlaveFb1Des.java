/*
 * Immutable-by-convention record pairing a slave's GlSlaveBaseDes with its mSlaveFb1Temp string
 * and an Fb1StateInfo; the fields are public, so the getters give no protection against later
 * writes.
 */
package com.gl;

public final class GlSlaveFb1Des {
    public GlSlaveFb1Des(GlSlaveBaseDes mSlaveCommand, String mSlaveFb1Temp, Fb1StateInfo mSlaveFb1Info) {
        this.mSlaveCommand = mSlaveCommand;
        this.mSlaveFb1Temp = mSlaveFb1Temp;
        this.mSlaveFb1Info = mSlaveFb1Info;
    }

    public GlSlaveBaseDes getSlaveCommand() {
        return mSlaveCommand;
    }

    public String getSlaveFb1Temp() {
        return mSlaveFb1Temp;
    }

    public Fb1StateInfo getSlaveFb1Info() {
        return mSlaveFb1Info;
    }

    public GlSlaveBaseDes mSlaveCommand;
    public String mSlaveFb1Temp;
    public Fb1StateInfo mSlaveFb1Info;
}
