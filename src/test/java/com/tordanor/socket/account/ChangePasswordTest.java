/*
 * Logs in, changes the password through the SMS code flow from the account page, and checks that
 * the old session ends on the login screen and the new password then works. Accounts are seeded
 * before each test and cleared afterwards.
 */
package com.tordanor.socket.account;

import android.widget.TextView;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.LoginActivity;
import com.tordanor.socket.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Host;

import static com.tordanor.socket.account.Cloud.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Before
    public void seedAccounts() {
        // The seed must be set before the Host is built, since it is read when the core starts.
        seed();
    }

    @After
    public void clearAccounts() {
        clear();
    }

    @Test
    public void changesThePasswordFromTheAccountPageThenLogsInAgain() {
        Host host = new Host(MainActivity.class);
        logIn(host, PHONE, PASSWORD);
        host.tap("bottombar_personal_tv");
        host.tap("rl_changePwd");
        // Checks that the password page opened with its expected title.
        assertEquals(text(R.string.text_change_password), ((TextView) host.find("title_find_first")).getText().toString());
        host.tap("text_phone_user");
        host.type("et_account", PHONE);
        host.tap("btnSms");
        // The code is taken from the last logged message, which the tap on btnSms caused.
        host.type("etGetVerCode", code());
        host.tap("btn_next");
        host.type("etPwd", "newpass9");
        host.type("etRepwd", "newpass9");
        host.tap("btn_submit");
        assertEquals(text(R.string.text_change_psw_success), toast());

        // The cloud ends the session of the account whose password changed.
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals(text(R.string.text_session_error), ((TextView) host.find("simplehud_message")).getText().toString());
        assertFalse(com.tordanor.socket.data.GlobalVars.mApi.hasLogin());
        // Logging in with the new password proves the change was saved.
        logIn(host, PHONE, "newpass9");
        assertTrue(host.top() instanceof MainActivity);
    }
}
