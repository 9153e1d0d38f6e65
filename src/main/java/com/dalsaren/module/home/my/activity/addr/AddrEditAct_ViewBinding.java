/*
 * Wires AddrEditAct's annotated fields and its click handler to views in the layout. The
 * constructor finds each required view by id and assigns it to the target's field, and for the
 * four clickable ids it attaches a debouncing listener that forwards to target.onClick. Those four
 * views are kept so unbind can detach their listeners after clearing the fields; unbind works only
 * once.
 */
package com.dalsaren.module.home.my.activity.addr;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.suke.widget.SwitchButton;

public class AddrEditAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddrEditAct target;

  /**
   * The four View fields hold the views that received click listeners, so unbind can remove
   * exactly those.
   */
  private View view7f09097a;

  private View view7f090960;

  private View view7f090077;

  private View view7f090086;

  public AddrEditAct_ViewBinding(AddrEditAct target) {
    // Searches the activity's whole decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public AddrEditAct_ViewBinding(final AddrEditAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    // top_txt_right is both a field and a click target, so it is found once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRightTxt' and method 'onClick'");
    target.topRightTxt = Utils.castView(view, R.id.top_txt_right, "field 'topRightTxt'", TextView.class);
    view7f09097a = view;
    // Every listener calls the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cityAddr = Utils.findRequiredViewAsType(source, R.id.addr_edit_tv_l_1, "field 'cityAddr'", TextView.class);
    target.detailAddr = Utils.findRequiredViewAsType(source, R.id.addr_edit_et_l_2, "field 'detailAddr'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.addr_edit_et_l_3, "field 'nameEt'", EditText.class);
    target.telEt = Utils.findRequiredViewAsType(source, R.id.addr_edit_et_l_4, "field 'telEt'", EditText.class);
    target.delLayout = Utils.findRequiredViewAsType(source, R.id.addr_edit_layout_l_5, "field 'delLayout'", RelativeLayout.class);
    target.defaultSb = Utils.findRequiredViewAsType(source, R.id.addr_edit_sb_l_6, "field 'defaultSb'", SwitchButton.class);
    // The back icon, the area row and the delete row are click-only, so they get a listener but no
    // field.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addr_edit_layout_l_1, "method 'onClick'");
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addr_tv_l_5, "method 'onClick'");
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddrEditAct target = this.target;
    // A second call fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.topRightTxt = null;
    target.cityAddr = null;
    target.detailAddr = null;
    target.nameEt = null;
    target.telEt = null;
    target.delLayout = null;
    target.defaultSb = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    view7f09097a.setOnClickListener(null);
    view7f09097a = null;
    view7f090960.setOnClickListener(null);
    view7f090960 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
  }
}
