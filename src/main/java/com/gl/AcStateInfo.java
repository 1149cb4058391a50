/*
 * Holds five byte-coded air-conditioner settings (switch, mode, temperature, wind and wind
 * direction), set by the constructor in argument order and read back by the matching getters. The
 * fields are public and non-final, so they can also be written directly.
 */
package com.gl;

public final class AcStateInfo {
    /**
     * Switch is a byte code here, unlike the boolean power flag in AcPanelStateInfo.
     */
    public byte mAcStateSwitch;
    public byte mAcStateMode;
    public byte mAcStateTemp;
    public byte mAcStateWind;
    public byte mAcStateWindDir;

    public AcStateInfo(
        byte ac_state_switch,
        byte ac_state_mode,
        byte ac_state_temp,
        byte ac_state_wind,
        byte ac_state_wind_dir) {
        this.mAcStateSwitch = ac_state_switch;
        this.mAcStateMode = ac_state_mode;
        this.mAcStateTemp = ac_state_temp;
        this.mAcStateWind = ac_state_wind;
        this.mAcStateWindDir = ac_state_wind_dir;
    }

    public byte getAcStateSwitch() {
        return this.mAcStateSwitch;
    }

    public byte getAcStateMode() {
        return this.mAcStateMode;
    }

    public byte getAcStateTemp() {
        return this.mAcStateTemp;
    }

    public byte getAcStateWind() {
        return this.mAcStateWind;
    }

    public byte getAcStateWindDir() {
        return this.mAcStateWindDir;
    }

}
