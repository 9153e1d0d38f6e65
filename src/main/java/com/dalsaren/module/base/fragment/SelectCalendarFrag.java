/*
 * A fragment that lets the user pick a start and end date on a CalendarView and hands the pair to
 * a callback owned by the host activity. doCreate takes that callback from the host, and
 * doActivityCreated attaches the range and month listeners and can preload a range passed in the
 * arguments. The range listener keeps the calendarstart and calendarEnd fields and their hint
 * texts in step. The confirm button passes both strings on only when both are set, then removes
 * the fragment.
 */
package com.dalsaren.module.base.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.brand.activity.mgr.BrandMgrEditAct;
import com.dalsaren.module.work.activity.work.WorkPostAct;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lannelor.fmh.util.activity.AbToastUtil;

public class SelectCalendarFrag extends BaseFragment {

    /**
     * The host supplies this; it receives the start date and then the end date, each as
     * year-month-day without zero padding.
     */
    public interface CallBackCalendar {
        void sendCalendar(String calendar1, String calendar2);
    }

    @BindView(R.id.top_txt)
    TextView topTitle;
    @BindView(R.id.work_calendarView)
    CalendarView calendarView;
    @BindView(R.id.work_calendarView_tv1)
    TextView hintTvStart;
    @BindView(R.id.work_calendarView_tv2)
    TextView hintTvEnd;
    @BindView(R.id.work_calendarView_year_mon)
    TextView yearMonTV;

    /**
     * Set in doCreate only when the host is WorkPostAct or BrandMgrEditAct; any other host leaves
     * it null.
     */
    private CallBackCalendar callBackCalendar;
    /**
     * The current selection as year-month-day strings. The end is cleared whenever a new start is
     * picked, so confirming needs a fresh full range.
     */
    private String calendarstart, calendarEnd;
    private int year, mon;

    //1 选日期起始点
    private CalendarView.OnCalendarRangeSelectListener onCalendarRangeSelectListener = new CalendarView.OnCalendarRangeSelectListener() {
        @Override
        public void onCalendarSelectOutOfRange(Calendar calendar) {
        }

        @Override
        public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

        }

        @Override
        public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
            // Month and day are not zero-padded: picking 5 March 2021 gives "2021-3-5".
            String datestr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            // When isEnd is false a new range has begun, so the old end is dropped and cannot pair
            // with the new start.
            if (!isEnd) {
                calendarstart = datestr;
                hintTvStart.setText(datestr);
                calendarEnd = null;
                hintTvEnd.setText("");
            } else {
                calendarEnd = datestr;
                hintTvEnd.setText(calendarEnd);
            }
        }
    };

    //2选日期月份
    private CalendarView.OnMonthChangeListener onMonthChangeListener = new CalendarView.OnMonthChangeListener() {
        @Override
        public void onMonthChange(int year, int month) {
            // Renders the header as year年month月, for example 2021 and 3 give 2021年3月.
            yearMonTV.setText(year + "年" + month + "月");
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.work_calendar;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        if (activity instanceof WorkPostAct) {
            callBackCalendar = ((WorkPostAct) activity).callBackCalendar;
        } else if (activity instanceof BrandMgrEditAct) {
            callBackCalendar = ((BrandMgrEditAct) activity).callBackCalendar;
        }
    }

    @Override
    protected void doActivityCreated() {
        if (activity instanceof WorkPostAct) {
            topTitle.setText("工作时间");
        } else if (activity instanceof BrandMgrEditAct) {
            topTitle.setText("");
        }

        calendarView.setOnCalendarRangeSelectListener(onCalendarRangeSelectListener);
        calendarView.setOnMonthChangeListener(onMonthChangeListener);
        // Arguments, when present, carry an existing range under intent_min_date and
        // intent_max_date in the same year-month-day form. Each is split on "-" and parsed, so
        // "2021-3-5" gives 2021, 3 and 5.
        Bundle bundle = getArguments();
        if (bundle != null) {
            calendarstart = bundle.getString("intent_min_date");
            calendarEnd = bundle.getString("intent_max_date");
            hintTvStart.setText(calendarstart);
            hintTvEnd.setText(calendarEnd);
            String[] arrs1 = calendarstart.split("-");
            String[] arrs = calendarEnd.split("-");
            int y1 = Integer.valueOf(arrs1[0]);
            int m1 = Integer.valueOf(arrs1[1]);
            int d1 = Integer.valueOf(arrs1[2]);
            calendarView.setSelectCalendarRange(y1, m1, d1, Integer.valueOf(arrs[0]), Integer.valueOf(arrs[1]), Integer.valueOf(arrs[2]));
            yearMonTV.setText(arrs1[0]+arrs1[1]);
        }
        // The header ends up showing the month the calendar currently displays.
        yearMonTV.setText(calendarView.getCurYear()+"年"+calendarView.getCurMonth()+"月");
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.top_img_back, R.id.work_calendarView_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                hide();
                break;
            case R.id.work_calendarView_btn:
                // TextUtils.isEmpty treats null and "" alike, so a start without an end only shows
                // a toast and keeps the fragment open.
                if (TextUtils.isEmpty(calendarstart)
                        || TextUtils.isEmpty(calendarEnd)) {
                    AbToastUtil.showToast(context, "请选择工作开始时间和工作结束时间");
                } else {
                    callBackCalendar.sendCalendar(calendarstart, calendarEnd);
                    hide();
                }
                break;
        }
    }

    /**
     * Removes this fragment through its FragmentManager; commit schedules the removal rather than
     * running it at once.
     */
    private void hide() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }
}
