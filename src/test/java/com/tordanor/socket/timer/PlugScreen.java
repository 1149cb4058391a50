package com.tordanor.socket.timer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gl.PlugCtrlBackInfo;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.data.GlobalVars;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host;

/** A person's way to a plug's screen, and what they read on it. */
final class PlugScreen {
    /** Logs in and adds the plug on the network (standin.plugs): a four-outlet one by smart config as a
     *  "4 Stations Timer", a one-outlet one as a device already on the Wi-Fi. The list shows it. */
    static Host addPlug(String plugs) {
        System.setProperty("standin.plugs", plugs);
        System.setProperty("standin.accounts", "13800000000:secret1");
        Host host = new Host(MainActivity.class);
        host.type("et_account", "13800000000");
        host.type("et_account_key", "secret1");
        host.tap("btnLogin");
        host.tap("main_showRight");
        if (plugs.startsWith("four")) {
            host.tap("configure_socket");
            host.row("dve_list", 4);
            host.tap("btn_go_config");
            host.type("editWifiKey", "wifipass1");
            host.tap("btnConfirm");
            host.waitFor(5000);
        } else {
            host.tap("configure_already_socket");
            host.row("lv_found_devices", 0);
        }
        return host;
    }

    static Host open(String plugs) {
        Host host = addPlug(plugs);
        host.row("dev_list", 0);
        return host;
    }

    /** The row at that list position (0 is the pull-to-refresh header) of the list in view. */
    static View row(Host host, int position) {
        ListView list = (ListView) host.find("android:id/list");
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        return shown != null ? shown : list.getAdapter().getView(position, null, list);
    }

    static String text(View in, String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.tordanor.socket");
        return ((TextView) in.findViewById(id)).getText().toString().trim();
    }

    static String text(Host host, String idName) {
        return ((TextView) host.find(idName)).getText().toString().trim();
    }

    static void tapIn(Host host, View in, String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.tordanor.socket");
        in.findViewById(id).performClick();
        host.settle();
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Host host, Class<T> type) {
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new IllegalStateException("no page " + type.getSimpleName());
    }

    /** Outlet n (1-based) of the open plug, as the plug reports it now. */
    static boolean on(int outlet) {
        PlugCtrlBackInfo s = GlobalVars.mPlugHandle.getPlugState(GlobalVars.current_id);
        return new boolean[]{s.getPlugOneState(), s.getPlugTwoState(), s.getPlugThreeState(), s.getPlugFourState()}[outlet - 1];
    }
}
