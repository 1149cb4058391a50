package com.tordanor.socket.property;

import android.view.View;
import android.widget.TextView;

import com.tordanor.socket.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import standin.host.Host;

import static org.robolectric.Shadows.shadowOf;

/** Two accounts on one phone, the plugs on the network (standin.plugs), and what the person sees. */
final class Home {
    static final String ADMIN = "13800000000", OTHER = "13900000000";

    /** The app started with these plugs; "four:4:11.0:" + ADMIN is a plug that ADMIN set up before. */
    static Host start(String plugs) {
        System.setProperty("standin.plugs", plugs);
        System.setProperty("standin.accounts", ADMIN + ":secret1," + OTHER + ":secret2");
        return new Host(MainActivity.class);
    }

    static void clear() {
        System.clearProperty("standin.plugs");
        System.clearProperty("standin.accounts");
    }

    static void logIn(Host host, String account) {
        host.type("et_account", account);
        host.type("et_account_key", account.equals(ADMIN) ? "secret1" : "secret2");
        host.tap("btnLogin");
    }

    static void logOut(Host host) {
        host.tap("personal");
        host.tap("logout_count");
    }

    /** The admin's plug, its screen, its properties. */
    static Host properties(String plugs) {
        Host host = start(plugs);
        logIn(host, ADMIN);
        openProperties(host);
        return host;
    }

    static void openProperties(Host host) {
        host.tap("socket");
        host.row("dev_list", 0);
        host.tap("showRight");
    }

    /** Adds the plug that the phone finds on the Wi-Fi ("Device already on Wi-Fi"), which binds it. */
    static void addFound(Host host) {
        host.tap("socket");
        host.tap("btn_main_showRight");
        host.tap("configure_already_socket");
        host.row("lv_found_devices", 0);
    }

    static String read(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    static boolean shown(Host host, String id) {
        try {
            return host.find(id) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The drawable resource that the view's background was made from. */
    static int picture(Host host, String id) {
        View v = host.find(id);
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
