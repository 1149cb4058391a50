/*
 * Abstract callbacks for device discovery, binding, user lists, naming, time zone, updates and
 * security counts. Three of them, onPhoneCheckWifiConnectState, onPhoneCheckLanguage and
 * onPhoneCheckRemoteConnectState, return a value to their caller, so a subclass must answer them
 * rather than leave them empty.
 */
package com.gl;

import java.util.ArrayList;

/**
 * Receives the responses that GlDeviceHandle.init registers it for.
 */
public abstract class GlDeviceHandleObserver {

    public abstract void onFindNewDevice(ArrayList<DevInfo> devList);

    public abstract void onGetDevUserlistResponse(int devId, DevOperateCommondState status, ArrayList<UserInfo> userlist);

    /**
     * devId arrives as a String here but as an int in onGetDevUserlistResponse, so convert one
     * form before matching the two.
     */
    public abstract void onBindDevActionResponse(BindDevState state, BindDevAction action, String devId);

    public abstract void updateUserDevlist();

    public abstract void onDeviceInfoChange(DevInfo devInfo);

    public abstract void onDeviceServerTimezoneResponse(int arg0, byte arg1, byte arg2);

    public abstract void onDeviceNeedUpdate(DevInfo devInfo, UpdateHintFlag hintFlag);

    public abstract void onAdminActionResponse(UserOperateCommonState state);

    public abstract void onDevTimezoneAction(TimezoneActionInfo actInfo);

    public abstract void onDiscoverBindSwitchAction(DiscoverBindInfo info);

    public abstract void onDevnameActionResponse(GlNameActionInfo info);

    public abstract boolean onPhoneCheckWifiConnectState();

    /**
     * The returned byte should be a LanguageType ordinal: 0 for ENGLISH, 1 for SIMPLIFIED_CHINESE,
     * 2 for TRADITIONAL_CHINESE; for example, (byte) LanguageType.SIMPLIFIED_CHINESE.ordinal()
     * gives 1.
     */
    public abstract byte onPhoneCheckLanguage();

    public abstract void onGlGetDevSecurityNumsResponse(byte currentNum, GlDxSecurityNumsState status, byte protectGroupNum, byte alarmGroupNum);

    public abstract void onGlSecurityAlarmActResponse(GlSecurityAlarmActAckInfo info);

    public abstract void onZhejianDianxinDevFaildResponse(byte devId, byte reason);

    public abstract boolean onPhoneCheckRemoteConnectState();

    /**
     * ip1 to ip4, port1 and port2 are signed bytes, so mask each with 0xFF before printing it; for
     * example, (byte)-64 then reads 192.
     */
    public abstract void onDeviceNetworkTestResponse(int devId, byte operate, boolean isConnect, int errno, byte ip1, byte ip2, byte ip3, byte ip4, byte port1, byte port2, boolean has_dns, boolean can_connect);
}
