/*
 * Login screen tests, each starting the app from MainActivity against accounts seeded before the
 * test and cleared after it. They cover remembering the account, the error answers, the picture
 * code, confirming a login that signs out another session, the agreement box and its links, and
 * the double back press that exits. Results are checked through the top activity, the latest toast
 * and found views.
 */
package com.tordanor.socket.account;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.LoginActivity;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.activity.PrivacyPolicyAty;
import com.tordanor.socket.activity.UserProtocolAty;
import com.tordanor.socket.data.GlobalVars;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.host.Host;
import standin.web.WebServer;

import static com.tordanor.socket.account.Cloud.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void seedAccounts() {
        seed();
    }

    @After
    public void clearAccounts() {
        clear();
    }

    @Test
    public void logsInToTheDeviceListAndRemembersTheAccount() {
        Host host = new Host(MainActivity.class);
        // The remember box is ticked before logging in, so the account is saved for the next login
        // screen.
        host.tap("checkBox_remember_pass");
        logIn(host, PHONE, PASSWORD);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(text(R.string.text_user_login_success), toast());
        assertTrue(GlobalVars.mApi.hasLogin());
        host.find("dev_list");

        host.tap("bottombar_personal_tv");
        host.tap("logout_count");
        // The new login screen fills in the account kept in "SocketXML", with the box still ticked.
        // (The password is kept through AesUtils, whose secret is blank in this copy.)
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals(PHONE, ((EditText) host.find("et_account")).getText().toString());
        assertTrue(((CheckBox) host.find("checkBox_remember_pass")).isChecked());
    }

    @Test
    public void answersUnknownUserWrongPasswordThenAsksForThePictureCode() {
        Host host = new Host(MainActivity.class);
        // An account not in the seeded list.
        logIn(host, "13900000000", PASSWORD);
        assertEquals(text(R.string.text_user_login_notexist), toast());

        // Three wrong passwords each get the plain error toast.
        for (int i = 0; i < 3; i++) {
            logIn(host, PHONE, "wrong1");
            assertEquals(text(R.string.text_user_login_err), toast());
        }
        // After three failures the picture code row is still hidden.
        assertEquals(View.GONE, host.top().findViewById(R.id.ll_img_code).getVisibility());
        // The fourth attempt, with the fields left as they were, is answered with a request for
        // the picture code.
        host.tap("btnLogin");
        assertEquals(text(R.string.text_user_login_needcode), toast());
        // The code row shows with the picture that the web stand-in drew for this account.
        assertTrue(((ImageView) host.find("iv_img_code")).getDrawable() instanceof BitmapDrawable);
        String picture = WebServer.captchaCode(PHONE);
        assertNotNull(picture);

        // The picture code must be typed before logging in again with the right password.
        host.type("et_img_code", picture);
        logIn(host, PHONE, PASSWORD);
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void loginThatSignsOutAnotherPhoneIsConfirmedFirst() {
        // Marks the account as logged in elsewhere before the Host starts.
        System.setProperty("standin.elsewhere", PHONE);
        Host host = new Host(MainActivity.class);
        logIn(host, PHONE, PASSWORD);
        // The first login stays on the login screen and asks for confirmation.
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals(text(R.string.text_user_login_kick), toast());
        host.tapText(text(R.string.text_confirm));
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void agreementBoxEnablesLoginAndItsLinksOpenTheTexts() {
        Host host = new Host(MainActivity.class);
        // The first tap unticks the box, so it starts ticked and login starts enabled.
        host.tap("cb_user_contract");
        assertFalse(host.find("btnLogin").isEnabled());
        host.tap("cb_user_contract");
        assertTrue(host.find("btnLogin").isEnabled());

        host.tap("user_protocol");
        assertTrue(host.top() instanceof UserProtocolAty);
        // The page's own back button returns to the login screen; the privacy page below is left
        // with the system back instead.
        host.tap("rl_back_btn");
        host.tap("privacy_policy");
        assertTrue(host.top() instanceof PrivacyPolicyAty);
        host.back();
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void backOnceWarnsAndTwiceLeavesTheApp() {
        Host host = new Host(MainActivity.class);
        host.back();
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals(text(R.string.text_click_once_more), toast());

        SecurityManager before = System.getSecurityManager();
        // A temporary security manager turns System.exit into an exception that carries the
        // status, so the test process survives.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            host.back();
            // Reaching this line means the second back press did not exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The previous manager is always restored, even when the assertion fails.
            System.setSecurityManager(before);
        }
        // The login screen is also finishing after the exit call.
        assertTrue(host.top().isFinishing());
    }
}
