/*
 * Public cache for plug-control and account callback results; GlobalVars keeps the one shared
 * instance that callers write and read.
 */
package com.tordanor.socket.data;

import com.gl.BindDevAction;
import com.gl.BindDevState;
import com.gl.DevInfo;
import com.gl.DevOperateCommondState;
import com.gl.DiscoverBindInfo;
import com.gl.GlNameActionInfo;
import com.gl.PlugActAck;
import com.gl.PlugActRecord;
import com.gl.PlugCtrlBackInfo;
import com.gl.PlugCycleArmInfo;
import com.gl.PlugCycleArmSetAck;
import com.gl.PlugDelayActAckInfo;
import com.gl.PlugTimerActionAckInfo;
import com.gl.PlugTimerInfo;
import com.gl.TimezoneActionInfo;
import com.gl.UpdateHintFlag;
import com.gl.UserInfo;
import com.gl.UserOperateCommonState;

import java.util.ArrayList;

/**
 * @Description 插座控制回调数据缓存类
 */

public class PlugCtrResponseData {
    /**
     * Every field starts null, including the lists, so readers must check before use.
     */
    public DevOperateCommondState mStatus;

    public PlugCtrlBackInfo mPlugCtrlBackInfo;
    public PlugTimerActionAckInfo mPlugTimerActInfo;

    public PlugDelayActAckInfo mPlugDelayActAckInfo;
    public TimezoneActionInfo mActInfo;
    public DiscoverBindInfo mDiscoverBindInfo;
    public PlugActAck mPlugActAck;
    /**
     * The list fields are replaced as whole lists, not merged, when a caller assigns a new result.
     */
    public ArrayList<PlugCycleArmInfo> mPlugCycleArmInfoList;
    public PlugCycleArmSetAck mPlugCycleArmSetAckInfo;
    public ArrayList<UserInfo> mUserlist;
    public GlNameActionInfo mGlNameActionInfo;
    public BindDevAction mBindDevAction;
    public BindDevState mBindDevState;
    public DevInfo mDevInfo;
    public UserOperateCommonState mUserOperateCommonState;
    public ArrayList<PlugTimerInfo> mPlugTimerInfoList;
    public ArrayList<PlugActRecord> mPlugActRecordList;
    public UpdateHintFlag mHintFlag;
}
