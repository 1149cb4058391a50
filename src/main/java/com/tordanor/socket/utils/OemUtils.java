/*
 * Holds per-company settings: the company type picked by a fixed index into CompanyType, the
 * device types offered, the server path prefixes for backups and snapshots, and the string and
 * drawable resource for each device type. initCompanyType copies getCompanyType into
 * GlobalVars.companyType, and getFujinDeviceList reads that field, so initCompanyType has to run
 * before the list is built. The two path methods call getCompanyType directly instead. Small
 * helpers cover the app version, email checking and push registration, which saves the device
 * token into GlobalVars.settings.
 */
package com.tordanor.socket.utils;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.util.Log;

import com.tordanor.socket.R;
import com.tordanor.socket.data.GlobalVars;
import com.gl.CompanyType;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.tordanor.socket.utils.OemUtils.FUJIN_DEVICE_TYPE.*;

public class OemUtils {

    //获取OEM公司类型
    public static CompanyType getCompanyType(){
        // Takes the second CompanyType constant in declaration order, so reordering that enum
        // changes the company for the whole app.
        return CompanyType.values()[1];
    }

    public static List<FUJIN_DEVICE_TYPE> getFujinDeviceList(){
        List<FUJIN_DEVICE_TYPE> list = new ArrayList<>();
        // 按公司类型返回设备列表
        switch (GlobalVars.companyType) {
            case FUJIN:
                list.add(FUJIN_Family_Electric_Valve);
                list.add(FUJIN_Temperature_N_Humidity_Timer);
                list.add(FUJIN_Family_Irrigation_Timer);
                list.add(FUJIN_Irrigation_Kit);
                list.add(FUJIN_4_Stations_Timer);
                list.add(FUJIN_Wireless_4_Stations_Timer);
                list.add(FUJIN_Green_Wall);
                list.add(FUJIN_Family_Irrigation_Kit);
                list.add(FUJIN_One_Gang_Device);
                list.add(FUJIN_Two_Gang_Device);
                list.add(FUJIN_Four_Gang_Device);
                break;

            case YUDASHI:
                list.add(FUJIN_Family_Irrigation_Timer);
                list.add(FUJIN_Temperature_N_Humidity_Timer);
                list.add(FUJIN_Family_Irrigation_Kit);
                list.add(FUJIN_Irrigation_Kit);
                list.add(FUJIN_Family_Electric_Valve);
                list.add(FUJIN_One_Gang_Device);
                list.add(FUJIN_Two_Gang_Device);
                list.add(FUJIN_Four_Gang_Device);
                break;


            case SMARTRAIN:
                list.add(FUJIN_Family_Electric_Valve);
                list.add(FUJIN_Temperature_N_Humidity_Timer);
                list.add(FUJIN_Family_Irrigation_Timer);
                list.add(FUJIN_Irrigation_Kit);
                list.add(FUJIN_Family_Irrigation_Kit);
                list.add(FUJIN_4_Stations_Timer);
                list.add(FUJIN_Wireless_4_Stations_Timer);
                list.add(FUJIN_Four_Gang_Device);
                break;
        }
        return list;
    }

    //公司类型赋值
    public static void initCompanyType() {
        GlobalVars.companyType = OemUtils.getCompanyType();
    }

    public static String initBackupUrl() {
        String path;
        // Calls getCompanyType itself rather than reading GlobalVars, so it gives the same answer
        // before or after initCompanyType; any company without a case gets the default path.
        switch (OemUtils.getCompanyType()) {
            case FUJIN:
                path = "/Fujin/backup";
                break;
            case YUDASHI:
                path = "/YuDaShi/backup";
                break;
            case SMARTMYER:
                path = "/Smartrain/socket/backup";
                break;
            default:
                path = "/Thinker/socket/backup";
                break;
        }
        return path;
    }



    // 获取版本好
    public static String getAppVersion(Context context) {
        // Starts at 0 so that a failed lookup, caught below, returns "0" instead of throwing.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = packageInfo.versionCode;
            return versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode + "";
    }

    //验证邮箱地址是否正确
    public static boolean isEmail(String strEmail) {
        Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }
    public static int getFujinDeviceName(OemUtils.FUJIN_DEVICE_TYPE type) {
        int result = 0;
        // All 13 enum constants have a case, so 0 comes back only for a constant added without
        // one; a null type throws at the switch.
        switch (type) {
            case FUJIN_Socket:
                result = R.string.FUJIN_Socket;
                break;

            case FUJIN_Three_Way_Socket:
                result = R.string.FUJIN_Three_Way_Socket;
                break;

            case FUJIN_Family_Irrigation_Timer:
                result = R.string.FUJIN_Family_Irrigation_Timer;
                break;

            case FUJIN_Irrigation_Kit:
                result = R.string.FUJIN_Irrigation_Kit;
                break;

            case FUJIN_4_Stations_Timer:
                result = R.string.FUJIN_4_Stations_Timer;
                break;

            case FUJIN_Family_Irrigation_Kit:
                result = R.string.FUJIN_Family_Irrigation_Kit;
                break;

            case FUJIN_Wireless_4_Stations_Timer:
                result = R.string.FUJIN_Wireless_4_Stations_Timer;
                break;

            case FUJIN_Green_Wall:
                result = R.string.FUJIN_Green_Wall;
                break;

            case FUJIN_One_Gang_Device:
                result = R.string.FUJIN_One_Gang_Device;
                break;

            case FUJIN_Two_Gang_Device:
                result = R.string.FUJIN_Two_Gang_Device;
                break;

            case FUJIN_Four_Gang_Device:
                result = R.string.FUJIN_Four_Gang_Device;
                break;

            case FUJIN_Family_Electric_Valve:
                result = R.string.FUJIN_Family_Electric_Valve;
                break;

            case FUJIN_Temperature_N_Humidity_Timer:
                result = R.string.FUJIN_Temperature_N_Humidity_Timer;
                break;


        }
        return result;
    }

