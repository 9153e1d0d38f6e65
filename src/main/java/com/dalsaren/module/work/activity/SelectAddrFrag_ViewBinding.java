/*
 * Connects SelectAddrFrag's annotated fields and click handler to views found under a root view,
 * using ButterKnife's Utils lookups, which throw when a required view is absent. The constructor
 * fills the four fields and routes clicks on the three clickable views through
 * DebouncingOnClickListener to target.onClick. unbind undoes all of this and may run only once.
 */
package com.dalsaren.module.work.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class SelectAddrFrag_ViewBinding implements Unbinder {
  private SelectAddrFrag target;

  /**
   * The three view fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131298682;

  private View view2131298656;

  private View view2131298912;

  public SelectAddrFrag_ViewBinding(final SelectAddrFrag target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
    // One lookup serves both the topRight field and the click listener for this view.
    view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRight' and method 'onClick'");
    target.topRight = Utils.castView(view, R.id.top_txt_right, "field 'topRight'", TextView.class);
    view2131298682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addrEdit = Utils.findRequiredViewAsType(source, R.id.work_addr_cont_1, "field 'addrEdit'", EditText.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.work_addr_cont_6, "field 'addrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view2131298656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_addr_layout_6, "method 'onClick'");
    view2131298912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAddrFrag target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.topRight = null;
    target.addrEdit = null;
    target.addrTv = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    view2131298682.setOnClickListener(null);
    view2131298682 = null;
    view2131298656.setOnClickListener(null);
    view2131298656 = null;
    view2131298912.setOnClickListener(null);
    view2131298912 = null;
  }
}
