/*
 * Builds a wheel-based date picker with up to three columns (year, month and day), each a
 * WheelView followed by a label TextView, and hides one column depending on the mode. The year,
 * month and day string lists are the shared state: the wheels show them, the selection indexes
 * point into them, and the getters read from them. setSelectedDate or setSelection set the indexes
 * by value, and createView builds the wheels at those positions. Moving the year or month wheel
 * rebuilds the day list to the length DateUtils.calculateDaysInMonth returns and clamps the day
 * index, and notifySelected reports the current strings to a listener cast to the interface
 * matching the mode.
 */
package com.quararen.wheelpicker.date;

import android.app.Activity;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararen.ut.DateUtils;
import com.quararen.wheelpicker.BasePicker;
import com.quararen.wheelpicker.WheelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 日期选择器
 *
 */
public class DatePicker extends BasePicker {

    /**
     * Wheel contents as strings: months and days are zero-padded by DateUtils.fillZero, years are
     * plain. The wheel listeners rebuild the day list in place, so its length can drop below 31.
     */
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();

    private PickerListener listener;
    /**
     * Labels shown after each wheel; an empty label leaves its TextView without text.
     */
    private String yearLabel = "/"; // 单位:年
    private String monthLabel = "/"; // 单位:月
    private String dayLabel = ""; // 单位:日

    /**
     * Positions into years, months and days. The getters read through them, so each must stay
     * below the size of its list.
     */
    private int yearIndex = 0;
    private int monthIndex = 0;
    private int dayIndex = 0;

    /**
     * Limits the mode argument to the three constants below at compile time only; source retention
     * means nothing is checked at run time.
     */
    @IntDef({YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;
    private int mode = YEAR_MONTH_DAY;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    /**
     * Fills the default lists: years 2000 to 2050 (51 entries), months 01 to 12 and days 01 to 31.
     * The day list starts at 31 entries whatever the month, until a wheel listener shortens it.
     */
    public DatePicker(Activity activity, @Mode int mode) {
        super(activity);
        this.mode = mode;

        for (int i = 2000; i <= 2050; i++) { // années
            years.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) { // mois
            months.add(DateUtils.fillZero(i));
        }
        for (int i = 1; i <= 31; i++) { // jour
            days.add(DateUtils.fillZero(i));
        }
    }

    /**
     * 单位设置
     */
    public void setLabels(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    /**
     * Replaces the year list with startYear through endYear inclusive, leaving it empty when
     * startYear is greater than endYear. yearIndex is not adjusted here, so call this before
     * setSelectedDate.
     */
    public void setYearRange(int startYear, int endYear) {
        years.clear();
        for (int i = startYear; i <= endYear; i++) { // years
            years.add(String.valueOf(i));
        }
    }

    /**
     * Binary-searches the sorted string list for the numeric value item, comparing both sides as
     * integers after dropping one leading zero, so the boxed Integer 5 matches "05". The list must
     * be in ascending numeric order, which the constructor and setYearRange produce. A value not
     * present gives a negative result, which is mapped to index 0, so an out-of-range year falls
     * back to the first year. Example: findIndex(years, 2010) with the default years returns 10.
     */
    private int findIndex(ArrayList<String> list, int item) {
        int index = Collections.binarySearch(list, item, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                String s1 = o1.toString();
                String s2 = o2.toString();
                if (s1.startsWith("0")) {
                    s1 = s1.substring(1);
                }
                if (s2.startsWith("0")) {
                    s2 = s2.substring(1);
                }
                // The sign of the difference orders the two values, e.g. "08" and "12" become 8
                // and 12, giving -4.
                return (Integer.parseInt(s1) - Integer.parseInt(s2));
            }
        });
        return index < 0 ? 0 : index;
    }

    /**
     * Sets all three indexes by value. Month and day are 1-based, so setSelectedDate(2020, 2, 29)
     * gives indexes 20, 1 and 28 with the default lists. createView reads these indexes when it
     * builds the wheels.
     */
    public void setSelectedDate(int year, int month, int day) {
        yearIndex = findIndex(years, year);
        monthIndex = findIndex(months, month);
        dayIndex = findIndex(days, day);
    }

    /**
     * The meaning of the two values follows the mode: in MONTH_DAY they are month and day,
     * otherwise year and month. The third index keeps its previous value.
     */
    public void setSelection(int index1, int index2) {
        if (mode == MONTH_DAY) {
            monthIndex = findIndex(months, index1);
            dayIndex = findIndex(days, index2);
        } else {
            yearIndex = findIndex(years, index1);
            monthIndex = findIndex(months, index2);
        }
    }

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected View createView() {
        // Builds the three wheel-and-label pairs in fixed left-to-right order, all styled from the
        // same text, line and offset settings. It then hides one pair according to the mode and
        // attaches listeners to the visible wheels.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        final WheelView wheelView1 = new WheelView(activity.getBaseContext());
        wheelView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelView1.setTextSize(textSize);
        wheelView1.setTextColor(textColorNormal, textColorFocus);
        wheelView1.setLineVisible(lineVisible);
        wheelView1.setLineColor(lineColor);
        wheelView1.setOffset(offset);
        layout.addView(wheelView1);

        TextView textView1 = new TextView(activity);
        textView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView1.setTextSize(textSize);
        textView1.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(yearLabel)) {
            textView1.setText(yearLabel);
        }
        layout.addView(textView1);

        final WheelView wheelView2 = new WheelView(activity.getBaseContext());
        wheelView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelView2.setTextSize(textSize);
        wheelView2.setTextColor(textColorNormal, textColorFocus);
        wheelView2.setLineVisible(lineVisible);
        wheelView2.setLineColor(lineColor);
        wheelView2.setOffset(offset);
        layout.addView(wheelView2);

        TextView textView2 = new TextView(activity);
        textView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView2.setTextSize(textSize);
        textView2.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(monthLabel)) {
            textView2.setText(monthLabel);
        }
        layout.addView(textView2);

