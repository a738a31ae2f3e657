package com.quararen.ut;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Durations in seconds as clock text, and dates to and from text.
 */
public class TimeFormatter {
    private TimeFormatter() {
    }

    /**
     * "mm:ss" under an hour, "HH:mm:ss" from one hour on.
     */
    public static String formatDuration(int seconds) {
        return seconds < 3600 ? formatMinuteTime(seconds) : formatHourTime(seconds);
    }

    /**
     * "mm:ss"; the minutes are not wrapped at an hour, e.g. 3725 gives "62:05".
     */
    public static String formatMinuteTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String formatHourTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Null when the text is null or doesn't match the pattern.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
