/*
 * Runs a brand admission application as a stack of four fragments in one container. It serves a
 * new application or, when a serialized BrandApplyEntity arrives in the intent, the editing of an
 * existing one. On create it builds the first fragment, shows a loading indicator and starts the
 * type-list request, plus the company request for new applications. Each request raises taskSize
 * and hideLoading lowers it, posting a sticky Post event once they finish so fragments can
 * refresh. Fragments fill the shared brandUpdateForm, open image pickers whose results return
 * through onActivityResult, and finally call commit.
 */
package com.dalsaren.module.brand.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.ViewGroup;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.global.AppConstants;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.brand.BrandHelper;
import com.dalsaren.module.brand.activity.BrandPostOkAct;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.brand.bean.BrandBaseTypeEntity;
import com.dalsaren.module.brand.bean.BrandCompanyEntity;
import com.dalsaren.module.brand.bean.BrandTypeEntity;
import com.dalsaren.module.brand.bean.update.BrandUpdateForm;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.activity.FmhFragment;
import com.lannelor.fmh.util.activity.AbToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrandPostAct extends BaseActivity {
    /**
     * Non-null only when editing; it makes initData skip the company request and makes commit call
     * update with this entity's id.
     */
    public BrandApplyEntity brandApplyEntity;

    /**
     * Flattened list of group header rows and brand rows, filled by getTypeList; the apply
     * fragment's adapter is given this same list object, so notifying the adapter shows what was
     * added here.
     */
    public ArrayList<BrandTypeEntity> typeList = new ArrayList<>();
    /**
     * Form shared by all steps: fragments write their choices into it and commit sends it. When
     * editing it is replaced by one converted from the existing application.
     */
    public BrandUpdateForm brandUpdateForm = new BrandUpdateForm();

    /**
     * Number of load requests still running; hideLoading closes the loading indicator once it
     * falls to zero or below.
     */
    public int taskSize = 0;
    /**
     * Incremented once for each picked image in onActivityResult.
     */
    public int uploadPicSize = 0;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        Serializable obj = getIntent().getSerializableExtra("intent_content");
        if (obj != null){
            brandApplyEntity = (BrandApplyEntity) obj;
            brandUpdateForm = BrandHelper.tranformBrandUpdate(brandApplyEntity);
            // The Update event is sticky, so fragments that register later still learn that this
            // screen is editing an existing application.
            EventBus.getDefault().postSticky(new Event.Brand().new Update());
            //修改界面
        }

        // initView shows the loading indicator before initData starts the requests whose
        // completion dismisses it.
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.brand_post_act;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sticky events outlive this activity, so they are cleared here; otherwise the next
        // application screen would receive this one's edit flag and load signal as soon as it
        // registers.
        Event.Brand.Update event = EventBus.getDefault().getStickyEvent(Event.Brand.Update.class);
        if (event != null)
            EventBus.getDefault().removeStickyEvent(event);
        // Likewise the last company, which only a new application takes.
        EventBus.getDefault().removeStickyEvent(Event.Brand.Company.class);
        EventBus.getDefault().removeStickyEvent(Event.Brand.Post.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("brandpost_start", String.valueOf(System.currentTimeMillis()));

        // -1 is Activity.RESULT_OK; a cancelled picker or a request code below 100 is ignored.
        if (resultCode == -1 && requestCode >= 100) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Counted before dispatch, so a code outside the three ranges, for example 500, is
            // counted but reaches no fragment.
            uploadPicSize++;
            // The picker runs in single-selection mode, so only the first item is used. Example:
            // code 1005 falls in 1000..1299 and goes to the company fragment, while 115 and 10002
            // both go to the picture fragment.
            ImageBean imageBean = new ImageBean(selectList.get(0));
            // the request code range decides which fragment receives the picked image
            if (requestCode >= 100 && requestCode < 130)
                ((BrandPostPicFrag) fragments[2]).onResult(requestCode, imageBean);
            else if (requestCode >= 1000 && requestCode < 1300)
                ((BrandPostCompanyFrag) fragments[3]).onResult(requestCode, imageBean);
            else if (requestCode>=10000 && requestCode<13999)
                ((BrandPostPicFrag) fragments[2]).onResult(requestCode, imageBean);
        }
    }

    /**
     * Each startFragment method adds a new instance at its index and hides the lower indexes, so
     * they expect to be called in order 0, 1, 2, 3. commitAllowingStateLoss lets the switch go
     * through even after the activity state has been saved.
     */
    public void startFragment() {
        fragments[0] = new BrandPostApplyFrag();
        FragmentTransaction transaction = getFragManager().beginTransaction();
        transaction.add(R.id.brand_post_act, fragments[0]);
        transaction.show(fragments[0]).commitAllowingStateLoss();
    }

    /**
     * Called by the apply step the first time a type is chosen; later visits re-show the existing
     * instance instead.
     */
    public void startFragment1() {
        fragments[1] = new BrandPostProductFrag();
        FragmentTransaction transaction = getFragManager().beginTransaction();
        transaction.add(R.id.brand_post_act, fragments[1]);
        transaction.hide(fragments[0]).show(fragments[1]).commitAllowingStateLoss();
    }

    public void startFragment2() {
        fragments[2] = new BrandPostPicFrag();
        FragmentTransaction transaction = getFragManager().beginTransaction();
        transaction.add(R.id.brand_post_act, fragments[2]);
        transaction.hide(fragments[0]).hide(fragments[1]).show(fragments[2]).commitAllowingStateLoss();
    }

    public void startFragment3() {
        fragments[3] = new BrandPostCompanyFrag();
        FragmentTransaction transaction = getFragManager().beginTransaction();
        transaction.add(R.id.brand_post_act, fragments[3]);
        transaction.hide(fragments[0]).hide(fragments[1]).hide(fragments[2]).show(fragments[3]).commitAllowingStateLoss();
    }

    public void initView() {
        // One slot per step; a null slot means that step has not been created yet, which the apply
        // fragment checks before showing the product step.
        fragments = new FmhFragment[4];
        startFragment();
        showLoading();
    }

    public void initData() {
        // When editing, the company request is skipped, so only the type-list request is counted
        // in taskSize.
        if (brandApplyEntity == null) getCompanyInfo();
        getTypeList();
    }

    public void hideLoading() {
        // Example: a new application starts two requests, so taskSize is 2. The first finish
        // leaves 1; the second reaches 0, dismisses the loader and posts the sticky Post event
        // that the apply fragment uses to redraw its grid.
        taskSize--;
        if (taskSize <= 0) {
            dismissLoading();
            EventBus.getDefault().postSticky(new Event.Brand().new Post());
        }
    }

    private void getCompanyInfo() {
        // Counted before the request starts, so hideLoading cannot reach zero while this request
        // is still pending.
        taskSize++;
        NetTask.SharedInstance().create(HttpApi.Brand.class).getCompany()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this))
                .subscribe(new HttpObserver<BrandCompanyEntity, TaskBean>(context, BrandCompanyEntity.class) {
                    @Override
                    public void onSuccess(BrandCompanyEntity brandCompanyEntity) {
                        // Posted as a sticky event so a fragment created after the response
                        // arrives still receives the company data.
                        Event.Brand.Company event = new Event.Brand().new Company();
                        event.companyEntity = brandCompanyEntity;
                        EventBus.getDefault().postSticky(event);
                    }

                    @Override
                    public void onFault(HttpThrowable resultCode) {
                        AbToastUtil.showToast(context, resultCode.message);
                        hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onTokenFail(String error) {

                    }
                });
    }

    private void getTypeList() {
        taskSize++;
        NetTask.SharedInstance().create(HttpApi.Brand.class).typeListV2()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this))
                .subscribe(new HttpObserver<List<BrandBaseTypeEntity>, TaskBean>(context, BrandBaseTypeEntity.class) {
                    @Override
                    public void onSuccess(List<BrandBaseTypeEntity> response) {
                        // Each group becomes one header row (_type 1, id -1, name taken from its
                        // flag) followed by that group's brands. Example: group A with two brands
                        // and group B with one give five rows: A, a1, a2, B, b1.
                        for (BrandBaseTypeEntity brandBaseTypeEntity : response) {
                            BrandTypeEntity entity = new BrandTypeEntity();
                            entity.set_type(1);
                            entity.setId(-1);
                            entity.setBrandName(brandBaseTypeEntity.getFlag());
                            typeList.add(entity);
                            typeList.addAll(brandBaseTypeEntity.getCommonBrandVOS());
                        }
                    }

                    @Override
                    public void onFault(HttpThrowable resultCode) {
                        AbToastUtil.showToast(context, resultCode.message);
                        hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onTokenFail(String error) {

                    }
                });
    }

    /**
     * Sends the form as a new application when brandApplyEntity is null, and otherwise as an
     * update of that application's id. Success closes the loader, opens BrandPostOkAct and
     * finishes this activity, while a failure only shows the server message.
     */
    public void commit(BrandUpdateForm form) {
        HttpObserver<String, TaskBean> observer = new HttpObserver<String, TaskBean>(context, String.class) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                Intent intent = new Intent(context, BrandPostOkAct.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFault(HttpThrowable resultCode) {
                AbToastUtil.showToast(context, resultCode.message);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onTokenFail(String error) {
            }
        };

        if (brandApplyEntity == null)
            NetTask.SharedInstance().create(HttpApi.Brand.class).commit(form)
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this))
                    .subscribe(observer);
        else
            NetTask.SharedInstance().create(HttpApi.Brand.class).update(brandApplyEntity.getId(), form)
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this))
                    .subscribe(observer);
    }

    /**
     * Requests a verification code for the given number and toasts either a sent confirmation or
     * the server's error message.
     */
    public void doSendCode(String phoneNumber) {
        NetTask.SharedInstance().create(HttpApi.Brand.class).vcode(phoneNumber)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this))
                .subscribe(new HttpObserver<String, TaskBean>(context, true, String.class) {
                    @Override
                    public void onSuccess(String response) {
                        AbToastUtil.showToast(context, "验证码已发送，请注意查收！");
                    }

                    @Override
                    public void onFault(HttpThrowable resultCode) {
                        AbToastUtil.showToast(context, resultCode.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onTokenFail(String error) {
                    }
                });
    }

    /**
     * Opens the image picker for a single image with the camera allowed. The result comes back to
     * onActivityResult with the same code, and the code's range picks the receiving fragment, so
     * callers must use codes inside those ranges.
     */
    public void startImageSelector(int code) {
        PictureSelector
                .create(((Activity) context))
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(99)
                .isCamera(true)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isZoomAnim(false)
                .setOutputCameraPath(AppConstants.APP_PHOTO_CAMERA_DIR)
                .synOrAsy(true)
                .compress(false)
                .compressSavePath(AppConstants.APP_PHOTO_CAMERA_DIR)
                .glideOverride(500, 500)
                .cropCompressQuality(80)
                .minimumCompressSize(100)
                .forResult(code);

    }


    /**
     * Lets the scroll view take focus ahead of its children and request focus on every touch;
     * returning false leaves the touch to normal scrolling and click handling.
     */
    public void setScrollFocus(NestedScrollView scrollView) {
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            return false;
        });
    }
}
