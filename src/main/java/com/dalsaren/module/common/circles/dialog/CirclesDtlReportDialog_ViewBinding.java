/*
 * The ButterKnife binder for the report dialog. It fills the list and the two header text fields,
 * and attaches debouncing click listeners to the submit text and the back image, both forwarding
 * to the dialog's onClick. The back image is not kept as a field on the dialog, only here so that
 * unbind can clear its listener. The title text's close listener comes from the dialog itself, not
 * from this class.
 */
package com.dalsaren.module.common.circles.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class CirclesDtlReportDialog_ViewBinding implements Unbinder {
  private CirclesDtlReportDialog target;

  private View view7f09097a;

  private View view7f090960;

  public CirclesDtlReportDialog_ViewBinding(CirclesDtlReportDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.circles_report_rv, "field 'recyclerView'", RecyclerView.class);
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    // The submit text is bound both as a field and as a click source, so a single lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRightTxt' and method 'onClick'");
    target.topRightTxt = Utils.castView(view, R.id.top_txt_right, "field 'topRightTxt'", TextView.class);
    view7f09097a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click listener needs this view, yet the lookup still throws if the layout lacks
    // top_img_back.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CirclesDtlReportDialog target = this.target;
    // A second unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toptxt = null;
    target.topRightTxt = null;

    view7f09097a.setOnClickListener(null);
    view7f09097a = null;
    view7f090960.setOnClickListener(null);
    view7f090960 = null;
  }
}
