/*
 * Starts the app from MainActivity with no session and checks that it ends on the login screen,
 * with an address of four dot-separated parts in GlobalVars.IP.
 */
package com.tordanor.socket;

import com.tordanor.socket.activity.LoginActivity;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.data.GlobalVars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startBindsTheCoreAndShowsLoginWhenNobodyIsLoggedIn() {
        Host host = new Host(MainActivity.class);
        assertTrue(host.top() instanceof LoginActivity);
        assertFalse(GlobalVars.mApi.hasLogin());
        // The start-up asked the web stand-in for the server address.
        assertEquals(4, GlobalVars.IP.split("\\.").length);
    }
}
