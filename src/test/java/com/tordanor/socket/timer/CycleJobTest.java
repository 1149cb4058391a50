/*
 * Drives the cycle-timer page of a four-outlet plug and checks its rows against the
 * PlugCycleArmInfo entries the page keeps in cycTimelist. The first test saves a cycle timer for
 * the second outlet through the UI and then switches it off from its row. The second test feeds
 * the page plug replies directly through answer() and checks how it fills in and orders the
 * outlets.
 */
package com.tordanor.socket.timer;

import android.view.View;

import com.gl.PlugCycleArmInfo;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.service.GlPlugHandleInit;
import com.tordanor.socket.viewPagerIndicator.CycleArmFourFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import standin.host.Host;

import static com.tordanor.socket.timer.PlugScreen.page;
import static com.tordanor.socket.timer.PlugScreen.row;
import static com.tordanor.socket.timer.PlugScreen.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CycleJobTest {
    @Test
    public void setAnOutletsCycleTimerAndSwitchItOff() {
        Host host = PlugScreen.open("four:4");
        host.tap("text_recyle");
        // Position 0 is the pull-to-refresh header, so position 2 is the second outlet's row,
        // hence "Socket B".
        host.row("android:id/list", 2);
        assertEquals("Socket B", text(host, "tv_cyc_socket"));
        // One tap puts the start wheel at hour 1 and three taps put the end wheel at hour 3, shown
        // as 01 : 00 and 03 : 00.
        host.tap("wv_cyc_start_hour");
        for (int i = 0; i < 3; i++) host.tap("wv_cyc_end_hour");
        host.type("et_cyc_on_minutes", "10");
        host.type("et_cyc_off_minutes", "5");
        host.tap("cb_week_friday");
        host.tap("rb_cyc_final_on");
        host.tap("btn_cyc_save");
        View row = row(host, 2);
        assertEquals("01 : 00", text(row, "start_time"));
        assertEquals("03 : 00", text(row, "end_time"));
        assertEquals("Week: Fri", text(row, "tv_repeat_datetime"));
        // Index 1 is the second outlet's entry, with switchId 2.
        PlugCycleArmInfo c = page(host, CycleArmFourFragment.class).cycTimelist.get(1);
        assertEquals(2, c.getSwitchId());
        assertEquals(10, c.getOnTimer());
        assertEquals(5, c.getOffTimer());
        // rb_cyc_final_on gives final state 1, and a newly saved cycle is armed with onOff 1.
        assertEquals(1, c.getFinalState());
        assertEquals(1, c.getOnOff());

        // The row's own switch disarms only that outlet's cycle: the entry stays at index 1 with
        // onOff 0.
        PlugScreen.tapIn(host, row, "cb_switch");
        assertEquals(0, page(host, CycleArmFourFragment.class).cycTimelist.get(1).getOnOff());
    }

    /** What the plug answers, in any order: one row per outlet, and a row edits its own outlet. */
    @Test
    public void rowsFollowTheOutletsInAnyReplyOrder() {
        Host host = PlugScreen.open("four:4");
        host.tap("text_recyle");
        // The reply covers only outlets 1 and 2, yet the page keeps four entries, with switchId n
        // at index n - 1.
        answer(host, 1, 2);
        assertEquals(4, page(host, CycleArmFourFragment.class).cycTimelist.size());
        for (int n = 1; n <= 4; n++) {
            assertEquals(n, page(host, CycleArmFourFragment.class).cycTimelist.get(n - 1).getSwitchId());
        }
        // Outlet 2 comes first in this reply, so the first row (position 1) shows Socket B, and
        // opening that row edits Socket B, not outlet 1.
        answer(host, 2, 1, 3, 4);
        assertEquals("Socket B", text(row(host, 1), "tv_socket_name"));
        host.row("android:id/list", 1);
        assertEquals("Socket B", text(host, "tv_cyc_socket"));
    }

    /**
     * Hands the page a cycle list as if the open plug (GlobalVars.current_id) had answered, with
     * one armed entry per outlet given, in that order. Each entry is on 10 min and off 5 min from
     * minute 60 to minute 180 of the day, with final state 0 and week 0. settle() runs before the
     * caller reads the page.
     */
    private static void answer(Host host, int... outlets) {
        ArrayList<PlugCycleArmInfo> l = new ArrayList<>();
        for (int o : outlets) l.add(new PlugCycleArmInfo((byte) o, (byte) 1, (short) 10, (short) 5, (byte) 0, (byte) 0, 60, 180, ""));
        new GlPlugHandleInit().onPlugCycleArmListGet(GlobalVars.current_id, l);
        host.settle();
    }
}
