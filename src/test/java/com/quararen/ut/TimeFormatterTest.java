/*
 * Covers TimeFormatter's second counts and date patterns. Durations print as mm:ss below 3600
 * seconds and as hh:mm:ss from there on. Dates round-trip through a pattern, and unparseable or
 * null input gives null.
 */
package com.quararen.ut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Date;

public class TimeFormatterTest {

    @Test
    public void durationsSwitchToHoursAtOneHour() {
        assertEquals("00:00", TimeFormatter.formatDuration(0));
        assertEquals("59:59", TimeFormatter.formatDuration(3599));
        // At exactly 3600 seconds the hour field appears.
        assertEquals("01:00:00", TimeFormatter.formatDuration(3600));
        // 3725 s is 1 h, 2 min and 5 s, which gives "01:02:05".
        assertEquals("01:02:05", TimeFormatter.formatHourTime(3725));
        // minute time doesn't wrap at the hour
        assertEquals("62:05", TimeFormatter.formatMinuteTime(3725));
    }

    @Test
    public void datesParseAndFormatWithThePattern() {
        Date date = TimeFormatter.parseDate("2019-03-04 05:06:07", "yyyy-MM-dd HH:mm:ss");
        assertEquals("2019-03-04 05:06:07", TimeFormatter.format(date.getTime(), "yyyy-MM-dd HH:mm:ss"));
        assertEquals("03月04日", TimeFormatter.format(date.getTime(), "MM月dd日"));
        // A string that does not match the pattern returns null instead of throwing.
        assertNull(TimeFormatter.parseDate("04/03/2019", "yyyy-MM-dd HH:mm:ss"));
        assertNull(TimeFormatter.parseDate(null, "yyyy-MM-dd HH:mm:ss"));
    }
}
