/*
 * Describes a door sensor under a slave gateway by pairing an embedded GlSlaveBaseDes with a
 * battery-state byte and an open flag.
 */
package com.gl;

/**
 * 从网关下的门磁描述
 * 
 * 
 */
public final class GlSlaveDoorSensorDes
{

    public GlSlaveBaseDes mSlaveCommand;

    public byte mSlaveDoorSensorBettryState;

    public boolean mSlaveDoorSensorIsOpen;

    public GlSlaveDoorSensorDes(GlSlaveBaseDes mSlaveCommand, byte mSlaveDoorSensorBettryState,
            boolean mSlaveDoorSensorIsOpen)
    {
        this.mSlaveCommand = mSlaveCommand;
        this.mSlaveDoorSensorBettryState = mSlaveDoorSensorBettryState;
        this.mSlaveDoorSensorIsOpen = mSlaveDoorSensorIsOpen;
    }

    /**
     * Returns the embedded object itself, not a copy, so changes made through it also alter this
     * description.
     */
    public GlSlaveBaseDes getSlaveCommand()
    {
        return mSlaveCommand;
    }

    public byte getSlaveDoorSensorBettryState()
    {
        return mSlaveDoorSensorBettryState;
    }

    public boolean getSlaveDoorSensorIsOpen()
    {
        return mSlaveDoorSensorIsOpen;
    }

}
