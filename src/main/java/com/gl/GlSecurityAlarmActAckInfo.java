package com.gl;

/**
 * Answer to glSecurityAlarmAct. No field of it is read in Java.
 */
public final class GlSecurityAlarmActAckInfo {

    public GlSecurityAlarmActAckInfo() {
    }

}
