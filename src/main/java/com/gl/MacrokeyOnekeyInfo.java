/*
 * Pairs a key control type with the custom-key settings it applies, both held as references set by
 * the constructor and returned by the getters.
 */
package com.gl;

/**
 * 一键布撤防配置
 */
public final class MacrokeyOnekeyInfo {

    /**
     * 设备相关信息
     * GL_MACROKEY_CTRL_6     // 自定义1（6）
     *
     */
    public GlMacrokeyControlType mKeyControlType;

    /**
     * 自定义按键
     *
     */
    public MacrokeyConfigData mMacrokeyConfigInfo;



    /**
     * 一键布撤防配置
     * @param keyControlType             设备相关信息
     * @param macrokeyConfigInfo         自定义按键
     */
    public MacrokeyOnekeyInfo(GlMacrokeyControlType keyControlType,
                              MacrokeyConfigData macrokeyConfigInfo) {
        // Both references are stored without copying or null checks, so later changes to the
        // passed MacrokeyConfigData object show through this holder.
        mKeyControlType = keyControlType;
        mMacrokeyConfigInfo = macrokeyConfigInfo;
    }



    /**
     * 设备相关信息
     * @return GlMacrokeyControlType mKeyControlType
     */
    public GlMacrokeyControlType getKeyControlType(){
        return mKeyControlType;
    }


    /**
     * 自定义按键
     *
     */
    public MacrokeyConfigData getMacrokeyConfigInfo(){
        return mMacrokeyConfigInfo;
    }
}
