/*
 * Binds the form views of a company-posting screen to fields on a BrandPostCompanyFrag and routes
 * their clicks to its single onClick method. The constructor looks up each view by id under a root
 * view, assigns the typed fields on the target, and attaches one debouncing listener per clickable
 * view. Each clickable view is also kept in a field here, so that unbind can later detach its
 * listener and drop every reference. Calls must run in the order constructor then unbind, and
 * unbind may run only once.
 */
package com.dalsaren.module.brand.activity.post;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the bound target and each clickable view, because unbind needs both to undo what the
 * constructor attached.
 */
public class BrandPostCompanyFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null as its marker that bindings are
   * already cleared.
   */
  private BrandPostCompanyFrag target;

  /**
   * This and the eleven similar view fields below are kept only so unbind can remove the click
   * listener each view was given.
   */
  private View view7f0901e7;

  private View view7f0901ea;

  private View view7f0901ec;

  private View view7f0901ee;

  private View view7f0901de;

  private View view7f0901e0;

  private View view7f090209;

  private View view7f0901f2;

  private View view7f0901e4;

  private View view7f0901f1;

  private View view7f090960;

  private View view7f0901e3;

  /**
   * The target's fields are usable only after this returns, and source must be the root holding
   * every listed id.
   */
  public BrandPostCompanyFrag_ViewBinding(final BrandPostCompanyFrag target, View source) {
    this.target = target;

    // Reused for each clickable view so the same View object can be both cast into a target field
    // and stored here for unbind.
    View view;
    // Text-only fields get no listener, so they need no view field of their own and unbind only
    // nulls them on the target.
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.brand_post_company_tv_et_name, "field 'companyNameEt'", AutoCompleteTextView.class);
    target.companyAddrEt = Utils.findRequiredViewAsType(source, R.id.brand_post_company_tv_et_addr, "field 'companyAddrEt'", AutoCompleteTextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.brand_post_company_tv_et_code, "field 'codeEt'", AutoCompleteTextView.class);
    target.legalEt = Utils.findRequiredViewAsType(source, R.id.brand_post_company_tv_et_legal_name, "field 'legalEt'", AutoCompleteTextView.class);
    target.legalCodeEt = Utils.findRequiredViewAsType(source, R.id.brand_post_company_tv_et_legal_code, "field 'legalCodeEt'", AutoCompleteTextView.class);
    target.legalTelEt = Utils.findRequiredViewAsType(source, R.id.brand_post_company_tv_et_tel, "field 'legalTelEt'", AutoCompleteTextView.class);
    target.vcodeEt = Utils.findRequiredViewAsType(source, R.id.brand_post_company_tv_et_vcode, "field 'vcodeEt'", AutoCompleteTextView.class);
    target.linkNameEt = Utils.findRequiredViewAsType(source, R.id.brand_post_company_tv_et_linkname, "field 'linkNameEt'", AutoCompleteTextView.class);
    target.linkTelEt = Utils.findRequiredViewAsType(source, R.id.brand_post_company_tv_et_linktel, "field 'linkTelEt'", AutoCompleteTextView.class);
    target.linkEmailEt = Utils.findRequiredViewAsType(source, R.id.brand_post_company_tv_et_email, "field 'linkEmailEt'", AutoCompleteTextView.class);
    target.publicAccoutEt = Utils.findRequiredViewAsType(source, R.id.brand_post_company_tv_et_public_account, "field 'publicAccoutEt'", AutoCompleteTextView.class);
    // Looking up the plain View first and casting second lets the raw view be stored for unbind
    // while the target gets the typed field. The description string names both the field and the
    // method, and is used in the error if the id is absent or the cast fails.
    view = Utils.findRequiredView(source, R.id.brand_post_company_logo_img_1, "field 'companyLogoImg' and method 'onClick'");
    target.companyLogoImg = Utils.castView(view, R.id.brand_post_company_logo_img_1, "field 'companyLogoImg'", RoundedImageView.class);
    view7f0901e7 = view;
    // Every listener forwards the clicked view to the same target.onClick, so that method must
    // tell clicks apart by the view or its id. The debouncing base class suppresses a rapid repeat
    // click before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_post_company_pic_img_1, "field 'basePicImg1' and method 'onClick'");
    target.basePicImg1 = Utils.castView(view, R.id.brand_post_company_pic_img_1, "field 'basePicImg1'", RoundedImageView.class);
    view7f0901ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_post_company_pic_img_2, "field 'basePicImg2' and method 'onClick'");
    target.basePicImg2 = Utils.castView(view, R.id.brand_post_company_pic_img_2, "field 'basePicImg2'", RoundedImageView.class);
    view7f0901ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_post_company_pic_img_3, "field 'basePicImg3' and method 'onClick'");
    target.basePicImg3 = Utils.castView(view, R.id.brand_post_company_pic_img_3, "field 'basePicImg3'", RoundedImageView.class);
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_post_company_code_pic_img_1, "field 'legalImg1' and method 'onClick'");
    target.legalImg1 = Utils.castView(view, R.id.brand_post_company_code_pic_img_1, "field 'legalImg1'", RoundedImageView.class);
    view7f0901de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_post_company_code_pic_img_2, "field 'legalImg2' and method 'onClick'");
    target.legalImg2 = Utils.castView(view, R.id.brand_post_company_code_pic_img_2, "field 'legalImg2'", RoundedImageView.class);
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the editable fields above, vcodeTv and the next two text views also take clicks, so
    // each one gets a stored view and a listener.
    view = Utils.findRequiredView(source, R.id.brand_post_company_tv_tv_vcode, "field 'vcodeTv' and method 'onClick'");
    target.vcodeTv = Utils.castView(view, R.id.brand_post_company_tv_tv_vcode, "field 'vcodeTv'", TextView.class);
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_post_company_tv_cont_established_date, "field 'dateTv' and method 'onClick'");
    target.dateTv = Utils.castView(view, R.id.brand_post_company_tv_cont_established_date, "field 'dateTv'", TextView.class);
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_post_company_license_img_1, "field 'licenseImg' and method 'onClick'");
    target.licenseImg = Utils.castView(view, R.id.brand_post_company_license_img_1, "field 'licenseImg'", RoundedImageView.class);
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_post_company_tv_area, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.brand_post_company_tv_area, "field 'areaTv'", TextView.class);
    view7f0901f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view and the confirm view below are bound only for clicks; the target gets no field
    // for them, so unbind has nothing to null on the target for these two.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_post_company_confirm, "method 'onClick'");
    view7f0901e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the bindings so the target's views and the target itself can be freed once its view
   * hierarchy goes away.
   */
  @Override
  public void unbind() {
    BrandPostCompanyFrag target = this.target;
    // A second call fails here rather than silently calling setOnClickListener on view fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest means a failure partway still leaves the binding marked
    // as cleared.
    this.target = null;

    // Only the fields the constructor set are nulled, which are the twenty-one typed view fields
    // and not the back or confirm views.
    target.toptxt = null;
    target.companyNameEt = null;
    target.companyAddrEt = null;
    target.codeEt = null;
    target.legalEt = null;
    target.legalCodeEt = null;
    target.legalTelEt = null;
    target.vcodeEt = null;
    target.linkNameEt = null;
    target.linkTelEt = null;
    target.linkEmailEt = null;
    target.publicAccoutEt = null;
    target.companyLogoImg = null;
    target.basePicImg1 = null;
    target.basePicImg2 = null;
    target.basePicImg3 = null;
    target.legalImg1 = null;
    target.legalImg2 = null;
    target.vcodeTv = null;
    target.dateTv = null;
    target.licenseImg = null;
    target.areaTv = null;

    // Each listener captured the target, so while a view keeps its listener the target stays
    // reachable; removing the listener before dropping the view field breaks that link.
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
    // The back and confirm views have no target field, so this detaching of their listeners is
    // their only cleanup.
    view7f090960.setOnClickListener(null);
    view7f090960 = null;
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
  }
}
