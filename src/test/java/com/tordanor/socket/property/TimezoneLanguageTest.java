/*
 * Checks the properties screen's time zone and language pickers against the plug's clock and its
 * answers. Each test opens the properties of PLUG, then either picks a zone through
 * PropertySocket_TimezoneAty with pickZone or taps set_language into LanguageSetAty. checked
 * reports which rows carry the select picture, and clockOffset turns the plug's displayed clock
 * back into an hour offset from GMT. Robolectric's shadowOf tells which drawable resource a row's
 * background was made from.
 */
package com.tordanor.socket.property;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.tordanor.socket.R;
import com.tordanor.socket.viewPagerIndicator.LanguageSetAty;
import com.tordanor.socket.viewPagerIndicator.PropertySocket;
import com.tordanor.socket.viewPagerIndicator.PropertySocket_TimezoneAty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.core.ShadowGlPlugHandle;
import standin.host.Host;

import static com.tordanor.socket.property.Home.ADMIN;
import static com.tordanor.socket.property.Home.read;
import static com.tordanor.socket.property.Home.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimezoneLanguageTest {
    /**
     * Ending in ADMIN makes the logged-in account the one the plug names as its admin.
     */
    private static final String PLUG = "four:4:11.0:" + ADMIN;

    @After
    public void clear() {
        Home.clear();
    }

    /** Hours between the plug's clock on the screen and GMT now (within half an hour). */
    private static int clockOffset(Host host) {
        // tv_device_time is split on colons, and only its hour and minute fields are used.
        String[] t = read(host, "tv_device_time").split(":");
        long shown = Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
        // Epoch milliseconds carry no zone, so whole minutes modulo 1440 give GMT's minute of the
        // day.
        long gmt = System.currentTimeMillis() / 60000 % 1440;
        // Rounding to whole hours tolerates the screen and the test's clock being read at slightly
        // different moments.
        int h = (int) Math.round((shown - gmt) / 60.0);
        // This folds the difference into -11..12, the range of the zone list. For example, a shown
        // time of 02:00 against GMT 18:00 gives -16, which becomes +8.
        return h > 12 ? h - 24 : h < -11 ? h + 24 : h;
    }

    private static void pickZone(Host host, int row) {
        host.tap("rl_device_time");
        host.row("lv_timezone", row);
        // The one-second wait sits between the pick and the tests' reads of tv_device_time, which
        // come straight after it.
        host.waitFor(1000);
    }

    /** The rows whose check picture is shown. */
    private static List<Integer> checked(Host host, String list) {
        AdapterView<?> l = (AdapterView<?>) host.find(list);
        ListAdapter a = (ListAdapter) l.getAdapter();
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            // getView builds every row through the adapter, so rows off screen are checked as
            // well.
            View b = a.getView(i, null, l).findViewById(R.id.btn);
            // A row with no background counts as not checked, and any picture other than
            // scene_icon_select does too.
            if (b.getBackground() != null && shadowOf(b.getBackground()).getCreatedFromResId() == R.drawable.scene_icon_select) rows.add(i);
        }
        return rows;
    }

    @Test
    public void setsTheTimeZoneAndTheClockFollows() {
        Host host = Home.properties(PLUG);
        pickZone(host, 19);
        assertTrue(host.top() instanceof PropertySocket);
        // Rows run one hour apart from GMT-11 at row 0, so row 19 is +8, which the name check
        // below confirms.
        assertEquals(8, clockOffset(host));
        host.tap("rl_device_time");
        assertTrue(host.top() instanceof PropertySocket_TimezoneAty);
        assertEquals("GMT+08:00", ((android.widget.TextView) ((AdapterView<?>) host.find("lv_timezone")).getAdapter()
                .getView(19, null, (AdapterView<?>) host.find("lv_timezone")).findViewById(R.id.name)).getText().toString());
        // On reopening, only the zone just set is marked.
        assertEquals(List.of(19), checked(host, "lv_timezone"));
    }

    /** West and east of GMT, one and two digits: the clock's zone names. */
    @Test
    public void clockReadsEveryKindOfZone() {
        Host host = Home.properties(PLUG);
        // Every pick is made on the same screen, so each one must replace the zone before it; the
        // row is the offset plus 11.
        for (int offset : new int[]{-11, -5, 0, 12}) {
            pickZone(host, offset + 11);
            assertEquals(offset, clockOffset(host));
        }
    }

    @Test
    public void setsTheLanguageFromTheListTheWebGives() {
        Host host = Home.properties(PLUG);
        host.tap("set_language");
        assertTrue(host.top() instanceof LanguageSetAty);
        // The list is filled from the web, so the test waits until a row is marked before it
        // counts; counting earlier could see an empty list.
        host.await(() -> checked(host, "room_device_choose_frg_listview").size() > 0);
        assertEquals(2, ((AdapterView<?>) host.find("room_device_choose_frg_listview")).getCount());
        // The plug speaks English (code 0).
        assertEquals(List.of(0), checked(host, "room_device_choose_frg_listview"));
        host.row("room_device_choose_frg_listview", 1);
        host.findText(string(R.string.text_click_change_language) + "Chinese?");
        // Confirming the change to Chinese closes the picker and returns to PropertySocket.
        host.tapText(string(R.string.ok));
        assertTrue(host.top() instanceof PropertySocket);
        host.tap("set_language");
        host.await(() -> checked(host, "room_device_choose_frg_listview").size() > 0);
        // After reopening, row 1 is marked, read back from the change just made.
        assertEquals(List.of(1), checked(host, "room_device_choose_frg_listview"));
        // Setting the time zone keeps the language.
        host.back();
        pickZone(host, 19);
        host.tap("set_language");
        host.await(() -> checked(host, "room_device_choose_frg_listview").size() > 0);
        assertEquals(List.of(1), checked(host, "room_device_choose_frg_listview"));
    }

    /** The plug does not answer the new language, and the person goes back before the time-out. */
    @Test
    public void leavingBeforeAnUnansweredLanguageTimesOut() {
        Host host = Home.properties(PLUG);
        host.tap("set_language");
        host.await(() -> checked(host, "room_device_choose_frg_listview").size() > 0);
        // Switching plug 1's power off leaves the next language request without an answer.
        ShadowGlPlugHandle.power(1, false);
        host.row("room_device_choose_frg_listview", 1);
        host.tapText(string(R.string.ok));
        host.back();
        // The two back presses leave the confirmation and the picker before the time-out falls
        // due.
        host.back();
        assertTrue(host.top() instanceof PropertySocket);
        host.waitFor(3100);
        // Waiting 3.1 s runs past the time-out, and no dialog may then appear over the screen left
        // behind.
        assertNull(host.dialog());
    }
}
