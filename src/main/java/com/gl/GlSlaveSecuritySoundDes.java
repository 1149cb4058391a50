/*
 * Holds one security-sound slave's snapshot: the shared GlSlaveBaseDes plus eight bytes forming
 * four volume/index pairs named alarm, reserve, doorbell and sys. Each pair is stored and read
 * back independently, so changing one pair leaves the others untouched. The fields are public and
 * mutable, and the getters return them directly without checks or conversion.
 */
package com.gl;

public final class GlSlaveSecuritySoundDes {

    /**
     * All eight settings are bytes passed by position, so the argument order must match exactly:
     * vol then index, in the order alarm, reserve, doorbell, sys. Swapping any two still compiles
     * and quietly stores values in the wrong fields. For example, passing a doorbell index where
     * the doorbell vol belongs puts that number into mSlaveSecurityDoorbellVol.
     */
    public GlSlaveSecuritySoundDes(GlSlaveBaseDes mSlaveCommand, byte mSlaveSecurityAlarmVol,
                                        byte mSlaveSecurityAlarmIndex, byte mSlaveSecurityReserveVol,
                                        byte mSlaveSecurityReserveIndex, byte mSlaveSecurityDoorbellVol,
                                        byte mSlaveSecurityDoorbellIndex, byte mSlaveSecuritySysVol,
                                        byte mSlaveSecuritySysIndex) {
        this.mSlaveCommand = mSlaveCommand;
        this.mSlaveSecurityAlarmVol = mSlaveSecurityAlarmVol;
        this.mSlaveSecurityAlarmIndex = mSlaveSecurityAlarmIndex;
        this.mSlaveSecurityReserveVol = mSlaveSecurityReserveVol;
        this.mSlaveSecurityReserveIndex = mSlaveSecurityReserveIndex;
        this.mSlaveSecurityDoorbellVol = mSlaveSecurityDoorbellVol;
        this.mSlaveSecurityDoorbellIndex = mSlaveSecurityDoorbellIndex;
        this.mSlaveSecuritySysVol = mSlaveSecuritySysVol;
        this.mSlaveSecuritySysIndex = mSlaveSecuritySysIndex;
    }

    public GlSlaveBaseDes getSlaveCommand() {
        return mSlaveCommand;
    }

    /**
     * Each getter returns its byte unchanged; as a signed Java byte, a stored value above 127
     * reads back negative unless the caller masks it with 0xFF.
     */
    public byte getSlaveSecurityAlarmVol() {
        return mSlaveSecurityAlarmVol;
    }

    public byte getSlaveSecurityAlarmIndex() {
        return mSlaveSecurityAlarmIndex;
    }

    public byte getSlaveSecurityReserveVol() {
        return mSlaveSecurityReserveVol;
    }

    public byte getSlaveSecurityReserveIndex() {
        return mSlaveSecurityReserveIndex;
    }

    public byte getSlaveSecurityDoorbellVol() {
        return mSlaveSecurityDoorbellVol;
    }

    public byte getSlaveSecurityDoorbellIndex() {
        return mSlaveSecurityDoorbellIndex;
    }

    public byte getSlaveSecuritySysVol() {
        return mSlaveSecuritySysVol;
    }

    public byte getSlaveSecuritySysIndex() {
        return mSlaveSecuritySysIndex;
    }

    public GlSlaveBaseDes mSlaveCommand;

    public byte mSlaveSecurityAlarmVol;
    public byte mSlaveSecurityAlarmIndex;
    public byte mSlaveSecurityReserveVol;
    public byte mSlaveSecurityReserveIndex;
    public byte mSlaveSecurityDoorbellVol;
    public byte mSlaveSecurityDoorbellIndex;
    public byte mSlaveSecuritySysVol;
    public byte mSlaveSecuritySysIndex;
}