        final WheelView wheelView3 = new WheelView(activity.getBaseContext());
        wheelView3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelView3.setTextSize(textSize);
        wheelView3.setTextColor(textColorNormal, textColorFocus);
        wheelView3.setLineVisible(lineVisible);
        wheelView3.setLineColor(lineColor);
        wheelView3.setOffset(offset);
        layout.addView(wheelView3);

        TextView textView3 = new TextView(activity);
        textView3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView3.setTextSize(textSize);
        textView3.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(dayLabel)) {
            textView3.setText(dayLabel);
        }
        layout.addView(textView3);

        // YEAR_MONTH drops the day pair and MONTH_DAY drops the year pair. YEAR_MONTH_DAY matches
        // no case, so all three stay visible.
        switch (mode) {
            case YEAR_MONTH:
                wheelView3.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
                break;
            case MONTH_DAY:
                wheelView1.setVisibility(View.GONE);
                textView1.setVisibility(View.GONE);
                break;
        }

        if (mode != MONTH_DAY) {
            if (!TextUtils.isEmpty(yearLabel)) {
                textView1.setText(yearLabel);
            }
            // Index 0 uses setItems. Any other index is also passed to the wheel, so it opens on
            // the preset position.
            if (yearIndex == 0) {
                wheelView1.setItems(years);
            } else {
                wheelView1.setItemsAndSelection(years,
                        yearIndex);
            }
            wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean selected, int selectedIndex, String item) {
                    // Rebuilds days for the newly chosen year and the current month, so February
                    // follows the year. If the old day index is past the new length it moves to
                    // the last day, e.g. index 28 (the 29th) becomes 27 when the month has 28
                    // days. The day wheel is refreshed even in YEAR_MONTH mode, where it is
                    // hidden.
                    yearIndex = selectedIndex;
                    days.clear();
                    int maxDays = DateUtils.calculateDaysInMonth(
                            toInt(item),
                            toInt(months.get(monthIndex)));
                    for (int i = 1; i <= maxDays; i++) {
                        days.add(DateUtils.fillZero(i));
                    }
                    if (dayIndex >= maxDays) {
                        dayIndex = days.size() - 1;
                    }
                    wheelView3.setItemsAndSelection(days, dayIndex);
                }
            });
        }

        if (!TextUtils.isEmpty(monthLabel)) {
            textView2.setText(monthLabel);
        }
        if (monthIndex == 0) {
            wheelView2.setItems(months);
        } else {
            wheelView2.setItemsAndSelection(months, monthIndex);
        }
        wheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean selected, int selectedIndex, String item) {
                monthIndex = selectedIndex;
                // In YEAR_MONTH the day list is left untouched. In MONTH_DAY the year wheel is
                // hidden, so the year used is years.get(yearIndex), which stays at the first year
                // unless setSelectedDate or setSelection moved it.
                if (mode != YEAR_MONTH) {
                    days.clear();
                    int maxDays = DateUtils.calculateDaysInMonth(
                            toInt(years.get(yearIndex)),
                            toInt(item));
                    for (int i = 1; i <= maxDays; i++) {
                        days.add(DateUtils.fillZero(i));
                    }
                    if (dayIndex >= maxDays) {
                        dayIndex = days.size() - 1;
                    }
                    wheelView3.setItemsAndSelection(days, dayIndex);
                }
            }
        });

        // The day wheel only records the chosen index; the year and month listeners above rebuild
        // the day list itself.
        if (mode != YEAR_MONTH) {
            if (!TextUtils.isEmpty(dayLabel)) {
                textView3.setText(dayLabel);
            }
            if (dayIndex == 0) {
                wheelView3.setItems(days);
            } else {
                wheelView3.setItemsAndSelection(days, dayIndex);
            }
            wheelView3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean selected, int selectedIndex, String item) {
                    dayIndex = selectedIndex;
                }
            });
        }

        return layout;
    }

    /**
     * Parses a wheel string after dropping one leading zero, so "09" gives 9 and "2031" stays
     * 2031.
     */
    private int toInt(String numeric) {
        if (numeric.startsWith("0")) {
            numeric = numeric.substring(1);
        }
        return Integer.parseInt(numeric);
    }

    @Override
    protected void notifySelected() {
        // Nothing is reported without a listener. The listener is cast to the interface for the
        // mode, so the object given to setListener must implement OnYearMonthListener for
        // YEAR_MONTH, OnMonthDayListener for MONTH_DAY and OnDateSelectedListener for
        // YEAR_MONTH_DAY.
        if (listener != null) {
            String year = getYear();
            String month = getMonth();
            String day = getDay();
            switch (mode) {
                case YEAR_MONTH:
                    ((OnYearMonthListener) listener).onYearMonthSelected(year, month);
                    break;

                case MONTH_DAY:
                    ((OnMonthDayListener) listener).onMonthDaySelected(month, day);
                    break;

                default:
                    ((OnDateSelectedListener) listener).onDateSelected(year, month, day);
                    break;
            }
        }
    }

    /**
     * get informations
     */
    public String getYear() {
        // Returns the string at the stored index, e.g. "2010". The month and day getters keep
        // fillZero's padding, such as "05".
        return years.get(yearIndex);
    }

    public String getMonth() {
        return months.get(monthIndex);
    }

    public String getDay() {
        return days.get(dayIndex);
    }

    /**
     * 选中时底部的返回值区分
     */
    protected interface PickerListener {
    }

    /**
     * Each mode has its own callback interface, all extending the empty PickerListener so that
     * setListener accepts any of them. Each receives the values as the wheel strings.
     */
    public interface OnDateSelectedListener extends PickerListener {

        void onDateSelected(String year, String month, String day);
    }

    public interface OnYearMonthListener extends PickerListener {

        void onYearMonthSelected(String year, String month);
    }

    public interface OnMonthDayListener extends PickerListener {

        void onMonthDaySelected(String month, String day);
    }

}
