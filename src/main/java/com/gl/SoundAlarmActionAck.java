/*
 * Groups a sound alarm type, a sound alarm action and a SecurityActionState into one record; the
 * constructor sets the three public fields, and each getter returns one of them.
 */
package com.gl;

public final class SoundAlarmActionAck {
    public SoundAlarmType mAlarmType;
    public SoundAlarmAction mSdAlarmAction;
    public SecurityActionState mActionState;

    public SoundAlarmActionAck(SoundAlarmType alarmType, SoundAlarmAction sdAlarmAction, SecurityActionState actionState) {
        mAlarmType = alarmType;
        mSdAlarmAction = sdAlarmAction;
        mActionState = actionState;
    }

    public SoundAlarmType getAlarmType() {
        return mAlarmType;
    }

    public SoundAlarmAction getSdAlarmAction() {
        return mSdAlarmAction;
    }

    public SecurityActionState getActionState() {
        return mActionState;
    }
}
