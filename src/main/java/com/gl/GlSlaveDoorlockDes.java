/*
 * Describes a door lock under a slave gateway: an embedded GlSlaveBaseDes plus lock state, battery
 * state and config bytes, each kept exactly as passed in.
 */
package com.gl;

/**
 * 从网关下的门锁描述
 * 
 * 
 */
public final class GlSlaveDoorlockDes
{

    public GlSlaveBaseDes mSlaveCommand;

    public byte mSlaveDoorlockState;

    public byte mSlaveDoorlockBettryState;
    
    /**
     * Config is a separate byte from the lock state; this class gives neither value a meaning.
     */
    public byte mSlaveDoorlockConfig;

    public GlSlaveDoorlockDes(GlSlaveBaseDes mSlaveCommand, byte mSlaveDoorlockState, byte mSlaveDoorlockBettryState,
            byte mSlaveDoorlockConfig)
    {
        this.mSlaveCommand = mSlaveCommand;
        this.mSlaveDoorlockState = mSlaveDoorlockState;
        this.mSlaveDoorlockBettryState = mSlaveDoorlockBettryState;
        this.mSlaveDoorlockConfig = mSlaveDoorlockConfig;
    }

    /**
     * Returns the same GlSlaveBaseDes reference the constructor received, so the caller and this
     * object share it.
     */
    public GlSlaveBaseDes getSlaveCommand()
    {
        return mSlaveCommand;
    }

    public byte getSlaveDoorlockState()
    {
        return mSlaveDoorlockState;
    }

    public byte getSlaveDoorlockBettryState()
    {
        return mSlaveDoorlockBettryState;
    }

    public byte getSlaveDoorlockConfig()
    {
        return mSlaveDoorlockConfig;
    }

}
