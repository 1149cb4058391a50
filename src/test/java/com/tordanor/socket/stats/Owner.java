package com.tordanor.socket.stats;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanor.socket.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host;

import static org.robolectric.Shadows.shadowOf;

/** The owner of a plug on the network (standin.plugs): logs in, adds it by smart config as the device
 *  type at that row of the "+" menu's list, and opens its screen; and what they read there. */
final class Owner {
    static final String PHONE = "13800000000";
    static final int ONE_GANG = 8, FOUR_GANG = 10;

    static Host openPlug(String plugs, int typeRow) {
        System.setProperty("standin.plugs", plugs);
        System.setProperty("standin.accounts", PHONE + ":secret1");
        Host host = new Host(MainActivity.class);
        System.clearProperty("standin.plugs");
        System.clearProperty("standin.accounts");
        host.type("et_account", PHONE);
        host.type("et_account_key", "secret1");
        host.tap("btnLogin");
        host.tap("btn_main_showRight");
        host.tap("configure_socket");
        host.row("dve_list", typeRow);
        host.tap("btn_go_config");
        host.type("editWifiKey", "wifipass1");
        host.tap("btnConfirm");
        host.waitFor(5000);
        host.row("dev_list", 0);
        return host;
    }

    /** The history rows shown, without the pull-to-refresh header and footer. */
    static int records(Host host) {
        return ((ListView) host.find("android:id/list")).getCount() - 2;
    }

    /** History row n, 1 being the newest. */
    static View record(Host host, int n) {
        ListView list = (ListView) host.find("android:id/list");
        return list.getAdapter().getView(n, null, list);
    }

    static String text(View in, String idName) {
        return ((TextView) in.findViewById(id(idName))).getText().toString();
    }

    static String text(Host host, String idName) {
        return ((TextView) host.find(idName)).getText().toString();
    }

    /** The drawable resource the row's on/off image was made from. */
    static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(id("tv_lasted_time"))).getDrawable()).getCreatedFromResId();
    }

    static int id(String idName) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.tordanor.socket");
    }

    static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }
}
