/*
 * Drives the app through Host under Robolectric to check two things: logging out, whether done by
 * hand or because the session ended, lands on the login screen with no login held, and the same
 * account can then log back in. seed runs before every test and clear after it, so each test
 * starts from the same accounts.
 */
package com.tordanor.socket.account;

import android.app.Activity;

import com.tordanor.socket.activity.LoginActivity;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.service.UserHandleInit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Host;

import static com.tordanor.socket.account.Cloud.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Before
    public void seedAccounts() {
        seed();
    }

    @After
    public void clearAccounts() {
        clear();
    }

    @Test
    public void logsOutFromTheAccountPage() {
        Host host = new Host(MainActivity.class);
        logIn(host, PHONE, PASSWORD);
        // Logout sits on the personal tab, so that tab has to be opened before its logout control
        // can be tapped.
        host.tap("bottombar_personal_tv");
        host.tap("logout_count");
        assertTrue(host.top() instanceof LoginActivity);
        assertFalse(GlobalVars.mApi.hasLogin());

        logIn(host, PHONE, PASSWORD);
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void anEndedSessionOpensTheLoginScreenOnce() {
        Host host = new Host(MainActivity.class);
        logIn(host, PHONE, PASSWORD);
        Activity main = host.top();
        // The core reports twice that the cloud ended the session.
        new UserHandleInit().userNeedGoLoginPage();
        new UserHandleInit().userNeedGoLoginPage();
        // Lets the work started by the two calls finish before the top screen is read.
        host.settle();
        assertTrue(host.top() instanceof LoginActivity);
        assertFalse(GlobalVars.mApi.hasLogin());
        // One login screen only: after logging in, the device list is in front again.
        logIn(host, PHONE, PASSWORD);
        // This uses assertSame, not instanceof. The MainActivity captured before the reports must
        // be the one on top, so a second login screen or a rebuilt main screen fails here.
        assertSame(main, host.top());
    }
}
