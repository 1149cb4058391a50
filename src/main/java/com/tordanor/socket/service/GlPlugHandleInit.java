/*
 * Receives plug responses from the com.gl observer callbacks and passes each one on as an Android
 * broadcast through GlobalVars.context. Most handlers first store the response object in a field
 * of GlobalVars.mPlugCtrResponsedata. They then send an Intent whose action string matches the
 * callback name and which carries only the plugId, so a listener matches on the action and reads
 * the payload from that shared holder. The later handlers put their small values straight into the
 * Intent extras instead. Every handler skips the broadcast when GlobalVars.context is null, but
 * any field it stores has already been replaced by then.
 */
package com.tordanor.socket.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tordanor.socket.data.GlobalVars;
import com.gl.GlPlugHandleObserver;
import com.gl.PlugActAck;
import com.gl.PlugActRecord;
import com.gl.PlugCtrlBackInfo;
import com.gl.PlugCycleArmInfo;
import com.gl.PlugCycleArmSetAck;
import com.gl.PlugDelayActAckInfo;
import com.gl.PlugNoteName;
import com.gl.PlugTimerActionAckInfo;
import com.gl.PlugTimerInfo;

import java.util.ArrayList;

public class GlPlugHandleInit extends GlPlugHandleObserver {

	@Override
	public void onGetPlugTimerListResponse(int plugId,
			ArrayList<PlugTimerInfo> timerInfoList) {
		Log.i("test", "插座 -------------->>>onGetPlugTimerListResponse");
		// The list reference is stored as given. A later timer-list response for any plug
		// overwrites it, so a listener still handling an earlier broadcast reads the newer list;
		// plugId in the extras says which plug answered.
		GlobalVars.mPlugCtrResponsedata.mPlugTimerInfoList=timerInfoList;
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		bundle.putInt("plugId", plugId);
		intent.putExtras(bundle);
		intent.setAction("onGetPlugTimerListResponse");
		// Without a context the response never reaches listeners, though the holder field above
		// has already been replaced.
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);	
		}
	}

	@Override
	public void onPlugDelayResponse(int plugId, PlugDelayActAckInfo delayAckInfo) {
		Log.i("test", "插座 -------------->>>onPlugDelayResponse");
		// The field is set before the Intent is built, so the holder is current by the time any
		// receiver reacts to this action.
		GlobalVars.mPlugCtrResponsedata.mPlugDelayActAckInfo=delayAckInfo;
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		bundle.putInt("plugId", plugId);
		intent.putExtras(bundle);
		intent.setAction("onPlugDelayResponse");
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);
		}
	}

	@Override
	public void onPlugCtrlResponse(int plugId, PlugCtrlBackInfo ctrlBackInfo) {
		Log.i("test", "插座 -------------->>>onPlugCtrlResponse");
		GlobalVars.mPlugCtrResponsedata.mPlugCtrlBackInfo=ctrlBackInfo;
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		bundle.putInt("plugId", plugId);
		intent.putExtras(bundle);
		intent.setAction("onPlugCtrlResponse");
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);
		}
	}

	@Override
	public void onPlugTimerActionResponse(int plugId,
			PlugTimerActionAckInfo timerActInfo) {
		Log.i("test", "插座 -------------->>>onPlugTimerActionResponse");
		GlobalVars.mPlugCtrResponsedata.mPlugTimerActInfo=timerActInfo;
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		bundle.putInt("plugId", plugId);
		intent.putExtras(bundle);
		intent.setAction("onPlugTimerActionResponse");
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);
		}
	}

	@Override
	public void onPlugGetActRecord(int plugId,
			ArrayList<PlugActRecord> actRecordList) {
		Log.i("test", "插座 -------------->>>onPlugGetActRecord");
		// Same pattern as the timer list: only the latest action-record list is kept, whichever
		// plug it came from.
		GlobalVars.mPlugCtrResponsedata.mPlugActRecordList=actRecordList;
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		bundle.putInt("plugId", plugId);
		intent.putExtras(bundle);
		intent.setAction("onPlugGetActRecord");
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);
		}
	}

	@Override
	public void onPlugCycleArmSet(int plugId, PlugCycleArmSetAck cycleArmSetAck) {
		Log.i("test", "插座 -------------->>>onPlugCycleArmSet");
		GlobalVars.mPlugCtrResponsedata.mPlugCycleArmSetAckInfo=cycleArmSetAck;
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		bundle.putInt("plugId", plugId);
		intent.putExtras(bundle);
		intent.setAction("onPlugCycleArmSet");
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);
		}
	}

	@Override
	public void onPlugCycleArmListGet(int plugId,
			ArrayList<PlugCycleArmInfo> cycleArmInfoList) {
		Log.i("test", "插座 -------------->>>onPlugCycleArmListGet");
		GlobalVars.mPlugCtrResponsedata.mPlugCycleArmInfoList=cycleArmInfoList;
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		bundle.putInt("plugId", plugId);
		intent.putExtras(bundle);
		intent.setAction("onPlugCycleArmListGet");
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);
		}
	}

	@Override
	public void onPlugNoteNameActResponse(int plugId, PlugActAck actAck,
			PlugNoteName noteName) {
		Log.i("test", "插座 -------------->>>onPlugNoteNameActResponse");
		// Only actAck is kept; noteName is neither stored nor put in the extras, so listeners get
		// the acknowledgement but not the name.
		GlobalVars.mPlugCtrResponsedata.mPlugActAck=actAck;
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		bundle.putInt("plugId", plugId);
		intent.putExtras(bundle);
		intent.setAction("onPlugNoteNameActResponse");
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);
		}
	}

	@Override
	public void onPlugIconIdActResponse(int plugId, byte iconId) {
		Log.i("test", "插座 -------------->>>onPlugIconIdActResponse");
		// iconId is neither stored nor forwarded, so this broadcast only tells which plug
		// answered.
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		bundle.putInt("plugId", plugId);
		intent.putExtras(bundle);
		intent.setAction("onPlugIconIdActResponse");
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);
		}
	}

	@Override
	public void onPlugPushSwitchResponse(int plugId,byte action, byte status) {
		Log.i("test", "插座 -------------->>>onPlugPushSwitchResponse");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("plugId", plugId);
		bundle.putByte("action", action);
		// status goes in under the key "onOff", not "status", so receivers must read that key with
		// getByte.
		bundle.putByte("onOff", status);
		intent.putExtras(bundle);
		intent.setAction("onPlugPushSwitchResponse");
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);
		}
	}

	@Override
	public void onPlugDoubleClickResponse(int plugId, byte action,
			short time) {
		// Nothing is written to the shared holder and nothing is logged. action and time travel in
		// the extras, and time is a short, so it must be read with getShort.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("plugId", plugId);
		bundle.putByte("action", action);
		bundle.putShort("time", time);
		intent.putExtras(bundle);
		intent.setAction("onPlugDoubleClickResponse");
		if (GlobalVars.context != null) {
			GlobalVars.context.sendBroadcast(intent);
		}
	}

	/**
	 * Unlike the handlers above, this one sends no plugId and drops time, signalStrength and
	 * percentage. The list must be non-null because size() is called on it.
	 */
	@Override
	public void onPlugElectricConsumeCheckResponse(int plugId, byte action,
			short time, byte signalStrength, byte percentage, ArrayList<Integer> realTimeElectricity) {
		Log.e("GlPlugHandleInit"," size:" + realTimeElectricity.size());
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putIntegerArrayList("electricity", realTimeElectricity);
		bundle.putByte("action", action);
		intent.putExtras(bundle);
		intent.setAction("onPlugElectricConsumeCheckResponse");
		if (GlobalVars.context != null) {
			GlobalVars.context.sendBroadcast(intent);
		}

	}

	/**
	 * id is not forwarded. The action byte and the int address go straight into the Intent.
	 */
	@Override
	public void onPlugCameraIpAddress(int id,byte action, int iPAddress) {
		// Passing the action to the constructor has the same effect as calling setAction in the
		// other handlers.
		Intent intent = new Intent("onPlugCameraIpAddress");
		// putExtra picks the byte and int overloads here, so a receiver must use getByteExtra and
		// getIntExtra with matching defaults for these keys.
		intent.putExtra("action", action);
		intent.putExtra("ipAddress", iPAddress);
		if (GlobalVars.context != null) {
			GlobalVars.context.sendBroadcast(intent);
		}
	}

}
