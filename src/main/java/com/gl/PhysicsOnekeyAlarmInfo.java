/*
 * Describes one physical one-key alarm button: a flag choosing learned versus panel source, the
 * alarm type, three raw byte identifiers and a display name. The constructor stores them as given
 * and each getter returns its field unchanged, with no link enforced between the flag and which
 * identifier fields are filled.
 */
package com.gl;

/**
 * 实体一键报警配置
 */
public final class PhysicsOnekeyAlarmInfo {

    /**
     * 判断是学习信息还是面板信息
     * GL_PHYSICS_ONEKEY_MAIN_STUDY            = 0x00,              // 学习
     * GL_PHYSICS_ONEKEY_MAIN_PANEL            = 0x01,              // 面板
     */
    public PhysicsOnekeyMainType mSignalStudyOrPanelFlag;

    /**
     * 报警类型
     * GL_PHYSICS_ONEKEY_ALARM_PANIC           = 0x01,             // 紧急(Panic)
     * GL_PHYSICS_ONEKEY_ALARM_EMERG           = 0x03,             // 急救(Emergency)
     * GL_PHYSICS_ONEKEY_ALARM_FIRE            = 0x04,             // 火警(Fire)
     */
    public PhysicsOnekeyAlarmType mPhysicsOnekeyType;

    /**
     * 无线ID
     */
    public byte mPhysicsOnekeyId;

    /**
     * 面板ID
     */
    public byte mPhysicsOnekeyPanelId;

    /**
     * 面板按键编号
     */
    public byte mPhysicsOnekeyPanelKeyCode;

    /**
     * 按键名称
     */
    public String mPhysicsOnekeyName;


    /**
     * 无线实体一键报警
     * @param signalStudyOrPanelFlag    判断是学习信息还是面板信息
     * @param physicsOnekeyType         报警类型
     * @param physicsOnekeyId           无线ID
     * @param physicsOnekeyPanelId      面板ID
     * @param physicsOnekeyPanelKeyCode 面板按键编号
     * @param physicsOnekeyName         按键名称
     */
    public PhysicsOnekeyAlarmInfo(PhysicsOnekeyMainType signalStudyOrPanelFlag,
                                  PhysicsOnekeyAlarmType physicsOnekeyType, byte physicsOnekeyId,
                                  byte physicsOnekeyPanelId, byte physicsOnekeyPanelKeyCode,
                                  String physicsOnekeyName) {
        // No check ties the identifiers to the flag: the wireless ID and the panel ID and key code
        // are all kept whatever source the flag names, and null enum or name arguments are stored
        // as null.
        mSignalStudyOrPanelFlag = signalStudyOrPanelFlag;
        mPhysicsOnekeyType = physicsOnekeyType;
        mPhysicsOnekeyId = physicsOnekeyId;
        mPhysicsOnekeyPanelId = physicsOnekeyPanelId;
        mPhysicsOnekeyPanelKeyCode = physicsOnekeyPanelKeyCode;
        mPhysicsOnekeyName = physicsOnekeyName;
    }


    /**
     * 判断是学习信息还是面板信息
     */
    public PhysicsOnekeyMainType getSignalStudyOrPanelFlag(){
        return mSignalStudyOrPanelFlag;
    }

    /**
     * 报警类型
     */
    public PhysicsOnekeyAlarmType getPhysicsOnekeyType(){
        return mPhysicsOnekeyType;
    }

    /**
     * 无线ID
     */
    public byte getPhysicsOnekeyId(){
        // Java bytes are signed, so an ID sent as 0xC8 reads back as -56; use
        // (getPhysicsOnekeyId() & 0xFF) to get 200.
        return mPhysicsOnekeyId;
    }

    /**
     * 面板ID
     */
    public byte getPhysicsOnekeyPanelId(){
        return mPhysicsOnekeyPanelId;
    }

    /**
     * 面板按键编号
     */
    public byte getPhysicsOnekeyPanelKeyCode(){
        // Same signed-byte rule as the IDs: mask with 0xFF before using the key code as an index
        // or comparing it to codes above 127.
        return mPhysicsOnekeyPanelKeyCode;
    }

    /**
     * 按键名称
     */
    public String getPhysicsOnekeyName(){
        return mPhysicsOnekeyName;
    }
}
