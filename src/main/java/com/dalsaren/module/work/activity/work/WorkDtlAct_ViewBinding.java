/*
 * The two-argument constructor looks up every view by id on source, stores it into the activity's
 * fields and attaches listeners; the one-argument form uses the activity's decor view as source.
 * Each clickable view is also kept in a field of this binding, so unbind can detach its listener
 * after clearing the activity's fields. All seven listeners forward to the same target.onClick, so
 * the activity tells them apart by the clicked view's id.
 */
package com.dalsaren.module.work.activity.work;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dalsaren.R;

/**
 * Binds WorkDtlAct's views and routes its seven click targets to onClick. unbind may run only once.
 */
public class WorkDtlAct_ViewBinding implements Unbinder {
  private WorkDtlAct target;

  /**
   * The seven clickable views are kept only so unbind can remove their listeners. The back image
   * has no activity field, so this is the only reference to it.
   */
  private View viewWorkDtlActWorkplace;
  private View viewWorkDtlActLinkman;
  private View viewWorkDtlActOptBtn1;
  private View viewWorkDtlActOptBtn2;
  private View viewWorkDtlActOptBtn3;
  private View viewTopImgRight;
  private View viewTopImgBack;

  public WorkDtlAct_ViewBinding(WorkDtlAct target) {
    // Uses the whole window's decor view, so the activity's content must already be set when this
    // runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WorkDtlAct_ViewBinding(final WorkDtlAct target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped view so one reference can be both cast
    // into the activity field and given a listener.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_title, "field 'titleTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_pay, "field 'payTv'", TextView.class);
    target.ageSexTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_age_sex, "field 'ageSexTv'", TextView.class);
    target.releaseTimeTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_release_time, "field 'releaseTimeTv'", TextView.class);
    target.disTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_distance, "field 'disTv'", TextView.class);
    target.timeRangeTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_time_range, "field 'timeRangeTv'", TextView.class);
    target.workerCntTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_worker_count, "field 'workerCntTv'", TextView.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_product, "field 'productTv'", TextView.class);
    target.yieldsTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_yields, "field 'yieldsTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_desc, "field 'descTv'", SuperTextView.class);
    // For views that are both a field and a click target, the view is found once and then cast
    // separately into the field.
    view = Utils.findRequiredView(source, R.id.work_dtl_act_workplace, "field 'workplaceSupTv' and method 'onClick'");
    target.workplaceSupTv = Utils.castView(view, R.id.work_dtl_act_workplace, "field 'workplaceSupTv'", SuperTextView.class);
    viewWorkDtlActWorkplace = view;
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // an earlier debounced click on any view, so one tap can't fire two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener, so the listener
        // keeps the activity reachable until unbind removes it.
        target.onClick(p0);
      }
    });
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_company_name, "field 'companyNameTv'", TextView.class);
    target.companyAddrTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_company_addr, "field 'companyAddrTv'", TextView.class);
    target.companyAreaTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_company_area, "field 'companyAreaTv'", TextView.class);
    target.companyIndustryTv = Utils.findRequiredViewAsType(source, R.id.work_dtl_act_industry, "field 'companyIndustryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_dtl_act_linkman, "field 'LinkmanSupTv' and method 'onClick'");
    target.LinkmanSupTv = Utils.castView(view, R.id.work_dtl_act_linkman, "field 'LinkmanSupTv'", SuperTextView.class);
    viewWorkDtlActLinkman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_dtl_act_opt_btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.work_dtl_act_opt_btn1, "field 'btn1'", Button.class);
    viewWorkDtlActOptBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_dtl_act_opt_btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.work_dtl_act_opt_btn2, "field 'btn2'", Button.class);
    viewWorkDtlActOptBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_dtl_act_opt_btn3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.work_dtl_act_opt_btn3, "field 'btn3'", Button.class);
    viewWorkDtlActOptBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_img_right, "field 'topRightImg' and method 'onClick'");
    target.topRightImg = Utils.castView(view, R.id.top_img_right, "field 'topRightImg'", ImageView.class);
    viewTopImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image is only a click target with no activity field to fill, so only the binding
    // holds it.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    viewTopImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkDtlAct target = this.target;
    // The check runs before anything is cleared, so a second unbind throws here instead of failing
    // on the view fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // not touch them.
    target.titleTv = null;
    target.payTv = null;
    target.ageSexTv = null;
    target.releaseTimeTv = null;
    target.disTv = null;
    target.timeRangeTv = null;
    target.workerCntTv = null;
    target.productTv = null;
    target.yieldsTv = null;
    target.descTv = null;
    target.workplaceSupTv = null;
    target.companyNameTv = null;
    target.companyAddrTv = null;
    target.companyAreaTv = null;
    target.companyIndustryTv = null;
    target.LinkmanSupTv = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.topTitle = null;
    target.topRightImg = null;

    // Removing each listener drops its hold on the activity, and each view field is then nulled so
    // the binding keeps no views.
    viewWorkDtlActWorkplace.setOnClickListener(null);
    viewWorkDtlActWorkplace = null;
    viewWorkDtlActLinkman.setOnClickListener(null);
    viewWorkDtlActLinkman = null;
    viewWorkDtlActOptBtn1.setOnClickListener(null);
    viewWorkDtlActOptBtn1 = null;
    viewWorkDtlActOptBtn2.setOnClickListener(null);
    viewWorkDtlActOptBtn2 = null;
    viewWorkDtlActOptBtn3.setOnClickListener(null);
    viewWorkDtlActOptBtn3 = null;
    viewTopImgRight.setOnClickListener(null);
    viewTopImgRight = null;
    viewTopImgBack.setOnClickListener(null);
    viewTopImgBack = null;
  }
}
