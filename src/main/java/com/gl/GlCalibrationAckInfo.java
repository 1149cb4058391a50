/*
 * Acknowledges a calibration with a ThinkerSlaveActState plus a GlCalibrationWay and a byte value
 * for temperature and for humidity. One ack therefore reports both measurements, while a
 * GlCalibrationInfo request names just one object.
 */
package com.gl;

public final class GlCalibrationAckInfo {
    public ThinkerSlaveActState mStateAck;
    public GlCalibrationWay mTemCalWay;
    /**
     * Each calibration value is a signed byte, from -128 to 127.
     */
    public byte mTemCalValue;
    public GlCalibrationWay mHumCalWay;
    public byte mHumCalValue;

    public GlCalibrationAckInfo(
        ThinkerSlaveActState state_ack,
        GlCalibrationWay tem_cal_way,
        byte tem_cal_value,
        GlCalibrationWay hum_cal_way,
        byte hum_cal_value) {
        this.mStateAck = state_ack;
        this.mTemCalWay = tem_cal_way;
        this.mTemCalValue = tem_cal_value;
        this.mHumCalWay = hum_cal_way;
        this.mHumCalValue = hum_cal_value;
    }

    public ThinkerSlaveActState getStateAck() {
        return this.mStateAck;
    }

    public GlCalibrationWay getTemCalWay() {
        return this.mTemCalWay;
    }

    public byte getTemCalValue() {
        return this.mTemCalValue;
    }

    public GlCalibrationWay getHumCalWay() {
        return this.mHumCalWay;
    }

    public byte getHumCalValue() {
        return this.mHumCalValue;
    }

}
