/*
 * Checks that a count-down on one outlet of a four-outlet plug runs, shows its time left and can
 * be cancelled at the plug, and that the delay input dialog with no buttons closes on Back.
 */
package com.tordanor.socket.timer;

import android.app.Activity;
import android.app.Dialog;

import com.tordanor.socket.custom.CustomEdittextAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.host.Host;

import static com.tordanor.socket.timer.PlugScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DelayJobTest {
    @Test
    public void startAndCancelACountDown() {
        Host host = PlugScreen.open("four:4");
        host.tap("rb_delay_socket_b");
        // Two taps on the minute wheel give a two-minute count-down, shown as 00:02:00 and, 30 s
        // later, as 00:01:30.
        host.tap("wv_delay_minute");
        host.tap("wv_delay_minute");
        host.tap("btn_delay_start");
        assertEquals("Socket B: 00:02:00 left, then On", text(host, "tv_delay_state_b"));
        host.waitFor(30000);
        assertEquals("Socket B: 00:01:30 left, then On", text(host, "tv_delay_state_b"));
        host.tap("btn_delay_cancel_b");
        assertEquals("Socket B: No count-down", text(host, "tv_delay_state_b"));
        // Waiting past the end of the original two minutes shows that the cancel reached the plug,
        // because outlet 2 stays off.
        host.waitFor(120000);
        assertFalse(PlugScreen.on(2));
    }

    @Test
    public void theDelayInputWithNoButtonClosesOnBack() {
        // A bare Activity is enough here: the dialog needs no plug or login.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog d = new CustomEdittextAlertDialog.Builder(a).create();
        d.show();
        d.onBackPressed();
        assertFalse(d.isShowing());
    }
}
