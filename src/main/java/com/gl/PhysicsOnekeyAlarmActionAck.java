package com.gl;

/**
 * 控制含实体一键报警
 */
public final class PhysicsOnekeyAlarmActionAck {
    /**
     * 主动操作
     * GL_NORMAL_ACTION_ACTIVE                   = 0x01,           //激活
     */
    public GlNormalAction mPhysicsOnekeyAction;

    /**
     * 布/撤防状态
     * GL_SECURITY_ACTION_STATE_ARM     =0x00,                //布防状态
     * GL_SECURITY_ACTION_STATE_AT_HOME =0x01,                //在家布防状态
     * GL_SECURITY_ACTION_STATE_DISARM =0x02,                //撤防状态
     * GL_SECURITY_ACTION_STATE_NIGHT_MODE =0x08,            //夜间模式
     */
    public SecurityActionState mActionState;

    /**
     * 控制含实体一键报警
     * @param physicsOnekeyAction     ---------主动操作
     * @param actionState             ----------布/撤防状态
     */
    public PhysicsOnekeyAlarmActionAck(GlNormalAction physicsOnekeyAction, SecurityActionState actionState) {
        // The documented arm/disarm codes are not contiguous: night mode is 0x08, not 0x03, so
        // they cannot be treated as a dense range or used as an array index. Both values are
        // stored without null checks.
        mPhysicsOnekeyAction = physicsOnekeyAction;
        mActionState = actionState;
    }


    /**
     * 主动操作
     * @return GlNormalAction mPhysicsOnekeyAction
     */
    public GlNormalAction getPhysicsOnekeyAction(){
        return mPhysicsOnekeyAction;
    }


    /**
     * 布/撤防状态
     * @return SecurityActionState mActionState
     */
    public SecurityActionState getActionState(){
        return mActionState;
    }
}
