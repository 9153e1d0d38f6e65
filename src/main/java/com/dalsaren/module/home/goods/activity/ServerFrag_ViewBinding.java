/*
 * Wires ServerFrag's view fields and its search-area click handler by looking up ids in the given
 * root view, and unbind releases them. Each lookup throws if the id is absent from the layout.
 * Clicks on the search area go through a debouncing listener into ServerFrag.onClick. unbind may
 * run only once, because a second call finds target already null and throws.
 */
package com.dalsaren.module.home.goods.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class ServerFrag_ViewBinding implements Unbinder {
  private ServerFrag target;

  private View searchLayoutView;

  public ServerFrag_ViewBinding(final ServerFrag target, View source) {
    this.target = target;

    target.lRv = Utils.findRequiredViewAsType(source, R.id.home_frag_server_l_rv, "field 'lRv'", RecyclerView.class);
    target.rRv = Utils.findRequiredViewAsType(source, R.id.home_frag_server_r_rv, "field 'rRv'", RecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.home_head_view, "field 'view'");
    target.city = Utils.findRequiredViewAsType(source, R.id.home_head_btn_city, "field 'city'", TextView.class);
    View view;
    // The search layout is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.home_head_layout_search, "method 'onClick'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServerFrag target = this.target;
    // Clearing target first makes any repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRv = null;
    target.rRv = null;
    target.view = null;
    target.city = null;

    // Removing the listener drops its reference to the fragment.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
