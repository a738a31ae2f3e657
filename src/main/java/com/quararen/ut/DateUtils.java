package com.quararen.ut;

import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar helpers for the date wheels.
 */
public class DateUtils {
    private DateUtils() {
    }

    /**
     * Two digits at least: 7 gives "07".
     */
    public static String fillZero(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    /**
     * Days in the month (1-12) of the year, leap years counted.
     */
    public static int calculateDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
