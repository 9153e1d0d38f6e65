/*
 * Shows the details of one order. The order id comes from the launching intent, and doTask fetches
 * the order over the network. On success, doTask stores the entity and fills the screen through
 * setData, which calls setBtnState, and then through setEvaluation. An EventBus subscription
 * repeats the request with isFirst false whenever an order state change is posted, which redraws
 * labels without adding the requirement rows again. goodsView is built in initView before the
 * first request and released in onDestroy.
 */
package com.dalsaren.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.home.goods.activity.ServerDetailAct;
import com.dalsaren.module.home.goods.bean.EvaluateEntity;
import com.dalsaren.module.home.goods.view.GoodsView;
import com.dalsaren.module.order.adapter.OrderProgressInfoAdapter;
import com.dalsaren.module.order.bean.OrderEntity;
import com.dalsaren.module.order.bean.RequirementOrderEntity;
import com.dalsaren.module.order.view.AmountView;
import com.dalsaren.module.order.view.FixedListView;
import com.dalsaren.module.order.view.ImageOrderDetailsView;
import com.dalsaren.module.order.view.OrderOptView;
import com.dalsaren.module.order.view.TextOrderDetailsView;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbMathUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情
 */

public class OrderDetailAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.top_txt)
    TextView top_txt;
    @BindView(R.id.order_state)
    TextView order_state;
    @BindView(R.id.order_shuoming)
    TextView order_shuoming;
    @BindView(R.id.server_detail_item)
    LinearLayout serverItemLayout;
    @BindView(R.id.layout_wuliu)
    LinearLayout layout_wuliu;
    @BindView(R.id.view_wuliu)
    View view_wuliu;
    @BindView(R.id.layout_order)
    LinearLayout orderLayout;
    @BindView(R.id.order_opt_vs)
    LinearLayout optLayout;
    @BindView(R.id.tv_info_addr)
    TextView tv_info_addr;
    @BindView(R.id.layout_guige)
    LinearLayout layout_guige;
    @BindView(R.id.tv_skuDesc)
    TextView tv_guige;
    @BindView(R.id.order_act_blue)
    RelativeLayout layout_title;
    @BindView(R.id.order_id_tv)
    TextView order_id_tv;
    @BindView(R.id.addr_pick_layout)
    LinearLayout addr_pick_layout;
    @BindView(R.id.addr_layout)
    RelativeLayout addr_layout;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_xuqiu)
    TextView tv_xuqiu;
    @BindView(R.id.view_xuqiu)
    View view_xuqiu;
    @BindView(R.id.amount_tv)
    TextView amount_tv;
    @BindView(R.id.amount_view)
    AmountView amount_view;
    @BindView(R.id.layout_dingjin)
    LinearLayout layout_dingjin;
    @BindView(R.id.tv_priceType)
    TextView tv_priceType;
    @BindView(R.id.tv_zhifupriceType)
    TextView tv_zhifupriceType;
    @BindView(R.id.weikuan_layout)
    LinearLayout weikuan_layout;
    @BindView(R.id.tv_weikuan_price)
    TextView tv_weikuan_price;
    @BindView(R.id.tv_weikuan_priceType)
    TextView tv_weikuan_priceType;
    @BindView(R.id.tv_weikuan_zhifupriceType)
    TextView tv_weikuan_zhifupriceType;
    @BindView(R.id.listView)
    FixedListView listView;
    @BindView(R.id.freightTypeName)
    TextView freightTypeName;
    @BindView(R.id.top_img_back)
    ImageView top_img_back;
    @BindView(R.id.commit_order_voncher_img)
    ImageView voncherImg;
    @BindView(R.id.commit_order_voncher_tv)
    TextView voncherTv;
    @BindView(R.id.layout_exp)
    LinearLayout expLayout;
    @BindView(R.id.exp_cnt_tv)
    TextView expCntTv;
    @BindView(R.id.tv_storeName)
    TextView tv_storeName;

    @BindView(R.id.server_detail_evluation_item)
    ConstraintLayout evaluationlayout;
    @BindView(R.id.star_content_tag)
    TagContainerLayout tagView;
    @BindView(R.id.star_content_item_ratingbar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.star_content_star)
    TextView starTv;
    @BindView(R.id.star_content_cont)
    TextView contTv;

    /**
     * Created in initView with the service item layout and the value 7. Each load feeds it the
     * serving, picture and display price, and onDestroy unbinds it.
     */
    public GoodsView goodsView;
    public OrderProgressInfoAdapter orderProgressInfoAdapter;

    /**
     * Read from the extra "intent_content1", falling back to 0 when the extra is absent, and
     * passed unchanged to every detail request.
     */
    private long orderId;
    /**
     * Overwritten with the serving's tel on each successful load.
     */
    private String tel;
    /**
     * Stays null until the first response arrives, which is why onClick checks it before opening
     * the service detail screen.
     */
    private OrderEntity orderEntity;
    @Override
    public int getLayoutId() {
        return R.layout.order_details_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // Registration happens before the first request, so a state change posted while loading
        // already triggers a refresh. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        orderId = getIntent().getLongExtra("intent_content1", 0);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops refresh events from reaching a screen that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        // goodsView is never null here, because doCreate always runs initView, which creates it.
        goodsView.unbinderView();
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(Event.OrderStateChangeEvent.Order entity) {
        //刷新订单
        doTask(false);
    }

    @Override
    @OnClick({R.id.top_img_back, R.id.server_detail_item})
    public void onClick(View view) {
        // Taps that come too soon after the last one are dropped, so a double tap cannot open the
        // service detail screen twice.
        if (LimitFastClick.isFastClick()) return;

        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.server_detail_item:
                // A tap before the first response has loaded is ignored, because there is no
                // serving id yet.
                if (orderEntity == null) break;
                Intent intent = new Intent(context, ServerDetailAct.class);
                intent.putExtra("id", orderEntity.getServing().getId());
                startActivity(intent);
                break;

        }
    }

    /**
     * A new OrderOptView is built for optLayout on every load, then a hint text is picked by
     * status. Statuses outside 0 to 6 leave the hint as it was.
     */
    private void setBtnState(OrderEntity order) {
        new OrderOptView(context, optLayout, order);
        int status = order.getStatus();
        int pricetype = order.getServing().getPriceType();
        switch (status) {
            case 0://待支付
                // The remaining seconds are formatted by secondToTime; for example, 3725 seconds
                // gives "1小时2分5秒".
                String timeTip = "请在" + secondToTime(order.getCancelRemainTime()) + "内完成支付，超时支付订单自动取消";
                order_shuoming.setText(timeTip);
                break;
            case 1://待接单
                // Only price types 1 and 2 set a hint here. Any other type keeps the previous
                // text.
                if (pricetype == 1){
                    order_shuoming.setText("已付金额 ¥" + AbMathUtil.roundToString(order.getOrderAmount(), 2)+ "，等待服务商接单");
                }
                if (pricetype == 2){
                    order_shuoming.setText("已付定金 ¥" + AbMathUtil.roundToString(order.getOrderAmount(), 2)+ "，等待服务商接单");
                }

                break;
            case 2://待付尾款
                order_shuoming.setText("服务商已接单，订单将在支付尾款后正式开始");
                break;
            case 3://进行中
                order_shuoming.setText("订单进行 " + secondToTime(order.getOrderDoingTime()));
                break;
            case 4://待确认
                order_shuoming.setText(String.format("%s后订单将会自动确认完成", secondToTime(order.getConfirmRemainTime())));
                break;
            case 5: //"已完成";
                order_shuoming.setText("订单已于" + order.getFinishTime() + "确认完成");
                break;
            case 6: //已关闭
                // An empty cancel name leaves whatever hint was shown before.
                if (!TextUtils.isEmpty(order.getOrderCancelName())) {
                    order_shuoming.setText(order.getOrderCancelName());
                }
                break;
        }
    }

    /**
     * Sets the fixed header style and hides the address picker and the amount stepper in favour of
     * plain text views. goodsView is created last, just before the first request, because setData
     * uses it as soon as data arrives.
     */
    private void initView() {
        top_txt.setTextColor(getResources().getColor(R.color.white));
        top_txt.setText("订单详情");
        top_img_back.setImageResource(R.mipmap.back_white_44);
        layout_title.setBackgroundResource(R.color.ali_txt_blue);
        order_id_tv.setVisibility(View.VISIBLE);
        addr_layout.setVisibility(View.GONE);
        amount_tv.setVisibility(View.VISIBLE);
        amount_view.setVisibility(View.GONE);
        voncherImg.setVisibility(View.INVISIBLE);
        goodsView = new GoodsView(context, serverItemLayout, 7);
        doTask(true);
    }

    /**
     * isCreate is true only for the request started from initView. Refreshes pass false so the
     * requirement rows are not appended again.
     */
    private void setData(OrderEntity order, boolean isCreate) {
        goodsView.initData(order.getServing());
        goodsView.setPic(order.getServing().getMainPic());
        setBtnState(order);
        // Only invoice types -1, 1 and 2 set the text. Type 2 shows the trimmed invoice name, and
        // any other type keeps the earlier text.
        int voncherCode = order.getInvoice().getType();
        switch (voncherCode) {
            case -1:
                voncherTv.setText("无需发票");
                break;
            case 1:
                voncherTv.setText("个人");
                break;
            case 2:
                voncherTv.setText(order.getInvoice().getName().trim());
                break;
        }

        tel = order.getServing().getTel();
        // Price type 1 is a single payment, so the tail payment row is hidden. Every other type
        // shows both the first payment and the tail payment with its own amount.
        if (order.getServing().getPriceType() == 1) {
            layout_dingjin.setVisibility(View.VISIBLE);
            weikuan_layout.setVisibility(View.GONE);
            // Pay status 1 marks the amount as paid and picks the channel text from payType, 2 or
            // 1. Any other payType leaves the channel text unchanged.
            if (order.getPayStatus() == 1) {
                tv_priceType.setText("一口价(已支付)");
                if (order.getPayType() == 2) {
                    tv_zhifupriceType.setText("微信支付");
                }
                if (order.getPayType() == 1) {
                    tv_zhifupriceType.setText("支付宝支付");
                }
            } else {
                tv_priceType.setText("一口价(未支付)");
            }
            tv_price.setText("¥" + AbMathUtil.roundToString(order.getOrderAmount(), 2));
        } else {
            layout_dingjin.setVisibility(View.VISIBLE);
            weikuan_layout.setVisibility(View.VISIBLE);
            //定金价
            if (order.getPayStatus() == 1) {
                tv_priceType.setText("定金(已支付)");
                if (order.getPayType() == 2) {
                    tv_zhifupriceType.setText("微信支付");
                }
                if (order.getPayType() == 1) {
                    tv_zhifupriceType.setText("支付宝支付");
                }
            } else {
                tv_priceType.setText("定金(未支付)");
            }
            tv_price.setText("¥" + AbMathUtil.roundToString(order.getOrderAmount(), 2));

            //尾款
            if (order.getTailPayStatus() == 1) {
                tv_weikuan_priceType.setText("尾款(已支付)");
                if (order.getTailPayType() == 2) {
                    tv_weikuan_zhifupriceType.setText("微信支付");
                }
                if (order.getTailPayType() == 1) {
                    tv_weikuan_zhifupriceType.setText("支付宝支付");
                }
            } else {
                tv_weikuan_priceType.setText("尾款(未支付)");
            }
            tv_weikuan_price.setText("¥" + AbMathUtil.roundToString(order.getTailAmount(), 2));
        }
        // An empty sku description hides the layout_guige row. Otherwise its text is shown.
        if (TextUtils.isEmpty(order.getServing().getSkuDesc())) {
            layout_guige.setVisibility(View.GONE);
        } else {
            tv_guige.setText(order.getServing().getSkuDesc());
        }
        amount_tv.setText(String.valueOf(order.getServing().getQuantity()));
        freightTypeName.setText(order.getServing().getFreightTypeName());
        // A status outside the handled values leaves orderState empty, so the label shows only its
        // prefix.
        String orderState = "";
        int servingState = order.getStatus();
        if (servingState == 0) {
            orderState = "待支付";
        } else if (servingState == 1) {
            orderState = "待接单";
        } else if (servingState == 2) {
            orderState = "待付尾款";
        } else if (servingState == 3) {
            orderState = "进行中";
        } else if (servingState == 4) {
            orderState = "待确认";
        } else if (servingState == 5 && !order.isCommented()) {
            orderState = "待评价";
        } else if (servingState == 5 && order.isCommented()) {
            orderState = "已完成";
        } else if (servingState == 6) {
            orderState = "已关闭";
        }
        order_state.setText("订单状态：" + orderState);
        // The row is shown only when both the company and the number are non-empty. If either is
        // missing, the row and its divider are hidden.
        if (!TextUtils.isEmpty(order.getDelivery().getDeliveryCompany()) && !TextUtils.isEmpty(order.getDelivery().getDeliveryNo())) {
            layout_wuliu.setVisibility(View.VISIBLE);
            view_wuliu.setVisibility(View.VISIBLE);
            tv_info_addr.setText(order.getDelivery().getDeliveryCompany() + "," + order.getDelivery().getDeliveryNo());
        } else {
            layout_wuliu.setVisibility(View.GONE);
            view_wuliu.setVisibility(View.GONE);
        }
        // addView appends to orderLayout, so the rows are built only on the first load. A refresh
        // would otherwise show every requirement twice.
        if (isCreate) {
            if (order.getRequirementOrders().size() <= 0) {
                tv_xuqiu.setVisibility(View.GONE);
                view_xuqiu.setVisibility(View.GONE);
            } else {
                tv_xuqiu.setVisibility(View.VISIBLE);
                view_xuqiu.setVisibility(View.VISIBLE);
            }
            //订单需求
            for (int i = 0; i < order.getRequirementOrders().size(); i++) {
                RequirementOrderEntity entity = order.getRequirementOrders().get(i);
                int type = entity.getType();
                //文字类需求
                if (type == 1 || type == 3 || type == 4 || type == 5) {
                    TextOrderDetailsView textOrderDetailsView = new TextOrderDetailsView(this, type, entity);
                    View view = textOrderDetailsView.getView();
                    orderLayout.addView(view);
                }
                if (type == 2) {
                    //图片
                    ImageOrderDetailsView imageOrderView = new ImageOrderDetailsView(this, entity.getType(), entity);
                    View view = imageOrderView.getView();
                    orderLayout.addView(view);
                }
            }
        }


        // An address id of -1 leaves the picker hidden. Any other id fills the six-argument
        // address format resource and shows it in order_id_tv.
        if (order.getAddress().getId() != -1) {
            addr_pick_layout.setVisibility(View.VISIBLE);
            String shouhuoaddr = String.format(resources.getString(R.string.commit_order_addr_show), order.getAddress().getReceiver(), order.getAddress().getTel(), order.getAddress().getProvinceName(), order.getAddress().getCityName(), order.getAddress().getAreaName(), order.getAddress().getAddress());
            order_id_tv.setText(shouhuoaddr);
        }
        tv_storeName.setText(order.getServing().getStoreName());

        // For integral servings, the display price is the price rounded to two places, then "+",
        // then the serving's integral count. The exp row shows the order's integral.
        if (order.isIntegralServing()){
            goodsView.setShowPrice(AbMathUtil.roundToString(order.getServing().getPrice(), 2) + "+" + order.getServing().getIntegral()+"积分");
            expLayout.setVisibility(View.VISIBLE);
            expCntTv.setText(String.valueOf(order.getIntegral()));
        }else{
            goodsView.setShowPrice(AbMathUtil.roundToString(order.getServing().getPrice(), 2));
            expLayout.setVisibility(View.GONE);
        }

        //订单流程
        orderProgressInfoAdapter = new OrderProgressInfoAdapter(context, order.getBaseOrderInfo());
        listView.setAdapter(orderProgressInfoAdapter);
    }

    //服务评价
    private void setEvaluation(EvaluateEntity data){
        // A null evaluation id means there is no review. The whole block is hidden and none of its
        // views are filled.
        if(data.getId() == null){
            evaluationlayout.setVisibility(View.GONE);
            return;
        }

        // 文字评价
        if (TextUtils.isEmpty(data.getContent())){
            contTv.setVisibility(View.GONE);
        }else{
            // The content is trimmed only after the empty check, so content made only of spaces
            // still shows the view, with empty text.
            final String contStr = data.getContent().trim();
            contTv.setVisibility(View.VISIBLE);
            contTv.setText(contStr);
        }
        // 星级评价
        final String starDes[] = new String[3];
        // The code reads entries 0, 1 and 2 of the evaluation info list, so the list must hold at
        // least three items. A shorter list makes get throw IndexOutOfBoundsException.
        final String titles[] = {
                data.getBaseEvaluateInfoVOS().get(0).getServingName(),
                data.getBaseEvaluateInfoVOS().get(1).getServingName(),
                data.getBaseEvaluateInfoVOS().get(2).getServingName()};
        final float rates[] = {
                data.getBaseEvaluateInfoVOS().get(0).getServingValue(),
                data.getBaseEvaluateInfoVOS().get(1).getServingValue(),
                data.getBaseEvaluateInfoVOS().get(2).getServingValue()};

        // Each score is shown with one decimal place.
        starDes[0] = AbMathUtil.roundToString(rates[0], 1);
        starDes[1] = AbMathUtil.roundToString(rates[1], 1);
        starDes[2] = AbMathUtil.roundToString(rates[2], 1);

        // The format resource takes six arguments, alternating title and score for the three
        // entries.
        starTv.setText(String.format(context.getResources().getString(R.string.evaluation_item_star),
                titles[0], starDes[0], titles[1], starDes[1], titles[2], starDes[2]));

        // 标签
        tagView.setTags(data.getUserEvaluateTags());

        // 平均评星视图
        ratingBar.setRating(data.getNewStarNumber());
    }


    private void doTask(final boolean isFirst) {
        // The request runs on the io scheduler and its results are delivered on the main thread.
        // RxLife ties the subscription to this activity, so callbacks stop once it is destroyed.
        NetTask.SharedInstance().create(HttpApi.Order.class)
                .detail(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<OrderEntity, TaskBean>(activity, true, OrderEntity.class) {
                    @Override
                    public void onSuccess(OrderEntity data) {
                        // The entity is stored before the views are filled, so the click handler
                        // can use it as soon as the screen shows data.
                        orderEntity = data;
                        setData(data, isFirst);
                        // The evaluation is filled after setData, from the same response.
                        setEvaluation(data.getEvaluateVO());
                    }
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onFault(HttpThrowable fault) {
                        // A failed request only shows a toast. Views filled by an earlier load
                        // keep their content.
                        AbToastUtil.showToast(context, fault.message);
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        AbToastUtil.showToast(context, msg);
                    }
                });
    }


    /**
     * Splits a count of seconds into days, hours, minutes and seconds using remainders. For
     * example, 93784 gives 1 day, with 7384 left; that gives 2 hours, with 184 left; that gives 3
     * minutes and 4 seconds, so the result is "1天2小时3分4秒".
     */
    private String secondToTime(long seconds) {
        long day = seconds / (60 * 60 * 24);
        long hour = (seconds % (60 * 60 * 24)) / (60 * 60);
        long minute = ((seconds % (60 * 60 * 24)) % (60 * 60)) / 60;
        long second = ((seconds % (60 * 60 * 24)) % (60 * 60)) % 60;
        // Leading zero units are dropped: days appear only when there is at least one, and hours
        // only when there is at least one. Minutes always appear, so 0 gives "0分0秒".
        if (0 < day) {
            return day + "天" + hour + "小时" + minute + "分" + second + "秒";
        } else if (0 < hour) {
            return hour + "小时" + minute + "分" + second + "秒";
        } else {
            return minute + "分" + second + "秒";
        }

    }


}
