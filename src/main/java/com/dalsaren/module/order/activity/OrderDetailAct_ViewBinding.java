/*
 * Binds the order detail screen's views onto an OrderDetailAct and releases them again. The
 * constructor looks up each view by resource id under a source view, checks its type and stores it
 * on the target. The back icon and the service item row also get a debounced click listener that
 * forwards to target.onClick. unbind clears the same fields, detaches those two listeners and
 * drops the target, so it may run only once per binding, after the constructor.
 */
package com.dalsaren.module.order.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;
import com.dalsaren.module.order.view.AmountView;
import com.dalsaren.module.order.view.FixedListView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderDetailAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrderDetailAct target;

  /**
   * Back icon view, kept here so unbind can remove its click listener after the activity's field
   * has been nulled.
   */
  private View view2131298656;

  /**
   * Service item row view, kept for the same listener removal in unbind.
   */
  private View view2131298451;

  /**
   * Searches the activity's whole window from its decor view, so the activity's layout must
   * already be in that window; otherwise the required lookups below fail.
   */
  public OrderDetailAct_ViewBinding(OrderDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final because the anonymous click
   * listeners capture it.
   */
  public OrderDetailAct_ViewBinding(final OrderDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception quoting the field description when the id is
    // absent or the view has another type. One missing view aborts the whole binding.
    target.top_txt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'top_txt'", TextView.class);
    // Looked up untyped first because this view both fills a field and gets a listener. castView
    // then applies the ImageView type check.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'top_img_back' and method 'onClick'");
    target.top_img_back = Utils.castView(view, R.id.top_img_back, "field 'top_img_back'", ImageView.class);
    view2131298656 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so rapid taps
    // reach target.onClick once. The clicked view is passed on, which lets the handler tell this
    // button from the service row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Several fields use ids with different names (layout_title is order_act_blue, orderLayout is
    // layout_order, tv_guige is tv_skuDesc). Renaming either the field or the id needs the
    // matching change here.
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.order_act_blue, "field 'layout_title'", RelativeLayout.class);
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    target.tv_info_addr = Utils.findRequiredViewAsType(source, R.id.tv_info_addr, "field 'tv_info_addr'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'orderLayout'", LinearLayout.class);
    target.order_id_tv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'order_id_tv'", TextView.class);
    target.addr_layout = Utils.findRequiredViewAsType(source, R.id.addr_layout, "field 'addr_layout'", RelativeLayout.class);
    target.addr_pick_layout = Utils.findRequiredViewAsType(source, R.id.addr_pick_layout, "field 'addr_pick_layout'", LinearLayout.class);
    target.tv_storeName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tv_storeName'", TextView.class);
    // Second clickable view. It shares target.onClick with the back icon, so the two are told
    // apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.server_detail_item, "field 'serverItemLayout' and method 'onClick'");
    target.serverItemLayout = Utils.castView(view, R.id.server_detail_item, "field 'serverItemLayout'", LinearLayout.class);
    view2131298451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.amount_view = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amount_view'", AmountView.class);
    target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv'", TextView.class);
    target.freightTypeName = Utils.findRequiredViewAsType(source, R.id.freightTypeName, "field 'freightTypeName'", TextView.class);
    target.tv_guige = Utils.findRequiredViewAsType(source, R.id.tv_skuDesc, "field 'tv_guige'", TextView.class);
    target.layout_dingjin = Utils.findRequiredViewAsType(source, R.id.layout_dingjin, "field 'layout_dingjin'", LinearLayout.class);
    target.weikuan_layout = Utils.findRequiredViewAsType(source, R.id.weikuan_layout, "field 'weikuan_layout'", LinearLayout.class);
    target.tv_priceType = Utils.findRequiredViewAsType(source, R.id.tv_priceType, "field 'tv_priceType'", TextView.class);
    target.tv_zhifupriceType = Utils.findRequiredViewAsType(source, R.id.tv_zhifupriceType, "field 'tv_zhifupriceType'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_weikuan_priceType = Utils.findRequiredViewAsType(source, R.id.tv_weikuan_priceType, "field 'tv_weikuan_priceType'", TextView.class);
    target.tv_weikuan_zhifupriceType = Utils.findRequiredViewAsType(source, R.id.tv_weikuan_zhifupriceType, "field 'tv_weikuan_zhifupriceType'", TextView.class);
    target.tv_weikuan_price = Utils.findRequiredViewAsType(source, R.id.tv_weikuan_price, "field 'tv_weikuan_price'", TextView.class);
    target.expLayout = Utils.findRequiredViewAsType(source, R.id.layout_exp, "field 'expLayout'", LinearLayout.class);
    target.expCntTv = Utils.findRequiredViewAsType(source, R.id.exp_cnt_tv, "field 'expCntTv'", TextView.class);
    target.voncherTv = Utils.findRequiredViewAsType(source, R.id.commit_order_voncher_tv, "field 'voncherTv'", TextView.class);
    target.voncherImg = Utils.findRequiredViewAsType(source, R.id.commit_order_voncher_img, "field 'voncherImg'", ImageView.class);
    target.optLayout = Utils.findRequiredViewAsType(source, R.id.order_opt_vs, "field 'optLayout'", LinearLayout.class);
    target.tv_xuqiu = Utils.findRequiredViewAsType(source, R.id.tv_xuqiu, "field 'tv_xuqiu'", TextView.class);
    // Bound as a plain View with no cast, so any view type under these two ids is accepted.
    target.view_xuqiu = Utils.findRequiredView(source, R.id.view_xuqiu, "field 'view_xuqiu'");
    target.view_wuliu = Utils.findRequiredView(source, R.id.view_wuliu, "field 'view_wuliu'");
    target.layout_guige = Utils.findRequiredViewAsType(source, R.id.layout_guige, "field 'layout_guige'", LinearLayout.class);
    target.layout_wuliu = Utils.findRequiredViewAsType(source, R.id.layout_wuliu, "field 'layout_wuliu'", LinearLayout.class);
    target.order_shuoming = Utils.findRequiredViewAsType(source, R.id.order_shuoming, "field 'order_shuoming'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FixedListView.class);
    target.evaluationlayout = Utils.findRequiredViewAsType(source, R.id.server_detail_evluation_item, "field 'evaluationlayout'", ConstraintLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.star_content_item_ratingbar, "field 'ratingBar'", MaterialRatingBar.class);
    target.contTv = Utils.findRequiredViewAsType(source, R.id.star_content_cont, "field 'contTv'", TextView.class);
    target.starTv = Utils.findRequiredViewAsType(source, R.id.star_content_star, "field 'starTv'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.star_content_tag, "field 'tagView'", TagContainerLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailAct target = this.target;
    // Calling unbind a second time fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on every later call.
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view hierarchy.
    target.top_txt = null;
    target.top_img_back = null;
    target.layout_title = null;
    target.order_state = null;
    target.tv_info_addr = null;
    target.orderLayout = null;
    target.order_id_tv = null;
    target.addr_layout = null;
    target.addr_pick_layout = null;
    target.tv_storeName = null;
    target.serverItemLayout = null;
    target.amount_view = null;
    target.amount_tv = null;
    target.freightTypeName = null;
    target.tv_guige = null;
    target.layout_dingjin = null;
    target.weikuan_layout = null;
    target.tv_priceType = null;
    target.tv_zhifupriceType = null;
    target.tv_price = null;
    target.tv_weikuan_priceType = null;
    target.tv_weikuan_zhifupriceType = null;
    target.tv_weikuan_price = null;
    target.expLayout = null;
    target.expCntTv = null;
    target.voncherTv = null;
    target.voncherImg = null;
    target.optLayout = null;
    target.tv_xuqiu = null;
    target.view_xuqiu = null;
    target.view_wuliu = null;
    target.layout_guige = null;
    target.layout_wuliu = null;
    target.order_shuoming = null;
    target.listView = null;
    target.evaluationlayout = null;
    target.ratingBar = null;
    target.contTv = null;
    target.starTv = null;
    target.tagView = null;

    // Listeners are removed through the views kept in this object, because the target's fields are
    // already null. Without this the views would still hold listeners that capture the activity.
    view2131298656.setOnClickListener(null);
    view2131298656 = null;
    view2131298451.setOnClickListener(null);
    view2131298451 = null;
  }
}
