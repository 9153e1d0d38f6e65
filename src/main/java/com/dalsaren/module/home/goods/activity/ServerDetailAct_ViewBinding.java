/*
 * Looks up the views of a detail screen inside a given root view and stores each one in a field of
 * the ServerDetailAct passed in. It also attaches debounced click listeners that all forward to
 * that activity's single onClick method. The constructor does every lookup in one pass, so a
 * missing id or a wrong widget type fails the whole binding at once. The class keeps its own
 * reference to each view that got a listener, so unbind can later detach those listeners and clear
 * the activity's fields. Binding must happen before the fields are read, and unbind may run at
 * most once afterwards.
 */
package com.dalsaren.module.home.goods.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.valvodex.view.TopFloatScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.view.BannerView;

/**
 * Implements Unbinder so the owner can keep this object after binding and call unbind when its
 * views should be released.
 */
public class ServerDetailAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that the
   * bindings were already cleared.
   */
  private ServerDetailAct target;

  /**
   * Each view7f... field holds one view that received a click listener and exists only so unbind
   * can remove that listener; the fourteen fields match the fourteen setOnClickListener calls in
   * the constructor.
   */
  private View view7f09096a;

  private View view7f09096b;

  private View view7f09096c;

  private View view7f090770;

  private View view7f090776;

  private View view7f090773;

  private View view7f090886;

  private View view7f09088e;

  private View view7f090896;

  private View view7f090898;

  private View view7f090960;

  private View view7f090961;

  private View view7f090962;

  private View view7f090963;

  /**
   * Binds against the activity's window decor view, so it must run after the activity's content
   * view is set; otherwise the required lookups find nothing and throw.
   */
  public ServerDetailAct_ViewBinding(ServerDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds every required view under source, assigns it to the matching field on target, and wires
   * click handling; target is final because each anonymous listener captures it.
   */
  public ServerDetailAct_ViewBinding(final ServerDetailAct target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is looked up once, cast into the
    // target field, stored in its own view7f... field and then given a listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent under source or the view has another type, so a layout change that drops or retypes
    // one of these ids breaks binding at once instead of leaving a null for later.
    target.TopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'TopLayout'", RelativeLayout.class);
    target.TopLinearTitle = Utils.findRequiredViewAsType(source, R.id.top_layout_cont, "field 'TopLinearTitle'", LinearLayout.class);
    target.TopLayoutChange1 = Utils.findRequiredViewAsType(source, R.id.top_layout_change1, "field 'TopLayoutChange1'", RelativeLayout.class);
    // For clickable views the lookup and the cast are split, so the same View object serves as
    // both the typed field and the listener owner; the quoted description is what appears in the
    // error if the lookup fails.
    view = Utils.findRequiredView(source, R.id.top_layout_item1, "field 'TopLayoutItem1' and method 'onClick'");
    target.TopLayoutItem1 = Utils.castView(view, R.id.top_layout_item1, "field 'TopLayoutItem1'", RelativeLayout.class);
    view7f09096a = view;
    // DebouncingOnClickListener ignores further clicks until the first click's handling has
    // returned to the main thread's message loop, which keeps a quick double tap from running
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same target.onClick with the clicked view,
        // so onClick has to tell the views apart itself, for example by their ids.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_layout_item2, "field 'TopLayoutItem2' and method 'onClick'");
    target.TopLayoutItem2 = Utils.castView(view, R.id.top_layout_item2, "field 'TopLayoutItem2'", RelativeLayout.class);
    view7f09096b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_layout_item3, "field 'TopLayoutItem3' and method 'onClick'");
    target.TopLayoutItem3 = Utils.castView(view, R.id.top_layout_item3, "field 'TopLayoutItem3'", RelativeLayout.class);
    view7f09096c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.TopLayoutChange2 = Utils.findRequiredViewAsType(source, R.id.top_layout_change2, "field 'TopLayoutChange2'", RelativeLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.server_detail_ptr_frame, "field 'srl'", SmartRefreshLayout.class);
    target.topTv1 = Utils.findRequiredViewAsType(source, R.id.top_tv_1, "field 'topTv1'", TextView.class);
    target.topImg1 = Utils.findRequiredViewAsType(source, R.id.top_img_1, "field 'topImg1'", ImageView.class);
    target.topTv2 = Utils.findRequiredViewAsType(source, R.id.top_tv_2, "field 'topTv2'", TextView.class);
    target.topImg2 = Utils.findRequiredViewAsType(source, R.id.top_img_2, "field 'topImg2'", ImageView.class);
    target.topTv3 = Utils.findRequiredViewAsType(source, R.id.top_tv_3, "field 'topTv3'", TextView.class);
    target.topImg3 = Utils.findRequiredViewAsType(source, R.id.top_img_3, "field 'topImg3'", ImageView.class);
    // The three radio_button ids are bound as RelativeLayout containers, and a click on any of
    // them reaches the same onClick as the top items.
    view = Utils.findRequiredView(source, R.id.radio_button_one, "field 'btm1Layout' and method 'onClick'");
    target.btm1Layout = Utils.castView(view, R.id.radio_button_one, "field 'btm1Layout'", RelativeLayout.class);
    view7f090770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button_two, "field 'btm2Layout' and method 'onClick'");
    target.btm2Layout = Utils.castView(view, R.id.radio_button_two, "field 'btm2Layout'", RelativeLayout.class);
    view7f090776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button_three, "field 'btm3Layout' and method 'onClick'");
    target.btm3Layout = Utils.castView(view, R.id.radio_button_three, "field 'btm3Layout'", RelativeLayout.class);
    view7f090773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // buyInfoBtn is the only clickable view with a field here that is cast to Button; the other
    // clickable fields are layout containers.
    view = Utils.findRequiredView(source, R.id.server_detail_buy_btn, "field 'buyInfoBtn' and method 'onClick'");
    target.buyInfoBtn = Utils.castView(view, R.id.server_detail_buy_btn, "field 'buyInfoBtn'", Button.class);
    view7f090886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.starImg = Utils.findRequiredViewAsType(source, R.id.radio_button_three_img, "field 'starImg'", ImageView.class);
    target.starTv = Utils.findRequiredViewAsType(source, R.id.radio_button_three_text, "field 'starTv'", TextView.class);
    target.servLoopview = Utils.findRequiredViewAsType(source, R.id.servLoopview, "field 'servLoopview'", BannerView.class);
    target.serverTopfloat = Utils.findRequiredViewAsType(source, R.id.serverTopfloat, "field 'serverTopfloat'", TopFloatScrollView.class);
    target.serverItemLayout = Utils.findRequiredViewAsType(source, R.id.server_detail_item, "field 'serverItemLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.server_detail_house_item, "field 'storeLayout' and method 'onClick'");
    target.storeLayout = Utils.castView(view, R.id.server_detail_house_item, "field 'storeLayout'", LinearLayout.class);
    view7f09088e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ViewToScroll fields are bound as plain View through findRequiredView, so no type check
    // runs on them and any widget at these ids is accepted.
    target.storeViewToScroll = Utils.findRequiredView(source, R.id.server_detail_view_store, "field 'storeViewToScroll'");
    target.evluationLayout = Utils.findRequiredViewAsType(source, R.id.server_detail_evluation_item, "field 'evluationLayout'", ConstraintLayout.class);
    target.evluationViewToScroll = Utils.findRequiredView(source, R.id.server_detail_view_evluation, "field 'evluationViewToScroll'");
    target.serv_field = Utils.findRequiredViewAsType(source, R.id.server_detail_layout_l_2, "field 'serv_field'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.server_detail_layout_l_1, "field 'skuLayout' and method 'onClick'");
    target.skuLayout = Utils.castView(view, R.id.server_detail_layout_l_1, "field 'skuLayout'", RelativeLayout.class);
    view7f090896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.skuTv = Utils.findRequiredViewAsType(source, R.id.server_detail_tv_cont_1, "field 'skuTv'", TextView.class);
    target.limitAreaTv = Utils.findRequiredViewAsType(source, R.id.server_detail_cont_2, "field 'limitAreaTv'", TextView.class);
    target.starRightTv = Utils.findRequiredViewAsType(source, R.id.server_detail_cont_3, "field 'starRightTv'", TextView.class);
    target.starRightImg = Utils.findRequiredViewAsType(source, R.id.server_detail_img_l_3, "field 'starRightImg'", ImageView.class);
    target.starTotalTv = Utils.findRequiredViewAsType(source, R.id.server_detail_tv_l_3, "field 'starTotalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.server_detail_layout_l_3, "field 'allEvaluationLytou' and method 'onClick'");
    target.allEvaluationLytou = Utils.castView(view, R.id.server_detail_layout_l_3, "field 'allEvaluationLytou'", RelativeLayout.class);
    view7f090898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dtlTopLayout = Utils.findRequiredViewAsType(source, R.id.server_detail_content, "field 'dtlTopLayout'", LinearLayout.class);
    target.detailInfoTv = Utils.findRequiredViewAsType(source, R.id.server_detail_info, "field 'detailInfoTv'", TextView.class);
    target.detailViewToScroll = Utils.findRequiredView(source, R.id.server_detail_view_detail, "field 'detailViewToScroll'");
    target.serverVideoLayout = Utils.findRequiredViewAsType(source, R.id.server_detail_video, "field 'serverVideoLayout'", LinearLayout.class);
    target.relatedLayout = Utils.findRequiredViewAsType(source, R.id.server_detail_related, "field 'relatedLayout'", LinearLayout.class);
    target.relatedRv = Utils.findRequiredViewAsType(source, R.id.server_detail_related_rv, "field 'relatedRv'", RecyclerView.class);
    // These four views get a listener but no field on target; the view7f... field assigned next is
    // the only reference this class keeps, and unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_img_back2, "method 'onClick'");
    view7f090961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_img_right, "method 'onClick'");
    view7f090962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_img_right2, "method 'onClick'");
    view7f090963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings exactly once; a second call throws IllegalStateException instead of
   * silently passing.
   */
  @Override
  public void unbind() {
    // The local copy lets the field be nulled first while the method still holds the activity
    // whose view fields it must clear.
    ServerDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, so it keeps no view references after
    // unbinding; code that reads these fields afterwards gets null.
    target.TopLayout = null;
    target.TopLinearTitle = null;
    target.TopLayoutChange1 = null;
    target.TopLayoutItem1 = null;
    target.TopLayoutItem2 = null;
    target.TopLayoutItem3 = null;
    target.TopLayoutChange2 = null;
    target.srl = null;
    target.topTv1 = null;
    target.topImg1 = null;
    target.topTv2 = null;
    target.topImg2 = null;
    target.topTv3 = null;
    target.topImg3 = null;
    target.btm1Layout = null;
    target.btm2Layout = null;
    target.btm3Layout = null;
    target.buyInfoBtn = null;
    target.starImg = null;
    target.starTv = null;
    target.servLoopview = null;
    target.serverTopfloat = null;
    target.serverItemLayout = null;
    target.storeLayout = null;
    target.storeViewToScroll = null;
    target.evluationLayout = null;
    target.evluationViewToScroll = null;
    target.serv_field = null;
    target.skuLayout = null;
    target.skuTv = null;
    target.limitAreaTv = null;
    target.starRightTv = null;
    target.starRightImg = null;
    target.starTotalTv = null;
    target.allEvaluationLytou = null;
    target.dtlTopLayout = null;
    target.detailInfoTv = null;
    target.detailViewToScroll = null;
    target.serverVideoLayout = null;
    target.relatedLayout = null;
    target.relatedRv = null;

    // Removing each listener detaches the anonymous listener, which captures target, from its
    // view, and nulling the field afterwards leaves this object holding no views. None of these
    // fields can be null here, because the constructor either assigns all fourteen or throws.
    view7f09096a.setOnClickListener(null);
    view7f09096a = null;
    view7f09096b.setOnClickListener(null);
    view7f09096b = null;
    view7f09096c.setOnClickListener(null);
    view7f09096c = null;
    view7f090770.setOnClickListener(null);
    view7f090770 = null;
    view7f090776.setOnClickListener(null);
    view7f090776 = null;
    view7f090773.setOnClickListener(null);
    view7f090773 = null;
    view7f090886.setOnClickListener(null);
    view7f090886 = null;
    view7f09088e.setOnClickListener(null);
    view7f09088e = null;
    view7f090896.setOnClickListener(null);
    view7f090896 = null;
    view7f090898.setOnClickListener(null);
    view7f090898 = null;
    view7f090960.setOnClickListener(null);
    view7f090960 = null;
    view7f090961.setOnClickListener(null);
    view7f090961 = null;
    view7f090962.setOnClickListener(null);
    view7f090962 = null;
    view7f090963.setOnClickListener(null);
    view7f090963 = null;
  }
}
