/*
 * Declares the callbacks handed to GlPlugHandle.init. Each one takes the int mac of the plug it
 * reports on first, so one observer can serve many plugs. The reports are lists in ArrayList form,
 * ack or info objects, or plain byte and short values. A subclass must implement all of them,
 * since every method is abstract.
 */
package com.gl;

import java.util.ArrayList;

public abstract class GlPlugHandleObserver{

    public abstract void onPlugCtrlResponse(int mac, PlugCtrlBackInfo plugCtrlBackInfo);

    public abstract void onGetPlugTimerListResponse(int mac, ArrayList<PlugTimerInfo> timerInfoArrayList);

    public abstract void onPlugDelayResponse(int mac, PlugDelayActAckInfo plugDelayActAckInfo);

    public abstract void onPlugTimerActionResponse(int mac, PlugTimerActionAckInfo plugTimerActionAckInfo);

    public abstract void onPlugGetActRecord(int mac, ArrayList<PlugActRecord> plugActRecords);

    public abstract void onPlugCycleArmListGet(int mac, ArrayList<PlugCycleArmInfo> armInfos);

    public abstract void onPlugCycleArmSet(int mac, PlugCycleArmSetAck setAck);

    public abstract void onPlugNoteNameActResponse(int mac, PlugActAck actAck, PlugNoteName plugNoteName);

    public abstract void onPlugIconIdActResponse(int mac, byte iconID);

    /**
     * Takes the same action and onOff bytes as plugPushSwitch, so a reply can be matched to its
     * request.
     */
    public abstract void onPlugPushSwitchResponse(int mac, byte action, byte onOff);

    public abstract void onPlugDoubleClickResponse(int mac, byte switchId, short currentValue);

    /**
     * Repeats the same date type, year, month and day that plugElectricConsumeCheck takes. That
     * lets a consumes list be matched to the query it answers.
     */
    public abstract void onPlugElectricConsumeCheckResponse(int mac, byte dateType, short year, byte month, byte day, ArrayList<Integer> consumes);

    public abstract void onPlugCameraIpAddress(int mac, byte action, int ipv4);
    }
