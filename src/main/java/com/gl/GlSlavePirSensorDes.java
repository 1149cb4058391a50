/*
 * Holds one PIR-sensor slave's snapshot: the shared GlSlaveBaseDes, a battery-state byte and the
 * mSlavePirDetectedPeople flag. Instances come from GlSlaveHandle's list and ById lookups, and
 * their public fields stay writable after construction.
 */
package com.gl;

public final class GlSlavePirSensorDes {
    public GlSlavePirSensorDes(GlSlaveBaseDes mSlaveCommand, byte mSlavePirSensorBettryState,
                               boolean mSlavePirDetectedPeople) {
        this.mSlaveCommand = mSlaveCommand;
        this.mSlavePirSensorBettryState = mSlavePirSensorBettryState;
        this.mSlavePirDetectedPeople = mSlavePirDetectedPeople;
    }

    public GlSlaveBaseDes getSlaveCommand() {
        return mSlaveCommand;
    }

    public byte getSlavePirSensorBettryState() {
        return mSlavePirSensorBettryState;
    }

    public boolean getSlavePirDetectedPeople() {
        return mSlavePirDetectedPeople;
    }

    public GlSlaveBaseDes mSlaveCommand;

    public byte mSlavePirSensorBettryState;
    public boolean mSlavePirDetectedPeople;
}
