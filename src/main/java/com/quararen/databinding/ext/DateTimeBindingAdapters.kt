/*
 * Turns a timestamp into Chinese relative-time text on a TextView through the data binding
 * attributes getTime, getDayTime and getHourTime. The timestamp comes either as a "yyyy-MM-dd
 * HH:mm:ss" string or as epoch milliseconds. Each attribute has a String and a Long overload, and
 * data binding picks one by the bound value's type. The two overloads of a pair run the same
 * calendar comparison and differ only in how they obtain the Date. The private helpers wrap
 * SimpleDateFormat patterns, which use the default locale and time zone.
 */
package com.quararen.databinding.ext

import android.databinding.BindingAdapter
import android.widget.TextView
import com.quararen.ut.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateTimeBindingAdapters {
    @JvmStatic
    @BindingAdapter("getTime")
    fun bindTime(textView: TextView, dateline: String) {
        // The string form must match this pattern; what a malformed string yields depends on
        // TimeFormatter.parseDate.
        val date = TimeFormatter.parseDate(dateline, "yyyy-MM-dd HH:mm:ss")
        val srcCalendar = Calendar.getInstance()
        srcCalendar.time = date

        // Calendar.getInstance() holds the current time in the default time zone, so "today" and
        // day boundaries follow the device's zone.
        val dstCalendar = Calendar.getInstance()

        // All four fields are read before the clear() calls below, so clearing does not change
        // them.
        val srcYear = srcCalendar.get(Calendar.YEAR)
        val srcDay = srcCalendar.get(Calendar.DAY_OF_YEAR)
        val dstYear = dstCalendar.get(Calendar.YEAR)
        val dstDay = dstCalendar.get(Calendar.DAY_OF_YEAR)

        srcCalendar.clear()
        dstCalendar.clear()

        val yearDiff = dstYear - srcYear
        val dayDiff = if (yearDiff == 0) dstDay - srcDay else null

        // Day-of-year is only comparable within one year, so any year difference becomes null and
        // takes the full-date branch. For example, today at day 45 and a date at day 44 give 1,
        // shown as 昨天 HH:mm.
        textView.text = when(dayDiff) {
            null -> formatDateTime(date)
            // Same day gives a morning or afternoon marker before a 24-hour time; a date later in
            // the current year than today gives a negative difference and lands in the else
            // branch, shown as MM-dd HH:mm.
            0 -> formatMeridiemTime(date)
            1 -> "昨天 ${formatHourMinute(date)}"
            2 -> "前天 ${formatHourMinute(date)}"
            else -> formatMonthDayTime(date)
        }
    }


    /**
     * Same rules as the String overload; only the Date comes straight from epoch milliseconds,
     * with no parsing.
     */
    @JvmStatic
    @BindingAdapter("getTime")
    fun bindTime(textView: TextView, timeMillis: Long) {
        val date = Date(timeMillis)
        val srcCalendar = Calendar.getInstance()
        srcCalendar.time = date

        val dstCalendar = Calendar.getInstance()

        val srcYear = srcCalendar.get(Calendar.YEAR)
        val srcDay = srcCalendar.get(Calendar.DAY_OF_YEAR)
        val dstYear = dstCalendar.get(Calendar.YEAR)
        val dstDay = dstCalendar.get(Calendar.DAY_OF_YEAR)

        srcCalendar.clear()
        dstCalendar.clear()

        val yearDiff = dstYear - srcYear
        val dayDiff = if (yearDiff == 0) dstDay - srcDay else null

        textView.text = when(dayDiff) {
            null -> formatDateTime(date)
            0 -> formatMeridiemTime(date)
            1 -> "昨天 ${formatHourMinute(date)}"
            2 -> "前天 ${formatHourMinute(date)}"
            else -> formatMonthDayTime(date)
        }
    }

    @JvmStatic
    @BindingAdapter("getDayTime")
    fun bindDayTime(textView: TextView, dateline: String) {
        val date = TimeFormatter.parseDate(dateline, "yyyy-MM-dd HH:mm:ss")
        val srcCalendar = Calendar.getInstance()
        srcCalendar.time = date

        val dstCalendar = Calendar.getInstance()

        val srcYear = srcCalendar.get(Calendar.YEAR)
        val srcDay = srcCalendar.get(Calendar.DAY_OF_YEAR)
        val dstYear = dstCalendar.get(Calendar.YEAR)
        val dstDay = dstCalendar.get(Calendar.DAY_OF_YEAR)

        srcCalendar.clear()
        dstCalendar.clear()

        val yearDiff = dstYear - srcYear
        val dayDiff = if (yearDiff == 0) dstDay - srcDay else null

        // Only the same day gets 今天; every other day of the current year, past or future, shows
        // month and day, and any other year shows the full date.
        textView.text = when(dayDiff) {
            null -> SimpleDateFormat("yyyy年MM月dd日").format(date)
            0 -> "今天"
            else -> SimpleDateFormat("MM月dd日").format(date)
        }
    }

    @JvmStatic
    @BindingAdapter("getDayTime")
    fun bindDayTime(textView: TextView, timeMillis: Long) {
        val date = Date(timeMillis)
        val srcCalendar = Calendar.getInstance()
        srcCalendar.time = date

        val dstCalendar = Calendar.getInstance()

        val srcYear = srcCalendar.get(Calendar.YEAR)
        val srcDay = srcCalendar.get(Calendar.DAY_OF_YEAR)
        val dstYear = dstCalendar.get(Calendar.YEAR)
        val dstDay = dstCalendar.get(Calendar.DAY_OF_YEAR)

        srcCalendar.clear()
        dstCalendar.clear()

        val yearDiff = dstYear - srcYear
        val dayDiff = if (yearDiff == 0) dstDay - srcDay else null

        textView.text = when(dayDiff) {
            null -> SimpleDateFormat("yyyy年MM月dd日").format(date)
            0 -> "今天"
            else -> SimpleDateFormat("MM月dd日").format(date)
        }
    }

    @JvmStatic
    @BindingAdapter("getHourTime")
    fun bindHourTime(textView: TextView, dateline: String) {
        // Shows just the 24-hour time, with no day comparison, for example 09:05.
        val date = TimeFormatter.parseDate(dateline, "yyyy-MM-dd HH:mm:ss")
        textView.text = formatHourMinute(date)
    }


    @JvmStatic
    @BindingAdapter("getHourTime")
    fun bindHourTime(textView: TextView, timeMillis: Long) {
        textView.text = formatHourMinute(Date(timeMillis))
    }

    /**
     * The "a" field is rendered in the default locale, so the replacements only take effect where
     * it prints AM or PM; for 14:05 that gives 下午 14:05, keeping the 24-hour hour.
     */
    private fun formatMeridiemTime(date: Date) : String {
        return SimpleDateFormat("a HH:mm").format(date)
                .replace("AM", "上午")
                .replace("PM", "下午")
    }

    private fun formatHourMinute(date: Date) : String {
        return SimpleDateFormat("HH:mm").format(date)
    }

    private fun formatMonthDay(date: Date) : String {
        return SimpleDateFormat("MM-dd").format(date)
    }

    private fun formatMonthDayTime(date: Date) : String {
        return SimpleDateFormat("MM-dd HH:mm").format(date)
    }

    private fun formatDate(date: Date) : String {
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }


    private fun formatDateTime(date: Date) : String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
    }
}
