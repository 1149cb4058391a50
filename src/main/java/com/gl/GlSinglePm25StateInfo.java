/*
 * Holds one PM2.5 reading: temperature as separate integer and decimal bytes, humidity as a byte
 * and three particle values as shorts, each returned by its getter as stored.
 */
package com.gl;

/**
 * 单品PM2.5状态信息
 *  
 * 
 */
public final class GlSinglePm25StateInfo
{

    public byte mTempDecimal;

    /**
     * Temperature stays split across mTempInt and mTempDecimal; this class never combines them
     * into a single number.
     */
    public byte mTempInt;

    public byte mHum;

    public short mPm01;

    /**
     * A signed short, so readings above 32767 would appear negative.
     */
    public short mPm25;

    public short mPm10;

    public GlSinglePm25StateInfo(byte mTempDecimal, byte mTempInt, byte mHum, short mPm01, short mPm25, short mPm10)
    {
        this.mTempDecimal = mTempDecimal;
        this.mTempInt = mTempInt;
        this.mHum = mHum;
        this.mPm01 = mPm01;
        this.mPm25 = mPm25;
        this.mPm10 = mPm10;
    }

    public byte getTempDecimal()
    {
        return mTempDecimal;
    }

    public byte getTempInt()
    {
        return mTempInt;
    }

    public byte getHum()
    {
        return mHum;
    }

    public short getPm01()
    {
        return mPm01;
    }

    public short getPm25()
    {
        return mPm25;
    }

    public short getPm10()
    {
        return mPm10;
    }

}
