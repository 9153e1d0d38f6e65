/*
 * Connects a BackOrderOptView to its layout: each of the three order_item_btn ids is looked up,
 * cast to Button and stored in the matching field. Each button also gets a click listener that
 * forwards to the target's onClick. The views are kept in their own fields so unbind can remove
 * those listeners later.
 */
package com.dalsaren.module.order.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BackOrderOptView_ViewBinding implements Unbinder {
  private BackOrderOptView target;

  private View view2131298041;

  private View view2131298040;

  private View view2131298039;

  public BackOrderOptView_ViewBinding(BackOrderOptView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the source layout,
    // and castView does the same when the view is not a Button.
    view = Utils.findRequiredView(source, R.id.order_item_btn_3, "field 'platformBtn' and method 'onClick'");
    target.platformBtn = Utils.castView(view, R.id.order_item_btn_3, "field 'platformBtn'", Button.class);
    view2131298041 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks; every accepted click goes to the
    // single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_2, "field 'updateBtn' and method 'onClick'");
    target.updateBtn = Utils.castView(view, R.id.order_item_btn_2, "field 'updateBtn'", Button.class);
    view2131298040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_1, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.order_item_btn_1, "field 'cancelBtn'", Button.class);
    view2131298039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws, so unbind may run only once per binding.
    BackOrderOptView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.platformBtn = null;
    target.updateBtn = null;
    target.cancelBtn = null;

    // Listeners are cleared as well as fields, so the buttons stop holding a reference to the
    // target.
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131298040.setOnClickListener(null);
    view2131298040 = null;
    view2131298039.setOnClickListener(null);
    view2131298039 = null;
  }
}
