/*
 * Shows company details of the store open in ShopDtlAct: introduction, category tags, company
 * name, certification time, license number and license image, all read from
 * houseAct.storeDtlEntity. Nothing is drawn until a sticky Event.Store arrives. Registration
 * happens in doActivityCreated, after the views are bound, and unregistration in onDestroy.
 * Tapping the license image opens PhotoAct with the full image URL built by URLConstant.getPicUrl.
 */
package com.dalsaren.module.home.goods.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompInfoFrag extends BaseFragment {

    @BindView(R.id.house_detail_intro)
    TextView introTv;
    @BindView(R.id.house_detail_tag)
    TagContainerLayout tagCloudLinkView;
    @BindView(R.id.house_detail_comp_name)
    TextView compTv;
    @BindView(R.id.house_detail_renzheng_time)
    TextView renzhengTimeTv;
    @BindView(R.id.house_detail_code)
    TextView codeTv;
    @BindView(R.id.house_detail_pic)
    ImageView picImg;

    private ShopDtlAct houseAct;

    @Override
    protected void doActivityCreated() {
        houseAct = (ShopDtlAct) activity;
        // Because the subscription is sticky, an Event.Store posted earlier is delivered as soon
        // as this registers, so showInfo runs right away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void complite(Event.Store event) {
        showInfo();
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.house_detail_info_frag;
    }

    @OnClick({R.id.house_detail_pic})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.house_detail_pic) {
            Intent intent = new Intent(context, PhotoAct.class);
            // storeDtlEntity is read at tap time, so it must already be loaded.
            intent.putExtra("intent_content", URLConstant.getPicUrl(houseAct.storeDtlEntity.getBusinessLicenseImg()));
            startActivity(intent);
        }
    }

    /**
     * Requires houseAct.storeDtlEntity to be set and the views bound; each call rewrites every
     * shown field.
     */
    public void showInfo() {
        introTv.setText(houseAct.storeDtlEntity.getIntroduction());

        tagCloudLinkView.setTags(houseAct.storeDtlEntity.getCategoryNames());

        compTv.setText(houseAct.storeDtlEntity.getCompany());
        renzhengTimeTv.setText(houseAct.storeDtlEntity.getCertificationApproveTime());
        codeTv.setText(houseAct.storeDtlEntity.getBusinessLicense());

        // Loads the same image URL that onClick passes to PhotoAct.
        Glide.with(context)
                .load(URLConstant.getPicUrl(houseAct.storeDtlEntity.getBusinessLicenseImg()))
                .apply(GlideUtils.NormalOpt())
                .into(picImg);
    }
}
