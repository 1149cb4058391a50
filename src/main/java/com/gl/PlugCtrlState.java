package com.gl;

/**
 * 插座控制状态
 */
public final class PlugCtrlState {
    /**
     * 一路插座是否可以控制
     * True 可以被控制，False 不可被控制
     */
    public boolean mPlugCtrlOne;

    /**
     * 二路插座是否可以控制
     * True 可以被控制，False 不可被控制
     */
    public boolean mPlugCtrlTwo;

    /**
     * 三路插座是否可以控制
     * True 可以被控制，False 不可被控制
     */
    public boolean mPlugCtrlThree;

    /**
     * 四路插座是否可以控制
     * True 可以被控制，False 不可被控制
     */
    public boolean mPlugCtrlFour;

    /**
     * 一路插座状态
     * True开启，False关闭
     */
    public boolean mPlugOneState;

    /**
     * 二路插座状态
     * True开启，False关闭
     */
    public boolean mPlugTwoState;

    /**
     * 三路插座状态
     * True开启，False关闭
     */
    public boolean mPlugThreeState;

    /**
     * 四路插座状态
     * True开启，False关闭
     */
    public boolean mPlugFourState;


    /**
     * 插座所有状态
     * @param plugCtrlOne
     * 一路插座是否可以控制
     * True 可以被控制，False 不可被控制
     * @param plugCtrlTwo
     * 二路插座是否可以控制
     * True 可以被控制，False 不可被控制
     * @param plugCtrlThree
     * 三路插座是否可以控制
     * True 可以被控制，False 不可被控制
     * @param plugCtrlFour
     * 四路插座是否可以控制
     * True 可以被控制，False 不可被控制
     *@param plugOneState
     * 一路插座状态
     * True开启，False关闭
     * @param plugTwoState
     * 二路插座状态
     * True开启，False关闭
     * @param plugThreeState
     * 三路插座状态
     * True开启，False关闭
     * @param plugFourState
     * 四路插座状态
     * True开启，False关闭
     */
    public PlugCtrlState(boolean plugCtrlOne, boolean plugCtrlTwo, boolean plugCtrlThree, boolean plugCtrlFour,
                         boolean plugOneState, boolean plugTwoState,
                         boolean plugThreeState, boolean plugFourState) {
        // Two groups of four flags: the first four say whether each channel may be controlled, the
        // last four give its on/off state. The groups are independent, so a channel may report on
        // while not controllable. All eight parameters are boolean, so swapping any two still
        // compiles; keep the order ctrl one to four, then state one to four.
        mPlugCtrlOne = plugCtrlOne;
        mPlugCtrlTwo = plugCtrlTwo;
        mPlugCtrlThree = plugCtrlThree;
        mPlugCtrlFour = plugCtrlFour;
        mPlugOneState = plugOneState;
        mPlugTwoState = plugTwoState;
        mPlugThreeState = plugThreeState;
        mPlugFourState = plugFourState;
    }


    /**
     * 一路插座是否可以控制
     * @return boolean mPlugCtrlOne;
     */
    public boolean getPlugCtrlOne(){
        // The control flag and the state flag of a channel are separate values. A false here says
        // nothing about whether channel one is on.
        return mPlugCtrlOne;
    };


    /**
     * 二路插座是否可以控制
     * @return boolean mPlugCtrlTwo;
     */
    public boolean getPlugCtrlTwo(){
        return mPlugCtrlTwo;
    };


    /**
     * 三路插座是否可以控制
     * @return boolean mPlugCtrlThree;
     */
    public boolean getPlugCtrlThree(){
        return mPlugCtrlThree;
    };


    /**
     * 四路插座是否可以控制
     * @return boolean mPlugCtrlFour;
     */
    public boolean getPlugCtrlFour(){
        return mPlugCtrlFour;
    };


    /**
     * 一路插座状态
     * @return boolean mPlugOneState;
     */
    public boolean getPlugOneState(){
        return mPlugOneState;
    };


    /**
     * 二路插座状态
     * @return boolean mPlugTwoState;
     */
    public boolean getPlugTwoState(){
        return mPlugTwoState;
    };


    /**
     * 三路插座状态
     * @return boolean mPlugThreeState;
     */
    public boolean getPlugThreeState(){
        return mPlugThreeState;
    };


    /**
     * 四路插座状态
     * @return boolean mPlugFourState;
     */
    public boolean getPlugFourState(){
        return mPlugFourState;
    };
}
