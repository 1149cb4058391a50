package com.gl;

/**
 * 含实体一键报警的状态
 */
public final class PhysicsOnekeyAlarmAck {
    /**
     *布/撤防状态
     * GL_SECURITY_ACTION_STATE_ARM     =0x00,                //布防状态
     * GL_SECURITY_ACTION_STATE_AT_HOME =0x01,                //在家布防状态
     * GL_SECURITY_ACTION_STATE_DISARM =0x02,                //撤防状态
     * GL_SECURITY_ACTION_STATE_NIGHT_MODE =0x08,            //夜间模式
     */
    public SecurityActionState mActionState;

    /**
     *报警状态
     * GL_ONEKEY_ALARM_STATE_NORMAL                = 0x00,// 正常
     * GL_ONEKEY_ALARM_STATE_DURESS                = 0x01,// 胁迫
     * GL_ONEKEY_ALARM_STATE_CALLHELP              = 0x02,// 呼救
     */
    public OnekeyAlarmState mAlarmState;


    /**
     * 含实体一键报警的状态
     * @param actionState       布/撤防状态
     * @param alarmState        报警状态
     */
    public PhysicsOnekeyAlarmAck(SecurityActionState actionState, OnekeyAlarmState alarmState) {
        // Both enum values are stored as passed, and null is not rejected. A missing alarm state
        // therefore shows up as null from getAlarmState, not as the normal state 0x00.
        mActionState = actionState;
        mAlarmState = alarmState;
    }



    /**
     *布/撤防状态
     * @return SecurityActionState mActionState
     */
    public SecurityActionState getActionState(){
        return mActionState;
    }


    /**
     *报警状态
     * @return OnekeyAlarmState mAlarmState
     */
    public OnekeyAlarmState getAlarmState(){
        return mAlarmState;
    }
}
