/*
 * Edits one shipping address, either a blank one or one passed in through the intent, and saves or
 * deletes it on the server. doCreate reads the entity, builds an address selector fed from a
 * disk-cached city list, and prefills the form when the entity has an area id. onClick routes
 * taps: the area row opens the selector dialog, whose pick arrives in onAddressSelected; the save
 * button copies and validates the fields and then calls doTask; the delete row sends a delete
 * request. Save and delete share one observer from getHttpObserver, which closes the screen on
 * success and shows a toast on failure.
 */
package com.dalsaren.module.home.my.activity.addr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.dalsaren.R;
import com.dalsaren.component.AddrSelect.AddrDialog;
import com.dalsaren.component.AddrSelect.CountiesProvider;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.rxjava.rxlife.RxLife;
import com.suke.widget.SwitchButton;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.StrCheckUtils;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddrEditAct extends BaseActivity implements OnAddressSelectedListener {

    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.top_txt_right)
    TextView topRightTxt;
    @BindView(R.id.addr_edit_tv_l_1)
    TextView cityAddr;
    @BindView(R.id.addr_edit_et_l_2)
    EditText detailAddr;
    @BindView(R.id.addr_edit_et_l_3)
    EditText nameEt;
    @BindView(R.id.addr_edit_et_l_4)
    EditText telEt;
    @BindView(R.id.addr_edit_layout_l_5)
    RelativeLayout delLayout;
    @BindView(R.id.addr_edit_sb_l_6)
    SwitchButton defaultSb;

    private AddressSelector selector;
    private AddrDialog addrDialog;
    /**
     * The address being edited, shared by the form, the switch listener, the selector callback and
     * every request; form text is copied into it only when save is tapped.
     */
    private ShipAddressEntity entity;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        entity = (ShipAddressEntity) getIntent().getSerializableExtra("intent_content");
        // Without the extra a new entity is used, so the getters below always have an object to
        // read.
        entity = entity == null ? new ShipAddressEntity() : entity;
        topRightTxt.setText("保存");
        topRightTxt.setTextColor(resources.getColor(R.color.ali_txt_blue));

        selector = new AddressSelector(this);

        // Province, city and county data come from the list stored under "city_list" in the disk
        // cache; this screen only reads that key and never fills it.
        selector.setAddressProvider(new CountiesProvider((List) DiskCache.getInstance(this).get("city_list")));
        selector.setOnAddressSelectedListener(this);
        addrDialog = new AddrDialog(context, selector);

        // An area id other than -1 is taken to mean an existing address, so the delete row shows
        // and the form is prefilled; otherwise the delete row is hidden and the form starts empty.
        if (entity.getAreaId() != -1) {
            delLayout.setVisibility(View.VISIBLE);
            toptxt.setText("修改收货地址");
            toptxt.setTextColor(resources.getColor(R.color.ali_txt_deep));
            telEt.setText(entity.getTel());
            nameEt.setText(entity.getReceiver());
            // Each empty part is skipped, and each non-empty part except the area gets a trailing
            // space, e.g. province "A", city "B" and an empty area give "A B ".
            StringBuilder cityStr = new StringBuilder()
                    .append(TextUtils.isEmpty(entity.getProvinceName()) ? "" : entity.getProvinceName() + " ")
                    .append(TextUtils.isEmpty(entity.getCityName()) ? "" : entity.getCityName() + " ")
                    .append(TextUtils.isEmpty(entity.getAreaName()) ? "" : entity.getAreaName());
            cityAddr.setText(cityStr.toString());
            detailAddr.setText(entity.getAddress());
        } else {
            delLayout.setVisibility(View.GONE);
            toptxt.setText("新建收货地址");
            toptxt.setTextColor(resources.getColor(R.color.ali_txt_deep));
        }
        // The switch is set before its listener is attached, so the initial value never fires the
        // listener; after that each toggle writes straight into the entity and goes out with the
        // next save.
        defaultSb.setChecked(entity.isMajor());
        defaultSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                entity.setMajor(isChecked);
            }
        });
    }

    @OnClick({R.id.top_txt_right, R.id.top_img_back, R.id.addr_tv_l_5, R.id.addr_edit_layout_l_1})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any branch runs, so one tap cannot send two
        // requests.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.addr_edit_layout_l_1:
                // The listener is set again before each show, so the selection always reaches
                // onAddressSelected.
                addrDialog.setOnAddressSelectedListener(this);
                addrDialog.show();
                break;
            case R.id.addr_tv_l_5:
                // Delete does nothing for an entity whose id is -1, since there is no server
                // record to remove.
                if (entity.getId() == -1) {
                    return;
                }
                // The request runs on the io scheduler, its result is handled on the main thread,
                // and RxLife binds the subscription to this activity's lifecycle.
                NetTask.SharedInstance().create(HttpApi.Address.class).delete(entity.getId())
                        .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this)).
                        subscribe(getHttpObserver());
                break;
            case R.id.top_txt_right:
                // Text is copied into the entity before validation, so a rejected save still
                // leaves the typed values in it; the detail address is stored untrimmed but
                // checked trimmed.
                entity.setAddress(detailAddr.getText().toString());
                entity.setReceiver(nameEt.getText().toString().trim());
                entity.setTel(telEt.getText().toString().trim());
                // Checks run in order (area picked, detail, name, phone present, phone format),
                // and the first failure shows its toast and stops the save.
                if (entity.getAreaId() == -1) {
                    AbToastUtil.showToast(context, "请选择省市区！");
                    return;
                }
                if (TextUtils.isEmpty(detailAddr.getText().toString().trim())) {
                    AbToastUtil.showToast(context, "请填写收货地址！");
                    return;
                }
                if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
                    AbToastUtil.showToast(context, "请填写收货人姓名！");
                    return;
                }
                if (TextUtils.isEmpty(telEt.getText().toString().trim())) {
                    AbToastUtil.showToast(context, "请填写手机号！");
                    return;
                }
                // A null result from checkMobileNo counts as a badly formed number.
                if (StrCheckUtils.checkMobileNo(telEt.getText().toString().trim()) == null) {
                    AbToastUtil.showToast(context, "手机格式不正确！");
                    return;
                }
                doTask();
                break;
            case R.id.top_img_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Called only after onClick's checks pass; both branches use the same schedulers and observer,
     * so success closes the screen either way.
     */
    private void doTask() {
        // new address (id == -1) is created, otherwise the existing one is updated
        (entity.getId() == -1
                ? NetTask.SharedInstance().create(HttpApi.Address.class).create(entity)
                : NetTask.SharedInstance().create(HttpApi.Address.class).update(entity.getId().intValue(), entity))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this)).
                subscribe(getHttpObserver());
    }

    /**
     * A new observer is built for each request; because onSuccess finishes the activity,
     * AddrListAct's onActivityResult then reloads the list.
     */
    private HttpObserver<String, TaskBean> getHttpObserver() {
        return new HttpObserver<String, TaskBean>(activity, true, String.class) {
            @Override
            public void onSuccess(String t) {
                AddrEditAct.this.finish();
            }

            @Override
            public void onFault(HttpThrowable httpThrowable) {
                AbToastUtil.showToast(AddrEditAct.this.context, httpThrowable.message);
            }

            // Nothing extra happens when the stream completes; closing and error toasts are
            // handled in the other callbacks.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onTokenFail(String msg) {
                AbToastUtil.showToast(AddrEditAct.this.context, msg);
            }
        };
    }


    /**
     * Called when the user finishes a pick in the selector; only the county id is stored, as the
     * area id, and the street is ignored.
     */
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        cityAddr.setText(province.name + " " + city.name + " " + county.name);
        entity.setAreaId(county.id);
        addrDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.addr_edit_act;
    }
}
