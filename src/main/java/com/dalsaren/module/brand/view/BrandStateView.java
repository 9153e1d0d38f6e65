/*
 * Shows one brand application row: its apply time, a state label, the product and type names, a
 * logo thumbnail and an action button. Both label and button text come from BrandHelper lists
 * indexed by the entity's status, and the same status picks what a button click does: cancel
 * through BrandMyAct, open the manage or cause screen, or fetch the full entity and open the post
 * screen. Clicks act on applyEntity, the one stored at construction.
 */
package com.dalsaren.module.brand.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.brand.BrandHelper;
import com.dalsaren.module.brand.activity.BrandCauseAct;
import com.dalsaren.module.brand.activity.BrandMyAct;
import com.dalsaren.module.brand.activity.mgr.BrandMgrAct;
import com.dalsaren.module.brand.activity.post.BrandPostAct;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.brand.bean.manager.BrandMgrEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.bumptech.glide.Glide;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BrandStateView {

    private Unbinder unbinder;
    private Context context;

    @BindView(R.id.brand_state_time_tv)
    TextView timeTv;
    @BindView(R.id.brand_state_item_state)
    TextView stateTv;

    @BindView(R.id.brand_state_item_img)
    ImageView headImg;

    @BindView(R.id.brand_state_item_name)
    TextView nameTv;

    @BindView(R.id.brand_state_item_type)
    TextView typeTv;
    @BindView(R.id.brand_state_item_btn)
    TextView optTv;

    private BrandApplyEntity applyEntity;
    /**
     * Passing a null status entity makes the state label come from the application's status.
     */
    public BrandStateView(Context context, RelativeLayout view, BrandApplyEntity data) {
        this(context, view, data, null);
    }

    public BrandStateView(Context context, RelativeLayout view, BrandApplyEntity data, BrandMgrEntity statusEntity) {
        // Binding has to precede initData because the widgets are filled there.
        this.unbinder = ButterKnife.bind(this, view);
        this.context = context;
        this.applyEntity = data;

        initView();
        initData(data, statusEntity);
    }

    public void unbinderView() {
        this.unbinder.unbind();
    }
    /**
     * Does not replace applyEntity, so after refreshing with other data the button still acts on
     * the constructor's entity.
     */
    public void initData(BrandApplyEntity data, BrandMgrEntity statusEntity) {
        timeTv.setText("申请时间："+data.getCreateTime());
        // When no status entity is given, the status is used as a list index, so a status of 2
        // shows BRAND_STATE_VALUE_LIST.get(2).
        if (statusEntity == null) {
            stateTv.setText(BrandHelper.BRAND_STATE_VALUE_LIST.get(data.getStatus()));
        } else {
            // With a status entity, the label shows the sold-out text when isStatus() is true and
            // empty text otherwise.
            stateTv.setText(statusEntity.isStatus()?"已售空":"");
        }

        nameTv.setText(data.getProduceName());
        typeTv.setText(data.getCommonBrandTypeName());

        // The button text always follows the application's status, even when a status entity
        // drives the label.
        optTv.setText(BrandHelper.BRAND_STATE_BTN_LIST.get(data.getStatus()));
        Glide.with(context).load(URLConstant.getPicThumbUrl(data.getCommonBrandCompanyVO().getLogo()))
                .apply(GlideUtils.CardThumbOpt()).into(headImg);
    }

    private void initView() {

    }

    @OnClick({R.id.brand_state_item_btn})
    public void onClick(View view) {
        // Returns early whenever LimitFastClick reports a fast click, before any status branch
        // runs.
        if(LimitFastClick.isFastClick()) return;
        switch (view.getId()){
            case R.id.brand_state_item_btn:
                // A status outside 0 to 4 falls through every case, so the click does nothing.
                switch (applyEntity.getStatus()){
                    case 0:
                        // Cancelling works only when the context is a BrandMyAct; in any other
                        // host, status 0 clicks are ignored.
                        if (context instanceof BrandMyAct) {
                            ((BrandMyAct)context).cancel(applyEntity.getId());
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(context, BrandMgrAct.class);
                        // The manage screen receives the entity under "intent_content1", while the
                        // other screens use "intent_content".
                        intent.putExtra("intent_content1", applyEntity);
                        context.startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(context, BrandCauseAct.class);
                        intent2.putExtra("intent_content", applyEntity);
                        context.startActivity(intent2);
                        break;
                    // Both statuses take the same path: the entity is fetched again by id before
                    // the post screen opens.
                    case 3:
                    case 4:
                        doTask(applyEntity.getId());
                        break;
                }
                break;
        }
    }

    /**
     * Requests the brand by id, then opens BrandPostAct with the response, or shows the error
     * message as a toast.
     */
    private void doTask(Integer id) {
        // The request runs on the io scheduler and the callbacks run on the Android main thread,
        // so starting an activity and showing a toast happen on the UI thread.
        NetTask.SharedInstance().create(HttpApi.Brand.class).info(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BrandApplyEntity, TaskBean>(context, true
                        , BrandApplyEntity.class) {

                    @Override
                    public void onSuccess(BrandApplyEntity response) {
                        // Passes the freshly fetched entity rather than applyEntity, so the post
                        // screen sees the server's current data.
                        Intent intent = new Intent(BrandStateView.this.context, BrandPostAct.class);
                        intent.putExtra("intent_content", response);
                        BrandStateView.this.context.startActivity(intent);
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(BrandStateView.this.context, throwable.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onTokenFail(String message) {

                    }
                });
    }

    /**
     * Hides the button with GONE, so it takes no layout space; the click handling stays bound.
     */
    public void setBtnGone() {
        optTv.setVisibility(View.GONE);
    }

}
