/*
 * Carries a temperature reading as a String and a humidity value as a byte, as returned by
 * GlThinkerHandle.thinkerGetTempAndHum. The constructor stores both, and the getters return them
 * as stored.
 */
package com.gl;

public final class GlThinkerTempAndHumInfo {
    /**
     * 温度
     */
    public String mThinkerTemperature;
    /**
     * 湿度
     */
    public byte mThinkerHumidity;

    public GlThinkerTempAndHumInfo(String thinkerTemperature, byte thinkerHumidity) {
        this.mThinkerTemperature = thinkerTemperature;
        this.mThinkerHumidity = thinkerHumidity;
    }

    public String getThinkerTemperature() {
        return mThinkerTemperature;
    }

    public byte getThinkerHumidity() {
        return mThinkerHumidity;
    }
}
