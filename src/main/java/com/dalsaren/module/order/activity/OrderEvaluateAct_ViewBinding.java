/*
 * Binds the evaluation screen's views onto the fields of an OrderEvaluateAct. It wires the OK and
 * back buttons to the activity's onClick through debounced listeners. The two buttons are looked
 * up only to attach listeners and are kept in private fields here. unbind nulls the activity's
 * fields, detaches both listeners and throws if it is called again.
 */
package com.dalsaren.module.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderEvaluateAct_ViewBinding implements Unbinder {
  private OrderEvaluateAct target;

  private View view2131296845;

  private View view2131298656;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set before
   * binding.
   */
  public OrderEvaluateAct_ViewBinding(OrderEvaluateAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEvaluateAct_ViewBinding(final OrderEvaluateAct target, View source) {
    this.target = target;

    View view;
    target.top_txt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'top_txt'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.order_card_item, "field 'itemLayout'", RelativeLayout.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.order_eval_rbar1, "field 'ratingBar1'", MaterialRatingBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.order_eval_rbar2, "field 'ratingBar2'", MaterialRatingBar.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.order_eval_rbar3, "field 'ratingBar3'", MaterialRatingBar.class);
    target.rattTitleTv1 = Utils.findRequiredViewAsType(source, R.id.order_eval_rbar_title_1, "field 'rattTitleTv1'", TextView.class);
    target.rattTitleTv2 = Utils.findRequiredViewAsType(source, R.id.order_eval_rbar_title_2, "field 'rattTitleTv2'", TextView.class);
    target.rattTitleTv3 = Utils.findRequiredViewAsType(source, R.id.order_eval_rbar_title_3, "field 'rattTitleTv3'", TextView.class);
    target.tagCloudLinkView = Utils.findRequiredViewAsType(source, R.id.order_eval_tag, "field 'tagCloudLinkView'", TagContainerLayout.class);
    target.contET = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contET'", EditText.class);
    // btn_ok has no field on the activity, only the click method, so this binding is the only
    // holder of the view.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view2131298656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderEvaluateAct target = this.target;
    // target is cleared right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_txt = null;
    target.itemLayout = null;
    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.ratingBar3 = null;
    target.rattTitleTv1 = null;
    target.rattTitleTv2 = null;
    target.rattTitleTv3 = null;
    target.tagCloudLinkView = null;
    target.contET = null;

    // Listeners are detached through the kept views; otherwise the buttons would keep listeners
    // that capture the activity.
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131298656.setOnClickListener(null);
    view2131298656 = null;
  }
}
