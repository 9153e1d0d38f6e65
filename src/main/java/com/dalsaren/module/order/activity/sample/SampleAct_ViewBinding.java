/*
 * Connects SampleAct to its layout. The constructor finds the required views in source, assigns
 * them to the activity's fields, and routes clicks on four views through DebouncingOnClickListener
 * to onViewClicked. The clickable views are stored so that unbind can detach their listeners and
 * clear every reference.
 */
package com.dalsaren.module.order.activity.sample;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class SampleAct_ViewBinding implements Unbinder {
  private SampleAct target;

  private View backView;

  private View showBtnView;

  private View updateBtnView;

  private View confirmBtnView;

  public SampleAct_ViewBinding(SampleAct target) {
    // The default source is the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SampleAct_ViewBinding(final SampleAct target, View source) {
    this.target = target;

    View view;
    target.topTv = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sample_act_rv, "field 'recyclerView'", RecyclerView.class);
    // updateBtn and showBtn are both fields and click targets, so each is looked up once and then
    // cast. The back and confirm views are click targets only and have no field.
    view = Utils.findRequiredView(source, R.id.sample_act_update_btn, "field 'updateBtn' and method 'onViewClicked'");
    target.updateBtn = Utils.castView(view, R.id.sample_act_update_btn, "field 'updateBtn'", Button.class);
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sample_act_show_btn, "field 'showBtn' and method 'onViewClicked'");
    target.showBtn = Utils.castView(view, R.id.sample_act_show_btn, "field 'showBtn'", Button.class);
    showBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sample_act_confirm_btn, "method 'onViewClicked'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SampleAct target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTv = null;
    target.recyclerView = null;
    target.updateBtn = null;
    target.showBtn = null;

    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
    showBtnView.setOnClickListener(null);
    showBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
