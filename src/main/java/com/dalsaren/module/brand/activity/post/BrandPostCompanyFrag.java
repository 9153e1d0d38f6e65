/*
 * Runs the company-information step of a multi-step brand application, keeping the shared form in
 * the hosting BrandPostAct (brandPostAct.brandUpdateForm) in step with the screen. Sticky EventBus
 * events fill the fields from an existing form or from the account's last company. Picked images
 * are uploaded in the background, and each upload callback writes its key into the form and
 * decrements the activity's uploadPicSize counter. Pressing confirm starts a timer that polls that
 * counter every 500 ms. Once it reads zero, a main-thread Handler validates every field, copies
 * the typed values into the form and asks the activity to commit.
 */
package com.dalsaren.module.brand.activity.post;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressSelector;

import com.dalsaren.R;
import com.dalsaren.component.AddrSelect.AddrDialog;
import com.dalsaren.component.AddrSelect.CountiesProvider;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.component.qiniu.PushImgUtils;
import com.dalsaren.event.Event;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.brand.BrandHelper;
import com.dalsaren.module.brand.bean.BrandCompanyEntity;
import com.dalsaren.module.brand.bean.update.BrandCompanyForm;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbDateUtil;
import com.lannelor.fmh.util.data.StrCheckUtils;
import com.lannelor.fmh.util.event.KeyboardUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandPostCompanyFrag extends BaseFragment {
    @BindView(R.id.top_txt)
    TextView toptxt;

    @BindView(R.id.brand_post_company_logo_img_1)
    RoundedImageView companyLogoImg;
    @BindView(R.id.brand_post_company_tv_et_name)
    AutoCompleteTextView companyNameEt;
    @BindView(R.id.brand_post_company_tv_et_addr)
    AutoCompleteTextView companyAddrEt;
    @BindView(R.id.brand_post_company_tv_cont_established_date)
    TextView dateTv;
    @BindView(R.id.brand_post_company_tv_area)
    TextView areaTv;
    @BindView(R.id.brand_post_company_tv_et_code)
    AutoCompleteTextView codeEt;
    @BindView(R.id.brand_post_company_tv_et_legal_name)
    AutoCompleteTextView legalEt;
    @BindView(R.id.brand_post_company_tv_et_legal_code)
    AutoCompleteTextView legalCodeEt;
    @BindView(R.id.brand_post_company_tv_et_tel)
    AutoCompleteTextView legalTelEt;
    @BindView(R.id.brand_post_company_tv_et_vcode)
    AutoCompleteTextView vcodeEt;
    @BindView(R.id.brand_post_company_tv_tv_vcode)
    TextView vcodeTv;
    //联系人相关
    @BindView(R.id.brand_post_company_tv_et_linkname)
    AutoCompleteTextView linkNameEt;
    @BindView(R.id.brand_post_company_tv_et_linktel)
    AutoCompleteTextView linkTelEt;
    @BindView(R.id.brand_post_company_tv_et_email)
    AutoCompleteTextView linkEmailEt;
    @BindView(R.id.brand_post_company_tv_et_public_account)
    AutoCompleteTextView publicAccoutEt;
    //公司认证信息
    @BindView(R.id.brand_post_company_pic_img_1)
    RoundedImageView basePicImg1;
    @BindView(R.id.brand_post_company_pic_img_2)
    RoundedImageView basePicImg2;
    @BindView(R.id.brand_post_company_pic_img_3)
    RoundedImageView basePicImg3;
    @BindView(R.id.brand_post_company_code_pic_img_1)
    RoundedImageView legalImg1;
    @BindView(R.id.brand_post_company_code_pic_img_2)
    RoundedImageView legalImg2;
    @BindView(R.id.brand_post_company_license_img_1)
    RoundedImageView licenseImg;

    /**
     * Built once in doActivityCreated and reused on every tap of the area field. Its listener is
     * the only place that sets the form's areaId.
     */
    private AddrDialog addrDialog;
    private BrandPostAct brandPostAct;
    /**
     * The account's last company, which a new application starts from; null until it arrives.
     */
    private BrandCompanyEntity lastCompany;

    /**
     * Background poller used by timerStart. timerCancel nulls it, so any code touching it must
     * handle null; timerStart always replaces it with a fresh Timer, because a cancelled Timer
     * cannot schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Created in a field initializer, so it is bound to the Looper of the thread that constructs
     * the fragment. That lets the timer thread hand work back to it.
     */
    private DoBtnTask doBtnTask = new DoBtnTask();

    /**
     * Receives the poller's message once uploads are done and runs validation and commit on the
     * Handler's thread. The message's contents are never read, so any message triggers a submit
     * attempt.
     */
    private class DoBtnTask extends Handler {
        @Override
        public void handleMessage(Message msg) {
            KeyboardUtils.closeSoftInput(context);
            // If checkWorkInfo fails, a toast names the first empty field and nothing is
            // committed. The poller has already cancelled itself, so the user must press confirm
            // again to retry.
            if (checkWorkInfo()) {
                brandPostAct.commit(brandPostAct.brandUpdateForm);
                timerCancel();
            }
            // Runs whether or not validation passed, so the loading shown by the confirm click is
            // always closed.
            brandPostAct.dismissLoading();
        }
    }

    @Override
    protected void doActivityCreated() {
        // The cast assumes the host activity is a BrandPostAct, and every later method reads its
        // shared form through this reference.
        brandPostAct = (BrandPostAct) activity;
        initView();

        toptxt.setText("第三步：完善企业信息");

        //地址选择器
        AddressSelector addressSelector = new AddressSelector(context);
        // The city tree comes from the disk cache under the key "city_list". It is passed as a raw
        // List, so its element type is whatever CountiesProvider expects.
        addressSelector.setAddressProvider(new CountiesProvider((List) DiskCache.getInstance(context).get("city_list")));
        // The selector's own listener does nothing; selections are handled by the AddrDialog
        // listener below.
        addressSelector.setOnAddressSelectedListener((province, city, county, street) -> {

        });
        addrDialog = new AddrDialog(context, addressSelector);
        // Shows the pick as "province-city-county" text and stores only the county id in the form.
        // That is why setCompany later has to get area names from an entity rather than from the
        // form.
        addrDialog.setOnAddressSelectedListener((province, city, county, street) -> {
            areaTv.setText(province.name + "-" + city.name + "-" + county.name);
            brandPostAct.brandUpdateForm.getCommonBrandCompanyForm().setAreaId(county.id);
            addrDialog.dismiss();
        });

        // Guarded so a second call does not register twice. Because all three subscribers are
        // sticky, registering here delivers any already-posted Post, Update or Company event
        // straight away, after the views and the dialog exist.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters, stops polling and drops queued Handler messages, so a late "uploads done"
        // message cannot validate or commit against a destroyed view.
        EventBus.getDefault().unregister(this);
        timerCancel();
        doBtnTask.removeCallbacksAndMessages(null);
    }

    /**
     * On a Post event, it refills the views from the shared form only when that form already has a
     * company name. setCompany makes the same check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getData(Event.Brand.Post event) {
        BrandCompanyForm companyForm = brandPostAct.brandUpdateForm.getCommonBrandCompanyForm();
        if (!TextUtils.isEmpty(companyForm.getName())) {
            setCompany(companyForm);
        }
    }

    /**
     * On an Update event, it always passes the shared form to setCompany. An empty name still
     * leaves the views untouched, because setCompany returns early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setData(Event.Brand.Update event) {
        BrandCompanyForm form = brandPostAct.brandUpdateForm.getCommonBrandCompanyForm();
        setCompany(form);
    }

    /**
     * For a new application, BrandPostAct posts the account's last company (null when it has
     * none); the form and its fields start from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCompany(Event.Brand.Company event) {
        // A null entity leaves both the form and lastCompany as they were, so the fields stay
        // blank for the user to fill in.
        if (event.companyEntity == null) return;
        lastCompany = event.companyEntity;
        // Replaces the whole company sub-form with a converted copy of the entity, so any earlier
        // values in it are discarded.
        brandPostAct.brandUpdateForm.setCommonBrandCompanyForm(BrandHelper.tranformBrandCompany(lastCompany));
        setCompany(brandPostAct.brandUpdateForm.getCommonBrandCompanyForm());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.brand_post_company;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    private void initView() {
    }

    /**
     * Handles every clickable view of this step. The image fields map to request codes 1000 to
     * 1006, which come back through onResult to choose the target view and form field.
     */
    @OnClick({R.id.top_img_back, R.id.brand_post_company_confirm, R.id.brand_post_company_tv_cont_established_date,
            R.id.brand_post_company_tv_area, R.id.brand_post_company_code_pic_img_1, R.id.brand_post_company_code_pic_img_2,
            R.id.brand_post_company_license_img_1, R.id.brand_post_company_logo_img_1, R.id.brand_post_company_pic_img_1,
            R.id.brand_post_company_pic_img_2, R.id.brand_post_company_pic_img_3, R.id.brand_post_company_tv_tv_vcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                // Goes back to the previous step by swapping fragment index 3 for index 2 in the
                // activity's fragment array. The state-loss variant lets the swap commit even
                // after the activity has saved its state.
                activity.getFragManager().beginTransaction().hide(activity.fragments[3]).show(activity.fragments[2]).commitAllowingStateLoss();
                break;
            case R.id.brand_post_company_confirm:

                // Confirm does not validate straight away. It shows loading and lets timerStart
                // wait until uploadPicSize is zero, so image keys written by upload callbacks are
                // in the form before checkWorkInfo reads them.
                brandPostAct.showLoading();
                timerStart();

                break;
            case R.id.brand_post_company_tv_cont_established_date:
                //选择时间
                DatePickDialog dialog = new DatePickDialog(context);
                //设置上下年分限制
                dialog.setStartDate(AbDateUtil.getDateByFormat("2019-01-01", "yyyy-MM-dd"));
                // The earliest selectable date is fixed at 2019-01-01 above, and the year range is
                // passed to the dialog unchanged.
                dialog.setYearLimt(200);

                dialog.setTitle("选择时间");
                dialog.setType(DateType.TYPE_YMD);
                dialog.setMessageFormat("yyyy-MM-dd");

                dialog.setOnChangeLisener(null);
                // The picked date is formatted as yyyy-MM-dd, then written both to the visible
                // text and to the form's buildTime.
                dialog.setOnSureLisener(date -> {
                    String dt = AbDateUtil.getStringByFormat(date, "yyyy-MM-dd");
                    dateTv.setText(dt);
                    brandPostAct.brandUpdateForm.getCommonBrandCompanyForm().setBuildTime(dt);
                });
                dialog.show();
                break;
            case R.id.brand_post_company_tv_area:
                addrDialog.show();
                break;
            case R.id.brand_post_company_code_pic_img_1:
                // The request code decides which slot onResult fills: 1004 and 1005 are the two
                // identity-card images, 1006 the licence, 1000 the logo, and 1001 to 1003 the
                // three base images.
                brandPostAct.startImageSelector(1004);
                break;
            case R.id.brand_post_company_code_pic_img_2:
                brandPostAct.startImageSelector(1005);
                break;
            case R.id.brand_post_company_license_img_1:
                brandPostAct.startImageSelector(1006);
                break;
            case R.id.brand_post_company_logo_img_1:
                brandPostAct.startImageSelector(1000);
                break;
            case R.id.brand_post_company_pic_img_1:
                brandPostAct.startImageSelector(1001);
                break;
            case R.id.brand_post_company_pic_img_2:
                brandPostAct.startImageSelector(1002);
                break;
            case R.id.brand_post_company_pic_img_3:
                brandPostAct.startImageSelector(1003);
                break;
            case R.id.brand_post_company_tv_tv_vcode:
                String mobileNo = legalTelEt.getText().toString();
                // A number counts as valid only when it is non-empty and
                // StrCheckUtils.checkMobileNo returns non-null. Otherwise a toast asks for a
                // correct phone number and no code is sent.
                if (!TextUtils.isEmpty(mobileNo) && StrCheckUtils.checkMobileNo(mobileNo) != null) {
                    brandPostAct.doSendCode(mobileNo);
                    vcodeTv.setClickable(false);
                    // Emits 1 through 60, one per second, with the first emission after one
                    // second. The button stays unclickable until the sequence completes. RxLife
                    // ties the subscription to this fragment so it stops with it.
                    Flowable.intervalRange(1L, 60L, 1L, 1L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long s) {
                                    // Shows seconds remaining: the first tick (s = 1) shows "59S",
                                    // and the last tick (s = 60) shows "0S" just before
                                    // completion.
                                    vcodeTv.setText((60L - s) + "S");
                                }
                            })
                            .doOnComplete(new Action() {
                                @Override
                                public void run() {
                                    // Re-enabled only on completion, so one tap cannot send a
                                    // second code during the 60-second countdown.
                                    vcodeTv.setClickable(true);
                                    vcodeTv.setText("重新获取验证码");
                                }
                            })
                            .as(RxLife.as(this))
                            .subscribe();
                } else {
                    AbToastUtil.showToast(context, "请填写正确的手机号！");
                }
                break;
        }
    }

    public void setCompany(BrandCompanyForm form) {
        // A form without a name is treated as empty, and no view is touched.
        if (TextUtils.isEmpty(form.getName())) {
            return;
        }
        companyNameEt.setText(form.getName());
        companyAddrEt.setText(form.getAddress());
        codeEt.setText(form.getUnifiedSocialCreditCode());
        legalEt.setText(form.getLegal());
        legalCodeEt.setText(form.getIdentityCard());
        legalTelEt.setText(form.getLegalTel());
        vcodeEt.setText(form.getVcode());
        linkNameEt.setText(form.getLinkName());
        linkTelEt.setText(form.getLinkTel());
        linkEmailEt.setText(form.getEmail());
        publicAccoutEt.setText(form.getWeixinCode());

        // Stored values are image keys, not URLs, so each is turned into a small-picture URL by
        // URLConstant before loading. Clearing the background afterwards removes the placeholder
        // look.
        Glide.with(context).load(URLConstant.getPicSmallUrl(form.getLogo()))
                .apply(GlideUtils.NormalOpt())
                .into(companyLogoImg);
        companyLogoImg.setBackground(null);

        //基地图片
        Glide.with(context).load(URLConstant.getPicSmallUrl(form.getBaseImgList().get(0)))
                .apply(GlideUtils.NormalOpt())
                .into(basePicImg1);
        // The base image list is read at indexes 0, 1 and 2, so the form is expected to carry at
        // least three entries here.
        basePicImg1.setBackground(null);
        Glide.with(context).load(URLConstant.getPicSmallUrl(form.getBaseImgList().get(1)))
                .apply(GlideUtils.NormalOpt())
                .into(basePicImg2);
        basePicImg2.setBackground(null);
        Glide.with(context).load(URLConstant.getPicSmallUrl(form.getBaseImgList().get(2)))
                .apply(GlideUtils.NormalOpt())
                .into(basePicImg3);
        basePicImg3.setBackground(null);
        //身份证图片
        Glide.with(context).load(URLConstant.getPicSmallUrl(form.getIdentityCardPositiveImg()))
                .apply(GlideUtils.NormalOpt())
                .into(legalImg1);
        legalImg1.setBackground(null);
        Glide.with(context).load(URLConstant.getPicSmallUrl(form.getIdentityCardNegativeImg()))
                .apply(GlideUtils.NormalOpt())
                .into(legalImg2);
        legalImg2.setBackground(null);
        Glide.with(context).load(URLConstant.getPicSmallUrl(form.getBusinessLicenseImage()))
                .apply(GlideUtils.NormalOpt())
                .into(licenseImg);
        licenseImg.setBackground(null);
        // Area names come from the edited application's company, or for a new application from the
        // account's last company, not the form, because the form holds only areaId.
        BrandCompanyEntity companyEntity = brandPostAct.brandApplyEntity == null ? lastCompany : brandPostAct.brandApplyEntity.getCommonBrandCompanyVO();
        areaTv.setText(companyEntity.getProvinceName() + "-" + companyEntity.getCityName() + "-" + companyEntity.getAreaName());
        dateTv.setText(form.getBuildTime());
    }

    /**
     * Called with a picked image. It shows the local file at once, then uploads it with the app's
     * stored upload token. The form gets the uploaded key only in the success callback, so the
     * form never holds a local path.
     */
    public void onResult(int requestCode, ImageBean imageBean) {
        BrandCompanyForm companyForm = brandPostAct.brandUpdateForm.getCommonBrandCompanyForm();
        // The local path is used only for the immediate preview; the key stored in the form comes
        // from imageBean after the upload.
        String path = imageBean.getLocalMedia().getPath();
        switch (requestCode) {
            case 1000:
                setImgView(companyLogoImg, path);
                // Both callbacks decrement brandPostAct.uploadPicSize, success or failure, so the
                // confirm poller is not left waiting on a failed upload. A failure leaves the form
                // field as it was, and checkWorkInfo may then reject it.
                new PushImgUtils().uploadFile(imageBean, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                    @Override
                    public void onUploadSuccess() {
                        // The counter lives on the activity and is shared across all steps. This
                        // decrement, together with the poller's zero check, is what holds
                        // submission back.
                        brandPostAct.uploadPicSize--;
                        companyForm.setLogo(imageBean.getKey());
                    }

                    @Override
                    public void onUploadFail(Error error) {
                        brandPostAct.uploadPicSize--;
                    }
                });
                break;
            case 1001:
                setImgView(basePicImg1, path);
                new PushImgUtils().uploadFile(imageBean, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                    @Override
                    public void onUploadSuccess() {
                        brandPostAct.uploadPicSize--;
                        // Writes into an existing list position by index, so the list must already
                        // have three slots; each base picture keeps its own slot.
                        companyForm.getBaseImgList().set(0, imageBean.getKey());
                    }

                    @Override
                    public void onUploadFail(Error error) {
                        brandPostAct.uploadPicSize--;
                    }
                });
                break;
            case 1002:
                setImgView(basePicImg2, path);
                new PushImgUtils().uploadFile(imageBean, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                    @Override
                    public void onUploadSuccess() {
                        brandPostAct.uploadPicSize--;
                        companyForm.getBaseImgList().set(1, imageBean.getKey());
                    }

                    @Override
                    public void onUploadFail(Error error) {
                        brandPostAct.uploadPicSize--;
                    }
                });

                break;
            case 1003:
                setImgView(basePicImg3, path);
                new PushImgUtils().uploadFile(imageBean, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                    @Override
                    public void onUploadSuccess() {
                        brandPostAct.uploadPicSize--;
                        companyForm.getBaseImgList().set(2, imageBean.getKey());
                    }

                    @Override
                    public void onUploadFail(Error error) {
                        brandPostAct.uploadPicSize--;
                    }
                });
                break;
            case 1004:
                setImgView(legalImg1, path);
                new PushImgUtils().uploadFile(imageBean, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                    @Override
                    public void onUploadSuccess() {
                        brandPostAct.uploadPicSize--;
                        companyForm.setIdentityCardPositiveImg(imageBean.getKey());
                    }

                    @Override
                    public void onUploadFail(Error error) {
                        brandPostAct.uploadPicSize--;
                    }
                });
                break;
            case 1005:
                setImgView(legalImg2, path);
                new PushImgUtils().uploadFile(imageBean, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                    @Override
                    public void onUploadSuccess() {
                        brandPostAct.uploadPicSize--;
                        companyForm.setIdentityCardNegativeImg(imageBean.getKey());
                    }

                    @Override
                    public void onUploadFail(Error error) {
                        brandPostAct.uploadPicSize--;
                    }
                });
                break;
            case 1006:
                setImgView(licenseImg, path);
                new PushImgUtils().uploadFile(imageBean, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                    @Override
                    public void onUploadSuccess() {
                        brandPostAct.uploadPicSize--;
                        companyForm.setBusinessLicenseImage(imageBean.getKey());
                    }

                    @Override
                    public void onUploadFail(Error error) {
                        brandPostAct.uploadPicSize--;
                    }
                });
                break;
        }

    }

    /**
     * Loads from a local path rather than a key, because the upload has not finished yet. The
     * background is cleared in the same way setCompany does.
     */
    public void setImgView(ImageView view, String path) {
        Glide.with(context).load(path).apply(GlideUtils.NormalOpt()).into(view);
        view.setBackground(null);
    }

    /**
     * Checks fields in a fixed order, copying each trimmed text value into the form as soon as it
     * passes. On the first failure it shows a toast and returns false, so the fields before that
     * one are already saved in the form. Images and the area are checked from the form, not the
     * views, because only upload callbacks and the area dialog set them.
     */
    public boolean checkWorkInfo() {
        BrandCompanyForm companyForm = brandPostAct.brandUpdateForm.getCommonBrandCompanyForm();
        // Trimming means whitespace-only input counts as empty and is rejected.
        String name = companyNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AbToastUtil.showToast(context, "请填写企业名称");
            return false;
        }
        companyForm.setName(name);
        String address = companyAddrEt.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            AbToastUtil.showToast(context, "请填写企业地址");
            return false;
        }
        companyForm.setAddress(address);
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            AbToastUtil.showToast(context, "请填写社会统一信用代码");
            return false;
        }
        companyForm.setUnifiedSocialCreditCode(code);
        String legal = legalEt.getText().toString().trim();
        if (TextUtils.isEmpty(legal)) {
            AbToastUtil.showToast(context, "请填写法人姓名");
            return false;
        }
        companyForm.setLegal(legal);
        String legalCode = legalCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(legalCode)) {
            AbToastUtil.showToast(context, "请填写法人身份证");
            return false;
        }
        companyForm.setIdentityCard(legalCode);
        String legalTel = legalTelEt.getText().toString().trim();
        if (TextUtils.isEmpty(legalTel)) {
            AbToastUtil.showToast(context, "请填写法人电话");
            return false;
        }
        companyForm.setLegalTel(legalTel);
        String vcode = vcodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(vcode)) {
            AbToastUtil.showToast(context, "请填写验证码");
            return false;
        }
        companyForm.setVcode(vcode);
        String linkName = linkNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkName)) {
            AbToastUtil.showToast(context, "请填写联系人姓名");
            return false;
        }
        companyForm.setLinkName(linkName);
        String linkTel = linkTelEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkTel)) {
            AbToastUtil.showToast(context, "请填写联系人电话");
            return false;
        }
        companyForm.setLinkTel(linkTel);
        String email = linkEmailEt.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            AbToastUtil.showToast(context, "请填写邮箱账号");
            return false;
        }
        companyForm.setEmail(email);
        String weChat = publicAccoutEt.getText().toString().trim();
        // The WeChat account is the only text field with no emptiness check, so an empty value is
        // stored as entered.
        companyForm.setWeixinCode(weChat);
        // These checks pass only if an upload succeeded or setCompany's source form already had a
        // key. Picking an image whose upload failed still fails here.
        if (TextUtils.isEmpty(companyForm.getLogo())) {
            AbToastUtil.showToast(context, "请选择企业LOGO");
            return false;
        }
        if (TextUtils.isEmpty(companyForm.getBusinessLicenseImage())) {
            AbToastUtil.showToast(context, "请选择营业执照扫描件");
            return false;
        }
        // All three base images are required; any single empty slot rejects the whole form with
        // one shared message.
        if (TextUtils.isEmpty(companyForm.getBaseImgList().get(0)) || TextUtils.isEmpty(companyForm.getBaseImgList().get(1)) || TextUtils.isEmpty(companyForm.getBaseImgList().get(2))) {
            AbToastUtil.showToast(context, "请选择基地图片");
            return false;
        }
        if (TextUtils.isEmpty(companyForm.getIdentityCardNegativeImg()) || TextUtils.isEmpty(companyForm.getIdentityCardPositiveImg())) {
            AbToastUtil.showToast(context, "请选择身份证图片");
            return false;
        }
        // areaId is set only by the address dialog or by a form loaded from an entity, so it is
        // checked against null rather than emptiness.
        if (companyForm.getAreaId() == null) {
            AbToastUtil.showToast(context, "请选择企业地址");
            return false;
        }
        return true;
    }

    // Polls until all pending image uploads have finished, then triggers the submit on the main thread
    private void timerStart() {
        // Stops any earlier poller first, so pressing confirm repeatedly never leaves two timers
        // racing to send messages.
        timerCancel();
        timer = new Timer();
        // Polls with no initial delay and then every 500 ms. If no upload is pending, the submit
        // message goes out on the first run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Read on the Timer's own thread while upload callbacks change the counter
                // elsewhere. Only the zero case acts; any other value just waits for the next
                // tick.
                if (brandPostAct.uploadPicSize == 0) {
                    Message message = new Message();
                    message.what = 1;
                    // Passes the work to the Handler so checkWorkInfo and the view reads run on
                    // its Looper thread, not on the timer thread.
                    doBtnTask.sendMessage(message);
                    timerCancel();
                }
            }
        }, 0L, 500L);
    }

    /**
     * Safe to call repeatedly: after the first call the field is null and later calls do nothing.
     * timerStart creates a new Timer whenever polling is needed again.
     */
    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
