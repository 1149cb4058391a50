/*
 * Sets timers, cycles and a count-down on plugs through the screens, lets time pass with
 * host.waitFor, and checks each outlet with PlugScreen.on. The target times come from the wheel
 * positions and today's Calendar, so the tests hold at any time of day. Polling loops wait for a
 * switch to start, and fixed waits before and after its end bracket its length.
 */
package com.tordanor.socket.timer;

import com.gl.PlugCycleArmInfo;
import com.tordanor.socket.viewPagerIndicator.CycleArmFourFragment;
import com.tordanor.socket.viewPagerIndicator.TimeDelayOneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.WheelView;
import standin.host.Host;

import static com.tordanor.socket.timer.PlugScreen.on;
import static com.tordanor.socket.timer.PlugScreen.page;
import static com.tordanor.socket.timer.PlugScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The screens and the plug agree on minutes of the day, weekday bits, delay seconds, cycle minutes,
 *  1-based outlets and list rows past the pull-to-refresh header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ConventionsTest {
    /**
     * The list is Monday-first, and (DAY_OF_WEEK + 5) % 7 maps Calendar's Sunday, 1, to 6 and
     * Monday, 2, to 0.
     */
    private static final String[] DAYS = {"cb_week_monday", "cb_week_tuesday", "cb_week_wednesday",
            "cb_week_thursday", "cb_week_friday", "cb_week_saturday", "cb_week_sunday"};

    @Test
    public void aTimerSwitchesAtItsMinuteOnItsWeekdayAndBackAfterItsDelaySeconds() {
        Host host = PlugScreen.open("four:4");
        host.tap("text_timing");
        host.tap("rv_add_timing");
        host.type("et_timer_name", "Soon");
        host.tap("cb_timer_socket_a");
        host.tap("cb_timer_socket_c");
        // Two minutes from the time the form starts at.
        WheelView hour = (WheelView) host.find("wv_timer_hour"), minute = (WheelView) host.find("wv_timer_minute");
        host.tap("wv_timer_minute");
        host.tap("wv_timer_minute");
        // When the minute wheel reads below 2 after the two taps, it has wrapped past the hour, so
        // the hour is moved on as well.
        if (minute.getCurrentItem() < 2) host.tap("wv_timer_hour");
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour.getCurrentItem());
        at.set(Calendar.MINUTE, minute.getCurrentItem());
        // When that minute has already passed today, the timer fires tomorrow, so tomorrow's
        // weekday is ticked.
        if (at.before(Calendar.getInstance())) at.add(Calendar.DATE, 1);
        host.tap(DAYS[(at.get(Calendar.DAY_OF_WEEK) + 5) % 7]);
        host.type("et_timer_delay", "120");
        host.tap("btn_timer_save");

        // The loop polls every 10 s, for up to five minutes, until outlet 3 comes on; outlet 1 was
        // not ticked and must stay off.
        for (int i = 0; i < 30 && !on(3); i++) host.waitFor(10000);
        assertTrue(on(3));
        assertFalse(on(1));
        host.waitFor(100000);
        assertTrue(on(3));
        host.waitFor(30000);
        // The outlet is still on after 100 s and off by 130 s, which matches a delay of 120
        // seconds.
        assertFalse(on(3));
    }

    @Test
    public void cycleRowNIsOutletNAndItsOnAndOffMinutesRunOnThePlug() {
        Host host = PlugScreen.open("four:4");
        host.tap("text_recyle");
        // Row 1 is outlet A, set to 30 minutes on and 30 minutes off.
        host.row("android:id/list", 1);
        host.tap("wv_cyc_end_hour");
        host.type("et_cyc_on_minutes", "30");
        host.type("et_cyc_off_minutes", "30");
        host.tap("btn_cyc_save");
        // Outlet C: from the start of this hour for two hours, on 2 minutes then off 1.
        host.row("android:id/list", 3);
        int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        spin(host, "wv_cyc_start_hour", now);
        spin(host, "wv_cyc_end_hour", (now + 2) % 24);
        host.type("et_cyc_on_minutes", "2");
        host.type("et_cyc_off_minutes", "1");
        host.tap("btn_cyc_save");

        List<PlugCycleArmInfo> rows = page(host, CycleArmFourFragment.class).cycTimelist;
        assertEquals(4, rows.size());
        // Cycle rows are numbered from outlet 1 upward, in row order.
        for (int i = 0; i < 4; i++) assertEquals(i + 1, rows.get(i).getSwitchId());
        assertEquals(30, rows.get(0).getOnTimer());
        // Outlet B was never set, so its on minutes are 0.
        assertEquals(0, rows.get(1).getOnTimer());
        assertEquals(2, rows.get(2).getOnTimer());
        // The start time is in minutes of the day, so hour 14 gives 840.
        assertEquals(now * 60, rows.get(2).getStartTime());
        assertEquals("Socket C", text(PlugScreen.row(host, 3), "tv_socket_name"));

        for (int i = 0; i < 24 && !on(3); i++) host.waitFor(10000);
        assertTrue(on(3));
        host.waitFor(100000);
        assertTrue(on(3));
        host.waitFor(30000);
        // The outlet is still on 100 s after it started and off by 130 s, which matches 2 minutes
        // on.
        assertFalse(on(3));
    }

    @Test
    public void aOneOutletPlugsCountDownSwitchesItAfterItsMinutes() {
        Host host = PlugScreen.open("plug:1");
        page(host, TimeDelayOneFragment.class);
        // One tap sets the wheel to one minute, as the state text then shows.
        host.tap("wv_delay_minute");
        host.tap("btn_delay_start");
        assertEquals("00:01:00 left, then On", text(host, "tv_delay_state_a"));
        host.waitFor(58000);
        assertFalse(on(1));
        host.waitFor(3000);
        // Nothing has switched at 58 s, and by 61 s outlet 1 is on and the count-down is gone.
        assertTrue(on(1));
        assertEquals("No count-down", text(host, "tv_delay_state_a"));
    }

    /** Turns a wheel on by n rows with a finger. */
    private static void spin(Host host, String wheel, int n) {
        WheelView w = (WheelView) host.find(wheel);
        // The drag assumes three rows fill the wheel's height, so n rows move n thirds of it; the
        // assertion after the drag catches any other step.
        host.touch(wheel, 0, -Math.round(n * w.getHeight() / 3f), 0);
        assertEquals(n, w.getCurrentItem());
    }
}
