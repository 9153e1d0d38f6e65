/*
 * Confirms and submits an order for one SKU. On creation it reads the quantity and SKU id from the
 * intent, then requests an order preview and the saved address list. The first preview builds the
 * requirement rows, and later quantity changes only refresh the price, or recompute points
 * locally. Images picked for requirement rows upload in the background and are counted in
 * taskSize. Submitting polls every 500 ms until no upload is running, then the handler validates
 * the requirement values and posts the order. A zero-amount order opens its detail screen; any
 * other amount opens the pay dialog.
 */
package com.dalsaren.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.qiniu.PushImgUtils;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.module.home.goods.view.GoodsView;
import com.dalsaren.module.home.my.activity.addr.AddrListAct;
import com.dalsaren.module.home.my.activity.addr.ShipAddressEntity;
import com.dalsaren.module.order.bean.ConfirmOrderForm;
import com.dalsaren.module.order.bean.InvoiceForm;
import com.dalsaren.module.order.bean.OrderCommitEntity;
import com.dalsaren.module.order.bean.RequestCommitEntiy;
import com.dalsaren.module.order.bean.RequirementOrderEntity;
import com.dalsaren.module.order.bean.RequirementOrderForm;
import com.dalsaren.module.order.dialog.PayDialog;
import com.dalsaren.module.order.view.AmountView;
import com.dalsaren.module.order.view.ImageOrderView;
import com.dalsaren.module.order.view.SelectOrderView;
import com.dalsaren.module.order.view.TextOrderView;
import com.dalsaren.module.order.view.TitleOrderView;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbMathUtil;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 提交订单
 */
public class CommitOrderAct extends BaseActivity {

    @BindView(R.id.top_img_back)
    ImageView backImg;

    @BindView(R.id.top_txt)
    TextView top_txt;

    @BindView(R.id.order_act_blue)
    RelativeLayout layout_title;

    @BindView(R.id.commit_order_voncher_tv)
    TextView voncherTv;

    @BindView(R.id.layout_order)
    LinearLayout orderLayout;

    @BindView(R.id.server_detail_item)
    LinearLayout serverItemLayout;

    @BindView(R.id.price_tv)
    TextView showPriceTv;

    @BindView(R.id.exp_tv)
    TextView expTv;

    @BindView(R.id.cur_money_tv)
    TextView curMoneyTv;

    @BindView(R.id.cur_money_layout)
    LinearLayout curMoneyLayout;

    @BindView(R.id.cur_exp_layout)
    LinearLayout curExpLayout;

    @BindView(R.id.amount_view)
    AmountView amountView;

    @BindView(R.id.freightTypeName)
    TextView freightTypeName;

    @BindView(R.id.customerPickupAddress)
    TextView pickAddress;

    @BindView(R.id.addr_pick_layout)
    LinearLayout addrPickLayout;

    @BindView(R.id.tv_addr_name)
    TextView tv_addr_name;

    @BindView(R.id.addr_layout)
    RelativeLayout addr_layout;

    @BindView(R.id.tv_skuDesc)
    TextView skuDesc;

    @BindView(R.id.layout_guige)
    LinearLayout layout_guige;

    @BindView(R.id.tv_storeName)
    TextView tv_storeName;
    /**
     * Text field inside amountView, taken in initView, so the server quantity can be shown and
     * coloured.
     */
    TextView amountTv;
    public GoodsView goodsView;
    /**
     * Starts as an empty form and is replaced by the voucher screen's result; it is sent as-is
     * with the order.
     */
    public InvoiceForm invoiceForm = new InvoiceForm();
    /**
     * Set only by the first, full preview; its requirement settings hold the values the dynamic
     * views fill in and that DoBtnTask validates.
     */
    private OrderCommitEntity entity;
    private Integer quantity;
    private Integer skuId;
    private ShipAddressEntity addrEntity;
    /**
     * Latest preview, whether full or a price refresh; its amount decides between the pay dialog
     * and the detail screen after submission.
     */
    private OrderCommitEntity amountEntity;
    /**
     * Request codes for the voucher and address screens; onActivityResult reads any other request
     * code as an index into the requirement settings.
     */
    private final static int CHOICE_VOUCHER = 2456;
    private final static int CHOICE_ADDR = 2457;

