/*
 * Links two switches under one control id and name. For each of switch A and switch B it keeps a
 * byte id and a byte road; the constructor copies all six values into public fields, and the
 * getters return them as is.
 */
package com.gl;

public final class SwitchDoubleCtrlInfo {
    public byte mCtrlId;
    public String mName;
    /**
     * Nothing here prevents A and B from naming the same switch and road.
     */
    public byte mSwitchAId;
    public byte mSwitchARoad;
    public byte mSwitchBId;
    public byte mSwitchBRoad;

    public SwitchDoubleCtrlInfo(
            byte ctrlId, String name, byte switchAId, byte switchARoad,
            byte switchBId, byte switchBRoad) {
        mCtrlId = ctrlId;
        mName = name;
        mSwitchAId = switchAId;
        mSwitchARoad = switchARoad;
        mSwitchBId = switchBId;
        mSwitchBRoad = switchBRoad;
    }

    public byte getCtrlId() {
        return mCtrlId;
    }

    public String getName() {
        return mName;
    }

    public byte getSwitchAId() {
        return mSwitchAId;
    }

    public byte getSwitchARoad() {
        return mSwitchARoad;
    }

    public byte getSwitchBId() {
        return mSwitchBId;
    }

    public byte getSwitchBRoad() {
        return mSwitchBRoad;
    }
}
