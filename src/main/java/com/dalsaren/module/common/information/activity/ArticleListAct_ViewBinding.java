/*
 * Binds ArticleListAct's four view fields and two click handlers to views inside the given root,
 * and releases them in unbind. Each lookup is required, so a missing id fails at bind time. Both
 * clickable views forward to target.onClick through debouncing listeners, and their references are
 * kept so that unbind can detach the listeners.
 */
package com.dalsaren.module.common.information.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleListAct_ViewBinding implements Unbinder {
  private ArticleListAct target;

  private View topImgBackView;

  private View articleListTabView;

  public ArticleListAct_ViewBinding(ArticleListAct target) {
    // Uses the decor view so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleListAct_ViewBinding(final ArticleListAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.article_list_act_rv, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.article_list_act_srl, "field 'srl'", SmartRefreshLayout.class);
    target.tabTv = Utils.findRequiredViewAsType(source, R.id.article_list_tab_tv, "field 'tabTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topImgBackView = view;
    // The debouncing listener ignores repeat clicks until the previous one has been handled;
    // onClick adds its own LimitFastClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_list_tab, "method 'onClick'");
    articleListTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleListAct target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.recyclerView = null;
    target.srl = null;
    target.tabTv = null;

    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
    articleListTabView.setOnClickListener(null);
    articleListTabView = null;
  }
}
