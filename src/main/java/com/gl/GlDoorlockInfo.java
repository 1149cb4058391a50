/*
 * Holds three bytes for a door lock, mDoorlockBettery, mDoorlockState and mDoorlockConfig, set by
 * the constructor and read by getters; each is a signed byte, so raw values over 127 read back
 * negative.
 */
package com.gl;

public final class GlDoorlockInfo {
    public byte mDoorlockBettery;

    public byte mDoorlockState;

    public byte mDoorlockConfig;

    public GlDoorlockInfo(byte mDoorlockBettery,
            byte mDoorlockState,
            byte mDoorlockConfig)
    {
        this.mDoorlockBettery = mDoorlockBettery;
        this.mDoorlockState = mDoorlockState;
        this.mDoorlockConfig = mDoorlockConfig;
    }

    public byte getDoorlockBettery()
    {
        return mDoorlockBettery;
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
