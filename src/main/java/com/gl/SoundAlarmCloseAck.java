/*
 * Wraps a single SecurityActionState, set by the constructor and returned by getActionState.
 */
package com.gl;

public final class SoundAlarmCloseAck {
    public SecurityActionState mActionState;

    public SoundAlarmCloseAck(SecurityActionState actionState) {
        mActionState = actionState;
    }

    public SecurityActionState getActionState() {
        return mActionState;
    }
}
