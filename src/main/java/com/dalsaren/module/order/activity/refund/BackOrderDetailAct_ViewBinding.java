/*
 * Binds the refund detail screen's views to fields of BackOrderDetailAct and routes taps on three
 * of them to its onClick. The two-argument constructor looks up each view by id under the source
 * view, casts it to the field's type and stores it on the target. The back image, history row and
 * detail row also get a debouncing click listener that calls target.onClick. Those three views are
 * also kept here so unbind can detach their listeners. unbind clears every field and listener, and
 * because it also clears the target reference, a second call throws IllegalStateException.
 */
package com.dalsaren.module.order.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.allen.library.SuperTextView;

public class BackOrderDetailAct_ViewBinding implements Unbinder {
  private BackOrderDetailAct target;

  /**
   * The back image's view is kept only so unbind can remove its click listener; the same view is
   * also stored on the target as backImg.
   */
  private View backImgClickView;

  /**
   * Kept for unbind, like backImgClickView; the target holds the same view as
   * backOrderDetailHistory.
   */
  private View historyClickView;

  /**
   * Kept for unbind; the target holds the same view as backOrderDetailDtl.
   */
  private View dtlClickView;

  @UiThread
  public BackOrderDetailAct_ViewBinding(BackOrderDetailAct target) {
    // Searching from the window's decor view lets any id anywhere in the activity's layout be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackOrderDetailAct_ViewBinding(final BackOrderDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string goes into that
    // error, so a layout without this id fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.top_img_back, "field 'backImg'", ImageView.class);
    backImgClickView = view;
    // The debouncing listener drops a tap that arrives too soon after the one before it, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one call.
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.order_act_blue, "field 'layoutTitle'", RelativeLayout.class);
    target.statStv = Utils.findRequiredViewAsType(source, R.id.back_order_detail_status, "field 'statStv'", SuperTextView.class);
    target.dtlHintStv = Utils.findRequiredViewAsType(source, R.id.back_order_detail_hint, "field 'dtlHintStv'", SuperTextView.class);
    target.optLayout = Utils.findRequiredViewAsType(source, R.id.back_order_detail_opt1, "field 'optLayout'", LinearLayout.class);
    target.statShowLayout = Utils.findRequiredViewAsType(source, R.id.back_order_detail_opt2, "field 'statShowLayout'", TableLayout.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.order_card_item, "field 'cardLayout'", RelativeLayout.class);
    // Same find, cast, keep and listen steps as the back image; the detail screen's single onClick
    // has to tell these views apart by id.
    view = Utils.findRequiredView(source, R.id.back_order_detail_history, "field 'backOrderDetailHistory' and method 'onClick'");
    target.backOrderDetailHistory = Utils.castView(view, R.id.back_order_detail_history, "field 'backOrderDetailHistory'", SuperTextView.class);
    historyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_order_detail_dtl, "field 'backOrderDetailDtl' and method 'onClick'");
    target.backOrderDetailDtl = Utils.castView(view, R.id.back_order_detail_dtl, "field 'backOrderDetailDtl'", SuperTextView.class);
    dtlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.paiedStv = Utils.findRequiredViewAsType(source, R.id.back_order_dtl_paied, "field 'paiedStv'", SuperTextView.class);
    target.refundSupStv = Utils.findRequiredViewAsType(source, R.id.back_order_dtl_sup, "field 'refundSupStv'", SuperTextView.class);
    target.reasonStv = Utils.findRequiredViewAsType(source, R.id.back_order_dtl_reason, "field 'reasonStv'", SuperTextView.class);
    target.supTimeStv = Utils.findRequiredViewAsType(source, R.id.back_order_dtl_time, "field 'supTimeStv'", SuperTextView.class);
    target.codeStv = Utils.findRequiredViewAsType(source, R.id.back_order_dtl_code, "field 'codeStv'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackOrderDetailAct target = this.target;
    // The target reference doubles as the bound flag, so unbinding twice is reported instead of
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above catches a repeat call even if
    // a later step throws.
    this.target = null;

    // Nulling the fields stops the activity from holding on to views that belong to a layout being
    // torn down.
    target.backImg = null;
    target.topTxt = null;
    target.layoutTitle = null;
    target.statStv = null;
    target.dtlHintStv = null;
    target.optLayout = null;
    target.statShowLayout = null;
    target.cardLayout = null;
    target.backOrderDetailHistory = null;
    target.backOrderDetailDtl = null;
    target.paiedStv = null;
    target.refundSupStv = null;
    target.reasonStv = null;
    target.supTimeStv = null;
    target.codeStv = null;

    // Each listener captures target, so removing it breaks the path from the view back to the
    // activity.
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    historyClickView.setOnClickListener(null);
    historyClickView = null;
    dtlClickView.setOnClickListener(null);
    dtlClickView = null;
  }
}
