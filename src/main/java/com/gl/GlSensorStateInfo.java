/*
 * Snapshot of one slave device's sensor states, holding door, infrared, macro key, four Fb1
 * channel, sound-light and door lock values next to the slave id and type. All thirteen values are
 * passed to the constructor in field order and read back through matching getters. The class
 * computes nothing, and its public non-final fields can still be changed after construction.
 */
package com.gl;

/**
 * 传感器状态
 * 
 * 
 */
public final class GlSensorStateInfo
{

    public byte mSlaveId;

    public GlSlaveType mSlaveType;

    public boolean mDoorState;

    public boolean mIrState;

    public boolean mMacrokeySync;

    /**
     * mMacrokeyKeyid is a signed byte, so an id above 127 reads as negative, e.g. 130 reads as
     * -126.
     */
    public byte mMacrokeyKeyid;

    /**
     * The four Fb1 flags are separate booleans, one each for positions One to Four, not a packed
     * bit mask.
     */
    public boolean mFb1OneState;

    public boolean mFb1TwoState;

    public boolean mFb1ThreeState;

    public boolean mFb1FourState;

    public boolean mSoundlightState;

    /**
     * Door lock state and config are bytes rather than booleans, so they can hold more than two
     * values; this class gives them no meaning.
     */
    public byte mDoorlockState;

    public byte mDoorlockConfig;

    public GlSensorStateInfo(byte mSlaveId, GlSlaveType mSlaveType, boolean mDoorState, boolean mIrState,
            boolean mMacrokeySync, byte mMacrokeyKeyid, boolean mFb1OneState, boolean mFb1TwoState,
            boolean mFb1ThreeState, boolean mFb1FourState, boolean mSoundlightState, byte mDoorlockState,
            byte mDoorlockConfig)
    {
        this.mSlaveId = mSlaveId;
        this.mSlaveType = mSlaveType;
        this.mDoorState = mDoorState;
        this.mIrState = mIrState;
        this.mMacrokeySync = mMacrokeySync;
        this.mMacrokeyKeyid = mMacrokeyKeyid;
        this.mFb1OneState = mFb1OneState;
        this.mFb1TwoState = mFb1TwoState;
        this.mFb1ThreeState = mFb1ThreeState;
        this.mFb1FourState = mFb1FourState;
        this.mSoundlightState = mSoundlightState;
        this.mDoorlockState = mDoorlockState;
        this.mDoorlockConfig = mDoorlockConfig;
    }

    public byte getSlaveId()
    {
        return mSlaveId;
    }

    public GlSlaveType getSlaveType()
    {
        return mSlaveType;
    }

    public boolean getDoorState()
    {
        return mDoorState;
    }

    public boolean getIrState()
    {
        return mIrState;
    }

    public boolean getMacrokeySync()
    {
        return mMacrokeySync;
    }

    public byte getMacrokeyKeyid()
    {
        return mMacrokeyKeyid;
    }

    public boolean getFb1OneState()
    {
        return mFb1OneState;
    }

    public boolean getFb1TwoState()
    {
        return mFb1TwoState;
    }

    public boolean getFb1ThreeState()
    {
        return mFb1ThreeState;
    }

    public boolean getFb1FourState()
    {
        return mFb1FourState;
    }

    public boolean getSoundlightState()
    {
        return mSoundlightState;
    }

    public byte getDoorlockState()
    {
        return mDoorlockState;
    }

    public byte getDoorlockConfig()
    {
        return mDoorlockConfig;
    }

}
