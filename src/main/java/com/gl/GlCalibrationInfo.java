/*
 * Describes one calibration request: the slave id, the GlCalibrationObject to adjust, the
 * GlCalibrationWay to apply and a byte value, all stored as given and returned by the getters.
 */
package com.gl;

public final class GlCalibrationInfo {
    /**
     * The slave id is a signed byte, so ids above 127 read back negative.
     */
    public byte mSlaveId;
    public GlCalibrationObject mCalObject;
    public GlCalibrationWay mCalWay;
    public byte mCalValue;

    public GlCalibrationInfo(
        byte slave_id,
        GlCalibrationObject cal_object,
        GlCalibrationWay cal_way,
        byte cal_value) {
        this.mSlaveId = slave_id;
        this.mCalObject = cal_object;
        this.mCalWay = cal_way;
        this.mCalValue = cal_value;
    }

    public byte getSlaveId() {
        return this.mSlaveId;
    }

    public GlCalibrationObject getCalObject() {
        return this.mCalObject;
    }

    public GlCalibrationWay getCalWay() {
        return this.mCalWay;
    }

    public byte getCalValue() {
        return this.mCalValue;
    }

}
