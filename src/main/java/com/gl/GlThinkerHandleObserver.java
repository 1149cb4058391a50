/*
 * Abstract callbacks for thinker answers: master state, air codes, learning, local parts, GSM
 * messages, calls and mode, double-control switches, router info, open devices, calibration and
 * home bridge results. Each method takes the thinker id first, and the last three call it id. A
 * subclass must implement all twenty-four.
 */
package com.gl;

import java.util.ArrayList;

/**
 * Receives the responses that GlThinkerHandle.thinkerInit registers it for.
 */
public abstract class GlThinkerHandleObserver {

    public abstract void onGetMasterStateResponse(int thinkerId, ThinkerCheckMasterInfo masterInfo);

    public abstract void onThinkerAirCodeActResponse(int thinkerId, byte action, ThinkerAirCodeInfo airCodeInfo, byte result);

    public abstract void onThinkerAirCodeGetResponse(int thinkerId, ArrayList<ThinkerAirCodeInfo> airCodeList);

    public abstract void onThinkerStudyResponse(int thinkerId, ThinkerStudyData studyData);

    public abstract void onThinkerLocalPartsSetResponse(int thinkerId, byte action, byte[] data, boolean flag, boolean success);

    public abstract void onThinkerLocalPartsCheckResponse(int thinkerId, ArrayList<LocalLinkAlarmDevInfo> devList);

    public abstract void onThinkerLocalBaseCheckResponse(int thinkerId, ArrayList<LocalLinkAlarmDevInfo> devList);

    /**
     * state, signal and mode are signed bytes, so a value above 127 reads negative unless it is
     * masked with 0xFF; for example, (byte)-1 & 0xFF is 255.
     */
    public abstract void onThinkerGSMCheckResponse(int thinkerId, byte state, byte signal, String firstText, String secondText, byte mode);

    public abstract void onThinkerGSMMsgPhoneActResponse(int thinkerId, byte action, byte result, ArrayList<String> phoneList);

    public abstract void onThinkerGSMCallPhoneSetResponse(int thinkerId, String phone, byte action, byte result);

    public abstract void onThinkerGSMModeSetResponse(int thinkerId, byte mode, byte result);

    public abstract void onThinkerSwitchDoubleCtrlSetResponse(int thinkerId, byte action, SwitchDoubleCtrlInfo ctrlInfo);

    public abstract void onThinkerSetRouterInfoResponse(int thinkerId, String routerInfo);

    /**
     * Adding, deleting, editing and testing an open device each answer only a success flag; in
     * this class, the device list comes only through onThinkerOpenDevGetResponse.
     */
    public abstract void onThinkerOpenDevAddResponse(int thinkerId, boolean success);

    public abstract void onThinkerOpenDevGetResponse(int thinkerId, ArrayList<OpenDevInfo> devList);

    public abstract void onThinkerOpenDevDelResponse(int thinkerId, boolean success);

    public abstract void onThinkerOpenDevEditResponse(int thinkerId, boolean success);

    public abstract void onThinkerTempAndHumCalibrationResponse(int thinkerId, GlCalibrationAckInfo calibrationAck);

    public abstract void onThinkerSwitchDoubleCtrlCheckResponse(int thinkerId, ArrayList<SwitchDoubleCtrlInfo> ctrlList);

    public abstract void onThinkerOpenDevTestResponse(int thinkerId, boolean success);

    public abstract void onThinkerGSMTestResponse(int thinkerId, byte result);

    public abstract void onThinkerAirKissConfigDone(int id);

    public abstract void onThinkerHomeBridgeCleanResponse(int id, boolean isSucc);

    /**
     * pin arrives as raw bytes, not as a String, so convert it explicitly before showing it.
     */
    public abstract void onThinkerHomeKitPinResponse(int id, byte[] pin);
}
