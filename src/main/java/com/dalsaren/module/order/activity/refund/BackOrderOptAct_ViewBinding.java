/*
 * Binds the activity's view fields and click handlers by resource id under a root view, and clears
 * them again in unbind. Each lookup is a required one, so a missing id fails during binding rather
 * than later. The reason row, back button and OK button all forward to onViewClicked through a
 * debouncing listener. unbind nulls the fields and detaches those listeners, and it may run only
 * once.
 */
package com.dalsaren.module.order.activity.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.allen.library.SuperTextView;

public class BackOrderOptAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BackOrderOptAct target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View reasonView;

  private View okBtnView;

  private View backView;

  public BackOrderOptAct_ViewBinding(BackOrderOptAct target) {
    // Uses the window's decor view as the root, so the layout must already be set for the lookups
    // to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public BackOrderOptAct_ViewBinding(final BackOrderOptAct target, View source) {
    this.target = target;

    View view;
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    target.optPaiedStv = Utils.findRequiredViewAsType(source, R.id.back_order_opt_paied, "field 'optPaiedStv'", SuperTextView.class);
    target.optSupStv = Utils.findRequiredViewAsType(source, R.id.back_order_opt_sup, "field 'optSupStv'", SuperTextView.class);
    // The reason row is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.back_order_opt_reason, "field 'optReasonStv' and method 'onViewClicked'");
    target.optReasonStv = Utils.castView(view, R.id.back_order_opt_reason, "field 'optReasonStv'", SuperTextView.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.back_order_opt_money_layout, "field 'moneyLayout'", RelativeLayout.class);
    target.optMoneyEt = Utils.findRequiredViewAsType(source, R.id.back_order_opt_money_et, "field 'optMoneyEt'", EditText.class);
    target.optRemarkStv = Utils.findRequiredViewAsType(source, R.id.back_order_opt_desc_stv, "field 'optRemarkStv'", SuperTextView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.back_order_opt_desc_et, "field 'remarkEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.back_order_opt_rv, "field 'recyclerView'", RecyclerView.class);
    target.cardItemLayout = Utils.findRequiredViewAsType(source, R.id.order_card_item, "field 'cardItemLayout'", RelativeLayout.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.back_order_opt_hint, "field 'hintTv'", TextView.class);
    // The back and OK buttons are bound only for clicks, with no field.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_order_opt_ok_btn, "method 'onViewClicked'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BackOrderOptAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTxt = null;
    target.optPaiedStv = null;
    target.optSupStv = null;
    target.optReasonStv = null;
    target.moneyLayout = null;
    target.optMoneyEt = null;
    target.optRemarkStv = null;
    target.remarkEt = null;
    target.recyclerView = null;
    target.cardItemLayout = null;
    target.hintTv = null;

    // Detaching the listeners stops clicks from reaching an activity whose fields are now null.
    reasonView.setOnClickListener(null);
    reasonView = null;
    backView.setOnClickListener(null);
    backView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
