/*
 * Connects a BrandPostPicFrag to its inflated layout by looking up each view by resource id and
 * storing it in the fragment's own fields. Clickable views also get a debounced listener that
 * forwards to the fragment's single onClick method. Every view given a listener is also kept here,
 * so unbind can detach the listeners after the fragment's fields are cleared. The constructor must
 * run once with the fragment and its root view, and unbind may then run once; a second unbind
 * throws.
 */
package com.dalsaren.module.brand.activity.post;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding state is the target reference plus one saved view per click source; a null target marks
 * the binding as already cleared.
 */
public class BrandPostPicFrag_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, so it doubles as the guard against
   * unbinding twice.
   */
  private BrandPostPicFrag target;

  /**
   * These references exist only so unbind can remove listeners. For the back button this is the
   * sole reference, because the fragment has no field for that view.
   */
  private View logoImg1Click;
  private View logoImg2Click;
  private View logoImg3Click;
  private View brandImg1Click;
  private View brandImg2Click;
  private View certificationAddClick;
  private View certificationYesClick;
  private View certificationNoClick;
  private View detectionAddClick;
  private View detectionYesClick;
  private View detectionNoClick;
  private View nextBtnClick;
  private View backClick;

  /**
   * source is the root whose subtree is searched. If any id is missing or has the wrong view type,
   * Utils throws IllegalStateException with the quoted description, so the layout and the
   * fragment's fields must stay in step or binding fails at once.
   */
  public BrandPostPicFrag_ViewBinding(final BrandPostPicFrag target, View source) {
    this.target = target;

    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.bp_product_scrollview, "field 'scrollView'", NestedScrollView.class);

    // One local is reused for each click source, since each view is needed both for the cast into
    // the fragment field and for the listener.
    View view;
    // The description names both the field and the method, so a lookup failure reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.bp_product_logo_img_1, "field 'logoImg1' and method 'onClick'");
    target.logoImg1 = Utils.castView(view, R.id.bp_product_logo_img_1, "field 'logoImg1'", RoundedImageView.class);
    logoImg1Click = view;
    // The debouncing listener drops further clicks from any debouncing listener until the main
    // thread re-enables them, so a fast double tap on two of these views yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view. The view passed in is the
        // only thing that tells the thirteen click sources apart.
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.bp_product_logo_img_2, "field 'logoImg2' and method 'onClick'");
    target.logoImg2 = Utils.castView(view, R.id.bp_product_logo_img_2, "field 'logoImg2'", RoundedImageView.class);
    logoImg2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.bp_product_logo_img_3, "field 'logoImg3' and method 'onClick'");
    target.logoImg3 = Utils.castView(view, R.id.bp_product_logo_img_3, "field 'logoImg3'", RoundedImageView.class);
    logoImg3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The three delete icons for the logo slots are bound as fields only; no listener is attached
    // to them here.
    target.logoDelImg1 = Utils.findRequiredViewAsType(source, R.id.bp_product_logo_img_1_del, "field 'logoDelImg1'", ImageView.class);
    target.logoDelImg2 = Utils.findRequiredViewAsType(source, R.id.bp_product_logo_img_2_del, "field 'logoDelImg2'", ImageView.class);
    target.logoDelImg3 = Utils.findRequiredViewAsType(source, R.id.bp_product_logo_img_3_del, "field 'logoDelImg3'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.bp_product_brand_img_1, "field 'brandImg1' and method 'onClick'");
    target.brandImg1 = Utils.castView(view, R.id.bp_product_brand_img_1, "field 'brandImg1'", RoundedImageView.class);
    brandImg1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Delete icon for the first brand image, bound without a listener like the logo delete icons.
    target.brandDelImg1 = Utils.findRequiredViewAsType(source, R.id.bp_product_brand_img_1_del, "field 'brandDelImg1'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.bp_product_brand_img_2, "field 'brandImg2' and method 'onClick'");
    target.brandImg2 = Utils.castView(view, R.id.bp_product_brand_img_2, "field 'brandImg2'", RoundedImageView.class);
    brandImg2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.brandDelImg2 = Utils.findRequiredViewAsType(source, R.id.bp_product_brand_img_2_del, "field 'brandDelImg2'", ImageView.class);
    // The certification list is bound as a plain field, and nothing in this binding touches its
    // adapter or layout manager.
    target.certificationRv = Utils.findRequiredViewAsType(source, R.id.bp_product_certification_recyclerview, "field 'certificationRv'", RecyclerView.class);

    view = Utils.findRequiredView(source, R.id.brand_post_certification_add, "field 'certificationAdd' and method 'onClick'");
    target.certificationAdd = Utils.castView(view, R.id.brand_post_certification_add, "field 'certificationAdd'", LinearLayout.class);
    certificationAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The yes and no rows are the clickable targets, while the matching images below are bound
    // only as fields, for the fragment to change.
    view = Utils.findRequiredView(source, R.id.bp_product_layout_certification_yes, "field 'certificationYesLayout' and method 'onClick'");
    target.certificationYesLayout = Utils.castView(view, R.id.bp_product_layout_certification_yes, "field 'certificationYesLayout'", LinearLayout.class);
    certificationYesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.bp_product_layout_certification_no, "field 'certificationNoLayout' and method 'onClick'");
    target.certificationNoLayout = Utils.castView(view, R.id.bp_product_layout_certification_no, "field 'certificationNoLayout'", LinearLayout.class);
    certificationNoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.certificationYesImg = Utils.findRequiredViewAsType(source, R.id.bp_product_img_certification_yes, "field 'certificationYesImg'", ImageView.class);
    target.certificationNoImg = Utils.findRequiredViewAsType(source, R.id.bp_product_img_certification_no, "field 'certificationNoImg'", ImageView.class);
    // Detection views repeat the certification pattern: a list, an add row, and clickable yes and
    // no rows, each row paired with an image field.
    target.detectionRv = Utils.findRequiredViewAsType(source, R.id.bp_product_detection_recyclerview, "field 'detectionRv'", RecyclerView.class);

    view = Utils.findRequiredView(source, R.id.brand_post_detection_add, "field 'detectionAdd' and method 'onClick'");
    target.detectionAdd = Utils.castView(view, R.id.brand_post_detection_add, "field 'detectionAdd'", LinearLayout.class);
    detectionAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.bp_product_layout_detection_yes, "field 'detectionYesLayout' and method 'onClick'");
    target.detectionYesLayout = Utils.castView(view, R.id.bp_product_layout_detection_yes, "field 'detectionYesLayout'", LinearLayout.class);
    detectionYesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.bp_product_layout_detection_no, "field 'detectionNoLayout' and method 'onClick'");
    target.detectionNoLayout = Utils.castView(view, R.id.bp_product_layout_detection_no, "field 'detectionNoLayout'", LinearLayout.class);
    detectionNoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.detectionYesImg = Utils.findRequiredViewAsType(source, R.id.bp_product_img_detection_yes, "field 'detectionYesImg'", ImageView.class);
    target.detectionNoImg = Utils.findRequiredViewAsType(source, R.id.bp_product_img_detection_no, "field 'detectionNoImg'", ImageView.class);

    // The next button is stored typed as AppCompatButton; a plain view at this id would fail the
    // cast.
    view = Utils.findRequiredView(source, R.id.bp_pic_next, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.bp_pic_next, "field 'nextBtn'", AppCompatButton.class);
    nextBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Back is the only click source without a fragment field, so its description names just the
    // method and the view is kept only in backClick.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BrandPostPicFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields keeps it from holding the old view tree after that tree
    // is destroyed. Any fragment code that uses these fields after unbind will see null.
    target.toptxt = null;
    target.scrollView = null;
    target.logoImg1 = null;
    target.logoImg2 = null;
    target.logoImg3 = null;
    target.logoDelImg1 = null;
    target.logoDelImg2 = null;
    target.logoDelImg3 = null;
    target.brandImg1 = null;
    target.brandDelImg1 = null;
    target.brandImg2 = null;
    target.brandDelImg2 = null;
    target.certificationRv = null;
    target.certificationAdd = null;
    target.certificationYesLayout = null;
    target.certificationNoLayout = null;
    target.certificationYesImg = null;
    target.certificationNoImg = null;
    target.detectionRv = null;
    target.detectionAdd = null;
    target.detectionYesLayout = null;
    target.detectionNoLayout = null;
    target.detectionYesImg = null;
    target.detectionNoImg = null;
    target.nextBtn = null;

    // Each anonymous listener captures the fragment. Removing it breaks the link from the views to
    // the fragment, and nulling the saved view then drops this binding's own reference to it.
    logoImg1Click.setOnClickListener(null);
    logoImg1Click = null;
    logoImg2Click.setOnClickListener(null);
    logoImg2Click = null;
    logoImg3Click.setOnClickListener(null);
    logoImg3Click = null;
    brandImg1Click.setOnClickListener(null);
    brandImg1Click = null;
    brandImg2Click.setOnClickListener(null);
    brandImg2Click = null;
    certificationAddClick.setOnClickListener(null);
    certificationAddClick = null;
    certificationYesClick.setOnClickListener(null);
    certificationYesClick = null;
    certificationNoClick.setOnClickListener(null);
    certificationNoClick = null;
    detectionAddClick.setOnClickListener(null);
    detectionAddClick = null;
    detectionYesClick.setOnClickListener(null);
    detectionYesClick = null;
    detectionNoClick.setOnClickListener(null);
    detectionNoClick = null;
    nextBtnClick.setOnClickListener(null);
    nextBtnClick = null;
    // The back listener is removed last, in the same way, even though the fragment never held a
    // field for this view.
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
