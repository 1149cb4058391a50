/*
 * Holds one timer answer exactly as it was passed in. The fields stay public and writable, so each
 * getter returns the last value assigned.
 */
package com.gl;

/**
 * Answer to plugTimerAction: the action, the timer id it concerns and the result.
 */
public final class PlugTimerActionAckInfo {
    public PlugTimerAction mAction;
    /**
     * mTimerId is a signed byte, so an id above 127 reads negative unless it is masked with 0xFF.
     */
    public byte mTimerId;
    public PlugTimerActionStateAck mStateAck;

    public PlugTimerActionAckInfo(
        PlugTimerAction action,
        byte timerId,
        PlugTimerActionStateAck stateAck) {
        this.mAction = action;
        this.mTimerId = timerId;
        this.mStateAck = stateAck;
    }

    public PlugTimerAction getAction() {
        return this.mAction;
    }

    public byte getTimerId() {
        return this.mTimerId;
    }

    public PlugTimerActionStateAck getStateAck() {
        return this.mStateAck;
    }

}
