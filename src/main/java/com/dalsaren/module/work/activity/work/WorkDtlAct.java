/*
 * Shows one work posting's details loaded by id, and lets the user share it, open its location on
 * a map, edit it, take it down, or dial its contact. intent_type picks the mode: 1 shows the dial
 * button, the share icon and the distance, while 2 shows the edit and take-down buttons and a
 * status badge in place of the distance. getDtlEntity fetches the posting with the passed
 * coordinates and setUserInfo fills the views from it. A workRefresh event reloads the posting,
 * and a successful takedown posts that event before finishing. Click handlers read workDtlEntity,
 * which is a freshly constructed WorkDtlEntity until the first response arrives.
 */
package com.dalsaren.module.work.activity.work;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.work.bean.WorkDtlEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dalsaren.wxapi.WXShareDialog;
import com.dalsaren.wxapi.WXUtils;
import com.dalsaren.wxapi.WXshareAnalysis;
import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkDtlAct extends BaseActivity {

    @BindView(R.id.work_dtl_act_title)
    TextView titleTv;
    @BindView(R.id.work_dtl_act_pay)
    TextView payTv;
    @BindView(R.id.work_dtl_act_age_sex)
    TextView ageSexTv;
    @BindView(R.id.work_dtl_act_release_time)
    TextView releaseTimeTv;
    @BindView(R.id.work_dtl_act_distance)
    TextView disTv;
    @BindView(R.id.work_dtl_act_time_range)
    TextView timeRangeTv;
    @BindView(R.id.work_dtl_act_worker_count)
    TextView workerCntTv;
    @BindView(R.id.work_dtl_act_product)
    TextView productTv;
    @BindView(R.id.work_dtl_act_yields)
    TextView yieldsTv;
    @BindView(R.id.work_dtl_act_desc)
    SuperTextView descTv;
    @BindView(R.id.work_dtl_act_workplace)
    SuperTextView workplaceSupTv;
    @BindView(R.id.work_dtl_act_company_name)
    TextView companyNameTv;
    @BindView(R.id.work_dtl_act_company_addr)
    TextView companyAddrTv;
    @BindView(R.id.work_dtl_act_company_area)
    TextView companyAreaTv;
    @BindView(R.id.work_dtl_act_industry)
    TextView companyIndustryTv;
    @BindView(R.id.work_dtl_act_linkman)
    SuperTextView LinkmanSupTv;
    @BindView(R.id.work_dtl_act_opt_btn1)
    Button btn1;
    @BindView(R.id.work_dtl_act_opt_btn2)
    Button btn2;
    @BindView(R.id.work_dtl_act_opt_btn3)
    Button btn3;

    @BindView(R.id.top_txt)
    TextView topTitle;
    @BindView(R.id.top_img_right)
    ImageView topRightImg;

    private int type;
    private String lng;
    private String lat;
    /**
     * Indexed by the entity's sex code: 0, 1 and 2 select the three labels in this order.
     */
    private List<String> sexNameList = new ArrayList<>(Arrays.asList("未知", "男", "女"));
    private WorkDtlEntity workDtlEntity = new WorkDtlEntity();
    /**
     * Stays 0 when the intent carries no id; takedown and getDtlEntity both send this value.
     */
    private int workId = 0;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        topTitle.setText("职位详情");
        // Defaults to 1; any value other than 1 or 2 leaves the option buttons and share icon at
        // their layout visibility.
        type = getIntent().getIntExtra("intent_type", 1);
        workId = getIntent().getIntExtra("id", 0);
        lat = getIntent().getStringExtra("intent_lat");
        lng = getIntent().getStringExtra("intent_lng");
        if (type == 1) {
            btn3.setVisibility(View.VISIBLE);
            topRightImg.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            topRightImg.setVisibility(View.GONE);
        }
        topRightImg.setImageResource(R.mipmap.share_black_44);
        // lat and lng must be read above this call because the request sends them.
        getDtlEntity();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Also posted by takedown; NearWorkFrag subscribes to the same event, so both screens reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.work.workRefresh refresh) {
        getDtlEntity();
    }


    @OnClick({R.id.top_img_back, R.id.top_img_right, R.id.work_dtl_act_workplace, R.id.work_dtl_act_opt_btn1, R.id.work_dtl_act_opt_btn2, R.id.work_dtl_act_opt_btn3, R.id.work_dtl_act_linkman})
    public void onClick(View view) {
        // Drops taps that come too soon after the previous one, which keeps a double tap from
        // opening two dialogs or screens.
        if (LimitFastClick.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_img_right:
                WXShareDialog dialog = new WXShareDialog();
                // The share content is built when a target is picked, so it uses whichever
                // workDtlEntity is loaded at that moment; the link is built from the posting's id.
                dialog.create(context, false, new WXShareDialog.DialogPick() {
                    @Override
                    public void selected(int target) {
                        WXshareAnalysis wXshareAnalysis = new WXshareAnalysis();
                        wXshareAnalysis.setTitle(workDtlEntity.getRecruitName());
                        wXshareAnalysis.setDesc(workDtlEntity.getContent());
                        wXshareAnalysis.setUrl(URLConstant.getWorkDtlShareUrl(String.valueOf(workDtlEntity.getId())));
                        wXshareAnalysis.setType(WXUtils.getTarget(target));
                        wXshareAnalysis.setShareWhat(3);
                        WXUtils.shareWeb(context, wXshareAnalysis);
                        dialog.dismiss();
                    }
                });
                dialog.show(getFragManager(), "");
                break;
            case R.id.work_dtl_act_workplace:
                Intent intent = new Intent(context, WorkMapAct.class);
                intent.putExtra("intent_addr", workDtlEntity.getAddress());
                intent.putExtra("intent_city",workDtlEntity.getCityName());
                startActivity(intent);
                break;
            case R.id.work_dtl_act_opt_btn1:
                // Passes the whole entity as an extra, so WorkDtlEntity must be Serializable or
                // Parcelable for this putExtra overload to apply.
                intent = new Intent(context, WorkPostAct.class);
                intent.putExtra("intent_content", workDtlEntity);
                startActivity(intent);
                break;
            case R.id.work_dtl_act_opt_btn2:
                takedown();
                break;
            // The contact row and btn3 share the same dial path.
            case R.id.work_dtl_act_linkman:
            case R.id.work_dtl_act_opt_btn3:
                // An empty number stops both the dial attempt and the request below.
                if (TextUtils.isEmpty(workDtlEntity.getTel())) {
                    AbToastUtil.showToast(context, "号码是空的！");
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(activity);
                // The permission result arrives asynchronously; ACTION_DIAL only opens the dialer
                // with the number filled in and does not place the call.
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + workDtlEntity.getTel())));
                    } else {
                        AbToastUtil.showToast(context, "拨打电话需要您打开电话权限");
                        return;
                    }
                });
                // Sent right after the permission request is issued, without waiting for its
                // answer, to report the tap for this posting's id; every callback is empty, so the
                // result has no effect on the screen.
                NetTask.SharedInstance().create(HttpApi.Work.class)
                        .workTelPost(workDtlEntity.getId().longValue())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpObserver<String, TaskBean>(context, String.class) {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onFault(HttpThrowable httpThrowable) {

                            }

                            @Override
                            public void onTokenFail(String msg) {

                            }
                        });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.work_dtl_act;
    }

    /**
     * A null response is ignored, so the previous entity and views stay as they were. Any status
     * other than 1 greys out and disables btn3, so in mode 1 a status of 3 shows the disabled text
     * in place of the dial action.
     */
    public void setUserInfo(WorkDtlEntity workDtlEntity) {
        if (workDtlEntity == null) return;
        this.workDtlEntity = workDtlEntity;
        if (this.workDtlEntity.getStatus() != 1) {
            btn3.setText("已下架");
            btn3.setEnabled(false);
            btn3.setBackgroundResource(R.color.ali_txt_bg);
            btn3.setTextColor(resources.getColor(R.color.ali_txt_light));
        }

        titleTv.setText(workDtlEntity.getRecruitName());
        payTv.setText(workDtlEntity.getSalary() + "元/" + workDtlEntity.getTreatmentUnit());
        // The sex code is used directly as an index into sexNameList.
        ageSexTv.setText(String.format(resources.getString(R.string.work_age_sex),
                workDtlEntity.getAge(), sexNameList.get(workDtlEntity.getSex())));

        releaseTimeTv.setText("发布时间：" + workDtlEntity.getCreateTime());
        // Mode 1 shows the distance with km appended, or an empty text when none is sent.
        // Otherwise status 0 to 3 chooses the badge style and text, and only status 1 keeps the
        // take-down button visible; any other status leaves the badge and btn2 unchanged.
        if (type == 1) {
            disTv.setText(TextUtils.isEmpty(workDtlEntity.getDistance()) ? "" : workDtlEntity.getDistance() + "km");
        } else {
            switch (workDtlEntity.getStatus()) {
                case 0:
                    disTv.setBackgroundResource(R.drawable.bg_red_shape);
                    disTv.setTextColor(context.getResources().getColor(R.color.ali_txt_red));
                    disTv.setText("待审核");
                    btn2.setVisibility(View.GONE);
                    break;
                case 1:
                    disTv.setBackgroundResource(R.drawable.bg_blue_shape);
                    disTv.setTextColor(context.getResources().getColor(R.color.ali_txt_blue));
                    disTv.setText("招聘中");
                    btn2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    disTv.setBackgroundResource(R.drawable.bg_red_shape);
                    disTv.setTextColor(context.getResources().getColor(R.color.ali_txt_red));
                    disTv.setText("待修改");
                    btn2.setVisibility(View.GONE);
                    break;
                case 3:
                    disTv.setBackgroundResource(R.drawable.bg_gray_shape);
                    disTv.setTextColor(context.getResources().getColor(R.color.ali_txt_light));
                    disTv.setText("已下架");
                    btn2.setVisibility(View.GONE);
                    break;
            }
        }
        timeRangeTv.setText("用工时间：" + workDtlEntity.getRecruitStartTime() + "至" + workDtlEntity.getRecruitEndTime());
        workerCntTv.setText("用工人数：" + workDtlEntity.getRecruitNumber());
        productTv.setText("产品名称：" + workDtlEntity.getProductName());
        yieldsTv.setText("产品产量：" + workDtlEntity.getYield());
        LinkmanSupTv.setLeftString("企业联系人：" + workDtlEntity.getLinkman());
        descTv.setLeftBottomString(workDtlEntity.getContent());
        workplaceSupTv.setLeftBottomString(workDtlEntity.getProvinceName() + workDtlEntity.getCityName() + workDtlEntity.getAreaName() + workDtlEntity.getAddress());
        // Dereferences the company object directly, so the response must include it.
        companyNameTv.setText(workDtlEntity.getSimpleUserCompany().getName());
        companyAddrTv.setText("公司地址：" + workDtlEntity.getSimpleUserCompany().getAddress());
        companyAreaTv.setText("服务范围：" + workDtlEntity.getSimpleUserCompany().getServingRange());
        companyIndustryTv.setText("所属行业：" + workDtlEntity.getSimpleUserCompany().getIndustry());

    }

    /**
     * Sends workId from the intent, not the loaded entity's id; on failure the screen stays open
     * and shows the server message.
     */
    private void takedown() {
        NetTask.SharedInstance().create(HttpApi.Work.class).takedown(workId).enqueue(new Callback<String, TaskBean>(String.class) {

            @Override
            protected void onSuccess(String s) {
                // workRefresh is an inner class of Event.work
                EventBus.getDefault().post(new Event.work().new workRefresh());
                // Finishing after the post returns the user to the screen that the event has just
                // refreshed.
                finish();
            }

            @Override
            protected void onFail(String msg) {
                AbToastUtil.showToast(context, msg);
            }

            @Override
            protected void onTokenFail(String msg) {
                super.onTokenFail(msg);
            }
        });
    }

    /**
     * Loads the posting for workId at the stored coordinates; a failure only shows a toast and
     * keeps the current views.
     */
    private void getDtlEntity() {
        NetTask.SharedInstance().create(HttpApi.Work.class).detail(workId,
                lng,
                lat)
                .enqueue(new Callback<WorkDtlEntity, TaskBean>(WorkDtlEntity.class) {

                    @Override
                    protected void onSuccess(WorkDtlEntity entity) {
                        setUserInfo(entity);
                    }

                    @Override
                    protected void onFail(String msg) {
                        AbToastUtil.showToast(context, msg);
                    }

                    @Override
                    protected void onTokenFail(String msg) {
                        super.onTokenFail(msg);
                    }
                });
    }
}
