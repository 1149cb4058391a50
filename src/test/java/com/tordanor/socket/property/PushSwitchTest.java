/*
 * Checks the notification switch cb_switch on a plug's properties screen, which asks the plug and
 * changes only after the plug answers. Home.properties opens ADMIN's four-outlet plug, and on()
 * reads whether the checkbox is checked. One test toggles it off and on, the other has the plug
 * powered off and waits for the request to time out.
 */
package com.tordanor.socket.property;

import android.widget.CheckBox;

import com.tordanor.socket.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.core.ShadowGlPlugHandle;
import standin.host.Host;

import static com.tordanor.socket.property.Home.ADMIN;
import static com.tordanor.socket.property.Home.picture;
import static com.tordanor.socket.property.Home.read;
import static com.tordanor.socket.property.Home.string;
import static com.tordanor.socket.property.Home.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushSwitchTest {
    /**
     * A four-outlet plug on firmware 11.0 that ADMIN set up before, as Home reads the spec.
     */
    private static final String PLUG = "four:4:11.0:" + ADMIN;

    @After
    public void clear() {
        Home.clear();
    }

    private static boolean on(Host host) {
        return ((CheckBox) host.find("cb_switch")).isChecked();
    }

    @Test
    public void turnsThePlugsNotificationsOffAndOn() {
        Host host = Home.properties(PLUG);
        // Notifications start on; a tap toasts text_success, unchecks the box and draws it as
        // socket_manage16, while on is drawn as acount_setkey_ios7.
        assertTrue(on(host));
        host.tap("cb_switch");
        assertEquals(string(R.string.text_success), toast());
        assertFalse(on(host));
        assertEquals(R.drawable.socket_manage16, picture(host, "cb_switch"));
        // The plug keeps it: the screen opened again asks it.
        host.back();
        host.tap("showRight");
        assertFalse(on(host));
        host.tap("cb_switch");
        assertTrue(on(host));
        assertEquals(R.drawable.acount_setkey_ios7, picture(host, "cb_switch"));
    }

    @Test
    public void aPlugThatDoesNotAnswerTimesOutAndKeepsTheSwitch() {
        Host host = Home.properties(PLUG);
        // Plug 1 powered off does not answer: while text_requesting shows, the switch stays on,
        // and after 3000 ms text_net_out_time is toasted, the dialog is gone and the switch is
        // still on.
        ShadowGlPlugHandle.power(1, false);
        host.tap("cb_switch");
        assertEquals(string(R.string.text_requesting), read(host, "simplehud_message"));
        assertTrue(on(host));
        host.waitFor(3000);
        assertEquals(string(R.string.text_net_out_time), toast());
        assertNull(host.dialog());
        assertTrue(on(host));
    }
}
