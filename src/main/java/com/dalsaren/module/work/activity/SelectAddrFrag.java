/*
 * Fragment that lets the user pick a province, city and county from a dialog and type a detailed
 * address, then hands the result to the hosting post screen. doCreate takes the callback from the
 * host activity, doActivityCreated builds the selector dialog and loads any address passed in the
 * arguments, and onClick handles back, save and opening the dialog. Selections and the detailed
 * address collect in one AddrAnalysis, which checkAddr validates before the callback fires and the
 * fragment removes itself.
 */
package com.dalsaren.module.work.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.work.activity.resume.ResumePostAct;
import com.dalsaren.module.work.activity.work.WorkPostAct;
import com.dalsaren.module.work.bean.AddrAnalysis;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.util.List;

public class SelectAddrFrag extends BaseFragment {
    @BindView(R.id.top_txt_right)
    TextView topRight;
    @BindView(R.id.top_txt)
    TextView topTitle;

    @BindView(R.id.work_addr_cont_1)
    EditText addrEdit;//详细地址
    @BindView(R.id.work_addr_cont_6)
    TextView addrTv;//省市区

    private AddrDialog addrDialog;
    /**
     * Set in doCreate, and only a WorkPostAct or ResumePostAct host supplies one.
     */
    private CallBackAddr callBackValue;

    /**
     * Holds the chosen ids, names and detailed address. The argument bundle in doActivityCreated
     * may replace it entirely.
     */
    private AddrAnalysis addrAnalysis = new AddrAnalysis();

    @Override
    protected void doCreate(Bundle saveInstance) {
        if (activity instanceof WorkPostAct) {
            callBackValue = ((WorkPostAct) activity).callBackAddr;
        } else if (activity instanceof ResumePostAct) {
            callBackValue = ((ResumePostAct) activity).callBackAddr;
        }
    }

    @Override
    protected void doActivityCreated() {
        topTitle.setText("工作地点");
        topRight.setText("保存");
        topRight.setTextColor(resources.getColor(R.color.ali_txt_blue));
        AddressSelector addressSelector = new AddressSelector(context);
        // Region data comes from the disk cache entry stored under "city_list".
        addressSelector.setAddressProvider(new CountiesProvider((List) DiskCache.getInstance(context).get("city_list")));
        addressSelector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {
                // Writes to the field rather than to a captured copy. So after the bundle below
                // replaces addrAnalysis, a new selection still lands in the new object.
                addrAnalysis.setProvinceId(province.id);
                addrAnalysis.setProvinceName(province.name);
                addrAnalysis.setCityId(city.id);
                addrAnalysis.setCityName(city.name);
                addrAnalysis.setAreaId(county.id);
                addrAnalysis.setAreaName(county.name);
                addrTv.setText(String.format("%s-%s-%s", province.name, city.name, county.name));
                // addrDialog is assigned after this listener is set, but the listener fires only
                // while the dialog is showing, so it is set by then.
                addrDialog.dismiss();
            }
        });
        addrDialog = new AddrDialog(context, addressSelector);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Replaces the default object, so a passed address keeps its ids, names and stored
            // detail until the user changes them.
            addrAnalysis = (AddrAnalysis) bundle.getSerializable("intent_addr");
            addrTv.setText(String.format("%s-%s-%s", addrAnalysis.getProvinceName(), addrAnalysis.getCityName(), addrAnalysis.getAreaName()));
            addrEdit.setText(addrAnalysis.getAddress());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.work_addr;
    }

    @OnClick({R.id.top_img_back, R.id.top_txt_right, R.id.work_addr_layout_6})
    public void onClick(View view) {
        // Returns early when LimitFastClick.isFastClick() reports true.
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                hide();
                break;
            case R.id.top_txt_right:
                if (!checkAddr()) return;
                // The text is the region line plus the detail: for example, "A-B-C" with detail
                // "12 Road" gives "A-B-C-12 Road". checkAddr must run first because it stores the
                // detail into addrAnalysis.
                callBackValue.SendMessageValue(addrAnalysis, addrTv.getText().toString() + "-" + addrAnalysis.getAddress());
                hide();
                break;
            case R.id.work_addr_layout_6:
                addrDialog.show();
                break;
        }
    }

    /**
     * Checks the region before the detail, so at most one toast shows per attempt. The detail is
     * written into addrAnalysis only when it is non-empty.
     */
    private boolean checkAddr() {
        if (TextUtils.isEmpty(addrAnalysis.getProvinceName()) || TextUtils.isEmpty(addrAnalysis.getCityName())
                || TextUtils.isEmpty(addrAnalysis.getAreaName())) {
            AbToastUtil.showToast(context, "请填写省市区");
            return false;
        }
        String detail_addr = addrEdit.getText().toString();
        if (TextUtils.isEmpty(detail_addr)) {
            AbToastUtil.showToast(context, "请填写详细地址");
            return false;
        } else {
            addrAnalysis.setAddress(detail_addr);
        }
        return true;
    }

    /**
     * Hides the keyboard for addrEdit, then removes this fragment in a new transaction.
     */
    private void hide() {
        KeyboardUtils.hideSoftInput(context, addrEdit);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commit();
    }

    public interface CallBackAddr {
        void SendMessageValue(AddrAnalysis addrAnalysis, String addrText);
    }
}
