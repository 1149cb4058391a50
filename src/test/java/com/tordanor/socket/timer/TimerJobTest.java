/*
 * Drives the timer list of a four-outlet plug. The first test adds, edits, disarms and deletes a
 * timer, pulling the list to refresh and reading settingtimelist to see what the plug holds. The
 * second checks that visiting the history page does not make new timers show up twice. The last
 * opens EditTimerActivity on its own and checks the result it finishes with.
 */
package com.tordanor.socket.timer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.tordanor.socket.activity.EditTimerActivity;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.viewPagerIndicator.SettingTimeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.host.Host;

import static com.tordanor.socket.timer.PlugScreen.page;
import static com.tordanor.socket.timer.PlugScreen.row;
import static com.tordanor.socket.timer.PlugScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TimerJobTest {
    @Test
    public void addEditSwitchOffAndDeleteATimer() {
        Host host = PlugScreen.open("four:4");
        host.tap("text_timing");
        host.tap("rv_add_timing");
        host.type("et_timer_name", "Morning");
        host.tap("cb_timer_socket_c");
        host.tap("cb_week_monday");
        host.tap("cb_week_wednesday");
        host.tap("rb_timer_off");
        // The delay is in seconds: 3725 = 3600 + 120 + 5, which the row shows as "1 h 2 min 5 s"
        // after the action "Off".
        host.type("et_timer_delay", "3725");
        host.tap("btn_timer_save");
        View row = row(host, 1);
        assertEquals("Morning", text(row, "tv_repeattime_title"));
        assertEquals("Mon,Wed", text(row, "tv_repeat_datetime"));
        assertEquals("Off 1 h 2 min 5 s", text(row, "tv_repeat"));

        // Position 1 is the first timer (0 is the header), and tapping it opens the saved timer
        // with its delay and outlet filled in.
        host.row("android:id/list", 1);
        assertEquals("3725", ((EditText) host.find("et_timer_delay")).getText().toString());
        assertTrue(((CheckBox) host.find("cb_timer_socket_c")).isChecked());
        host.type("et_timer_name", "Night");
        // A delay of 0 leaves only the action, "Off", in the row.
        host.type("et_timer_delay", "0");
        host.tap("btn_timer_save");
        // The row's switch disarms the saved timer, which shows as timerOnoff 0 at index 0 after
        // the refresh.
        host.tap("cb_switch");
        // What the plug now holds.
        host.pull("refreshable_view");
        assertEquals("Night", text(row(host, 1), "tv_repeattime_title"));
        assertEquals("Off", text(row(host, 1), "tv_repeat"));
        assertEquals(0, page(host, SettingTimeFragment.class).settingtimelist.get(0).getTimerOnoff());

        // A long press followed by top_btn deletes the timer, and the refresh shows that the plug
        // holds none.
        host.longRow("android:id/list", 1);
        host.tap("top_btn");
        host.pull("refreshable_view");
        assertEquals(0, page(host, SettingTimeFragment.class).settingtimelist.size());
    }

    @Test
    public void timersAddedAfterVisitingHistoryAddOneRowEach() {
        Host host = PlugScreen.open("four:4");
        host.tap("text_timing");
        // Going to history and back before adding is the case covered here: each of the two saves
        // must add exactly one row.
        host.tap("text_history");
        host.tap("text_timing");
        for (String name : new String[]{"Morning", "Night"}) {
            host.tap("rv_add_timing");
            host.type("et_timer_name", name);
            host.tap("btn_timer_save");
        }
        ListView list = (ListView) host.find("android:id/list");
        // Counts data rows only, leaving out the list's header and footer views.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("Night", text(row(host, 2), "tv_repeattime_title"));
    }

    @Test
    public void theTimerEditScreenSavesANameWithNoRepeatDaysPicked() {
        // There is no login and no plug: MainActivity only serves to start the edit screen for
        // timer id 7.
        Host host = new Host(MainActivity.class);
        host.top().startActivity(new Intent(host.top(), EditTimerActivity.class).putExtra("timerid", 7));
        host.settle();
        Activity edit = host.top();
        host.type("editTimerName", "Morning");
        host.tap("save_timer");
        assertTrue(edit.isFinishing());
        // Saving finishes with result code 3, the name under "NAME" and the picked days under
        // "DAY_OF_WEEK".
        assertEquals(3, shadowOf(edit).getResultCode());
        assertEquals("Morning", shadowOf(edit).getResultIntent().getStringExtra("NAME"));
        // The -1 default separates a missing extra from the 0 that comes from picking no day.
        assertEquals(0, shadowOf(edit).getResultIntent().getByteExtra("DAY_OF_WEEK", (byte) -1));
    }
}
