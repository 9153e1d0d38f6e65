/*
 * Connects WorkPostAct to its layout by looking up each view by id and storing it in the matching
 * activity field. Clicks on seven views are routed to the activity's onClick. The View fields keep
 * those clickable views so that unbind can remove their listeners. unbind may run once, and
 * afterwards the activity's view fields are null.
 */
package com.dalsaren.module.work.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class WorkPostAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private WorkPostAct target;

  /**
   * Views that carry click listeners, kept only so unbind can detach them.
   */
  private View topRightView;
  private View topBackView;
  private View workerCntLayout;
  private View workAddrLayout;
  private View workTimeLayout;
  private View sexLayout;
  private View settleTypeLayout;

  /**
   * Binds against the window's decor view, which contains the whole content layout.
   */
  public WorkPostAct_ViewBinding(WorkPostAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkPostAct_ViewBinding(final WorkPostAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so removing
    // one of these ids from the layout fails at bind time.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
    // topRight is both a field and a click target, so the view is found once, cast to TextView for
    // the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRight' and method 'onClick'");
    target.topRight = Utils.castView(view, R.id.top_txt_right, "field 'topRight'", TextView.class);
    topRightView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    // Every listener here forwards the clicked view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.work_post_cont_1, "field 'nameEt'", EditText.class);
    target.productEt = Utils.findRequiredViewAsType(source, R.id.work_post_cont_2, "field 'productEt'", EditText.class);
    target.yieldEt = Utils.findRequiredViewAsType(source, R.id.work_post_cont_3, "field 'yieldEt'", EditText.class);
    target.salaryLowEt = Utils.findRequiredViewAsType(source, R.id.work_post_et_10_1, "field 'salaryLowEt'", EditText.class);
    target.salaryHighEt = Utils.findRequiredViewAsType(source, R.id.work_post_et_10_2, "field 'salaryHighEt'", EditText.class);
    target.ageLowEt = Utils.findRequiredViewAsType(source, R.id.work_post_et_5_1, "field 'ageLowEt'", EditText.class);
    target.ageHighEt = Utils.findRequiredViewAsType(source, R.id.work_post_et_5_2, "field 'ageHighEt'", EditText.class);
    target.linkmanEt = Utils.findRequiredViewAsType(source, R.id.work_post_cont_8, "field 'linkmanEt'", EditText.class);
    target.linkPhoneEt = Utils.findRequiredViewAsType(source, R.id.work_post_cont_9, "field 'linkPhoneEt'", EditText.class);
    target.contEt = Utils.findRequiredViewAsType(source, R.id.work_post_cont_et, "field 'contEt'", EditText.class);
    target.workerCntTv = Utils.findRequiredViewAsType(source, R.id.work_post_cont_4, "field 'workerCntTv'", TextView.class);
    target.workAddrTv = Utils.findRequiredViewAsType(source, R.id.work_post_cont_6, "field 'workAddrTv'", TextView.class);
    target.workTimeTv = Utils.findRequiredViewAsType(source, R.id.work_post_cont_12, "field 'workTimeTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.work_post_cont_11, "field 'sexTv'", TextView.class);
    target.settleTypeTv = Utils.findRequiredViewAsType(source, R.id.work_post_cont_13, "field 'settleTypeTv'", TextView.class);
    // This view and the layouts below are bound only for clicks; no activity field points at them.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_post_layout_4, "method 'onClick'");
    workerCntLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_post_layout_6, "method 'onClick'");
    workAddrLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_post_layout_12, "method 'onClick'");
    workTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_post_layout_11, "method 'onClick'");
    sexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_post_layout_13, "method 'onClick'");
    settleTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WorkPostAct target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.topTitle = null;
    target.topRight = null;
    target.nameEt = null;
    target.productEt = null;
    target.yieldEt = null;
    target.salaryLowEt = null;
    target.salaryHighEt = null;
    target.ageLowEt = null;
    target.ageHighEt = null;
    target.linkmanEt = null;
    target.linkPhoneEt = null;
    target.contEt = null;
    target.workerCntTv = null;
    target.workAddrTv = null;
    target.workTimeTv = null;
    target.sexTv = null;
    target.settleTypeTv = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    topRightView.setOnClickListener(null);
    topRightView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    workerCntLayout.setOnClickListener(null);
    workerCntLayout = null;
    workAddrLayout.setOnClickListener(null);
    workAddrLayout = null;
    workTimeLayout.setOnClickListener(null);
    workTimeLayout = null;
    sexLayout.setOnClickListener(null);
    sexLayout = null;
    settleTypeLayout.setOnClickListener(null);
    settleTypeLayout = null;
  }
}
