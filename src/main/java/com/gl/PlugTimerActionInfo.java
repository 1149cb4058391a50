package com.gl;

/**
 * Request of plugTimerAction: the action and the timer it applies to.
 */
public final class PlugTimerActionInfo {
    public PlugTimerAction mAction;
    public PlugTimerInfo mTimerInfo;

    public PlugTimerActionInfo(
        PlugTimerAction action,
        PlugTimerInfo timerInfo) {
        this.mAction = action;
        this.mTimerInfo = timerInfo;
    }

    public PlugTimerAction getAction() {
        return this.mAction;
    }

    public PlugTimerInfo getTimerInfo() {
        return this.mTimerInfo;
    }

}
