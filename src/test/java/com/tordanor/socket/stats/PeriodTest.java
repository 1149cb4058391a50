/*
 * Checks CalendarUtils' date arithmetic directly, then checks PowerStatisticsAty's period
 * navigation on a one-gang plug opened through Owner. The navigation test taps btn_the_last and
 * btn_the_next and reads time_scope. Its expected strings depend on today, so they are built from
 * Calendar at run time.
 */
package com.tordanor.socket.stats;

import com.tordanor.socket.R;
import com.tordanor.socket.utils.CalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import standin.host.Host;

import static com.tordanor.socket.stats.Owner.string;
import static com.tordanor.socket.stats.Owner.text;
import static org.junit.Assert.assertEquals;

/** The periods of PowerStatisticsAty: month lengths, day offsets, weekdays, and how far back and on it goes. */
@RunWith(RobolectricTestRunner.class)
public class PeriodTest {
    @Test
    public void monthLengthsOffsetsAndWeekdays() {
        // Leap and common February, then a 30-day and a 31-day month; months here are 1-based,
        // unlike Calendar.MONTH.
        assertEquals(29, CalendarUtils.getDaysByYearMonth(2024, 2));
        assertEquals(28, CalendarUtils.getDaysByYearMonth(2023, 2));
        assertEquals(30, CalendarUtils.getDaysByYearMonth(2023, 4));
        assertEquals(31, CalendarUtils.getDaysByYearMonth(2023, 12));
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DATE, -400);
        // Going back 400 days always crosses a year boundary, so the year must shift exactly as
        // Calendar.add shifts it.
        Calendar got = CalendarUtils.getDataByCondition(-400);
        assertEquals(expected.get(Calendar.YEAR), got.get(Calendar.YEAR));
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), got.get(Calendar.DAY_OF_YEAR));
        Set<Integer> week = new HashSet<>();
        for (int i = 0; i < 7; i++) week.add(CalendarUtils.getWeek(-i));
        assertEquals(7, week.size());
        // Seven consecutive offsets give seven distinct weekday resources, and offsets seven days
        // apart, such as -3 and 4, give the same one.
        assertEquals(CalendarUtils.getWeek(-3), CalendarUtils.getWeek(4));
    }

    @Test
    public void goesBackTwoYearsOrTwelveMonthsAndNotPastToday() {
        Host host = Owner.openPlug("power:1", Owner.ONE_GANG);
        host.tap("btn_look_power");
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        // Next from the current year stays on that year, because navigation never passes today.
        host.tap("btn_the_next");
        assertEquals(year + string(R.string.text_year), text(host, "time_scope"));
        for (int i = 0; i < 3; i++) host.tap("btn_the_last");
        // Three steps back stop at year - 2, so two years back is the limit.
        assertEquals((year - 2) + string(R.string.text_year), text(host, "time_scope"));

        host.tap("btn_month_choose");
        String current = text(host, "time_scope");
        host.tap("btn_the_next");
        assertEquals(current, text(host, "time_scope"));
        for (int i = 0; i < 50; i++) host.tap("btn_the_last");
        // Fifty steps back stop at the first ten-day window of the same month one year earlier.
        assertEquals((year - 1) + " " + month + ".01~" + month + ".10", text(host, "time_scope"));
        for (int i = 0; i < 50; i++) host.tap("btn_the_next");
        // Fifty steps forward end at the starting window and never go beyond it.
        assertEquals(current, text(host, "time_scope"));

        host.tap("btn_week_choose");
        host.tap("btn_the_last");
        // The current week is the last seven days, so one step back covers the days from 13 to 7
        // days ago.
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        start.add(Calendar.DATE, -13);
        end.add(Calendar.DATE, -7);
        // The day is padded to two digits, and the end's year is printed only when it differs from
        // the start's.
        assertEquals(String.format("%d %d.%02d~%s%d.%02d", start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1,
                start.get(Calendar.DATE), start.get(Calendar.YEAR) == end.get(Calendar.YEAR) ? "" : end.get(Calendar.YEAR) + " ",
                end.get(Calendar.MONTH) + 1, end.get(Calendar.DATE)), text(host, "time_scope"));
        // The first label is the weekday of the window's first day.
        assertEquals(string(CalendarUtils.getWeek(-13)), PowerStatisticsTest.labels(host)[0]);
    }
}
