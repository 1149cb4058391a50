/*
 * Covers the forgot-password flow started from the login screen. It tests reset by SMS code, with
 * and without rotations, and reset through the emailed link. It also tests the warnings for bad or
 * unknown phones and for wrong or expired codes. A phone reset is proved by the old PASSWORD
 * failing and the new one logging in. The email reset is finished by reading link() with the new
 * password appended, then logging in with that password. seed and clear wrap each test.
 */
package com.tordanor.socket.account;

import android.widget.TextView;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.ForgetPWDAty;
import com.tordanor.socket.activity.LoginActivity;
import com.tordanor.socket.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

import standin.host.Host;

import static com.tordanor.socket.account.Cloud.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @Before
    public void seedAccounts() {
        seed();
    }

    @After
    public void clearAccounts() {
        clear();
    }

    @Test
    public void resetsBySmsCodeFromTheLoginScreen() {
        Host host = new Host(MainActivity.class);
        host.tap("tvForgetPwd");
        // Reading the title first shows that the forgot-password screen opened on its first step.
        assertEquals(text(R.string.text_find_pwd), ((TextView) host.find("title_find_first")).getText().toString());
        // Chooses the phone branch; the link test takes the email branch through text_email_user
        // instead.
        host.tap("text_phone_user");
        host.type("et_account", PHONE);
        host.tap("btnSms");
        host.type("etGetVerCode", code());
        host.tap("btn_next");
        host.type("etPwd", "reset123");
        host.type("etRepwd", "reset123");
        host.tap("btn_submit");
        assertEquals(text(R.string.text_change_psw_success), toast());
        assertTrue(host.top() instanceof LoginActivity);

        // The old PASSWORD now draws the login error, so the reset really replaced it.
        logIn(host, PHONE, PASSWORD);
        assertEquals(text(R.string.text_user_login_err), toast());
        logIn(host, PHONE, "reset123");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void resetsBySmsCodeWhenThePhoneTurnsOnTheWay() {
        Host host = new Host(MainActivity.class);
        host.tap("tvForgetPwd");
        host.rotate();
        assertEquals(text(R.string.text_find_pwd), ((TextView) host.find("title_find_first")).getText().toString());
        host.tap("text_phone_user");
        host.rotate();
        host.type("et_account", PHONE);
        host.tap("btnSms");
        host.type("etGetVerCode", code());
        host.tap("btn_next");
        host.rotate();
        host.type("etPwd", "reset123");
        host.type("etRepwd", "reset123");
        host.tap("btn_submit");
        assertEquals(text(R.string.text_change_psw_success), toast());
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void resetsByTheLinkOfTheEmail() throws Exception {
        Host host = new Host(MainActivity.class);
        host.tap("tvForgetPwd");
        host.tap("text_email_user");
        host.type("et_account", "user@mail");
        host.tap("btn_next_step");
        assertEquals(text(R.string.text_input_email_error), toast());
        // A valid address returns straight to LoginActivity, with no code step.
        host.type("et_account", EMAIL);
        host.tap("btn_next_step");
        assertTrue(host.top() instanceof LoginActivity);

        // The person opens the e-mail's link in a browser and sets the new password there.
        try (InputStream page = new URL(link() + "mailnew22").openStream()) {
            page.readAllBytes();
        }
        logIn(host, EMAIL, "mailnew22");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void answersBadOrUnknownPhonesAndWrongOrExpiredCodes() {
        Host host = new Host(MainActivity.class);
        host.tap("tvForgetPwd");
        host.tap("text_phone_user");
        // Seven digits draw the phone format warning, while a well-formed but unseeded number
        // draws the not-registered warning.
        host.type("et_account", "1380000");
        host.tap("btnSms");
        assertEquals(text(R.string.text_input_phone_error), toast());
        host.type("et_account", "13899999999");
        host.tap("btnSms");
        assertEquals(text(R.string.text_this_user_no_register), toast());

        host.type("et_account", PHONE);
        host.tap("btnSms");
        String code = code();
        // Guarantees an entry that differs from the real code.
        host.type("etGetVerCode", "111111".equals(code) ? "222222" : "111111");
        host.tap("btn_next");
        assertEquals(text(R.string.text_code_err), toast());
        // 301 000 ms is one second past five minutes, so the real code is then answered as
        // expired.
        host.waitFor(301_000);
        host.type("etGetVerCode", code);
        host.tap("btn_next");
        assertEquals(text(R.string.text_code_lose), toast());
        // After expiry an 11-digit entry is still answered as a wrong code, and the flow never
        // leaves ForgetPWDAty.
        host.type("etGetVerCode", "12345678901");
        host.tap("btn_next");
        assertEquals(text(R.string.text_code_err), toast());
        assertTrue(host.top() instanceof ForgetPWDAty);
    }
}
