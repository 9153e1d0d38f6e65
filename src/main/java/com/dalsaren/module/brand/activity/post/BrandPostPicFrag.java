/*
 * A fragment in BrandPostAct's posting flow that lets the user pick three logo images, two
 * trademark images and optional certification and inspection photo rows, shows a preview of each
 * pick and uploads it. Picks go out through brandPostAct.startImageSelector with a request code
 * and come back to onResult with that same code. Each upload callback writes the returned key into
 * brandPostAct.brandUpdateForm or into a row of certifiTempList or detectionTempList, and
 * decrements brandPostAct.uploadPicSize. The Next button starts a timer that polls that counter
 * every 500 ms; at zero it sends a message to the DoBtnTask Handler, which runs checkWorkInfo and
 * on success shows the next fragment. A sticky EventBus event refills the views from an existing
 * form through setProduct.
 */
package com.dalsaren.module.brand.activity.post;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.component.qiniu.PushImgUtils;
import com.dalsaren.event.Event;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.brand.adapter.post.BrandPostCertificateAdapter;
import com.dalsaren.module.brand.bean.update.BrandCertificationForm;
import com.dalsaren.module.brand.bean.update.BrandUpdateForm;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.event.KeyboardChangeListener;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps only the two row lists itself; logo keys, trademark keys and the two yes/no flags are read
 * and written through brandPostAct.brandUpdateForm rather than copied here.
 */
