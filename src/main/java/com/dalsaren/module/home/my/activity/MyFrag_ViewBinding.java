/*
 * Looks up MyFrag's views by id in one source view, writes them into the fragment's fields and
 * sets a click listener on each tappable entry that calls onClick. Every view with a listener is
 * also kept here so unbind can detach it. Eight views are found once and used both as a field and
 * as a click source: the six order badges, the invite row and the logout text. Fifteen rows are
 * click sources only, and the other seven fields get no listener. unbind nulls the fragment's
 * fields and removes every listener.
 */
package com.dalsaren.module.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.dalsaren.R;

/**
 * Binds MyFrag's views and routes every entry to onClick. unbind may run only once.
 */
public class MyFrag_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null target is how a second unbind is detected.
   */
  private MyFrag target;

  /**
   * Each view with a click listener is kept so unbind can detach it. The names follow the layout
   * ids.
   */
  private View viewMyOrderTv1;
  private View viewMyOrderTv2;
  private View viewMyOrderTv3;
  private View viewMyOrderTv4;
  private View viewMyOrderTv5;
  private View viewMyOrderTv6;
  private View viewMyInviteLayout;
  private View viewMyLogoutTv;
  private View viewMyHeadLayout;
  private View viewMyOrderAll;
  private View viewMyMsgLayout;
  private View viewMyInfoLayout;
  private View viewMyScopeLayout;
  private View viewMyCompanyLayout;
  private View viewMyBrandLayout;
  private View viewMyWorkLayout;
  private View viewMyAddrLayout;
  private View viewMyCollectLayout;
  private View viewMyCirclesLayout;
  private View viewMyExpLayout;
  private View viewMySuggestLayout;
  private View viewMyShareLayout;
  private View viewMyAboutLayout;

  /**
   * Unlike LoginAct_ViewBinding there is no one-argument form, so the caller must pass a source
   * view that contains every id below.
   */
  public MyFrag_ViewBinding(final MyFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView. The
    // error message names the field from the quoted text.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.my_head_img, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.my_name_tv, "field 'nameTv'", TextView.class);
    target.certTv = Utils.findRequiredViewAsType(source, R.id.my_cert_tv, "field 'certTv'", TextView.class);
    // Each order badge is found once and serves as both field and click source, so a tap on the
    // badge reaches onClick with its my_order_tv id.
    view = Utils.findRequiredView(source, R.id.my_order_tv_1, "field 'unpaidTv' and method 'onClick'");
    target.unpaidTv = Utils.castView(view, R.id.my_order_tv_1, "field 'unpaidTv'", BGABadgeTextView.class);
    viewMyOrderTv1 = view;
    // Each anonymous listener captures target and forwards the clicked view, and onClick tells the
    // entries apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_tv_2, "field 'acceptTv' and method 'onClick'");
    target.acceptTv = Utils.castView(view, R.id.my_order_tv_2, "field 'acceptTv'", BGABadgeTextView.class);
    viewMyOrderTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_tv_3, "field 'doingTv' and method 'onClick'");
    target.doingTv = Utils.castView(view, R.id.my_order_tv_3, "field 'doingTv'", BGABadgeTextView.class);
    viewMyOrderTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_tv_4, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.my_order_tv_4, "field 'confirmTv'", BGABadgeTextView.class);
    viewMyOrderTv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_tv_5, "field 'commentTv' and method 'onClick'");
    target.commentTv = Utils.castView(view, R.id.my_order_tv_5, "field 'commentTv'", BGABadgeTextView.class);
    viewMyOrderTv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sixth badge is the refund entry, for which MyFrag opens the refund list rather than an
    // OrderAct tab.
    view = Utils.findRequiredView(source, R.id.my_order_tv_6, "field 'refundTv' and method 'onClick'");
    target.refundTv = Utils.castView(view, R.id.my_order_tv_6, "field 'refundTv'", BGABadgeTextView.class);
    viewMyOrderTv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // msgTv gets no listener of its own; message taps come from my_msg_layout.
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.my_msg_tv, "field 'msgTv'", BGABadgeTextView.class);
    // infoTv and scopeTv receive the prompts that MyFrag.setHint writes.
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.my_info_tv, "field 'infoTv'", TextView.class);
    target.scopeTv = Utils.findRequiredViewAsType(source, R.id.my_scope_tv, "field 'scopeTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.my_company_tv, "field 'companyTv'", TextView.class);
    // The invite row is both a field, used as the guide anchor, and a click source.
    view = Utils.findRequiredView(source, R.id.my_invite_layout, "field 'inviteLayout' and method 'onClick'");
    target.inviteLayout = Utils.castView(view, R.id.my_invite_layout, "field 'inviteLayout'", LinearLayout.class);
    viewMyInviteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // MyFrag hides logoutTv when logged out, but its listener stays attached.
    view = Utils.findRequiredView(source, R.id.my_logout_tv, "field 'logoutTv' and method 'onClick'");
    target.logoutTv = Utils.castView(view, R.id.my_logout_tv, "field 'logoutTv'", TextView.class);
    viewMyLogoutTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click sources only, so the quoted text names just the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.my_head_layout, "method 'onClick'");
    viewMyHeadLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // my_order_all opens OrderAct on tab 0, the all tab.
    view = Utils.findRequiredView(source, R.id.my_order_all, "method 'onClick'");
    viewMyOrderAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message row opens MsgAct once MyFrag's login check passes.
    view = Utils.findRequiredView(source, R.id.my_msg_layout, "method 'onClick'");
    viewMyMsgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The info row and the head row share one case in MyFrag, and both open MyInfoAct.
    view = Utils.findRequiredView(source, R.id.my_info_layout, "method 'onClick'");
    viewMyInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_scope_layout, "method 'onClick'");
    viewMyScopeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The company row calls MyFrag.IntentMycompany rather than starting an activity directly.
    view = Utils.findRequiredView(source, R.id.my_company_layout, "method 'onClick'");
    viewMyCompanyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_brand_layout, "method 'onClick'");
    viewMyBrandLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_work_layout, "method 'onClick'");
    viewMyWorkLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_addr_layout, "method 'onClick'");
    viewMyAddrLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect_layout, "method 'onClick'");
    viewMyCollectLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_circles_layout, "method 'onClick'");
    viewMyCirclesLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_exp_layout, "method 'onClick'");
    viewMyExpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Suggest, share and about are the three entries MyFrag opens without a login.
    view = Utils.findRequiredView(source, R.id.my_suggest_layout, "method 'onClick'");
    viewMySuggestLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_share_layout, "method 'onClick'");
    viewMyShareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // about is the last click source bound. unbind removes the field-and-click views first and
    // then these click-only ones.
    view = Utils.findRequiredView(source, R.id.my_about_layout, "method 'onClick'");
    viewMyAboutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run while the views still exist and only once. The fields are nulled so the fragment no
   * longer holds its views.
   */
  @Override
  public void unbind() {
    MyFrag target = this.target;
    // A second call throws IllegalStateException because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines MyFrag's view fields are null, so its code must not touch them after
    // unbind.
    target.headImg = null;
    target.nameTv = null;
    target.certTv = null;
    target.unpaidTv = null;
    target.acceptTv = null;
    target.doingTv = null;
    target.confirmTv = null;
    target.commentTv = null;
    target.refundTv = null;
    target.msgTv = null;
    target.infoTv = null;
    target.scopeTv = null;
    target.companyTv = null;
    target.inviteLayout = null;
    target.logoutTv = null;
    // Removing each listener drops the reference to the fragment that the anonymous listener
    // captured.
    viewMyOrderTv1.setOnClickListener(null);
    viewMyOrderTv1 = null;
    viewMyOrderTv2.setOnClickListener(null);
    viewMyOrderTv2 = null;
    viewMyOrderTv3.setOnClickListener(null);
    viewMyOrderTv3 = null;
    viewMyOrderTv4.setOnClickListener(null);
    viewMyOrderTv4 = null;
    viewMyOrderTv5.setOnClickListener(null);
    viewMyOrderTv5 = null;
    viewMyOrderTv6.setOnClickListener(null);
    viewMyOrderTv6 = null;
    viewMyInviteLayout.setOnClickListener(null);
    viewMyInviteLayout = null;
    viewMyLogoutTv.setOnClickListener(null);
    viewMyLogoutTv = null;
    // The click-only views follow in the order they were bound.
    viewMyHeadLayout.setOnClickListener(null);
    viewMyHeadLayout = null;
    viewMyOrderAll.setOnClickListener(null);
    viewMyOrderAll = null;
    viewMyMsgLayout.setOnClickListener(null);
    viewMyMsgLayout = null;
    viewMyInfoLayout.setOnClickListener(null);
    viewMyInfoLayout = null;
    viewMyScopeLayout.setOnClickListener(null);
    viewMyScopeLayout = null;
    viewMyCompanyLayout.setOnClickListener(null);
    viewMyCompanyLayout = null;
    viewMyBrandLayout.setOnClickListener(null);
    viewMyBrandLayout = null;
    viewMyWorkLayout.setOnClickListener(null);
    viewMyWorkLayout = null;
    viewMyAddrLayout.setOnClickListener(null);
    viewMyAddrLayout = null;
    viewMyCollectLayout.setOnClickListener(null);
    viewMyCollectLayout = null;
    viewMyCirclesLayout.setOnClickListener(null);
    viewMyCirclesLayout = null;
    viewMyExpLayout.setOnClickListener(null);
    viewMyExpLayout = null;
    viewMySuggestLayout.setOnClickListener(null);
    viewMySuggestLayout = null;
    viewMyShareLayout.setOnClickListener(null);
    viewMyShareLayout = null;
    // With the last listener removed, every kept view field is null again, as it was before
    // construction.
    viewMyAboutLayout.setOnClickListener(null);
    viewMyAboutLayout = null;
  }
}
