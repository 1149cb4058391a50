/*
 * Reports one debug run on a device: the DevInfo tested, the success and total counts as bytes,
 * and an int delay, all stored as passed.
 */
package com.gl;

public final class DebugDevInfo {
    public DevInfo mDebugDev;
    /**
     * Signed bytes cap each count at 127; a raw count of 200 reads back as -56 unless masked with
     * 0xFF.
     */
    public byte mDebugSuccessCount;
    public byte mDebugTotalCount;
    public int mDebugDelay;

    public DebugDevInfo(
        DevInfo debug_dev,
        byte debug_success_count,
        byte debug_total_count,
        int debug_delay) {
        this.mDebugDev = debug_dev;
        this.mDebugSuccessCount = debug_success_count;
        this.mDebugTotalCount = debug_total_count;
        this.mDebugDelay = debug_delay;
    }

    public DevInfo getDebugDev() {
        return this.mDebugDev;
    }

    public byte getDebugSuccessCount() {
        return this.mDebugSuccessCount;
    }

    public byte getDebugTotalCount() {
        return this.mDebugTotalCount;
    }

    public int getDebugDelay() {
        return this.mDebugDelay;
    }

}
