/*
 * Calendar helpers for month lengths and for the current date shifted by a number of days. Each
 * call starts from Calendar.getInstance(), so results depend on the device clock and on the
 * default time zone and locale.
 */
package com.tordanor.socket.utils;

import android.util.Log;

import com.tordanor.socket.R;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * month is 1-based. Setting the date to the 1st and then rolling DATE by -1 wraps within the
     * same month to its last day, so a leap-year February gives 29.
     */
    public static int getDaysByYearMonth(int year, int month) {

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year);

        calendar.set(Calendar.MONTH, month - 1);

        calendar.set(Calendar.DATE, 1);

        calendar.roll(Calendar.DATE, -1);

        return calendar.get(Calendar.DATE);

    }

    public static Calendar getDataByCondition(int dayOffset) {
        Calendar calendar = Calendar.getInstance();

        int date = calendar.get(Calendar.DATE);
        // Calendar is lenient by default, so a date plus an offset past the month end carries over
        // into the next month, and a negative offset carries back into the previous one.
        calendar.set(Calendar.DATE, date + dayOffset);
        return calendar;
    }

    /**
     * Moves to this week's Monday first, then adds the offset. With Monday-first weeks and a 7-day
     * minimum first week, week 1 is the first full Monday-to-Sunday week of the year.
     */
    public static int getWeekNum(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        int date = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, date + dayOffset);
        int weeks = calendar.get(Calendar.WEEK_OF_YEAR);
        Log.e("getWeekNum", " weeks:" + weeks);
        return weeks;
    }

    /**
     * Returns the string resource id for the weekday of the shifted date, not the name itself; any
     * day that is not Sunday to Friday falls through to Saturday.
     */
    public static int getWeek(int dayOffset) {
        Calendar calendar = Calendar.getInstance();

        int date = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, date + dayOffset);
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {

            return R.string.sunday_dot;

        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {

            return R.string.monday_dot;

        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {

            return R.string.tuesday_dot;

        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {

            return R.string.wednesday_dot;

        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {

            return R.string.thursday_dot;

        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {

            return R.string.friday_dot;

        } else {

            return R.string.saturday_dot;

        }
    }
}
