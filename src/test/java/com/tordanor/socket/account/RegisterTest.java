/*
 * Walks the registration screens with Host under Robolectric. It covers phone sign-up by SMS code,
 * the same flow with rotations between steps, and email sign-up without a code. It also covers the
 * warnings for bad input, taken accounts and wrong or expired codes. Each step is judged by the
 * latest toast or the activity on top, and every successful sign-up is proved by logging in with
 * the new account. seed and clear wrap each test, so the seeded PHONE and EMAIL are always the
 * taken accounts.
 */
package com.tordanor.socket.account;

import android.widget.TextView;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.LoginActivity;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.activity.MoreRegisterAty;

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
public class RegisterTest {
    /**
     * An 11-digit phone that registers successfully, so it is not one of the seeded accounts. It
     * is used by every phone flow that gets past the account step.
     */
    static final String NEW_PHONE = "13811112222";

    @Before
    public void seedAccounts() {
        seed();
    }

    @After
    public void clearAccounts() {
        clear();
    }

    /**
     * Fills both password fields of the set-password screen and submits. Passing two different
     * values triggers the mismatch warning.
     */
    private static void setPassword(Host host, String password, String again) {
        host.type("etPwd", password);
        host.type("etRepwd", again);
        host.tap("btn_submit");
    }

    @Test
    public void registersByPhoneWithTheSmsCodeAndLogsIn() {
        Host host = new Host(MainActivity.class);
        host.tap("tvRegister");
        host.type("et_account", NEW_PHONE);
        host.tap("btn_next_step");
        host.tap("btnSms");
        assertEquals(text(R.string.text_please_look_msg_get_code), toast());
        TextView getCode = (TextView) host.find("btnSms");
        // The code button is disabled right after a code has been sent.
        assertFalse(getCode.isEnabled());
        host.type("etGetVerCode", code());
        host.tap("btn_next");
        setPassword(host, "abc123", "abc123");
        assertTrue(host.top() instanceof LoginActivity);

        logIn(host, NEW_PHONE, "abc123");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void registersByPhoneWhenThePhoneTurnsOnTheWay() {
        Host host = new Host(MainActivity.class);
        host.tap("tvRegister");
        // Rotating between the steps checks that the flow carries on after each configuration
        // change.
        host.rotate();
        host.type("et_account", NEW_PHONE);
        host.tap("btn_next_step");
        host.rotate();
        host.tap("btnSms");
        assertEquals(text(R.string.text_please_look_msg_get_code), toast());
        host.type("etGetVerCode", code());
        host.tap("btn_next");
        host.rotate();
        setPassword(host, "abc123", "abc123");
        assertTrue(host.top() instanceof LoginActivity);
        logIn(host, NEW_PHONE, "abc123");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void registersByEmailWithoutACode() {
        Host host = new Host(MainActivity.class);
        host.tap("tvRegister");
        host.type("et_account", "new@mail.com");
        host.tap("btn_next_step");
        setPassword(host, "abcdef", "abcdef");
        assertEquals(text(R.string.text_hint_email_verify), toast());
        logIn(host, "new@mail.com", "abcdef");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void answersBadAccountsTakenAccountsAndWrongOrExpiredCodes() {
        Host host = new Host(MainActivity.class);
        host.tap("tvRegister");
        host.type("et_account", "12345");
        host.tap("btn_next_step");
        // Five digits draw the phone warning and "user@mail" draws the email warning, so the first
        // step checks both kinds of account.
        assertEquals(text(R.string.text_input_phone_error), toast());
        host.type("et_account", "user@mail");
        host.tap("btn_next_step");
        assertEquals(text(R.string.text_input_email_error), toast());

        host.type("et_account", PHONE);
        host.tap("btn_next_step");
        host.tap("btnSms");
        assertEquals(text(R.string.text_phone_already_exist), toast());

        host.tap("back_btn");
        host.type("et_account", NEW_PHONE);
        host.tap("btn_next_step");
        host.tap("btnSms");
        String code = code();
        // Picks whichever of 111111 and 222222 differs from the real code, so the entry is wrong
        // for certain.
        host.type("etGetVerCode", "111111".equals(code) ? "222222" : "111111");
        host.tap("btn_next");
        assertEquals(text(R.string.text_code_err), toast());
        // An 11-digit entry draws the same wrong-code warning.
        host.type("etGetVerCode", "12345678901");
        host.tap("btn_next");
        assertEquals(text(R.string.text_code_err), toast());
        // The count-down ends after a minute; the code lasts five.
        host.waitFor(60_000);
        assertEquals(text(R.string.text_register_get_code), ((TextView) host.find("btnSms")).getText().toString());
        // 60 000 + 241 000 = 301 000 ms, one second past the five minutes. The real code is now
        // refused as expired, and the screen stays on MoreRegisterAty.
        host.waitFor(241_000);
        host.type("etGetVerCode", code);
        host.tap("btn_next");
        assertEquals(text(R.string.text_code_lose), toast());
        assertTrue(host.top() instanceof MoreRegisterAty);

        // Back returns to the account step. The seeded EMAIL passes that step and is only refused
        // once the password is submitted.
        host.tap("back_btn");
        host.type("et_account", EMAIL);
        host.tap("btn_next_step");
        setPassword(host, "abcdef", "abcdef");
        assertEquals(text(R.string.text_user_already_register), toast());
    }

    @Test
    public void passwordsMustMatchAndHave6To20Characters() {
        Host host = new Host(MainActivity.class);
        host.tap("tvRegister");
        host.type("et_account", "new@mail.com");
        host.tap("btn_next_step");
        // abc123 and abc124 differ only in the last character, which is enough for the mismatch
        // warning.
        setPassword(host, "abc123", "abc124");
        assertEquals(text(R.string.text_input_psw_no_difference), toast());
        // Five characters is one under the minimum of 6, and the 21-character password next is one
        // over 20. The exact 20 characters at the end are accepted and reach LoginActivity.
        setPassword(host, "abc12", "abc12");
        assertEquals(text(R.string.text_input_psw_length_small_), toast());
        setPassword(host, "abcdefghij0123456789x", "abcdefghij0123456789x");
        assertEquals(text(R.string.text_input_psw_length_big_), toast());
        assertTrue(host.top() instanceof MoreRegisterAty);
        setPassword(host, "abcdefghij0123456789", "abcdefghij0123456789");
        assertTrue(host.top() instanceof LoginActivity);
    }
}