    /**
     * Number of image uploads still running; submission waits while it is above zero.
     */
    private int taskSize = 0;
    /**
     * Replaced on each submit tap by timerStart and set to null by timerCancel.
     */
    private Timer timer = new Timer();
    private DoBtnTask doBtnTask = new DoBtnTask();

    /**
     * Created as a field of the activity, so it handles messages on the main thread; the timer
     * thread posts here to run validation and submission on the UI thread.
     */
    private class DoBtnTask extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Loading is dismissed before validating, because a missing required value returns
            // early without submitting.
            dismissLoading();
            List<RequirementOrderForm> list = new ArrayList<>();
            // Each setting becomes one form entry; the first missing required value shows a toast
            // and stops the whole submission.
            for (RequirementOrderEntity temp : entity.getRequirementSettings()) {
                int type = temp.getType();
                boolean required = temp.isRequired();
                switch (type) {
                    case 1://文本

                        if (required && TextUtils.isEmpty(temp.getValue())) {
                            AbToastUtil.showToast(context, "请填写" + temp.getName());
                            return;
                        }

                        list.add(new RequirementOrderForm(temp.getId(), temp.getValue()));
                        break;
                    case 2://图片
                        // onActivityResult always appends an "add" placeholder after the picked
                        // images, so a size of one is read as no picture chosen.
                        if (required && temp.getImageBeans().size() == 1) {
                            AbToastUtil.showToast(context, "请添加" + temp.getName());
                            return;
                        }

                        // Joins the keys of beans that have one, separated by commas, skipping
                        // beans without a key; keys "a" and "b" give "a,b" once the trailing comma
                        // is removed.
                        if (temp.getImageBeans().size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (ImageBean imageBean : temp.getImageBeans()) {
                                String key = imageBean.getKey();
                                if (!TextUtils.isEmpty(key)) {
                                    stringBuilder.append(key).append(",");
                                }
                            }
                            // If no bean had a key, no entry is added for this setting at all,
                            // unlike the empty-list branch below, which sends null.
                            if (stringBuilder.length() > 0) {
                                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                                list.add(new RequirementOrderForm(temp.getId(), stringBuilder.toString()));
                            }
                        } else {
                            list.add(new RequirementOrderForm(temp.getId(), null));
                        }
                        break;
                    case 3://选择
                    // Types 3 and 4 share the same required check and send the selected value.
                    case 4:
                        if (required && TextUtils.isEmpty(temp.getValue())) {
                            AbToastUtil.showToast(context, "请选择" + temp.getName());
                            return;
                        }
                        list.add(new RequirementOrderForm(temp.getId(), temp.getValue()));
                        break;
                    case 5:
                        // Type 5 rows are not validated and send their name as the value.
                        list.add(new RequirementOrderForm(temp.getId(), temp.getName()));
                        break;
                }
            }

            // Stays null when no address is chosen; onClick has already blocked submission for
            // freight type 3 without an address.
            Integer shipAddId = null;
            if (addrEntity != null)
                shipAddId = addrEntity.getId();

