/*
 * Basic description of a slave device: id, type, name and online flag, stored by the constructor
 * and read back by getters. The door sensor and door lock descriptions each embed one of these.
 */
package com.gl;

/**
 * 从网关下的设备基础描述信息
 * 
 * 
 */
public final class GlSlaveBaseDes
{

    public byte mSlaveId;

    public GlSlaveType mSlaveType;

    public String mSlaveName;

    public boolean mSlaveOnline;

    public GlSlaveBaseDes(byte mSlaveId, GlSlaveType mSlaveType, String mSlaveName, boolean mSlaveOnline)
    {
        this.mSlaveId = mSlaveId;
        this.mSlaveType = mSlaveType;
        this.mSlaveName = mSlaveName;
        this.mSlaveOnline = mSlaveOnline;
    }

    public byte getSlaveId()
    {
        return mSlaveId;
    }

    public GlSlaveType getSlaveType()
    {
        return mSlaveType;
    }

    public String getSlaveName()
    {
        return mSlaveName;
    }

    public boolean getSlaveOnline()
    {
        return mSlaveOnline;
    }

}
