/*
 * Connects CourseArticleDtlAct's annotated fields to views in its layout and routes back-button
 * clicks to its onClick. The constructor looks up each view by id and assigns it into the
 * activity's fields. unbind later clears those fields and the listener, and it may run only once
 * per binder.
 */
package com.dalsaren.module.common.expert.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class CourseArticleDtlAct_ViewBinding implements Unbinder {
  private CourseArticleDtlAct target;

  private View topBackView;

  /**
   * Convenience form that searches the activity's whole decor view.
   */
  public CourseArticleDtlAct_ViewBinding(CourseArticleDtlAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseArticleDtlAct_ViewBinding(final CourseArticleDtlAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has a different type, so layout ids
    // and field types must match.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.course_dtl_title, "field 'titleTv'", TextView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.course_dtl_icon, "field 'iconImg'", CircularImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.course_dtl_name_tv, "field 'nameTv'", TextView.class);
    target.timesTv = Utils.findRequiredViewAsType(source, R.id.course_dtl_times_tv, "field 'timesTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.course_dtl_date_tv, "field 'dateTv'", TextView.class);
    target.evaluateTag = Utils.findRequiredViewAsType(source, R.id.course_dtl_tag, "field 'evaluateTag'", TagContainerLayout.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.course_dtl_desc_tv, "field 'descTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
    // handled click; this happens before the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseArticleDtlAct target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.titleTv = null;
    target.iconImg = null;
    target.nameTv = null;
    target.timesTv = null;
    target.dateTv = null;
    target.evaluateTag = null;
    target.descTv = null;

    // Removing the listener means the view no longer refers to the activity through it.
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
