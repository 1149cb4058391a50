package com.gl;

/**
 * Answer to plugDelayAct: the action and the outlet's count-down after it (mPlugDelayOnOff true
 * while one runs, mPlugDelay the seconds left, mPlugStateAfterDelay the state it ends in).
 */
public final class PlugDelayActAckInfo {
    public PlugDelayAction mAction;
    public PlugDelayInfo mDelayInfo;

    public PlugDelayActAckInfo() {
    }

    public PlugDelayActAckInfo(PlugDelayAction action, PlugDelayInfo delayInfo) {
        this.mAction = action;
        this.mDelayInfo = delayInfo;
    }

    public PlugDelayAction getAction() {
        return this.mAction;
    }

    public PlugDelayInfo getDelayInfo() {
        return this.mDelayInfo;
    }

}
