/*
 * Runs a one-gang plug under load for twelve minutes, then checks PowerStatisticsAty's live
 * readings and its year, month and week bars. The bar values and labels are read from
 * HistogramView's private fields by reflection. The default time zone is moved so that local time
 * is about noon and is restored after each test, because the bars are indexed by today's month,
 * day and weekday.
 */
package com.tordanor.socket.stats;

import com.tordanor.socket.R;
import com.tordanor.socket.utils.CalendarUtils;
import com.tordanor.socket.view.HistogramView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import standin.host.Host;

import static com.tordanor.socket.stats.Owner.string;
import static com.tordanor.socket.stats.Owner.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PowerStatisticsTest {
    /**
     * TimeZone.setDefault is JVM-wide, so the earlier zone is kept here and restored in tearDown.
     */
    private TimeZone zone;

    /** The phone (and the plug set up from it) is where it is now about noon, so that the test's
     *  13 minutes of switching fall within one day whenever it runs. */
    @Before
    public void aroundNoon() {
        zone = TimeZone.getDefault();
        int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        // The offset is 12 - hour: at 03:xx GMT the zone is GMT+9, which makes the local hour 12.
        // Across GMT hours 0 to 23 the offset ranges from +12 to -11, and %+d always prints the
        // sign.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** 12 minutes at the stand-in's 100 W load are 0.02 kWh. */
    @Test
    public void liveValuesAndEnergyBarsComeFromTheSwitching() {
        Host host = Owner.openPlug("power:1", Owner.ONE_GANG);
        host.tap("all_switch_one");
        host.waitFor(12 * 60000);
        // A one-minute count-down switches it off while the statistics are shown.
        host.tap("wv_delay_minute");
        host.tap("rb_delay_off");
        host.tap("btn_delay_start");
        host.tap("btn_look_power");
        assertEquals("100.0", text(host, "power_rate"));
        assertEquals("220.0", text(host, "voltage_rate"));
        assertEquals(string(R.string.electro_detial) + "0.02", text(host, "power_all"));
        Calendar today = Calendar.getInstance();
        assertEquals(12, bars(host).length);
        // The energy lands in the bar for today's month, and Calendar.MONTH is 0-based, as the bar
        // index is.
        assertEquals(2, bars(host)[today.get(Calendar.MONTH)]);
        host.waitFor(61000);
        // Once the one-minute count-down has run out, the live power reads zero.
        assertEquals("0.0", text(host, "power_rate"));

        host.tap("btn_month_choose");
        int day = today.get(Calendar.DATE);
        // The month view shows ten-day windows. Days 1 to 20 map to (day - 1) % 10, and later days
        // map to day - 21, so both day 15 and day 25 fall on bar 4.
        assertEquals(2, bars(host)[day <= 20 ? (day - 1) % 10 : day - 21]);
        host.tap("btn_week_choose");
        assertEquals(2, bars(host)[6]);
        // In the week view, today is the last of the seven bars and is labelled with getWeek(0).
        assertEquals(string(CalendarUtils.getWeek(0)), labels(host)[6]);
        host.tap("btn_the_last");
        // The week before holds no switching, so all its bars are zero.
        assertEquals(0, Arrays.stream(bars(host)).sum());
        host.tap("btn_the_next");
        assertEquals(2, bars(host)[6]);

        host.network(false);
        host.tap("btn_year_choose");
        // With the network off, changing the period gives the no-connection toast.
        assertEquals(string(R.string.txtNoNetworkConnection), Owner.toast());
    }

    static int[] bars(Host host) {
        // The values are read by field name, so renaming aniProgress or xWeeks breaks these tests.
        return ReflectionHelpers.getField((HistogramView) host.find("bar_graph"), "aniProgress");
    }

    static String[] labels(Host host) {
        return ReflectionHelpers.getField((HistogramView) host.find("bar_graph"), "xWeeks");
    }
}
