/*
 * Static helpers around two shared lists in GlobalVars.mDeviceCameraData: DeviceList of DeviceInfo
 * and CameraList of MyCamera. getCameras loads the stored cameras from GlobalVars.mDeviceHandle
 * and appends each UID at most once to each list. Unless isAdd is set, it then starts a background
 * connection through connectedCermare for every camera without a session. The lookup helpers find
 * entries by exact UID, while showAlert and getEventType produce UI dialogs and labels.
 */
package com.tordanor.socket.camera;

import android.content.Context;
import android.content.DialogInterface;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.CustomAlertDialog;
import com.tordanor.socket.data.GlobalVars;
import com.gl.CameraInfo;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.util.List;

public class CameraUtils {

    /**
     * With isAdd true the lists are only filled; with false, disconnected cameras are also
     * connected.
     */
    public static void getCameras(boolean isAdd) {
        List<CameraInfo> cameraInfos = GlobalVars.mDeviceHandle.glCameraListGet();
        for (CameraInfo camInfo : cameraInfos) {
            long dbId = camInfo.getId();
            String nickName = camInfo.getDevNickname();
            String uid = camInfo.getDevUid();
            String viewAcc = camInfo.getViewAcc();
            String viewPwd = camInfo.mViewPwd;

            MyCamera myCamera = new MyCamera(nickName, uid, viewAcc, viewPwd);
            DeviceInfo deviceInfo = new DeviceInfo(dbId, myCamera.getUUID(), nickName, uid,
                    viewAcc, viewPwd, "", 3, 0, null);
            myCamera.LastAudioMode = 1;
            // Each list is checked on its own with case-sensitive equals, unlike the
            // case-insensitive duplicate check used when adding a camera.
            if (!CameraUtils.isDeviceListExist(deviceInfo)) {
                GlobalVars.mDeviceCameraData.DeviceList.add(deviceInfo);
            }

            if (!CameraUtils.isCameraListExist(myCamera)) {
                GlobalVars.mDeviceCameraData.CameraList.add(myCamera);
            }
        }
        if (!isAdd) {
            // Pairs CameraList and DeviceList by index, so it relies on both lists holding the
            // same UIDs in the same order with equal lengths.
            for (int i = 0; i < GlobalVars.mDeviceCameraData.CameraList.size(); i++) {
                MyCamera camera = GlobalVars.mDeviceCameraData.CameraList.get(i);
                DeviceInfo deviceInfo = GlobalVars.mDeviceCameraData.DeviceList.get(i);
                if (!camera.isSessionConnected()) {
                    // Connects with the view account and password stored in the paired DeviceInfo.
                    CameraUtils.connectedCermare(camera, camera.getUID(), deviceInfo.View_Account, deviceInfo.View_Password);
                }
            }
        }
    }

    public static void connectedCermare(final MyCamera camera, final String devUid, final String viewAccount,
                                        final String viewPassword) {
        // Runs on a new thread so that connect, session start and the control requests do not
        // block the caller. The order is connect, then start a session on channel 0, then send the
        // IO-control requests over that session.
        Thread thread = new Thread() {
            @Override
            public void run() {
                // try to connect first
                camera.connect(devUid);
                // start a new session
                camera.start(0, viewAccount, viewPassword);
                // query supported streams, device info and audio output format
                byte[] supportStreamReq = AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent();
                camera.sendIOCtrl(0, 808, supportStreamReq);

                byte[] deviceInfoReq = AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent();
                camera.sendIOCtrl(0, 816, deviceInfoReq);
                byte[] audioOutFormatReq = AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent();
                camera.sendIOCtrl(0, 810, audioOutFormatReq);
                // request time zone
                byte[] timeZoneReq = AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent();
                camera.sendIOCtrl(0, 928, timeZoneReq);
            }
        };
        thread.start();
    }

    /**
     * Matches UIDs exactly and case-sensitively; returns false for an empty list.
     */
    public static boolean isDeviceListExist(DeviceInfo deviceInfo) {
        for (int i = 0; i < GlobalVars.mDeviceCameraData.DeviceList.size(); i++) {
            if (GlobalVars.mDeviceCameraData.DeviceList.get(i).UID.equals(deviceInfo.UID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first matching DBID narrowed to int, or 0 when no device has the UID.
     */
    public static int getDevID(String uid) {
        for (int i = 0; i < GlobalVars.mDeviceCameraData.DeviceList.size(); i++) {
            DeviceInfo deviceInfo = GlobalVars.mDeviceCameraData.DeviceList.get(i);
            if (deviceInfo.UID.equals(uid)) {
                return (int) deviceInfo.DBID;
            }
        }
        return 0;
    }

    public static boolean isCameraListExist(MyCamera myCamera) {
        for (int i = 0; i < GlobalVars.mDeviceCameraData.CameraList.size(); i++) {
            if (GlobalVars.mDeviceCameraData.CameraList.get(i).getUID().equals(myCamera.getUID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no camera has the UID, so callers must check before use.
     */
    public static MyCamera getCamera(String uid) {
        for (MyCamera cam : GlobalVars.mDeviceCameraData.CameraList) {
            if (cam.getUID().equals(uid))
                return cam;
        }
        return null;
    }

    public static DeviceInfo getCameraDevInfo(String uid) {
        for (DeviceInfo devInfo : GlobalVars.mDeviceCameraData.DeviceList) {
            if (devInfo.UID.equals(uid))
                return devInfo;
        }
        return null;
    }

    /**
     * Shows a dialog with a single button that only dismisses it; all three texts are converted
     * with toString, so none may be null.
     */
    public static void showAlert(Context context, CharSequence title,
                                 CharSequence message, CharSequence defaultString) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
                context);
        builder.setTitle(title.toString());
        builder.setMessage(message.toString());
        builder.setPositiveButton(defaultString.toString(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomAlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Maps an event code to a localized label. Code 0 gives the all-events label when showAll is
     * true and the full-time recording label otherwise. Any code not listed gives an empty string;
     * for example, 16 gives evttype_expt_reboot while 8 gives "".
     */
    public static final String getEventType(Context context, int event, boolean showAll) {
        String result = "";
        switch (event) {
            case 0:
                result = showAll ? context.getText(R.string.evttype_all).toString() : context.getText(R.string.evttype_fulltime_recording).toString();
                break;
            case 1:
                result = context.getText(R.string.evttype_motion_detection).toString();
                break;
            case 2:
                result = context.getText(R.string.evttype_video_lost).toString();
                break;
            case 3:
                result = context.getText(R.string.evttype_io_alarm).toString();
                break;
            case 4:
                result = context.getText(R.string.evttype_motion_pass).toString();
                break;
            case 5:
                result = context.getText(R.string.evttype_video_resume).toString();
                break;
            case 6:
                result = context.getText(R.string.evttype_io_alarm_pass).toString();
                break;
            case 16:
                result = context.getText(R.string.evttype_expt_reboot).toString();
                break;
            case 17:
                result = context.getText(R.string.evttype_sd_fault).toString();
                break;
            default:
                break;
        }
        return result;
    }
}
