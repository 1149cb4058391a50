/*
 * Carries one air-conditioner panel snapshot: a power flag plus mode, speed, set temperature and
 * room temperature as bytes, stored by the constructor and returned unchanged by the getters.
 */
package com.gl;

public final class AcPanelStateInfo {
    public boolean mPower;
    public byte mMode;
    public byte mSpeed;
    public byte mTemperature;
    /**
     * Java bytes are signed, so a value above 127 reads back negative unless masked with 0xFF.
     */
    public byte mRoomTemperature;

    public AcPanelStateInfo(
        boolean power,
        byte mode,
        byte speed,
        byte temperature,
        byte room_temperature) {
        this.mPower = power;
        this.mMode = mode;
        this.mSpeed = speed;
        this.mTemperature = temperature;
        this.mRoomTemperature = room_temperature;
    }

    public boolean getPower() {
        return this.mPower;
    }

    public byte getMode() {
        return this.mMode;
    }

    public byte getSpeed() {
        return this.mSpeed;
    }

    public byte getTemperature() {
        return this.mTemperature;
    }

    public byte getRoomTemperature() {
        return this.mRoomTemperature;
    }

}
