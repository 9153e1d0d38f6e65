package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for CalendarView (com.haibin.calendarview), which no registry here serves: a month
 * grid that starts on this month, with ‹ › to page months. The first tap starts a range, the next
 * tap on the same or a later day ends it (an earlier day starts it again), and the days between
 * are marked.
 */
public class CalendarView extends LinearLayout {
    private static final int SELECTED = 0xFF2196F3, BETWEEN = 0xFFBBDEFB;
    private final TextView[] cells = new TextView[42];
    private int curYear, curMonth;
    private Calendar start, end;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;

    /**
     * This stub never calls the two out-of-range methods, which CalendarView calls when a tap
     * falls outside its min/max range or range size limits, so only onCalendarRangeSelect fires.
     */
    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // XML attributes such as the select mode are ignored, so this stub always selects ranges
        // and starts weeks on Sunday, where CalendarView follows its attributes.
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        LinearLayout nav = row();
        nav.addView(cell("‹", v -> page(-1)));
        nav.addView(cell("", null), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        nav.addView(cell("›", v -> page(1)));
        LinearLayout week = row();
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(cell(name, null));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout days = row();
            for (int c = 0; c < 7; c++) {
                TextView tv = cell("", v -> {
                    if (v.getTag() != null) {
                        pick((Integer) v.getTag());
                    }
                });
                cells[r * 7 + c] = tv;
                days.addView(tv);
            }
        }
        render();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text, OnClickListener click) {
        TextView tv = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setOnClickListener(click);
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private void page(int delta) {
        int months = curYear * 12 + curMonth - 1 + delta;
        curYear = months / 12;
        curMonth = months % 12 + 1;
        render();
        if (monthListener != null) {
            monthListener.onMonthChange(curYear, curMonth);
        }
    }

    private void pick(int day) {
        Calendar c = new Calendar(curYear, curMonth, day);
        boolean isEnd = start != null && end == null && c.key() >= start.key();
        if (isEnd) {
            end = c;
        } else {
            start = c;
            end = null;
        }
        render();
        if (rangeListener != null) {
            rangeListener.onCalendarRangeSelect(c, isEnd);
        }
    }

    private void render() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(curYear, curMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView tv = cells[i];
            int day = i - offset + 1;
            boolean inMonth = day >= 1 && day <= days;
            tv.setText(inMonth ? String.valueOf(day) : "");
            tv.setTag(inMonth ? day : null);
            int key = curYear * 10000 + curMonth * 100 + day;
            boolean edge = inMonth && (start != null && key == start.key() || end != null && key == end.key());
            boolean between = inMonth && start != null && end != null && key > start.key() && key < end.key();
            tv.setBackgroundColor(edge ? SELECTED : between ? BETWEEN : 0);
            tv.setTextColor(edge ? 0xFFFFFFFF : 0xFF333333);
        }
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setSelectCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        start = new Calendar(startYear, startMonth, startDay);
        end = new Calendar(endYear, endMonth, endDay);
        render();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }
}
