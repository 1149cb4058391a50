package com.tordanor.socket.plug;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanor.socket.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host;

import static org.robolectric.Shadows.shadowOf;

/** A person with an account on the phone, the plugs on the network (standin.plugs), and what they see. */
final class Person {
    static final String PHONE = "13800000000", PASSWORD = "secret1";

    static Host logIn(String plugs) {
        System.setProperty("standin.plugs", plugs);
        System.setProperty("standin.accounts", PHONE + ":" + PASSWORD);
        Host host = new Host(MainActivity.class);
        host.type("et_account", PHONE);
        host.type("et_account_key", PASSWORD);
        host.tap("btnLogin");
        return host;
    }

    static void clear() {
        System.clearProperty("standin.plugs");
        System.clearProperty("standin.accounts");
    }

    /** Adds the next plug by smart config, as the device type at that row of the "+" menu's list. */
    static void smartConfig(Host host, int typeRow) {
        host.tap("btn_main_showRight");
        host.tap("configure_socket");
        host.row("dve_list", typeRow);
        host.tap("btn_go_config");
        host.type("editWifiKey", "wifipass1");
        host.tap("btnConfirm");
        host.waitFor(3500);
    }

    /** Row n of the plug list. */
    static ViewGroup row(Host host, int n) {
        return (ViewGroup) ((ViewGroup) host.find("dev_list")).getChildAt(n);
    }

    static View in(View v, String idName) {
        return v.findViewById(RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.tordanor.socket"));
    }

    static String text(View v, String idName) {
        return ((TextView) in(v, idName)).getText().toString();
    }

    static boolean shown(View v, String idName) {
        View found = in(v, idName);
        return found != null && found.getVisibility() == View.VISIBLE;
    }

    /** Outlet areas shown in a several-outlet row, or 0 for a one-outlet row. */
    static int outlets(View row) {
        int n = 0;
        for (String o : new String[]{"one", "two", "three", "four"}) if (shown(row, "ll_sock_select_" + o)) n++;
        return n;
    }

    /** The drawable resource that the view's background was made from. */
    static int picture(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }
}