public class BrandPostPicFrag extends BaseFragment {
    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.bp_product_scrollview)
    NestedScrollView scrollView;

    /**
     * Three logo slots; onResult maps request codes 100, 102 and 103 to them and stores their keys
     * at logoList indices 0, 1 and 2.
     */
    @BindView(R.id.bp_product_logo_img_1)
    RoundedImageView logoImg1;
    @BindView(R.id.bp_product_logo_img_2)
    RoundedImageView logoImg2;
    @BindView(R.id.bp_product_logo_img_3)
    RoundedImageView logoImg3;
    @BindView(R.id.bp_product_logo_img_1_del)
    ImageView logoDelImg1;
    @BindView(R.id.bp_product_logo_img_2_del)
    ImageView logoDelImg2;
    @BindView(R.id.bp_product_logo_img_3_del)
    ImageView logoDelImg3;
    /**
     * Trademark slots: request code 104 fills the positive key and 105 the negative key.
     */
    @BindView(R.id.bp_product_brand_img_1)
    RoundedImageView brandImg1;
    @BindView(R.id.bp_product_brand_img_2)
    RoundedImageView brandImg2;
    @BindView(R.id.bp_product_brand_img_1_del)
    ImageView brandDelImg1;
    @BindView(R.id.bp_product_brand_img_2_del)
    ImageView brandDelImg2;
    @BindView(R.id.brand_post_certification_add)
    LinearLayout certificationAdd;

    /**
     * Yes/no toggle rows for the certification section; setCertificationState swaps their chosen
     * and unchosen icons.
     */
    @BindView(R.id.bp_product_layout_certification_no)
    LinearLayout certificationNoLayout;
    @BindView(R.id.bp_product_layout_certification_yes)
    LinearLayout certificationYesLayout;
    @BindView(R.id.bp_product_img_certification_no)
    ImageView certificationNoImg;
    @BindView(R.id.bp_product_img_certification_yes)
    ImageView certificationYesImg;
    /**
     * Yes/no toggle rows for the inspection section, driven by setDetectionState.
     */
    @BindView(R.id.bp_product_layout_detection_no)
    LinearLayout detectionNoLayout;
    @BindView(R.id.bp_product_layout_detection_yes)
    LinearLayout detectionYesLayout;
    @BindView(R.id.bp_product_img_detection_no)
    ImageView detectionNoImg;
    @BindView(R.id.bp_product_img_detection_yes)
    ImageView detectionYesImg;

    /**
     * Row lists backed by certifiTempList and detectionTempList; both use
     * BrandPostCertificateAdapter and the same child view ids, so only the request code ranges
     * tell them apart.
     */
    @BindView(R.id.bp_product_certification_recyclerview)
    RecyclerView certificationRv;
    @BindView(R.id.bp_product_detection_recyclerview)
    RecyclerView detectionRv;
    @BindView(R.id.brand_post_detection_add)
    LinearLayout detectionAdd;


    @BindView(R.id.bp_pic_next)
    AppCompatButton nextBtn;

    /**
     * Assigned in doActivityCreated; every click, upload callback and validation goes through it,
     * so none of them may run before that method.
     */
    private BrandPostAct brandPostAct;
    /**
     * Replaced by timerStart and set to null by timerCancel, so it can be null between polls;
     * timerCancel checks for that.
     */
    private Timer timer = new Timer();
    /**
     * Receives the message the polling timer sends once uploads are done; onDestroy clears its
     * queue.
     */
    private DoBtnTask doBtnTask = new DoBtnTask();
    private BrandPostCertificateAdapter certificateAdapter;
    private BrandPostCertificateAdapter detectionAdapter;
    /**
     * Each list starts with one blank row, so the section shows one empty form at first; the
     * adapters hold these same list objects, so rows are changed in place and followed by
     * notifyDataSetChanged.
     */
    public ArrayList<BrandCertificationForm> certifiTempList = new ArrayList<>(Collections.singletonList(new BrandCertificationForm()));
    public ArrayList<BrandCertificationForm> detectionTempList = new ArrayList<>(Collections.singletonList(new BrandCertificationForm()));

    @Override
    protected int getLayoutId() {
        return R.layout.brand_post_pic;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void doActivityCreated() {
        brandPostAct = (BrandPostAct) activity;//在初始化时就给它赋值
        initView();
        // When the soft keyboard closes, the activity is given this page's scroll view through
        // setScrollFocus; opening the keyboard does nothing here.
        KeyboardChangeListener.create(brandPostAct).setKeyboardListener((isOpen, keyboardHeight) -> {

            if (!isOpen) {
                brandPostAct.setScrollFocus(scrollView);

            }
        });
        // Registration comes after initView because a sticky Update event is delivered during
        // register, and setProduct then needs both adapters to exist.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Stops polling and drops any queued message, so handleMessage cannot validate or switch
        // fragments after destruction.
        super.onDestroy();
        timerCancel();
        doBtnTask.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an Update posted before this fragment registered is still delivered; the payload
     * is ignored and setProduct reads the form from brandPostAct.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setData(Event.Brand.Update data) {
        setProduct();
    }

    @OnClick({R.id.top_img_back, R.id.bp_pic_next, R.id.bp_product_logo_img_1, R.id.bp_product_logo_img_2,
            R.id.bp_product_logo_img_3, R.id.bp_product_brand_img_1, R.id.bp_product_brand_img_2, R.id.brand_post_certification_add,
            R.id.bp_product_layout_certification_yes, R.id.bp_product_layout_certification_no, R.id.bp_product_layout_detection_no,
            R.id.bp_product_layout_detection_yes, R.id.brand_post_detection_add})
    public void onClick(View v) {
        switch (v.getId()) {
            // Does not validate now: it shows loading and waits for pending uploads; DoBtnTask
            // dismisses the loading view whether or not validation passes.
            case R.id.bp_pic_next:
                brandPostAct.showLoading();
                timerStart();

                break;
            // Each fixed slot launches the selector with its own request code, and that code
            // returns as the type argument of onResult.
            case R.id.bp_product_logo_img_1:
                brandPostAct.startImageSelector(100);
                break;
            case R.id.bp_product_logo_img_2:
                brandPostAct.startImageSelector(102);
                break;
            case R.id.bp_product_logo_img_3:
                brandPostAct.startImageSelector(103);
                break;
            case R.id.bp_product_brand_img_1:
                brandPostAct.startImageSelector(104);
                break;
            case R.id.bp_product_brand_img_2:
                brandPostAct.startImageSelector(105);
                break;
            case R.id.bp_product_layout_certification_no:
                setCertificationState(false);
                break;
            // Appends a blank row; its images are filled through the row's child click listener.
            case R.id.brand_post_certification_add:
                certifiTempList.add(new BrandCertificationForm());
                certificateAdapter.notifyDataSetChanged();
                break;
            case R.id.bp_product_layout_certification_yes:
                setCertificationState(true);
                break;
            case R.id.bp_product_layout_detection_no:
                setDetectionState(false);
                break;
            case R.id.bp_product_layout_detection_yes:
                setDetectionState(true);
                break;
            case R.id.brand_post_detection_add:
                detectionTempList.add(new BrandCertificationForm());
                detectionAdapter.notifyDataSetChanged();
                break;
            // Goes back by hiding fragments[2] and showing fragments[1]; commitAllowingStateLoss
            // lets the commit go through even after the activity has saved its state.
            case R.id.top_img_back:

                activity.getFragManager().beginTransaction().hide(activity.fragments[2])
                        .show(activity.fragments[1]).commitAllowingStateLoss();

                break;
        }
    }

    /**
     * Toggles the add button and row list together, swaps the two icons, and records the flag on
     * the form; checkWorkInfo uses that flag to decide whether the rows are validated and stored
     * or replaced by null.
     */
    private void setCertificationState(boolean isChecked) {
        if (isChecked) {
            certificationAdd.setVisibility(View.VISIBLE);
            certificationRv.setVisibility(View.VISIBLE);
            certificationYesImg.setImageResource(R.mipmap.brand_post_product_choosed);
            certificationNoImg.setImageResource(R.mipmap.brand_post_product_unchoose);
            brandPostAct.brandUpdateForm.setProduceCertification(true);

        } else {
            certificationAdd.setVisibility(View.GONE);
            certificationRv.setVisibility(View.GONE);
            certificationYesImg.setImageResource(R.mipmap.brand_post_product_unchoose);
            certificationNoImg.setImageResource(R.mipmap.brand_post_product_choosed);
            brandPostAct.brandUpdateForm.setProduceCertification(false);

        }
    }

    /**
     * Same as setCertificationState for the inspection section, recording the flag with
     * setProduceInspection.
     */
    private void setDetectionState(boolean isChecked) {
        if (isChecked) {
            detectionAdd.setVisibility(View.VISIBLE);
            detectionRv.setVisibility(View.VISIBLE);
            detectionYesImg.setImageResource(R.mipmap.brand_post_product_choosed);
            detectionNoImg.setImageResource(R.mipmap.brand_post_product_unchoose);
            brandPostAct.brandUpdateForm.setProduceInspection(true);
        } else {
            detectionAdd.setVisibility(View.GONE);
            detectionRv.setVisibility(View.GONE);
            detectionYesImg.setImageResource(R.mipmap.brand_post_product_unchoose);
            detectionNoImg.setImageResource(R.mipmap.brand_post_product_choosed);
            brandPostAct.brandUpdateForm.setProduceInspection(false);
        }
    }

    /**
     * Sets the title and builds both row lists; each adapter is bound to its list object so later
     * in-place changes show after notifyDataSetChanged.
     */
    private void initView() {
        toptxt.setText("第二步：上传产品材料");
        certificateAdapter = new BrandPostCertificateAdapter(context, certifiTempList, 2);//初始化adpter
        certificateAdapter.setHasStableIds(true);
        //adapter适配并设置子View的点击事件,用View接收
        certificateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A tap that LimitFastClick reports as too fast returns before the switch, so a second
            // rapid tap neither removes another row nor opens another selector.
            if (LimitFastClick.isFastClick())
                return;
            switch (view.getId()) {
                case R.id.brand_post_certification_del:
                    // Removing by adapter position shifts later rows up by one;
                    // notifyDataSetChanged rebinds all of them.
                    certifiTempList.remove(position);
                    certificateAdapter.notifyDataSetChanged();
                    break;
                // The request code carries the row: 10000 plus position for the first image and
                // 11000 plus position for the second, e.g. the second image of row 2 gives 11002.
                case R.id.brand_post_certification_img_1:
                    //获取当前的对象（activity），并选用相册
                    ((BrandPostAct) context).startImageSelector(10000 + position);
                    break;
                case R.id.brand_post_certification_img_2:
                    ((BrandPostAct) context).startImageSelector(11000 + position);
                    break;

                default:
                    break;
            }
        });
        certificationRv.setHasFixedSize(true);//固定尺寸布局，避免一些view嵌套中不必要的浪费
        certificationRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));//列表为列表形式
        certificationRv.setAdapter(certificateAdapter);
        detectionAdapter = new BrandPostCertificateAdapter(context, detectionTempList, 1);
        detectionAdapter.setHasStableIds(true);
        // Inspection rows use the same child ids but codes 12000 and 13000 plus position, so
        // onResult can tell the two lists apart.
        detectionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (LimitFastClick.isFastClick())
                return;
            switch (view.getId()) {
                case R.id.brand_post_certification_del:
                    detectionTempList.remove(position);
                    detectionAdapter.notifyDataSetChanged();
                    break;
                case R.id.brand_post_certification_img_1:
                    ((BrandPostAct) context).startImageSelector(12000 + position);
                    break;
                case R.id.brand_post_certification_img_2:
                    ((BrandPostAct) context).startImageSelector(13000 + position);
                    break;
                default:
                    break;
            }
        });
        detectionRv.setHasFixedSize(true);
        detectionRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        detectionRv.setAdapter(detectionAdapter);

    }

    /**
     * Routes a picked image by its request code: codes from 10000 up address list rows, where the
     * code minus the range base is the row index, and lower codes address the five fixed slots.
     * Each branch shows the local file at once and then uploads it with AppData.QiNiuToken; the
     * key reaches the form only when the upload succeeds.
     */
    public void onResult(int type, ImageBean result) {
        String path = result.getLocalMedia().getPath();

        // E.g. 10003 gives position 3, the first (positive) image of certifiTempList row 3.
        if (type >= 10000 && type < 11000) {
            final int position = type - 10000;
            final BrandCertificationForm form = certifiTempList.get(position);
            // When no view is returned for that row, only the preview is skipped; the upload still
            // runs.
            View viewByPosition = certificateAdapter
                    .getViewByPosition(certificationRv, position, R.id.brand_post_certification_img_1);
            if (viewByPosition != null) {//获取当前位置的图片赋值
                Glide.with(context).load(path).apply(GlideUtils.NormalOpt()).into((ImageView)(viewByPosition));
                viewByPosition.setBackground(null);
            }
            // Both callbacks decrement uploadPicSize, so a failed upload still lets the Next
            // polling finish; on failure the row keeps whatever key it had, and checkWorkInfo
            // stops on it if that is empty.
            new PushImgUtils().uploadFile(result, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                @Override
                public void onUploadSuccess() {
                    brandPostAct.uploadPicSize--;
                    // The form was taken when the result arrived, so the key stays with that row
                    // even if rows are removed before the upload returns.
                    form.setPositiveImg(result.getKey());//获取上传图片信息,并且让给原图上赋值一个key值
                }

                @Override
                public void onUploadFail(Error error) {
                    brandPostAct.uploadPicSize--;
                }
            });
        } else if (type >= 11000 && type < 12000) {
            //获取当前的图片，将其信息匹配到对象中
            final int position = type - 11000;
            final BrandCertificationForm form = certifiTempList.get(position);
            View viewByPosition = certificateAdapter
                    .getViewByPosition(certificationRv, position, R.id.brand_post_certification_img_2);
            if (viewByPosition != null) {
                Glide.with(context).load(path).apply(GlideUtils.NormalOpt()).into((ImageView)(viewByPosition));
                viewByPosition.setBackground(null);
            }

            new PushImgUtils().uploadFile(result, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                @Override
                public void onUploadSuccess() {
                    brandPostAct.uploadPicSize--;
                    form.setNegativeImg(result.getKey());
                }

                @Override
                public void onUploadFail(Error error) {
                    brandPostAct.uploadPicSize--;
                }
            });
        } else if (type >= 12000 && type < 13000) {
            // Inspection rows, first image: e.g. 12000 gives row 0 of detectionTempList.
            final int position = type - 12000;
            final BrandCertificationForm form = detectionTempList.get(position);
            View viewByPosition = detectionAdapter
                    .getViewByPosition(detectionRv, position, R.id.brand_post_certification_img_1);
            if (viewByPosition != null) {
                Glide.with(context).load(path).apply(GlideUtils.NormalOpt()).into((ImageView)(viewByPosition));
                viewByPosition.setBackground(null);
            }

            new PushImgUtils().uploadFile(result, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                @Override
                public void onUploadSuccess() {
                    brandPostAct.uploadPicSize--;
                    form.setPositiveImg(result.getKey());
                }

                @Override
                public void onUploadFail(Error error) {
                    brandPostAct.uploadPicSize--;
                }
            });
        } else if (type >= 13000) {
            // Has no upper bound: every code from 13000 up is read as the second inspection image,
            // e.g. 13005 gives row 5.
            final int position = type - 13000;
            final BrandCertificationForm form = detectionTempList.get(position);
            View viewByPosition = detectionAdapter
                    .getViewByPosition(detectionRv, position, R.id.brand_post_certification_img_2);
            if (viewByPosition != null) {
                Glide.with(context).load(path).apply(GlideUtils.NormalOpt()).into((ImageView)(viewByPosition));
                viewByPosition.setBackground(null);
            }

            new PushImgUtils().uploadFile(result, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                @Override
                public void onUploadSuccess() {
                    brandPostAct.uploadPicSize--;
                    form.setNegativeImg(result.getKey());
                }

                @Override
                public void onUploadFail(Error error) {
                    brandPostAct.uploadPicSize--;
                }
            });

        } else {
            // Fixed slots: 100, 102 and 103 fill logoList indices 0, 1 and 2, 104 and 105 the
            // positive and negative trademark; any other code below 10000 matches no case and does
            // nothing.
            switch (type) {
                case 100:
                    setImgView(logoImg1, logoDelImg1, path);
                    new PushImgUtils().uploadFile(result, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                        @Override
                        public void onUploadSuccess() {
                            brandPostAct.uploadPicSize--;
                            // Uses set, not add, so logoList must already hold at least three
                            // entries, which checkWorkInfo and setProduct also assume when they
                            // read indices 0 to 2.
                            brandPostAct.brandUpdateForm.getLogoList().set(0, result.getKey());
                        }

                        @Override
                        public void onUploadFail(Error error) {
                            brandPostAct.uploadPicSize--;
                        }
                    });
                    break;
                case 102:
                    setImgView(logoImg2, logoDelImg2, path);
                    new PushImgUtils().uploadFile(result, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                        @Override
                        public void onUploadSuccess() {
                            brandPostAct.uploadPicSize--;
                            brandPostAct.brandUpdateForm.getLogoList().set(1, result.getKey());
                        }

                        @Override
                        public void onUploadFail(Error error) {
                            brandPostAct.uploadPicSize--;
                        }
                    });
                    break;
                case 103:
                    setImgView(logoImg3, logoDelImg3, path);
                    new PushImgUtils().uploadFile(result, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                        @Override
                        public void onUploadSuccess() {
                            brandPostAct.uploadPicSize--;
                            brandPostAct.brandUpdateForm.getLogoList().set(2, result.getKey());
                        }

                        @Override
                        public void onUploadFail(Error error) {
                            brandPostAct.uploadPicSize--;
                        }
                    });
                    break;
                case 104:
                    setImgView(brandImg1, brandDelImg1, path);
                    new PushImgUtils().uploadFile(result, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                        @Override
                        public void onUploadSuccess() {
                            brandPostAct.uploadPicSize--;
                            brandPostAct.brandUpdateForm.setTrademarkPositive(result.getKey());
                        }

                        @Override
                        public void onUploadFail(Error error) {
                            brandPostAct.uploadPicSize--;
                        }
                    });
                    break;
                case 105:
                    setImgView(brandImg2, brandDelImg2, path);
                    new PushImgUtils().uploadFile(result, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
                        @Override
                        public void onUploadSuccess() {
                            brandPostAct.uploadPicSize--;
                            brandPostAct.brandUpdateForm.setTrademarkNegative(result.getKey());
                        }

                        @Override
                        public void onUploadFail(Error error) {
                            brandPostAct.uploadPicSize--;
                        }
                    });
                    break;
            }

        }

    }

    /**
     * Shows a local file in the first view and clears its background so the placeholder background
     * does not show around the picture.
     */
    public void setImgView(ImageView imageView, ImageView imageView1, String path) {
        Glide.with(context).load(path).apply(GlideUtils.NormalOpt()).into(imageView);
        imageView.setBackground(null);
    }

    /**
     * Puts the add_new_image placeholder back into the first view and hides the second.
     */
    public void clearImgView(ImageView imageView, ImageView imageView1) {
        Glide.with(context).load(context.getResources().getDrawable(R.mipmap.add_new_image)).apply(GlideUtils.NormalOpt()).into(imageView);
        imageView1.setVisibility(View.GONE);
    }

    /**
     * Returns true only when every required key is present; on the first missing item it shows one
     * toast and returns false. On success it also stores the row lists, or null, on the form.
     */
    public boolean checkWorkInfo() {
        BrandUpdateForm brandUpdateForm = brandPostAct.brandUpdateForm;
        // Logos are checked first, then trademarks, each stopping with its own toast; only when
        // both pass are the certification rows checked, and the inspection rows after that.
        if (TextUtils.isEmpty(brandUpdateForm.getLogoList().get(0)) || TextUtils.isEmpty(brandUpdateForm.getLogoList().get(1)) || TextUtils.isEmpty(brandUpdateForm.getLogoList().get(2))) {
            AbToastUtil.showToast(context, "请选择产品图片");
            return false;
        }
        else if (TextUtils.isEmpty(brandUpdateForm.getTrademarkNegative()) || TextUtils.isEmpty(brandUpdateForm.getTrademarkPositive())) {
            AbToastUtil.showToast(context, "请选择商标图形");
            return false;

        } else if (brandUpdateForm.isProduceCertification()) {
            // Each row needs both image keys and a certification type; an empty list passes the
            // loop, so deleting every row while the toggle is on still validates.
            for (BrandCertificationForm brandCertificationForm : certifiTempList
            ) {
                if (TextUtils.isEmpty(brandCertificationForm.getPositiveImg()) || TextUtils.isEmpty(brandCertificationForm.getNegativeImg())
                        || TextUtils.isEmpty(brandCertificationForm.getCertificationType())) {
                    AbToastUtil.showToast(context, "请填写完整的认证信息");
                    return false;
                }
            }
            // Passes the row list object itself to the form; when the toggle is off the form gets
            // null instead.
            brandUpdateForm.setBrandCertificationForms(certifiTempList);
        } else {
            brandUpdateForm.setBrandCertificationForms(null);
        }
        // Outside the chain above, so it is reached only when the logo, trademark and
        // certification checks did not return false.
        if (brandUpdateForm.isProduceInspection()) {
            for (BrandCertificationForm brandCertificationForm : detectionTempList
            ) {
                if (TextUtils.isEmpty(brandCertificationForm.getPositiveImg()) || TextUtils.isEmpty(brandCertificationForm.getNegativeImg())
                        || TextUtils.isEmpty(brandCertificationForm.getCertificationType())) {
                    AbToastUtil.showToast(context, "请填写完整的检测信息");
                    return false;
                }
            }
            brandUpdateForm.setBrandInspectionForms(detectionTempList);
        }
        else {
            brandUpdateForm.setBrandInspectionForms(null);
        }
        return true;
    }

    /**
     * Refills the page from brandPostAct.brandUpdateForm: loads the five stored images, then sets
     * each section's toggle and rows from the stored lists.
     */
    public void setProduct() {
        BrandUpdateForm brandUpdateForm = brandPostAct.brandUpdateForm;
        // An empty product name is taken as a form with nothing to show, so the views are left as
        // they are.
        if (TextUtils.isEmpty(brandUpdateForm.getProduceName()))
            return;
        // The form holds keys; URLConstant.getPicSmallUrl turns each key into what Glide loads.
        Glide.with(context).load(URLConstant.getPicSmallUrl(brandUpdateForm.getLogoList().get(0))).apply(GlideUtils.NormalOpt()).into(logoImg1);
        logoImg1.setBackground(null);
        Glide.with(context).load(URLConstant.getPicSmallUrl(brandUpdateForm.getLogoList().get(1))).apply(GlideUtils.NormalOpt()).into(logoImg2);
        logoImg2.setBackground(null);
        Glide.with(context).load(URLConstant.getPicSmallUrl(brandUpdateForm.getLogoList().get(2))).apply(GlideUtils.NormalOpt()).into(logoImg3);
        logoImg3.setBackground(null);
        Glide.with(context).load(URLConstant.getPicSmallUrl(brandUpdateForm.getTrademarkPositive())).apply(GlideUtils.NormalOpt()).into(brandImg1);
        brandImg1.setBackground(null);
        Glide.with(context).load(URLConstant.getPicSmallUrl(brandUpdateForm.getTrademarkNegative())).apply(GlideUtils.NormalOpt()).into(brandImg2);
        brandImg2.setBackground(null);
        // Refills the existing list with clear and addAll rather than replacing it, because
        // certificateAdapter holds this list object.
        if (brandUpdateForm.getBrandCertificationForms().size() > 0) {
            setCertificationState(true);
            certifiTempList.clear();
            certifiTempList.addAll(brandUpdateForm.getBrandCertificationForms());
            certificateAdapter.notifyDataSetChanged();
        } else {
            setCertificationState(false);
        }
        // Same pattern for inspection rows, refilling detectionTempList in place for
        // detectionAdapter.
        if (brandUpdateForm.getBrandInspectionForms().size() > 0) {
            setDetectionState(true);
            detectionTempList.clear();
            detectionTempList.addAll(brandUpdateForm.getBrandInspectionForms());
            detectionAdapter.notifyDataSetChanged();
        } else {
            setDetectionState(false);
        }

    }


    // Polls until all pending uploads are done, then hands over to the main thread handler
    private void timerStart() {
        // Cancels any earlier timer first, so repeated Next taps never leave two timers polling.
        timerCancel();
        timer = new Timer();
        // Runs on the Timer's own thread, first at once and then every 500 ms; it only sends a
        // message and leaves validation and fragment changes to DoBtnTask. E.g. with two uploads
        // pending it keeps polling until both callbacks have brought the counter to 0.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (brandPostAct.uploadPicSize <= 0) {
                    Message message = new Message();
                    message.what = 1;
                    doBtnTask.sendMessage(message);
                    // Cancelling inside run stops further polls; the message already sent is still
                    // handled.
                    timerCancel();
                }
            }
        }, 0, 500);
    }

    /**
     * Can be called any number of times; after the first call the null check makes it do nothing.
     */
    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Ignores message.what and runs one finishing pass: close the keyboard, validate, move on,
     * dismiss loading.
     */
    private class DoBtnTask extends Handler {

        @Override
        public void handleMessage(Message message) {
            KeyboardUtils.closeSoftInput(context);
            if (checkWorkInfo()) {
                Log.i("brandpost_end", String.valueOf(System.currentTimeMillis()));
                // The first time, the next fragment is created through startFragment3; later it is
                // reused by hiding fragments[2] and showing fragments[3].
                if (brandPostAct.fragments[3] == null) {
                    brandPostAct.startFragment3();
                }
                else {
                    activity.getFragManager().beginTransaction().hide(activity.fragments[2])
                            .show(activity.fragments[3]).commitAllowingStateLoss();
                }
            }
            // Dismissed on both paths, so a failed validation leaves the user on this page with
            // its toast and no loading view.
            brandPostAct.dismissLoading();
        }
    }
}
