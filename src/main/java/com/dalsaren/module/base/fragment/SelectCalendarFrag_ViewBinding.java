/*
 * Links SelectCalendarFrag's annotated fields to views found under a root view, and sends clicks
 * on the back and confirm views to its onViewClicked. unbind reverses this once, clearing the
 * fields and click listeners.
 */
package com.dalsaren.module.base.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.haibin.calendarview.CalendarView;

public class SelectCalendarFrag_ViewBinding implements Unbinder {
  private SelectCalendarFrag target;

  /**
   * The two click views are kept so unbind can detach their listeners.
   */
  private View view7f090960;

  private View view7f090a64;

  public SelectCalendarFrag_ViewBinding(final SelectCalendarFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the text names the
    // field for that error.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.work_calendarView, "field 'calendarView'", CalendarView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
    target.hintTvStart = Utils.findRequiredViewAsType(source, R.id.work_calendarView_tv1, "field 'hintTvStart'", TextView.class);
    target.hintTvEnd = Utils.findRequiredViewAsType(source, R.id.work_calendarView_tv2, "field 'hintTvEnd'", TextView.class);
    target.yearMonTV = Utils.findRequiredViewAsType(source, R.id.work_calendarView_year_mon, "field 'yearMonTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    view7f090960 = view;
    // A debouncing listener, so rapid repeat taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_calendarView_btn, "method 'onViewClicked'");
    view7f090a64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCalendarFrag target = this.target;
    // The target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.topTitle = null;
    target.hintTvStart = null;
    target.hintTvEnd = null;
    target.yearMonTV = null;

    // Removing the listeners stops the views from holding the fragment through them.
    view7f090960.setOnClickListener(null);
    view7f090960 = null;
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
  }
}
