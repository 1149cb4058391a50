package com.gl;

/**
 * 自定义按键
 */
public final class MacrokeyConfigData {

    /**
     * 模块ID
     */
    public byte mSlaveId;

    /**
     * 规则值
     * GL_MACROKEY_CONTROL_FB1_NONE = 0x00,		  //无操作
     * GL_MACROKEY_CONTROL_FB1_DEV = 0x01,           //控制设备
     * GL_MACROKEY_CONTROL_FB1_NUM = 0x02,           //绑定门铃
     */
    public MacrokeyControlFb1ActionType mActionType;


    /**
     * 设备控制信息
     */
    public Fb1ControlInfo mControlInfo;

    /**
     * 有线防区对应声光报警时长
     * 0:无声光报警
     * 0xFF:长鸣
     * 其他值：模块_声光报警时长_UINT8
     */
    public byte mSoundlightTime;


    /**
     * 有线防区声光报警
     */
    public MacrokeyCtrlSlAction mSoundlightAct;


    /**
     * 自定义按键
     * @param slaveId           模块ID
     * @param actionType        规则值
     * @param controlInfo       设备控制信息
     * @param soundlightTime    有线防区对应声光报警时长
     * @param soundlightAct     有线防区声光报警
     */
    public MacrokeyConfigData(byte slaveId, MacrokeyControlFb1ActionType actionType, Fb1ControlInfo controlInfo,
                              byte soundlightTime, MacrokeyCtrlSlAction soundlightAct) {
        // Both object references are stored as passed. Nothing ties mControlInfo to mActionType,
        // so a control info can be set while the action type is none (0x00).
        mSlaveId = slaveId;
        mActionType = actionType;
        mControlInfo = controlInfo;
        mSoundlightTime = soundlightTime;
        mSoundlightAct = soundlightAct;
    }

    /**
     * 模块ID
     * @return byte mSlaveId
     */
    public byte getSlaveId(){
        return mSlaveId;
    }

    /**
     * 规则值
     * @return MacrokeyControlFb1ActionType mActionType
     */
    public MacrokeyControlFb1ActionType getActionType(){
        return mActionType;
    }


    /**
     * 设备控制信息
     * @return Fb1ControlInfo mControlInfo
     */
    public Fb1ControlInfo getControlInfo(){
        return mControlInfo;
    }


    /**
     * 有线防区对应声光报警时长
     * @return byte mSoundlightTime
     */
    public byte getSoundlightTime(){
        // Signed byte: the documented 0xFF for a continuous alarm reads back as -1, and any
        // duration from 128 to 254 reads negative. Use getSoundlightTime() & 0xFF to get 0 to 255;
        // 0 still means no alarm.
        return mSoundlightTime;
    }


    /**
     * 有线防区声光报警
     * @return MacrokeyCtrlSlAction mSoundlightAct
     */
    public MacrokeyCtrlSlAction getSoundlightAct(){
        return mSoundlightAct;
    }
}
