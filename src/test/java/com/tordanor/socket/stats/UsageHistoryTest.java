/*
 * Checks the history tab's records, first from real switchings of a one-gang plug and then from a
 * batch passed straight to GlPlugHandleInit.onPlugGetActRecord. Rows are read through Owner, where
 * record(host, 1) is the newest. Each row's on/off image, source, outlet name, date and time are
 * compared.
 */
package com.tordanor.socket.stats;

import android.view.View;

import com.gl.PlugActRecord;
import com.tordanor.socket.R;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.service.GlPlugHandleInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import standin.host.Host;

import static com.tordanor.socket.stats.Owner.icon;
import static com.tordanor.socket.stats.Owner.record;
import static com.tordanor.socket.stats.Owner.records;
import static com.tordanor.socket.stats.Owner.string;
import static com.tordanor.socket.stats.Owner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class UsageHistoryTest {
    @Test
    public void switchingsShowNewestFirstAndTheTabFollowsThePlug() throws Exception {
        Host host = Owner.openPlug("power:1", Owner.ONE_GANG);
        host.tap("all_switch_one");
        host.waitFor(10 * 60000);
        host.tap("all_switch_one");
        host.tap("text_history");
        assertEquals(2, records(host));
        // Row 1 is the newest, so the switch-off comes before the switch-on.
        View off = record(host, 1), on = record(host, 2);
        assertEquals(R.drawable.poweroff_icon, icon(off));
        assertEquals(R.drawable.poweron_icon, icon(on));
        assertEquals("Plug 1", text(off, "tv_state_in_history"));
        // A tap in the app is credited to the logged-in phone number.
        assertEquals(Owner.PHONE, text(off, "tv_soket_abcd"));
        // Records hold whole seconds, and the taps take a few milliseconds of the app's clock.
        assertEquals(600, seconds(off) - seconds(on), 1);

        // A switching while the tab is shown brings its record in at the top.
        host.waitFor(1000);
        host.tap("all_switch_one");
        // The new record arrives without a manual refresh.
        assertEquals(3, records(host));
        assertEquals(R.drawable.poweron_icon, icon(record(host, 1)));
        // A pull asks again; the answer ends the refresh before its time-out.
        host.pull("refreshable_view");
        // A 3.5 s wait outlasts the refresh time-out, so a missing answer would leave the time-out
        // toast behind.
        host.waitFor(3500);
        assertNotEquals(string(R.string.text_request_time_out), Owner.toast());
        // The refresh must not duplicate records.
        assertEquals(3, records(host));
    }

    /** What the plug answers, in any order: each control type's label and each outlet's name. */
    @Test
    public void recordsAreSortedAndLabelledBySourceAndOutlet() {
        Host host = Owner.openPlug("four:4", Owner.FOUR_GANG);
        // Outlet 2 is named on the plug before the records arrive, so the rows for outlet 2 show
        // Lamp.
        GlobalVars.mPlugHandle.plugNoteNameSet(GlobalVars.current_id, (byte) 2, "Lamp");
        host.tap("text_history");
        int t = 1700000000;
        // The records are given out of time order as act(time, outlet, state, type, user). Sorted
        // newest first, types 6, 4, 5, 2, 3 map to the labels in sources, and a non-empty user
        // replaces the label. A state of 0 shows off, while 1, 2 and 4 show on. For example, t +
        // 500, with outlet 3, state 4 and type 4, comes second with the cycle label, no outlet
        // name and the on image.
        new GlPlugHandleInit().onPlugGetActRecord(GlobalVars.current_id, new ArrayList<>(Arrays.asList(
                act(t + 300, 2, 2, 2, ""), act(t + 100, 1, 0, 1, "13900000000"), act(t + 500, 3, 4, 4, ""),
                act(t + 200, 4, 0, 3, ""), act(t + 400, 2, 0, 5, ""), act(t + 600, 1, 1, 6, ""))));
        host.settle();
        String[] sources = {string(R.string.text_control_thinker), string(R.string.text_control_recyle),
                string(R.string.text_control_timing), string(R.string.text_control_btn),
                string(R.string.text_control_delay), "13900000000"};
        String notSet = string(R.string.text_no_set);
        String[] outlets = {notSet, notSet, "Lamp", "Lamp", notSet, notSet};
        boolean[] on = {true, true, false, true, false, false};
        for (int i = 0; i < 6; i++) {
            View row = record(host, i + 1);
            assertEquals(sources[i], text(row, "tv_soket_abcd"));
            assertEquals(outlets[i], text(row, "tv_state_in_history"));
            assertEquals(on[i] ? R.drawable.poweron_icon : R.drawable.poweroff_icon, icon(row));
        }
        Date newest = new Date((t + 600) * 1000L);
        // Both strings are formatted in the default time zone, which is how the row must show
        // them.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(newest), text(record(host, 1), "tv_datetime"));
        assertEquals(new SimpleDateFormat("HH:mm:ss").format(newest), text(record(host, 1), "tv_hour"));
    }

    private static PlugActRecord act(int time, int outlet, int state, int type, String user) {
        return new PlugActRecord(time, (byte) outlet, (byte) state, (byte) type, user);
    }

    private static long seconds(View row) throws Exception {
        // Joins the row's date and time, then parses them back to epoch seconds so that
        // differences come out in seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(row, "tv_datetime") + " " + text(row, "tv_hour")).getTime() / 1000;
    }
}
