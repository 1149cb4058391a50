/*
 * Abstract callbacks for security answers: alarm info, timed arming and temporary disarm, trigger
 * records, one-key alarms, third-party and own device lists, and sound alarm signals. Each method
 * takes an int id first, then an ack, an info object or a list.
 */
package com.gl;

import java.util.ArrayList;

/**
 * Receives the responses that GlSecurityHandle.securityInit registers it for.
 */
public abstract class GlSecurityHandleObserver {

    public abstract void onAlarmInfoGetResponse(int idSecurity, GlAlarmInfo alarmInfo);

    /**
     * Timed arming and temporary disarm both report a GlSecurityAck; only the timed answer adds a
     * GlTimingArmInfo.
     */
    public abstract void onGlTimingArmActResponse(int idSecurity, GlSecurityAck ack, GlTimingArmInfo timingArmInfo);

    public abstract void onGetSecurityTrigRecordResponse(int idSecurity, ArrayList<GlSecurityTrigInfo> trigList);

    public abstract void onGlTempDisarmResponse(int idSecurity, GlSecurityAck ack);

    public abstract void onPhysicsOnekeyAlarmListGetResponse(int idSecurity, ArrayList<PhysicsOnekeyAlarmInfo> alarmList);

    public abstract void onPhysicsOnekeyAlarmKeyActResponse(int idSecurity, PhysicsOnekeyAlarmActionAck ack);

    /**
     * Set and get of the one-key alarm share PhysicsOnekeyAlarmAck, so only the method that is
     * called tells which request is being answered.
     */
    public abstract void onOneKeyAlarmSetResponse(int idSecurity, PhysicsOnekeyAlarmAck ack);

    public abstract void onOneKeyAlarmGetResponse(int idSecurity, PhysicsOnekeyAlarmAck ack);

    public abstract void onSecurityGetThirdDevListResponse(int idSecurity, ArrayList<SecurityThirdDevInfo> devList);

    public abstract void onSecurityThirdDevActResponse(int idSecurity, SecurityThirdDevActionAck ack);

    public abstract void onGlSecurityDevChangeResponse(int id, SecurityGlDevActionAck ack);

    public abstract void onSecurityGetGlDevListResponse(int idSecurity, ArrayList<GlSecurityDevInfo> devList);

    public abstract void onSoundAlarmSignalActionResponse(int idSecurity, SoundAlarmActionAck ack);

    public abstract void onSoundAlarmSignalCloseResponse(int idSecurity, SoundAlarmCloseAck ack);
}