            // The cast holds because list was created as an ArrayList.
            doBntTask(shipAddId, (ArrayList<RequirementOrderForm>) list);
        }
    }

    @Override
    protected void doCreate(Bundle bundle) {
        super.doCreate(bundle);
        initView();
        // Both extras default to 0 when absent.
        quantity = getIntent().getIntExtra("intent_content1", 0);
        skuId = getIntent().getIntExtra("intent_content2", 0);
        // true asks for the full view build; false, used on quantity changes, only refreshes stock
        // and price.
        doTask(quantity, skuId, true);
        doAddrTask();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing the handler's messages stops a pending submission from
        // running after the activity is gone.
        goodsView.unbinderView();
        KeyboardUtils.closeSoftInput(context);
        timerCancel();
        doBtnTask.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    private void initView() {
        layout_title.setBackgroundResource(R.color.ali_txt_blue);
        top_txt.setTextColor(getResources().getColor(R.color.white));
        top_txt.setText("确认订单");
        backImg.setImageResource(R.mipmap.back_white_44);
        amountTv = amountView.getEtAmount();
        amountTv.setTextColor(resources.getColor(R.color.ali_txt_blue));

        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // quantity unboxes for the comparison, so only a real change reacts.
                if (quantity != amount) {
                    quantity = amount;

                    // For points items the points total is quantity times the per-item points,
                    // computed without a request; for example 3 × 50 shows 150.
                    if (entity.getServing().isIntegralServing()) {
                        expTv.setText(String.valueOf(entity.getServing().getIntegral() * quantity));
                    } else {
                        doTask(quantity, skuId, false);
                    }
                }
            }
        });

        // The bottom goods summary view, built once and filled in setViewData.
        goodsView = new GoodsView(context, serverItemLayout, 7);
    }

    /**
     * aBoolean true builds the whole page; false only updates stock and the bottom price. Stock
     * and amountEntity are updated in both cases.
     */
    private void setViewData(OrderCommitEntity entity, Boolean aBoolean) {
        amountView.setGoods_storage(entity.getServing().getStock());
        amountEntity = entity;

        if (!aBoolean) {
            showPriceTv.setText("¥" + AbMathUtil.roundToString(entity.getAmount().doubleValue(), 2));
            return;
        }
        // entity is replaced only on the full load, so values already typed into the requirement
        // views survive price refreshes.
        this.entity = entity;

        tv_storeName.setText(entity.getServing().getStoreName());

        //代码动态加载数据
        for (int i = 0; i < entity.getRequirementSettings().size(); i++) {
            RequirementOrderEntity requirementOrderEntity = entity.getRequirementSettings().get(i);

            int type = requirementOrderEntity.getType();
            switch (type) {
                case 1:
                    TextOrderView textOrderView = new TextOrderView(context, i, requirementOrderEntity, requirementOrderEntity.getRecords());
                    orderLayout.addView(textOrderView.getView());
                    break;
                case 2:
                    ImageOrderView imageOrderView = new ImageOrderView(activity, requirementOrderEntity, i, requirementOrderEntity.getRecords());
                    orderLayout.addView(imageOrderView.getView());
                    requirementOrderEntity.setImageOrderView(imageOrderView);
                    break;
                case 3:
                case 4:
                    SelectOrderView selectOrderView = new SelectOrderView(activity, type, i, requirementOrderEntity);
                    orderLayout.addView(selectOrderView.getView());
                    break;
                case 5:
                    TitleOrderView titleOrderView = new TitleOrderView(activity, type, requirementOrderEntity);
                    orderLayout.addView(titleOrderView.getView());
                    break;
            }
        }

        if (TextUtils.isEmpty(entity.getServing().getSkuDesc())) {
            layout_guige.setVisibility(View.GONE);
        } else {
            skuDesc.setText(entity.getServing().getSkuDesc());
        }

        goodsView.initData(entity.getServing());
        goodsView.setPic(entity.getServing().getMainPic());
        String showPrice = AbMathUtil.roundToString(entity.getServing().getPrice(), 2);
        if (entity.getServing().isIntegralServing()) {
            goodsView.setShowPrice(showPrice + "+" + entity.getServing().getIntegral() + "积分");
        } else {
            goodsView.setShowPrice(showPrice);
        }

        //金额
        int priceType = entity.getServing().getPriceType();
        // Price type 2 shows a deposit label plus the pickup address; type 3 and every other type
        // show the total label and hide the address.
        if (priceType == 2) {
            curMoneyTv.setText("定金价：");
            pickAddress.setVisibility(View.VISIBLE);
            pickAddress.setText(String.format(resources.getString(R.string.order_addr_self), entity.getServing().getCustomerPickupAddress()));
        } else if (priceType == 3) {
            curMoneyTv.setText("合计金额：");
            pickAddress.setVisibility(View.GONE);
        } else {
            curMoneyTv.setText("合计金额：");
            pickAddress.setVisibility(View.GONE);
        }

        //积分
        if (entity.getServing().isIntegralServing()) {
            curExpLayout.setVisibility(View.VISIBLE);
            expTv.setText(String.valueOf(entity.getServing().getIntegral() * quantity));
        } else {
            curExpLayout.setVisibility(View.GONE);
        }

        //物流获取物流选择
        freightTypeName.setText(entity.getServing().getFreightTypeName());
        // Freight type 3 shows the address picker; the same type makes an address mandatory at
        // submit.
        addrPickLayout.setVisibility(entity.getServing().getFreightType() == 3 ? View.VISIBLE : View.GONE);

        //底部数据
        amountTv.setText(String.valueOf(entity.getServing().getQuantity()));
        showPriceTv.setText("¥" + AbMathUtil.roundToString(entity.getAmount().doubleValue(), 2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving current selections unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == CHOICE_ADDR) {
                addrEntity = (ShipAddressEntity) data.getSerializableExtra("intent_content1");
                tv_addr_name.setText(String.format(resources.getString(R.string.commit_order_addr_show), addrEntity.getReceiver(), addrEntity.getTel(), addrEntity.getProvinceName(), addrEntity.getCityName(), addrEntity.getAreaName(), addrEntity.getAddress()));
            } else if (requestCode == CHOICE_VOUCHER) {
                invoiceForm = (InvoiceForm) data.getSerializableExtra("intent_content");
                switch (invoiceForm.getType()) {
                    case -1:
                        voncherTv.setText("无需发票");
                        break;
                    case 1:
                        voncherTv.setText("个人");
                        break;
                    case 2:
                        voncherTv.setText(invoiceForm.getName().trim());
                        break;
                }
            } else {//图片选择
                // Uses the request code as the requirement index, then rebuilds that row's image
                // list from the picker result.
                RequirementOrderEntity temp = entity.getRequirementSettings().get(requestCode);
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                List<ImageBean> removeList = new ArrayList<>();

                // Beans marked local are removed before the new picks are added, so re-picking
                // replaces earlier local picks while others stay.
                for (ImageBean imageBean : temp.getImageBeans()) {
                    if (imageBean.isLocal()) {
                        removeList.add(imageBean);
                    }
                }
                temp.getImageBeans().removeAll(removeList);

                List<ImageBean> beansTemp = new ArrayList<>();
                for (LocalMedia localMedia : localMediaList) {
                    beansTemp.add(new ImageBean(localMedia));
                }

                temp.getImageBeans().addAll(beansTemp);

                // A bean with path "add" is appended last; DoBtnTask relies on this trailing
                // placeholder when it counts images.
                final LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("add");
                temp.getImageBeans().add(new ImageBean(localMedia));
                temp.getImageOrderView().orderImageAdapter.notifyDataSetChanged();

                // Uploads start only when the list holds more than the placeholder, and only the
                // newly picked beans are uploaded.
                if (temp.getImageBeans().size() > 1) {
                    doUpTokenTask(beansTemp);
                }
            }
        }
    }

    @OnClick({R.id.top_img_back, R.id.commit_order_voncher_layout, R.id.addr_layout, R.id.btn_ok})
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped, so a double tap does not
        // open two screens or start two submits.
        if (LimitFastClick.isFastClick()) return;
        switch (v.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.commit_order_voncher_layout://选择发票
                Intent intent = new Intent(context, OrderVoucherAct.class);
                intent.putExtra("intent_content", invoiceForm);
                startActivityForResult(intent, CHOICE_VOUCHER);
                break;
            case R.id.addr_layout://选择地址
                Intent intent1 = new Intent(context, AddrListAct.class);
                intent1.putExtra("if_return", true);
                startActivityForResult(intent1, CHOICE_ADDR);
                break;
            case R.id.btn_ok://提交订单
                // entity comes from the first preview; freight type 3 needs a delivery address
                // before submission.
                if (entity.getServing().getFreightType() == 3 && addrEntity == null) {
                    AbToastUtil.showToast(context, "请选择收件人地址");
                    return;
                }

                // Loading shows only while uploads run; with none running, the timer's first run,
                // at delay 0, submits at once.
                if (taskSize != 0) {
                    showLoading();
                }

                timerStart();

                break;
        }
    }

    /**
     * Cancels any earlier timer so repeated taps do not stack pollers. It then checks taskSize
     * every 500 ms on the timer thread and sends one message once it reaches zero. For example,
     * with two uploads running it keeps polling until both callbacks have decremented.
     */
    private void timerStart() {
        timerCancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (taskSize == 0) {
                    Message message = new Message();
                    message.what = 1;
                    doBtnTask.sendMessage(message);
                    timerCancel();
                }
            }
        }, 0, 500);
    }

    /**
     * Safe to call repeatedly; a cancelled Timer cannot be reused, which is why timerStart creates
     * a new one.
     */
    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //http请求
    private void doTask(Integer quantity, Integer skuId, boolean showLoading) {
        ConfirmOrderForm orderForm = new ConfirmOrderForm(quantity, skuId);
        NetTask.SharedInstance()
                .create(HttpApi.Order.class)
                .commit(orderForm)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(CommitOrderAct.this))//防止内存泄漏
                .subscribe(new HttpObserver<OrderCommitEntity, TaskBean>(activity, showLoading, OrderCommitEntity.class) {
                    @Override
                    public void onSuccess(OrderCommitEntity response) {
                        setViewData(response, showLoading);
                    }

                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        AbToastUtil.showToast(context, httpThrowable.message);
                    }

                    @Override
                    public void onTokenFail(String token) {
                        activity.intentLogin();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }


    /**
     * Builds the order from the current quantity, SKU, selected invoice and the collected
     * requirement entries, then enqueues it.
     */
    private void doBntTask(Integer shipAddressId, ArrayList<RequirementOrderForm> requirements) {
        RequestCommitEntiy commitEntiy = new RequestCommitEntiy(shipAddressId, quantity, skuId, requirements, invoiceForm);

        NetTask.SharedInstance()
                .create(HttpApi.Order.class)
                .create(commitEntiy)
                .enqueue(new Callback<String, TaskBean>(String.class) {

                    @Override
                    protected void onSuccess(String id) {
                        dismissLoading();

                        // compareTo ignores scale, so an amount of 0.00 counts as zero. Zero goes
                        // straight to the order detail and closes this screen; any other amount
                        // opens the pay dialog for the new order id.
                        BigDecimal otherDecimal = new BigDecimal(amountEntity.getAmount().doubleValue());
                        BigDecimal oldDecimal = new BigDecimal(0.0);
                        int isAction = otherDecimal.compareTo(oldDecimal);
                        if (isAction == 0) {
                            Intent intent1 = new Intent(activity, OrderDetailAct.class);
                            // The returned id string is parsed as a Long for the next screen.
                            intent1.putExtra("intent_content1", Long.valueOf(id));
                            activity.startActivity(intent1);
                            finish();
                        } else {
                            new PayDialog(activity, Long.valueOf(id), true, amountEntity.getAmount()).show(activity);
                        }
                    }

                    @Override
                    protected void onFail(String error) {
                        AbToastUtil.showToast(context, error);
                        dismissLoading();
                    }

                    @Override
                    protected void onTokenFail(String error) {
                        dismissLoading();
                        activity.intentLogin();
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.order_commit_act;
    }

    /**
     * Uploads the given beans using the token stored in AppData.
     */
    public void doUpTokenTask(final List<ImageBean> ListImage) {
        // taskSize counts running uploads: it is raised before uploading and lowered on both
        // success and failure. So a failed upload still lets a waiting submission go ahead.
        taskSize++;
        new PushImgUtils().upLoadImages(ListImage, AppData.QiNiuToken, new PushImgUtils.UploadMutliListener() {
            @Override
            public void onUploadMutliSuccess() {
                Log.d(PushImgUtils.class.getSimpleName(), "全部上传成功");
                taskSize--;
            }

            @Override
            public void onUploadMutliFail(Error error) {
                Log.d(PushImgUtils.class.getSimpleName(), "上传失败");
                taskSize--;
            }
        });
    }

    /**
     * Loads saved addresses and preselects the first one marked major; with none marked,
     * addrEntity stays null and the label keeps its layout text.
     */
    private void doAddrTask() {
        NetTask.SharedInstance()
                .create(HttpApi.Address.class)
                .getList()
                .enqueue(new Callback<List<ShipAddressEntity>, TaskBean>(ShipAddressEntity.class) {
                    @Override
                    protected void onSuccess(List<ShipAddressEntity> shipAddressEntities) {
                        for (int i = 0; i < shipAddressEntities.size(); i++) {
                            if (shipAddressEntities.get(i).isMajor()) {
                                addrEntity = shipAddressEntities.get(i);
                                tv_addr_name.setText(String.format(resources.getString(R.string.commit_order_addr_show), addrEntity.getReceiver(), addrEntity.getTel(), addrEntity.getProvinceName(), addrEntity.getCityName(), addrEntity.getAreaName(), addrEntity.getAddress()));
                                break;
                            }
                        }
                    }

                    @Override
                    protected void onFail(String error) {
                        AbToastUtil.showToast(context, error);

                    }

                    @Override
                    protected void onTokenFail(String error) {
                        activity.intentLogin();
                    }
                });

    }
}
