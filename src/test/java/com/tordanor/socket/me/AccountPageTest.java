/*
 * Robolectric tests of the Me page, reached through the personal tab after Phone.loggedIn. They
 * check the account and identity text, where each row leads, either a screen on top or a VIEW
 * Intent recorded in host.elsewhere, that one receiver survives a rotation, and the feedback link
 * under zh-rCN. tearDown removes the system properties through Phone.clear.
 */
package com.tordanor.socket.me;

import android.content.Intent;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.AboutUs;
import com.tordanor.socket.activity.FirmwareUpdataActivity;
import com.tordanor.socket.activity.ForgetPWDAty;
import com.tordanor.socket.activity.HistoryActivity;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.fragment.MyAccountFrg;
import com.tordanor.socket.utils.DeviceUuidFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import standin.host.Host;

import static com.tordanor.socket.me.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {
    @After
    public void tearDown() {
        clear();
    }

    /**
     * host.elsewhere is in send order, so its last entry is the Intent the latest tap sent out of
     * the app.
     */
    private static Intent lastElsewhere(Host host) {
        return host.elsewhere.get(host.elsewhere.size() - 1);
    }

    @Test
    public void showsTheAccountAndItsIdentityAndEachRowOpensItsPage() {
        Host host = loggedIn("13700000001");
        host.tap("personal");
        assertEquals("13700000001", read(host, "tv_Account"));
        String[] ip = GlobalVars.IP.split("\\.");
        assertEquals("xxx.xxx." + ip[2] + "." + ip[3] + " " + GlobalVars.serverPort + "\n"
                + new DeviceUuidFactory(RuntimeEnvironment.getApplication()).getUuid(), read(host, "text_identify"));

        // Found and feedback leave the app with VIEW Intents, and the test checks each target
        // after its tap.
        host.tap("rl_found");
        assertEquals(Intent.ACTION_VIEW, lastElsewhere(host).getAction());
        assertEquals("http://www.vendor.example/", lastElsewhere(host).getDataString());
        host.tap("rl_feedback");
        assertEquals("http://form.mikecrm.com/9hrKTX", lastElsewhere(host).getDataString());

        host.tap("rl_about_us");
        assertTrue(host.top() instanceof AboutUs);
        host.back();
        host.tap("rl_msg_record");
        assertTrue(host.top() instanceof HistoryActivity);
        host.back();
        host.tap("rl_firmware_updata");
        assertTrue(host.top() instanceof FirmwareUpdataActivity);
        host.back();
        // Change password reuses ForgetPWDAty, which gets the change-password string in its type
        // extra.
        host.tap("rl_changePwd");
        assertTrue(host.top() instanceof ForgetPWDAty);
        assertEquals(text(R.string.text_change_password), host.top().getIntent().getStringExtra("type"));
    }

    @Test
    public void theMePageListensOnceAfterThePhoneTurns() {
        Host host = loggedIn("13700000001");
        // Rotating before the Me page opens makes the fragment be built again.
        host.rotate();
        host.tap("personal");
        assertEquals("13700000001", read(host, "tv_Account"));
        int listening = 0;
        // Counts registered receivers whose class is nested in MyAccountFrg. If the fragment
        // destroyed by the rotation left its receiver registered, the count would be 2.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (w.getBroadcastReceiver().getClass().getEnclosingClass() == MyAccountFrg.class) listening++;
        assertEquals(1, listening);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseFeedbackGoesToTheChineseForm() {
        Host host = loggedIn("13700000002");
        host.tap("personal");
        host.tap("rl_feedback");
        assertEquals("http://form.mikecrm.com/0pUpo4", lastElsewhere(host).getDataString());
    }
}
