package com.tordanor.socket.me;

import android.widget.TextView;

import com.tordanor.socket.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;


import standin.host.Host;

import static org.junit.Assert.assertTrue;

/** A person with an account at the stand-in cloud, and what they read on the screen. */
final class Phone {
    static final String PASSWORD = "secret1";

    /** Starts the app and logs in with a new account (each test its own, as the web stand-in keeps messages per account). */
    static Host loggedIn(String account) {
        System.setProperty("standin.accounts", account + ":" + PASSWORD);
        Host host = new Host(MainActivity.class);
        host.type("et_account", account);
        host.type("et_account_key", PASSWORD);
        host.tap("btnLogin");
        assertTrue(host.top() instanceof MainActivity);
        return host;
    }

    static void clear() {
        for (String p : new String[]{"standin.accounts", "standin.plugs", "standin.firmware",
                "standin.update.versionCode", "standin.update.changeLog"})
            System.clearProperty(p);
    }


    static String read(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
