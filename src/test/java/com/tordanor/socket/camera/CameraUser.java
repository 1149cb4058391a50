package com.tordanor.socket.camera;

import android.widget.ListView;

import com.gl.CameraInfo;
import com.tordanor.socket.R;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.data.GlobalVars;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host;

/** A person with an account, IP cameras on the LAN (tutk.cameras) and one plug, and what they see. */
final class CameraUser {
    /** On the LAN with passwords pw1, pw2, pw4; C is nowhere. */
    static final String A = "AAAAAAAAAAAAAAAAAAA1", B = "BBBBBBBBBBBBBBBBBBB2", C = "CCCCCCCCCCCCCCCCCCC3", D = "DDDDDDDDDDDDDDDDDDD4";

    /** Logs in on a phone that has shown no camera yet, and opens the camera tab. */
    static Host logIn() {
        System.setProperty("standin.accounts", "13800000000:secret1");
        System.setProperty("standin.plugs", "plug:1");
        System.setProperty("tutk.cameras", A + ":pw1," + B + ":pw2," + D + ":pw4");
        GlobalVars.mDeviceCameraData.CameraList.clear();
        GlobalVars.mDeviceCameraData.DeviceList.clear();
        Host host = new Host(MainActivity.class);
        host.type("et_account", "13800000000");
        host.type("et_account_key", "secret1");
        host.tap("btnLogin");
        host.tap("shop");
        return host;
    }

    static void clear() {
        System.clearProperty("standin.accounts");
        System.clearProperty("standin.plugs");
        System.clearProperty("tutk.cameras");
        System.clearProperty("zxing.scan.image");
    }

    /** Adds a camera by typing its UID and password on the add screen (from the list's footer). */
    static void addCamera(Host host, String uid, String password) {
        host.tapText("+ Add camera");
        host.type("edtUID", uid);
        host.type("edtSecurityCode", password);
        host.tap("right_tv");
    }

    /** Taps "Edit" on that row of the camera list and picks the menu item. */
    static void rowMenu(Host host, int row, int item) {
        ((ListView) host.find("camera_list")).getChildAt(row).findViewById(R.id.rl2).performClick();
        host.settle();
        host.tapText(string(item));
    }

    /** Adds the plug already on the Wi-Fi and opens its screen. */
    static void openPlug(Host host) {
        host.tap("socket");
        host.tap("main_showRight");
        host.tap("configure_already_socket");
        host.row("lv_found_devices", 0);
        host.row("dev_list", 0);
    }

    /** The account's camera in the native store. */
    static CameraInfo stored(String uid) {
        for (CameraInfo c : GlobalVars.mDeviceHandle.glCameraListGet()) if (c.mDevUid.equals(uid)) return c;
        return null;
    }

    static MyCamera camera(String uid) {
        return CameraUtils.getCamera(uid);
    }

    /** What the cameras were told (the stand-in logs PTZ, listening and speaking under IOTCamera). */
    static boolean cameraLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IOTCamera")) if (item.msg.contains(text)) return true;
        return false;
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }
}
