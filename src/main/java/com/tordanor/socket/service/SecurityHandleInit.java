/*
 * Accepts the security observer callbacks for alarm info, timed arming, trigger records, one-key
 * alarms, third-party and gl device lists, and sound alarm signals, and discards them, since each
 * override here has an empty body. No GlobalVars field is written and no Intent is broadcast. Any
 * screen that waits for one of these results through a broadcast therefore never hears of it from
 * this class.
 */
package com.tordanor.socket.service;

import com.gl.GlAlarmInfo;
import com.gl.GlSecurityAck;
import com.gl.GlSecurityDevInfo;
import com.gl.GlSecurityHandleObserver;
import com.gl.GlSecurityTrigInfo;
import com.gl.GlTimingArmInfo;
import com.gl.PhysicsOnekeyAlarmAck;
import com.gl.PhysicsOnekeyAlarmActionAck;
import com.gl.PhysicsOnekeyAlarmInfo;
import com.gl.SecurityGlDevActionAck;
import com.gl.SecurityThirdDevActionAck;
import com.gl.SecurityThirdDevInfo;
import com.gl.SoundAlarmActionAck;
import com.gl.SoundAlarmCloseAck;

import java.util.ArrayList;

/**
 * None of these overrides calls super, so the base observer's own handling of these callbacks does
 * not run for instances of this class.
 */
public class SecurityHandleInit extends GlSecurityHandleObserver {
		

	@Override
	public void onAlarmInfoGetResponse(int idSecurity, GlAlarmInfo alarmInfo) {
	}

	@Override
	public void onGlTimingArmActResponse(int idSecurity, GlSecurityAck ack, GlTimingArmInfo timingArmInfo) {
	}
	@Override
	public void onGetSecurityTrigRecordResponse(int idSecurity, ArrayList<GlSecurityTrigInfo> trigList) {
	}

	@Override
	public void onGlTempDisarmResponse(int idSecurity,GlSecurityAck ack) {
	}

	@Override
	public void onPhysicsOnekeyAlarmListGetResponse(int idSecurity,ArrayList<PhysicsOnekeyAlarmInfo> alarmList) {
	}

	@Override
	public void onPhysicsOnekeyAlarmKeyActResponse(int idSecurity,PhysicsOnekeyAlarmActionAck ack) {
	}

	@Override
	public void onOneKeyAlarmSetResponse(int idSecurity,PhysicsOnekeyAlarmAck ack) {
	}

	@Override
	public void onOneKeyAlarmGetResponse(int idSecurity,PhysicsOnekeyAlarmAck ack) {
	}

	@Override
	public void onSecurityGetThirdDevListResponse(int idSecurity,ArrayList<SecurityThirdDevInfo> devList) {
	}

	@Override
	public void onSecurityThirdDevActResponse(int idSecurity,SecurityThirdDevActionAck ack) {
	}

    /**
     * Takes id rather than idSecurity, but like the rest it does nothing with its arguments.
     */
    @Override
    public void onGlSecurityDevChangeResponse(int id,SecurityGlDevActionAck ack) {

    }

    @Override
	public void onSecurityGetGlDevListResponse(int idSecurity,ArrayList<GlSecurityDevInfo> devList) {
	}

	@Override
	public void onSoundAlarmSignalActionResponse(int idSecurity,SoundAlarmActionAck ack) {
	}

	@Override
	public void onSoundAlarmSignalCloseResponse(int idSecurity,SoundAlarmCloseAck ack) {
	}
	

}
