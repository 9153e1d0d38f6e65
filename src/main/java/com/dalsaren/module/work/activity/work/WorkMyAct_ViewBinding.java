/*
 * Looks up the title and list by id on source and fills the activity's fields. The back image is
 * kept only so a debouncing listener that forwards to onClick can be attached now and detached in
 * unbind.
 */
package com.dalsaren.module.work.activity.work;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

/**
 * Binds WorkMyAct's title and list and wires the back image to onClick.
 */
public class WorkMyAct_ViewBinding implements Unbinder {
  private WorkMyAct target;

  private View topImgBackClickView;

  public WorkMyAct_ViewBinding(WorkMyAct target) {
    // Uses the decor view, so the activity's content must be set before this runs, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WorkMyAct_ViewBinding(final WorkMyAct target, View source) {
    this.target = target;

    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.work_my_rv, "field 'recyclerView'", RecyclerView.class);
    topImgBackClickView = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topImgBackClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkMyAct target = this.target;
    // A second unbind throws here, before it would touch the already nulled topImgBackClickView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTxt = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the activity.
    topImgBackClickView.setOnClickListener(null);
    topImgBackClickView = null;
  }
}
