/*
 * Binds AddrListAct's title, right-hand text and RecyclerView fields, and routes taps on the back
 * icon and the right-hand text to its onClick through debouncing listeners. The clicked views are
 * kept so unbind can clear their listeners along with the fields; a second unbind throws.
 */
package com.dalsaren.module.home.my.activity.addr;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class AddrListAct_ViewBinding implements Unbinder {
  private AddrListAct target;

  private View view7f09097a;

  private View view7f090960;

  public AddrListAct_ViewBinding(AddrListAct target) {
    // Looks up the bound ids in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddrListAct_ViewBinding(final AddrListAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    // The right-hand text is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRightTxt' and method 'onClick'");
    target.topRightTxt = Utils.castView(view, R.id.top_txt_right, "field 'topRightTxt'", TextView.class);
    view7f09097a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.addr_act_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddrListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.topRightTxt = null;
    target.recyclerView = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view7f09097a.setOnClickListener(null);
    view7f09097a = null;
    view7f090960.setOnClickListener(null);
    view7f090960 = null;
  }
}
