package com.gl;

/**
 * 插座延时信息结构体
 */
public final class PlugCcInfo {
    /**
     * 控制的动作
     */
    public PlugCcAction mPlugAction;
    /**
     * 当前插座状态
     */
    public GlPlugState mPlugState;
    /**
     * 延时时间
     */
    public int mPlugDelay;
    /**
     * 延时后状态
     */
    public GlPlugState mPlugStateAfterDelay;

    /**
     * 插座延时信息结构体
     * @param action               控制的动作
     * @param states               当前插座状态
     * @param delay                延时时间
     * @param delayStates          延时后状态
     */
    public PlugCcInfo(PlugCcAction action, GlPlugState states, int delay, GlPlugState delayStates) {
        // Fields are stored as passed. Nothing checks that the delay is positive or that the
        // current state and the state after the delay differ; they may even be the same reference.
        mPlugAction = action;
        mPlugState = states;
        mPlugDelay = delay;
        mPlugStateAfterDelay = delayStates;
    }

    /**
     * 控制的动作
     */
    public PlugCcAction getPlugAction(){
        return mPlugAction;
    };


    /**
     * 当前插座状态
     */
    public GlPlugState getPlugState(){
        return mPlugState;
    };


    /**
     * 延时时间
     */
    public int getPlugDelay(){
        return mPlugDelay;
    };


    /**
     * 延时后状态
     */
    public GlPlugState getPlugStateAfterDelay(){
        return mPlugStateAfterDelay;
    };


}
