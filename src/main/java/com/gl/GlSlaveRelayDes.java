/*
 * Holds one relay slave's snapshot: the shared GlSlaveBaseDes, the mSlaveRelayTemp string, and two
 * bytes for humidity and battery state. The fields are public and mutable, so the getters only
 * mirror them and never guard them.
 */
package com.gl;

public final class GlSlaveRelayDes {
    /**
     * The two byte parameters are adjacent, so swapping the humidity and battery arguments still
     * compiles and stores each value in the wrong field.
     */
    public GlSlaveRelayDes(GlSlaveBaseDes mSlaveCommand, String mSlaveRelayTemp,
                               byte mSlaveRelayHumidity, byte mSlaveRelayBettryState) {
        this.mSlaveCommand = mSlaveCommand;
        this.mSlaveRelayTemp = mSlaveRelayTemp;
        this.mSlaveRelayHumidity = mSlaveRelayHumidity;
        this.mSlaveRelayBettryState = mSlaveRelayBettryState;
    }

    public GlSlaveBaseDes getSlaveCommand() {
        return mSlaveCommand;
    }

    public String getSlaveRelayTemp() {
        return mSlaveRelayTemp;
    }

    public byte getSlaveRelayHumidity() {
        return mSlaveRelayHumidity;
    }

    public byte getSlaveRelayBettryState() {
        return mSlaveRelayBettryState;
    }

    public GlSlaveBaseDes mSlaveCommand;

    public String mSlaveRelayTemp;
    public byte mSlaveRelayHumidity;
    public byte mSlaveRelayBettryState;
}