    public static int getFujinDeviceImage(OemUtils.FUJIN_DEVICE_TYPE type) {
        int result = 0;
        // Covers the same 13 constants as getFujinDeviceName, with 0 for anything else.
        switch (type) {
            case FUJIN_Socket:
                result = R.drawable.fujin_smart_socket;
                break;

            case FUJIN_Three_Way_Socket:
                result = R.drawable.icon_fujin_socket_three;
                break;

            case FUJIN_Family_Irrigation_Timer:
                result = R.drawable.icon_irrigate_one;
                break;

            case FUJIN_Irrigation_Kit:
                result = R.drawable.icon_irrigate_two;
                break;

            case FUJIN_4_Stations_Timer:
                result = R.drawable.icon_fujin_fourline_ctrl;
                break;

            case FUJIN_Family_Irrigation_Kit:
                result = R.drawable.green_home_img;
                break;

            case FUJIN_Wireless_4_Stations_Timer:
                result = R.drawable.icon_funjin_fourctrl;
                break;

            case FUJIN_Green_Wall:
                result = R.drawable.green_wall;
                break;

            case FUJIN_One_Gang_Device:
                result = R.drawable.fuin_one_road_socket;
                break;

            case FUJIN_Two_Gang_Device:
                result = R.drawable.two_gang_socket;
                break;

            case FUJIN_Four_Gang_Device:
                result = R.drawable.fujin_four_road_socket;
                break;

            case FUJIN_Family_Electric_Valve:
                result = R.drawable.electric_valve;
                break;

            case FUJIN_Temperature_N_Humidity_Timer:
                result = R.drawable.tem_hum_control;
                break;

        }
        return result;
    }


    public static String initSnapshotUrl() {
        String path;
        // These prefixes do not match initBackupUrl's in letter case or case list (for example
        // "/FUJIN/" here against "/Fujin/" there), so the two roots cannot be derived from each
        // other.
        switch (OemUtils.getCompanyType()) {
            case FUJIN:
                path = "/FUJIN/Snapshot";
                break;
            case SMARTRAIN:
                path = "/Smartrain/Snapshot";
                break;
            case YUDASHI:
                path = "/YuDaShi/Snapshot";
                break;
            default:
                path = "/geeklink/Snapshot";
                break;
        }
        return path;
    }

    public static String getOemCorp() {
        // Always yields "1"; Locale.ENGLISH keeps the digit ASCII whatever the device locale is.
        return String.format(Locale.ENGLISH, "%d", 1);
    }

    public static void registerXGPush(final Context context){
        XGCustomPushNotificationBuilder builder = new XGCustomPushNotificationBuilder();
        // Pushed notifications play the device's alarm ringtone, take all default notification
        // settings and close when tapped.
        builder.setSound(RingtoneManager.getActualDefaultRingtoneUri(context,RingtoneManager.TYPE_ALARM)).setDefaults(Notification.DEFAULT_ALL).setFlags(Notification.FLAG_AUTO_CANCEL);
        // The builder is registered under id 1.
        XGPushManager.setPushNotificationBuilder(context, 1, builder);
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.e("DEVTOKEN", " token:" + data);
                // GlobalVars.settings must already be set up, and data is cast to String, so any
                // other type throws ClassCastException. The token is written only when none is
                // stored or it differs from the stored one, so an unchanged token causes no write.
                // commit writes synchronously on the callback's thread.
                String lastToken = GlobalVars.settings.getString("devToken", null);
                if (lastToken == null) {
                    SharedPreferences.Editor editor = GlobalVars.settings.edit();
                    editor.putString("devToken", ((String) data));
                    editor.commit();
                } else if (!((String) data).equals(lastToken)) {
                    SharedPreferences.Editor editor = GlobalVars.settings.edit();
                    editor.putString("devToken", ((String) data));
                    editor.commit();
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                // A failure is only logged: no retry is made, and any stored token stays as it
                // was.
                Log.e("test", "text = " + msg);
            }
        });
    }


    /**
     * Declaration order differs from the order the device lists and switches use. Those methods go
     * by constant, never by ordinal, so reordering here does not affect them.
     */
    public enum FUJIN_DEVICE_TYPE
    {
        FUJIN_Socket,
        FUJIN_Three_Way_Socket,
        FUJIN_Family_Irrigation_Timer,
        FUJIN_Irrigation_Kit,
        FUJIN_4_Stations_Timer,
        FUJIN_Wireless_4_Stations_Timer,
        FUJIN_Green_Wall,
        FUJIN_Family_Irrigation_Kit,
        FUJIN_One_Gang_Device,
        FUJIN_Four_Gang_Device,
        FUJIN_Family_Electric_Valve,
        FUJIN_Temperature_N_Humidity_Timer,
        FUJIN_Two_Gang_Device,

    }
}
