/*
 * Holds one plug timer entry as a plain value object: the constructor copies its nine arguments
 * into public fields, and each getter returns one field unchanged. No field is final or validated,
 * so callers may read or overwrite any field directly as well as through the getters, and a null
 * name or state is kept as given.
 */
package com.gl;

final public class PlugTimerInfo {
    public byte mTimerId;  //定时id
    public byte mTimerOrder;  //定时顺序
    public byte mTimerOnoff;  //定时类型 开/关
    /**
     * The on/off state is kept as a PlugCtrlState value, while the on/off type beside it is a raw
     * byte.
     */
    public PlugCtrlState mTimerState;  //定时开关状态
    public byte mTimerWeek;  //定时星期
    public byte mTimerDelayOnoff;  //延时类型 开/关
    public String mTimerName;  //定时名字
    /**
     * Both times are plain ints, copied with no range or unit check.
     */
    public int mTimerTime;  //定时时间
    public int mTimerDelayTime;  //延时时间

    public PlugTimerInfo(byte timerId, byte timerOrder, byte timerOnoff, PlugCtrlState timerState, byte timerWeek, byte timerDelayOnoff,
                                String timerName, int timerTime, int timerDelayTime) {
        mTimerId = timerId;
        mTimerOrder = timerOrder;
        mTimerOnoff = timerOnoff;
        mTimerState = timerState;
        mTimerWeek = timerWeek;
        mTimerDelayOnoff = timerDelayOnoff;
        mTimerName = timerName;
        mTimerTime = timerTime;
        mTimerDelayTime = timerDelayTime;
    }

    public byte getTimerId() {
        return mTimerId;
    }

    public byte getTimerOrder() {
        return mTimerOrder;
    }

    public byte getTimerOnoff() {
        return mTimerOnoff;
    }

    public PlugCtrlState getTimerState() {
        return mTimerState;
    }

    public byte getTimerWeek() {
        return mTimerWeek;
    }

    public byte getTimerDelayOnoff() {
        return mTimerDelayOnoff;
    }

    public String getTimerName() {
        return mTimerName;
    }

    public int getTimerTime() {
        return mTimerTime;
    }

    public int getTimerDelayTime() {
        return mTimerDelayTime;
    }
}
