/*
 * Groups a slave id and type with a count byte and a list of ThinkerRelateAlarmInfo entries, all
 * stored unchanged by the constructor and exposed by getters.
 */
package com.gl;

import java.util.ArrayList;

public final class GlRelateSignalInfo {

    public byte mSlaveId;

    public GlSlaveType mSlaveType;

    /**
     * Stored apart from the list, and the constructor never compares it with the list size, so
     * readers should not assume the two agree.
     */
    public byte mRelateNum;

    public ArrayList<ThinkerRelateAlarmInfo> mRelateAlarmInfoList;

    public GlRelateSignalInfo(byte slaveId, GlSlaveType slaveType, byte relateNum, ArrayList<ThinkerRelateAlarmInfo> relateAlarmInfoList) {
        this.mSlaveId = slaveId;
        this.mSlaveType = slaveType;
        this.mRelateNum = relateNum;
        this.mRelateAlarmInfoList = relateAlarmInfoList;
    }

    public byte getSlaveId(){return mSlaveId;}
    public GlSlaveType getSlaveType(){return mSlaveType;}
    public byte getRelateNum(){return mRelateNum;}
    public ArrayList<ThinkerRelateAlarmInfo> getRelateAlarmInfoList(){return mRelateAlarmInfoList;}
}
