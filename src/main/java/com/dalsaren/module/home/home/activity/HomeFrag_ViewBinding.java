/*
 * Binds the views of a home fragment's layout into fields of a HomeFrag and routes five clickable
 * views to its single onClick handler, then undoes all of it in unbind. The constructor looks up
 * every view under the source view tree and fails at once if any is absent. It keeps its own
 * references to the clickable views so that unbind can detach their listeners. The constructor
 * must run first, and unbind may run only once afterwards, because a second call throws.
 */
package com.dalsaren.module.home.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import ezy.ui.view.BannerView;

public class HomeFrag_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private HomeFrag target;

  /**
   * Kept only so unbind can clear the listener set on this view; the four fields below serve the
   * same purpose for their views.
   */
  private View hotAllButton;

  private View searchLayout;

  private View exampleAllButton;

  private View favorAllButton;

  private View dealMoreButton;

  /**
   * source is the root of the inflated layout. A missing id, or a view of the wrong class, throws
   * with the quoted field name in the message, so the layout and the fragment's fields must stay
   * in step.
   */
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.home_frag_layout, "field 'mainLayout'", LinearLayout.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.home_head_ptr_frame, "field 'ptr'", SmartRefreshLayout.class);
    target.headLoopView = Utils.findRequiredViewAsType(source, R.id.home_head_banner, "field 'headLoopView'", BannerView.class);
    target.onlineShoreLoopView = Utils.findRequiredViewAsType(source, R.id.home_online_shore_banner, "field 'onlineShoreLoopView'", RoundedImageView.class);
    target.typeGvRv = Utils.findRequiredViewAsType(source, R.id.home_head_goods_type_gv, "field 'typeGvRv'", RecyclerView.class);
    target.funcGvRv = Utils.findRequiredViewAsType(source, R.id.home_head_func_gv, "field 'funcGvRv'", RecyclerView.class);
    target.favorLvRv = Utils.findRequiredViewAsType(source, R.id.home_head_store_lv, "field 'favorLvRv'", RecyclerView.class);
    target.hotLvRv = Utils.findRequiredViewAsType(source, R.id.home_head_goods_lv, "field 'hotLvRv'", RecyclerView.class);
    target.exampleLvRv = Utils.findRequiredViewAsType(source, R.id.home_head_example_lv, "field 'exampleLvRv'", RecyclerView.class);
    // Looked up without a type, so the field receives the view as a plain View.
    target.view = Utils.findRequiredView(source, R.id.home_head_view, "field 'view'");
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.home_head_btn_city, "field 'cityTv'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.home_head_layout_top, "field 'titleLayout'", RelativeLayout.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.home_head_img_search, "field 'searchImg'", ImageView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.home_head_edit_search, "field 'searchTv'", TextView.class);
    target.exampleLayout = Utils.findRequiredViewAsType(source, R.id.home_head_example_layout, "field 'exampleLayout'", RelativeLayout.class);
    target.exampleView = Utils.findRequiredView(source, R.id.home_head_example_view, "field 'exampleView'");
    target.dealLayout = Utils.findRequiredViewAsType(source, R.id.home_deal_layout, "field 'dealLayout'", RelativeLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.home_deal_marqueeview, "field 'marqueeView'", MarqueeView.class);
    target.articleLayout = Utils.findRequiredViewAsType(source, R.id.article_list_item, "field 'articleLayout'", FrameLayout.class);
    // The same local variable is reused for each clickable view, and the description names the
    // handler so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.home_head_hot_btn_all, "method 'onClick'");
    hotAllButton = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five views report to the same handler, which must tell them apart by the view it
        // receives, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_head_layout_search, "method 'onClick'");
    searchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_head_example_btn_all, "method 'onClick'");
    exampleAllButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_head_favor_btn_all, "method 'onClick'");
    favorAllButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_deal_more, "method 'onClick'");
    dealMoreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared so that the rest of the method can still
    // reach the fragment.
    HomeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field drops the fragment's hold on the view tree, and any field added to
    // the constructor must also be cleared here.
    target.mainLayout = null;
    target.ptr = null;
    target.headLoopView = null;
    target.onlineShoreLoopView = null;
    target.typeGvRv = null;
    target.funcGvRv = null;
    target.favorLvRv = null;
    target.hotLvRv = null;
    target.exampleLvRv = null;
    target.view = null;
    target.cityTv = null;
    target.titleLayout = null;
    target.searchImg = null;
    target.searchTv = null;
    target.exampleLayout = null;
    target.exampleView = null;
    target.dealLayout = null;
    target.marqueeView = null;
    target.articleLayout = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable. Nulling these fields then releases the views held here.
    hotAllButton.setOnClickListener(null);
    hotAllButton = null;
    searchLayout.setOnClickListener(null);
    searchLayout = null;
    exampleAllButton.setOnClickListener(null);
    exampleAllButton = null;
    favorAllButton.setOnClickListener(null);
    favorAllButton = null;
    dealMoreButton.setOnClickListener(null);
    dealMoreButton = null;
  }
}
