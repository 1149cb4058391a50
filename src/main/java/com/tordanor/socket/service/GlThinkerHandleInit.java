/*
 * Handles the com.gl thinker observer callbacks, but only five of them produce output. The master
 * state, router info, temperature and humidity calibration, and AirKiss config-done callbacks each
 * send a broadcast named after the callback, and the study response only logs. The remaining
 * overrides have empty bodies, so those events are dropped. Nothing is stored in GlobalVars and
 * the result objects are not forwarded, so a listener learns only that the event happened; the
 * AirKiss broadcast alone also carries the device id. These broadcasts use GlobalVars.context with
 * no null check, so the context must be set before the library can invoke them.
 */
package com.tordanor.socket.service;

import android.content.Intent;
import android.util.Log;

import com.tordanor.socket.data.GlobalVars;
import com.gl.GlCalibrationAckInfo;
import com.gl.GlThinkerHandleObserver;
import com.gl.LocalLinkAlarmDevInfo;
import com.gl.OpenDevInfo;
import com.gl.SwitchDoubleCtrlInfo;
import com.gl.ThinkerAirCodeInfo;
import com.gl.ThinkerCheckMasterInfo;
import com.gl.ThinkerStudyData;

import java.util.ArrayList;

public class GlThinkerHandleInit extends GlThinkerHandleObserver {

	@Override
	public void onGetMasterStateResponse(int thinkerId, ThinkerCheckMasterInfo masterInfo) {
		Log.i("test", "Thinker -------------->>>onGetMasterStateResponse");
		Intent intent = new Intent();
		intent.setAction("onGetMasterStateResponse");
		// thinkerId and masterInfo are both discarded; the Intent has no extras.
		GlobalVars.context.sendBroadcast(intent);
	}

	/**
	 * Empty body: the air-code acknowledgement, including its result byte, is ignored.
	 */
	@Override
	public void onThinkerAirCodeActResponse(int thinkerId, byte action, ThinkerAirCodeInfo airCodeInfo, byte result) {
	}

	@Override
	public void onThinkerAirCodeGetResponse(int thinkerId, ArrayList<ThinkerAirCodeInfo> airCodeList) {
	}

	@Override
	public void onThinkerStudyResponse(int thinkerId, ThinkerStudyData studyData) {
		// Only logs; studyData is neither stored nor broadcast.
		Log.i("test", "Thinker -------------->>>onThinkerStudyResponse");
	}

	@Override
	public void onThinkerLocalPartsSetResponse(int thinkerId, byte action, byte[] data,boolean flag,boolean success) {
	}

	@Override
	public void onThinkerLocalPartsCheckResponse(int thinkerId, ArrayList<LocalLinkAlarmDevInfo> devList) {
	}

	@Override
	public void onThinkerLocalBaseCheckResponse(int thinkerId, ArrayList<LocalLinkAlarmDevInfo> devList) {
	}

	@Override
	public void onThinkerGSMCheckResponse(int thinkerId, byte state, byte signal, String firstText, String secondText,
			byte mode) {
	}

	@Override
	public void onThinkerGSMMsgPhoneActResponse(int thinkerId, byte action, byte result,ArrayList<String> phoneList) {
	}

	@Override
	public void onThinkerGSMCallPhoneSetResponse(int thinkerId, String phone, byte action, byte result) {
	}

	@Override
	public void onThinkerGSMModeSetResponse(int thinkerId, byte mode, byte result) {
	}

	@Override
	public void onThinkerSwitchDoubleCtrlSetResponse(int thinkerId, byte action, SwitchDoubleCtrlInfo ctrlInfo) {
	}

	@Override
	public void onThinkerSetRouterInfoResponse(int thinkerId, String routerInfo) {
		Log.i("test", "Thinker -------------->>>onThinkerSetRouterInfoResponse");
		Intent intent = new Intent();
		intent.setAction("onThinkerSetRouterInfoResponse");
		// routerInfo is not forwarded, so the broadcast signals arrival of the response only.
		GlobalVars.context.sendBroadcast(intent);
	}

	@Override
	public void onThinkerOpenDevAddResponse(int thinkerId, boolean success) {
	}

	@Override
	public void onThinkerOpenDevGetResponse(int thinkerId, ArrayList<OpenDevInfo> devList) {
	}

	@Override
	public void onThinkerOpenDevDelResponse(int thinkerId, boolean success) {
	}

	@Override
	public void onThinkerOpenDevEditResponse(int thinkerId, boolean success) {
	}

	@Override
	public void onThinkerTempAndHumCalibrationResponse(int thinkerId, GlCalibrationAckInfo calibrationAck) {
		Log.i("test", "Thinker -------------->>>onThinkerTempAndHumCalibrationResponse");
		Intent intent = new Intent();
		intent.setAction("onThinkerTempAndHumCalibrationResponse");
		// calibrationAck is dropped, so listeners cannot tell the calibration outcome from this
		// broadcast.
		GlobalVars.context.sendBroadcast(intent);
	}

	@Override
	public void onThinkerSwitchDoubleCtrlCheckResponse(int thinkerId, ArrayList<SwitchDoubleCtrlInfo> ctrlList) {
	}

	@Override
	public void onThinkerOpenDevTestResponse(int thinkerId, boolean success) {
	}

	@Override
	public void onThinkerGSMTestResponse(int thinkerId, byte result) {
	}

    @Override
    public void onThinkerAirKissConfigDone(int id) {
        Intent intent = new Intent();
        // Unlike the other broadcasts in this class, this one carries an extra: the int id under
        // "id", read with getIntExtra.
        intent.putExtra("id", id);
        Log.e("airkiss","onThinkerAirKissConfigDone");
        intent.setAction("onThinkerAirKissConfigDone");
        GlobalVars.context.sendBroadcast(intent);
    }

	@Override
	public void onThinkerHomeBridgeCleanResponse(int id, boolean isSucc) {
	}

	@Override
	public void onThinkerHomeKitPinResponse(int id, byte[] pin) {
	}
	
}
