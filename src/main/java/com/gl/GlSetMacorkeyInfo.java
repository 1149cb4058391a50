/*
 * Groups the settings for one macro key button: the key number, a MacroKeyWayDefine control way, a
 * GlMacrokeyControlType and a MacrokeyConfigData payload. The constructor stores the references as
 * given and the getters return those same objects, so changes made to the config object show
 * through here.
 */
package com.gl;

/**
 * 联动宝按钮设置
 * 
 * 
 */
public final class GlSetMacorkeyInfo
{

    public byte mMacrokeyNum;

    public MacroKeyWayDefine mKeyControlWay;

    public GlMacrokeyControlType mKeyControlType;

    public MacrokeyConfigData mMacrokeyConfigInfo;

    public GlSetMacorkeyInfo(byte mMacrokeyNum, MacroKeyWayDefine mKeyControlWay,
            GlMacrokeyControlType mKeyControlType, MacrokeyConfigData mMacrokeyConfigInfo)
    {
        this.mMacrokeyNum = mMacrokeyNum;
        this.mKeyControlWay = mKeyControlWay;
        this.mKeyControlType = mKeyControlType;
        this.mMacrokeyConfigInfo = mMacrokeyConfigInfo;
    }

    public byte getMacrokeyNum()
    {
        return mMacrokeyNum;
    }

    public MacroKeyWayDefine getKeyControlWay()
    {
        return mKeyControlWay;
    }

    public GlMacrokeyControlType getKeyControlType()
    {
        return mKeyControlType;
    }

    public MacrokeyConfigData getMacrokeyConfigInfo()
    {
        return mMacrokeyConfigInfo;
    }

}
