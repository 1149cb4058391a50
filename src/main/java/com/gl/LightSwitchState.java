/*
 * Holds a light switch's state: whether it can be controlled, whether it is on, and an int light
 * value. The constructor stores the three arguments, and the getters return them unchanged.
 */
package com.gl;

public final class LightSwitchState {
    /**
     * 开关控制 true 可控制  false 不可控制
     */
    public boolean mCtrlOnOff;
    /**
     * 开关状态  true 开  false 关
     */
    public boolean mOnOff;
    /**
     * The light value has no documented range; it is stored and returned exactly as given.
     */
    public int mLight;

    public LightSwitchState(
            boolean ctrlOnOff,
            boolean onOff,
            int light) {
        this.mCtrlOnOff = ctrlOnOff;
        this.mOnOff = onOff;
        this.mLight = light;
    }

    public boolean getCtrlOnOff() {
        return mCtrlOnOff;
    }

    public boolean getOnOff() {
        return mOnOff;
    }

    public int getLight() {
        return mLight;
    }
}
