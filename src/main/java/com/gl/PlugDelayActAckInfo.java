package com.gl;

/**
 * Answer to plugDelayAct. No field of it is read in Java.
 */
public final class PlugDelayActAckInfo {

    public PlugDelayActAckInfo() {
    }

}
