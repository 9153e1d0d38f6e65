/*
 * Collects product details into the host activity's shared brandUpdateForm, showing them in text
 * fields, a list of month ranges and a grid of sales areas. Tapping next shows a loading state and
 * starts a timer that checks brandPostAct.uploadPicSize every 500 ms. Once the count is zero or
 * less, the timer posts a message to the DoBtnTask handler, which validates the inputs with
 * checkWorkInfo and moves to the next fragment. A sticky Update event refills the fields from the
 * same form through setProduct, and onDestroy stops the timer and clears pending messages.
 */
package com.dalsaren.module.brand.activity.post;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressSelector;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalsaren.R;
import com.dalsaren.component.AddrSelect.AddrDialog;
import com.dalsaren.component.AddrSelect.provincesProvider;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.brand.BrandHelper;
import com.dalsaren.module.brand.adapter.post.BrandPostAreaAdapter;
import com.dalsaren.module.brand.adapter.post.BrandPostMonthsAdapter;
import com.dalsaren.module.brand.bean.BrandTypeEntity;
import com.dalsaren.module.brand.bean.update.BrandMonthsForm;
import com.dalsaren.module.brand.bean.update.BrandUpdateForm;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.event.KeyboardChangeListener;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandPostProductFrag extends BaseFragment {
    @BindView(R.id.top_txt)             TextView toptxt;
    @BindView(R.id.bp_product_scrollview)         NestedScrollView scrollView;
    // work info
    @BindView(R.id.bp_product_tv_brand_cont)            TextView brandTv;
    @BindView(R.id.bp_product_tv_et_name)               AutoCompleteTextView nameEt;
    @BindView(R.id.bp_product_tv_et_type)               AutoCompleteTextView typeEt;
    @BindView(R.id.bp_product_rv_months)                RecyclerView monthsRv;
    @BindView(R.id.bp_product_rv_area)                 RecyclerView areaRv;
    @BindView(R.id.bp_product_layout_area_add)            LinearLayout areaAddLayout;
    @BindView(R.id.bp_product_tv_rbtn1_industry)        AppCompatRadioButton firIndustryRbtn;
    @BindView(R.id.bp_product_tv_rbtn2_industry)        AppCompatRadioButton secIndustryRbtn;
    @BindView(R.id.bp_product_layout_industry_scale)    RelativeLayout scaleIndustryLayout;
    @BindView(R.id.bp_product_et_industry_scale)        AutoCompleteTextView scaleIndustryEt;
    @BindView(R.id.bp_product_tv_industry_scale)       TextView scaleUnitTv;
    @BindView(R.id.bp_product_layout_industry_yield)    RelativeLayout yieldIndustryLayout;
    @BindView(R.id.bp_product_et_industry_yield)        AutoCompleteTextView yieldIndustryEt;
    @BindView(R.id.bp_product_tv_industry_yield)        TextView yieldUnitTv;

    @BindView(R.id.bp_product_next)                      AppCompatButton nextBtn;
    /**
     * Replaced with a new Timer on each start and set to null after a cancel, so it may be null
     * between runs.
     */
    private Timer timer = new Timer();
    /**
     * Handler() with no Looper binds to the thread that builds the fragment, so messages sent from
     * the Timer thread are handled there.
     */
    private DoBtnTask doBtnTask = new DoBtnTask();
    private BrandPostAct brandPostAct;

    /**
     * Starts with one empty BrandMonthsForm so the list shows one row to fill in; monthsAdapter
     * reads this same list object, so every change is followed by notifyDataSetChanged.
     */
    private ArrayList<BrandMonthsForm> monthList = new ArrayList<>(Collections.singletonList(new BrandMonthsForm()));
    /**
     * Holds a province name for each chosen row, or the "请选择" placeholder for rows added but not
     * yet chosen; checkWorkInfo rejects any placeholder still present.
     */
    private ArrayList<String> areaList = new ArrayList<>();
    private BrandPostMonthsAdapter monthsAdapter;
    private BrandPostAreaAdapter areaAdapter;
    private AddrDialog addrDialog;

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.brand_post_product;
    }

    @Override
    protected void doActivityCreated() {
        // The cast throws ClassCastException unless the host activity is a BrandPostAct; the rest
        // of the class relies on its typeList, brandUpdateForm and fragments.
        brandPostAct = (BrandPostAct) activity;

        initView();

        // Each time the soft keyboard hides, the scroll view is passed back to the activity's
        // setScrollFocus.
        KeyboardChangeListener.create(brandPostAct).setKeyboardListener((isShow, keyboardHeight)->{
            if (!isShow){
                brandPostAct.setScrollFocus(scrollView);
            }
        });

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering, stopping the poll timer and dropping queued messages together keep
        // handleMessage from touching views after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        timerCancel();
        doBtnTask.removeCallbacksAndMessages(null);
    }

    /**
     * Sticky delivery means an Update posted before this fragment registered is still handed over
     * on registration, so the fields get filled either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setData(Event.Brand.Update event) {
        setProduct();
    }

    @OnClick({R.id.top_img_back, R.id.bp_product_next,
            R.id.bp_product_tv_rbtn1_industry, R.id.bp_product_tv_rbtn2_industry,
            R.id.bp_product_tv_industry_scale, R.id.bp_product_tv_industry_yield,
            R.id.bp_product_layout_area_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_img_back:
                // Returns to the previous step by hiding fragments[1] and showing fragments[0];
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved.
                activity.getFragManager().beginTransaction()
                        .hide(activity.fragments[1])
                        .show(activity.fragments[0]).commitAllowingStateLoss();
                break;
            case R.id.bp_product_next:
                // The loading state is dismissed in DoBtnTask.handleMessage whether or not
                // validation passes.
                brandPostAct.showLoading();
                timerStart();
                break;
            case R.id.bp_product_tv_rbtn1_industry:
                // Industry 1 shows the scale row and industry 2 hides it; checkWorkInfo asks for
                // scale values only when the industry is 1.
                brandPostAct.brandUpdateForm.setIndustry(1);
                scaleIndustryLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bp_product_tv_rbtn2_industry:
                brandPostAct.brandUpdateForm.setIndustry(2);
                scaleIndustryLayout.setVisibility(View.GONE);
                break;
            case R.id.bp_product_tv_industry_scale:
                new MaterialDialog.Builder(context)
                        .title("生产规模")
                        .items(BrandHelper.UNIT_LIST)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // Replaces the "单位" placeholder that checkWorkInfo treats as no
                                // unit chosen.
                                scaleUnitTv.setText(text);
                            }
                        })
                        .show();
                break;
            case R.id.bp_product_tv_industry_yield:
                new MaterialDialog.Builder(context)
                        .title("产品产量")
                        .items(BrandHelper.UNIT_LIST)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                yieldUnitTv.setText(text);
                            }
                        })
                        .show();
                break;
            case R.id.bp_product_layout_area_add:
                // Adds a row holding the placeholder; the row only passes validation after an
                // address is picked for it.
                areaList.add("请选择");
                areaAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Finds the first entry in typeList whose id equals the form's commonBrandType and shows its
     * name; if nothing matches, the label keeps its old text.
     */
    public void setBrandType(){
        for (BrandTypeEntity type:brandPostAct.typeList) {
            if (brandPostAct.brandUpdateForm.getCommonBrandType()==type.getId()) {
                brandTv.setText(type.getBrandName());
               break;
            }
        }
    }

    private void initView() {
        toptxt.setText("第一步：填写产品信息");
        //品牌
        for (BrandTypeEntity typeEntity:brandPostAct.typeList) {
            if (brandPostAct.brandUpdateForm.getCommonBrandType()==typeEntity.getId()) {
                brandTv.setText(typeEntity.getBrandName());
                break;
            }
        }

        //上市时间
        monthsAdapter = new BrandPostMonthsAdapter(context,monthList);
        monthsAdapter.setHasStableIds(true);
        monthsAdapter.setOnItemChildClickListener((adapter, view, p)->{
            switch (view.getId()){
                case R.id.bp_product_btn_months_add:
                    // With five rows already present, the add button only shows a toast, so the
                    // list holds at most five entries.
                    if (monthList.size()>=5){
                        AbToastUtil.showToast(context,"最多添加5个上市时间段");
                        return;
                    }
                    monthList.add(new BrandMonthsForm());
                    monthsAdapter.notifyDataSetChanged();
                    break;
                case R.id.bp_product_btn_months_del:
                    // p is the tapped row's adapter position; deleting the last row leaves the
                    // list empty, which checkWorkInfo rejects.
                    monthList.remove(p);
                    monthsAdapter.notifyDataSetChanged();
                    break;
                default:break;
            }

        });
        monthsRv.setHasFixedSize(true);
        monthsRv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        monthsRv.setAdapter(monthsAdapter);

        //销售区域
        AddressSelector addressSelector = new AddressSelector(context);
        // The province data comes from the disk cache under "city_list" as a raw List and is
        // handed to provincesProvider.
        List list = (List) DiskCache.getInstance(context).get("city_list");
        addressSelector.setAddressProvider(new provincesProvider(list));
        addrDialog = new AddrDialog(context,addressSelector);

        areaAdapter = new BrandPostAreaAdapter(context,areaList);
        areaAdapter.setHasStableIds(true);
        areaAdapter.setOnItemChildClickListener((adapter,view,p)->{
            switch (view.getId()){
                case R.id.brand_post_product_del_cont_area:
                    areaList.remove(p);
                    areaAdapter.notifyDataSetChanged();
                    break;
                case R.id.brand_post_product_tv_cont_area:
                        // One dialog serves every row, so its listener is replaced on each tap to
                        // capture that row's p; only the province name is kept, and city, county
                        // and street are ignored.
                        addrDialog.setOnAddressSelectedListener((province,city,county,street)->
                        {
                            areaList.set(p,province.name);
                            areaAdapter.notifyDataSetChanged();
                            addrDialog.dismiss();
                        });
                        addrDialog.show();
                    break;
                default:break;
            }
        });

        areaRv.setHasFixedSize(true);
        // Area rows are laid out three per line.
        areaRv.setLayoutManager(new GridLayoutManager(context, 3));
        areaRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white)).size((int) AbViewUtil.dip2px(context,20)).build());
        areaRv.setAdapter(areaAdapter);

    }

    /**
     * Runs on the handler's thread after the timer sees no uploads pending; msg.what is not
     * checked.
     */
    private class DoBtnTask extends Handler {
        @Override
        public void handleMessage(Message msg) {
            KeyboardUtils.closeSoftInput(context);
            if (checkWorkInfo()) {

                // The next fragment is created on the first successful pass; later passes only
                // hide this one and show the existing fragments[2].
                if (brandPostAct.fragments[2] == null) {
                    brandPostAct.startFragment2();
                } else {
                    activity.getFragManager().beginTransaction()
                            .hide(activity.fragments[1])
                            .show(activity.fragments[2]).commitAllowingStateLoss();
                }
            }

            brandPostAct.dismissLoading();
        }
    }

    /**
     * Checks fields in order and stops at the first failure with a toast, writing each valid value
     * into the shared form as it goes. A failure partway through leaves earlier values already
     * written. When industry is neither 1 nor 2, the scale and yield checks are skipped and the
     * method returns true.
     */
    public boolean checkWorkInfo() {
        BrandUpdateForm saveForm = brandPostAct.brandUpdateForm;
        String nameStr = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(nameStr)){
            AbToastUtil.showToast(context,"请填写产品名称");
            return false;
        }
        saveForm.setProduceName(nameStr);
        String typeStr = typeEt.getText().toString().trim();
        if (TextUtils.isEmpty(typeStr)){
            AbToastUtil.showToast(context,"请填写产品品种");
            return false;
        }
        saveForm.setProduceBreed(typeStr);
        // Only the first row's start month is checked; for example, rows with start months "3" and
        // empty still pass.
        if (monthList.size()==0 || TextUtils.isEmpty(monthList.get(0).getStartMonth())){
            AbToastUtil.showToast(context,"请填写上市时间段");
            return false;
        }
        saveForm.setBrandMarketTimesFormList(monthList);
        // Only the first area entry is checked for emptiness, and no entry may still hold the prompt.
        if (areaList.size()==0 || TextUtils.isEmpty(areaList.get(0)) || areaList.contains("请选择")){
            AbToastUtil.showToast(context,"请填写产品销售去向");
            return false;
        }
        saveForm.setSaleAreaList(areaList);
        // In this branch all four values are checked before any is written, so a failure here
        // leaves scale and yield in the form unchanged.
        if (saveForm.getIndustry()==1){
            String scaleStr = scaleIndustryEt.getText().toString().trim();
            if (TextUtils.isEmpty(scaleStr)){
                AbToastUtil.showToast(context,"请填写上年度生产规模");
                return false;
            }
            String unitStr = scaleUnitTv.getText().toString();
            if (TextUtils.isEmpty(unitStr) || unitStr.equals("单位")){
                AbToastUtil.showToast(context,"请填写上年度生产规模单位");
                return false;
            }
            String yieldStr = yieldIndustryEt.getText().toString().trim();
            if (TextUtils.isEmpty(yieldStr)){
                AbToastUtil.showToast(context,"请填写上年度产品产量");
                return false;
            }
            String yieldUStr = yieldUnitTv.getText().toString();
            if (TextUtils.isEmpty(yieldUStr) || yieldUStr.equals("单位")){
                AbToastUtil.showToast(context,"请填写上年度产品产量单位");
                return false;
            }
            saveForm.setScale(scaleStr);
            saveForm.setScaleUnit(unitStr);
            saveForm.setYield(yieldStr);
            saveForm.setYieldUnit(yieldUStr);
        }else if(saveForm.getIndustry() == 2){
            String yieldStr = yieldIndustryEt.getText().toString().trim();
            if (TextUtils.isEmpty(yieldStr)){
                AbToastUtil.showToast(context,"请填写上年度产品产量");
                return false;
            }
            String yieldUStr = yieldUnitTv.getText().toString();
            if (TextUtils.isEmpty(yieldUStr) || yieldUStr.equals("单位")){
                AbToastUtil.showToast(context,"请填写上年度产品产量单位");
                return false;
            }
            // Clears the scale fields so values saved while industry was 1 do not stay in the
            // form.
            saveForm.setScale("");
            saveForm.setScaleUnit("");
            saveForm.setYield(yieldStr);
            saveForm.setYieldUnit(yieldUStr);
        }

        return true;
    }


    /**
     * An empty produce name is taken to mean the form holds no product data, and nothing is filled
     * in.
     */
    public void setProduct(){
        BrandUpdateForm form = brandPostAct.brandUpdateForm;
        if (TextUtils.isEmpty(form.getProduceName())){
            return;
        }
        nameEt.setText(form.getProduceName());
        typeEt.setText(form.getProduceBreed());
        // The radio buttons and scale row visibility are set directly here, matching what the
        // click handlers do for industries 1 and 2.
        if (brandPostAct.brandUpdateForm.getIndustry()==1){
            scaleIndustryLayout.setVisibility(View.VISIBLE);
            firIndustryRbtn.setChecked(true);
            secIndustryRbtn.setChecked(false);
            scaleIndustryEt.setText(form.getScale());
            scaleUnitTv.setText(form.getScaleUnit());
            yieldIndustryEt.setText(form.getYield());
            yieldUnitTv.setText(form.getYieldUnit());
        }else if(brandPostAct.brandUpdateForm.getIndustry()==2){
            scaleIndustryLayout.setVisibility(View.GONE);
            firIndustryRbtn.setChecked(false);
            secIndustryRbtn.setChecked(true);
            yieldIndustryEt.setText(form.getYield());
            yieldUnitTv.setText(form.getYieldUnit());
        }
        // Clearing first replaces the default empty row with the saved ranges instead of adding
        // after it.
        monthList.clear();
        monthList.addAll(form.getBrandMarketTimesFormList());
        monthsAdapter.notifyDataSetChanged();
        // Saved areas are added after whatever rows the list already holds.
        areaList.addAll(form.getSaleAreaList());
        areaAdapter.notifyDataSetChanged();
    }

    /******************************************定时任务*********************************************/
    private void timerStart() {
        // A cancelled Timer cannot be scheduled again, so any running one is stopped and a new one
        // created; repeated taps therefore never leave two polls running.
        timerCancel();
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs right away and then every 500 ms on the Timer thread; while uploadPicSize
                // is above zero each run does nothing, and the first run that sees zero or less
                // sends one message and stops the timer.
                if (brandPostAct.uploadPicSize<=0) {
                    Message message = new Message();
                    message.what = 1;
                    // The message crosses to the handler's thread because views must not be
                    // touched from the Timer thread.
                    doBtnTask.sendMessage(message);
                    timerCancel();
                }
            }
        }, 0, 500);
    }

    private void timerCancel() {
        // The null check covers calls after an earlier cancel, such as onDestroy following a poll
        // that already finished.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /******************************************定时任务************************************************/
}
