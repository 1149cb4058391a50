/*
 * Holds one alarm-zone trigger record in public fields set by the constructor. Each getter returns
 * its field unchanged, and because the fields are public and not final, callers can also overwrite
 * them directly.
 */
package com.gl;

/**
 * 报警防区详情信息
 * 
 * 
 */
public final class GlSecurityTrigInfo
{

    public byte mTrigId;

    public int mSecurityDevUid;

    /**
     * The enum reference is kept exactly as given, so it is null if the constructor received null.
     */
    public GlSecurityTrigType mTrigType;

    public byte mSecurityDevType;

    public String mTrigName;

    /**
     * An int stored without conversion; this class applies no unit to it.
     */
    public int mTrigTime;

    public byte mTrigVal;

    public GlSecurityTrigInfo(byte mTrigId, int mSecurityDevUid, GlSecurityTrigType mTrigType, byte mSecurityDevType,
            String mTrigName, int mTrigTime, byte mTrigVal)
    {
        this.mTrigId = mTrigId;
        this.mSecurityDevUid = mSecurityDevUid;
        this.mTrigType = mTrigType;
        this.mSecurityDevType = mSecurityDevType;
        this.mTrigName = mTrigName;
        this.mTrigTime = mTrigTime;
        this.mTrigVal = mTrigVal;
    }

    public byte getTrigId()
    {
        return mTrigId;
    }

    public int getSecurityDevUid()
    {
        return mSecurityDevUid;
    }

    public GlSecurityTrigType getTrigType()
    {
        return mTrigType;
    }

    public byte getSecurityDevType()
    {
        return mSecurityDevType;
    }

    public String getTrigName()
    {
        return mTrigName;
    }

    public int getTrigTime()
    {
        return mTrigTime;
    }

    public byte getTrigVal()
    {
        return mTrigVal;
    }

}
