package com.tordanor.socket.property;

import android.content.Intent;
import android.widget.AdapterView;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.FirmwareUpdataActivity;
import com.tordanor.socket.viewPagerIndicator.PropertySocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.core.ShadowGlPlugHandle;
import standin.host.Host;

import static com.tordanor.socket.property.Home.ADMIN;
import static com.tordanor.socket.property.Home.read;
import static com.tordanor.socket.property.Home.shown;
import static com.tordanor.socket.property.Home.string;
import static com.tordanor.socket.property.Home.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirmwareTest {
    /** A plug with firmware 10.5, the newest being 11.0. */
    private static final String OLD_PLUG = "four:4:10.5:" + ADMIN;

    @After
    public void clear() {
        Home.clear();
    }

    /** The firmware answers that the app has broadcast so far. */
    private static int checks() {
        int n = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("onDeviceNeedUpdate".equals(i.getAction())) n++;
        return n;
    }

    /** Logs in; the first tap on the main screen (the "Me" tab) checks the plugs' firmware. */
    private static Host started() {
        Host host = Home.start(OLD_PLUG);
        Home.logIn(host, ADMIN);
        host.tap("personal");
        return host;
    }

    /** The update is started from the account page, then the plug's properties are opened while it runs. */
    private static Host updatingWithPropertiesOpen() {
        Host host = started();
        host.tapText(string(R.string.custom_cancel));
        host.tap("rl_firmware_updata");
        host.row("firmware_updata_list", 0);
        host.tapText(string(R.string.text_comfir_updata_firmvare));
        host.back();
        host.back();
        Home.openProperties(host);
        return host;
    }

    @Test
    public void theCheckAtStartPromptsAndUpdatesNow() {
        Host host = started();
        host.findText(string(R.string.text_upgrade_firmware_desc));
        assertEquals("1", read(host, "updata_num"));
        host.tapText(string(R.string.text_updata_now));
        assertEquals(string(R.string.text_updating), read(host, "simplehud_message"));
        host.waitFor(32000);
        assertNull(host.dialog());
        assertFalse(shown(host, "updata_num"));
        host.tap("rl_firmware_updata");
        assertTrue(shown(host, "rl_newest_show"));
    }

    /** Later: the plug stays old, listed on the account page, and the start prompt does not come again. */
    @Test
    public void laterKeepsTheBadgeAndTheAccountPageUpdates() {
        Host host = started();
        host.tapText(string(R.string.custom_cancel));
        assertNull(host.dialog());
        assertEquals("1", read(host, "updata_num"));
        host.tap("rl_firmware_updata");
        assertTrue(host.top() instanceof FirmwareUpdataActivity);
        int answers = checks();
        host.pull("Refresh_firmware_updata");
        assertTrue(checks() > answers);
        assertNull(host.dialog());
        assertEquals(1, ((AdapterView<?>) host.find("firmware_updata_list")).getCount());
        host.row("firmware_updata_list", 0);
        host.findText(string(R.string.text_current_firmware_version) + "10.5.0\n" + string(R.string.text_updata_firmware_version) + "11.0.0");
        host.tapText(string(R.string.text_comfir_updata_firmvare));
        assertEquals(string(R.string.text_updating), read(host, "simplehud_message"));
        host.waitFor(10000);
        assertNull(host.dialog());
        assertTrue(shown(host, "rl_newest_show"));
    }

    /** What the plug answers while its properties are open: success (with the new version), then newest on the next check. */
    @Test
    public void propertiesShowSuccessThenNewest() {
        Host host = updatingWithPropertiesOpen();
        assertEquals("10.0", read(host, "tv_version"));
        host.waitFor(10000);
        assertEquals(string(R.string.text_upgrade_firmware_success), toast());
        assertEquals("11.0", read(host, "tv_version"));
        // The account page's 35 s time-out checks again.
        host.waitFor(25000);
        assertEquals(string(R.string.text_upgrade_firmware_newest), toast());
    }

    /** The plug loses power while it downloads: fail; back on, the next check prompts on the properties screen. */
    @Test
    public void propertiesShowFailThenPromptAgain() {
        Host host = updatingWithPropertiesOpen();
        ShadowGlPlugHandle.power(1, false);
        host.waitFor(10000);
        assertEquals(string(R.string.text_upgrade_firmware_fail), toast());
        ShadowGlPlugHandle.power(1, true);
        host.waitFor(25000);
        assertTrue(host.top() instanceof PropertySocket);
        host.findText(string(R.string.text_upgrade_firmware_desc));
        host.tapText(string(R.string.text_updata_now));
        assertEquals(string(R.string.text_upgrade_download), read(host, "simplehud_message"));
        host.waitFor(10000);
        assertNull(host.dialog());
        assertEquals(string(R.string.text_upgrade_firmware_success), toast());
        assertEquals("11.0", read(host, "tv_version"));
    }
}
