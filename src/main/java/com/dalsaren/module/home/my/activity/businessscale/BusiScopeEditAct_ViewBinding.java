/*
 * Binds BusiScopeEditAct's annotated fields to views found under a root view. It routes the back,
 * confirm and delete buttons to the activity's onClick, and clears all of these links on unbind.
 */
package com.dalsaren.module.home.my.activity.businessscale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;

public class BusiScopeEditAct_ViewBinding implements Unbinder {
  private BusiScopeEditAct target;

  /**
   * These three fields hold the back, delete and confirm button views, kept so that unbind can
   * detach their listeners.
   */
  private View view2131298656;

  private View view2131296861;

  private View view2131296858;

  public BusiScopeEditAct_ViewBinding(BusiScopeEditAct target) {
    // Without an explicit root, the lookups start at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BusiScopeEditAct_ViewBinding(final BusiScopeEditAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.business_scope_dlg_et, "field 'editText'", EditText.class);
    target.hint1 = Utils.findRequiredViewAsType(source, R.id.business_scope_dlg_hint1, "field 'hint1'", TextView.class);
    target.hint2 = Utils.findRequiredViewAsType(source, R.id.business_scope_dlg_hint2, "field 'hint2'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.business_scope_dlg_img, "field 'img'", ImageView.class);
    // The delete button is both a bound field and a click source, so a single lookup serves both.
    // The view is cast to Button for the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.business_scope_delete_btn, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = Utils.castView(view, R.id.business_scope_delete_btn, "field 'deleteBtn'", Button.class);
    view2131296861 = view;
    // Each of the three listeners is debounced and calls the same onClick, which tells the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagCloudLinkView = Utils.findRequiredViewAsType(source, R.id.business_scope_dlg_tag, "field 'tagCloudLinkView'", TagContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view2131298656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_scope_confirm_btn, "method 'onClick'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusiScopeEditAct target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the activity no longer holds its views after unbind.
    target.toptxt = null;
    target.editText = null;
    target.hint1 = null;
    target.hint2 = null;
    target.img = null;
    target.deleteBtn = null;
    target.tagCloudLinkView = null;

    // Each listener is removed before its saved view reference is dropped.
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131298656.setOnClickListener(null);
    view2131298656 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
  }
}
