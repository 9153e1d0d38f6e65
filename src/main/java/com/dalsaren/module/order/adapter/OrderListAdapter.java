/*
 * Binds each order into a row of the order list: convert fills store, service, quantity, SKU text
 * and a thumbnail from the order's serving, builds the row's operation bar through OrderOptView,
 * then picks price lines by price type and a status label by status code. Price type 1 shows one
 * payable amount; price type 2 shows a "定金" tag plus a tail-amount line. The count and item
 * lookups read the adapter's own reference to the list given to the constructor.
 */
package com.dalsaren.module.order.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.order.bean.OrderEntity;
import com.dalsaren.module.order.view.OrderOptView;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannelor.fmh.util.data.AbMathUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {

  /**
   * Used both to build OrderOptView and as the Glide request scope, so image loads follow this
   * activity's lifecycle.
   */
  private Activity context;

  /**
   * Same list the constructor passes to the base class; count and lookups below read it directly.
   */
  private List<OrderEntity> data;


  public OrderListAdapter( Activity context, List<OrderEntity> data) {
    super(R.layout.order_list_item,data);
    this.context = context;
    this.data = data;
  }

  @Override
  public int getItemCount() {
    // The count is the list size alone, with nothing added for any other kind of row.
    return data.size();
  }

  @Override
  public OrderEntity getItem(int position) {
    return data.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids change when items move.
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    // Each position is its own view type, so a row view is only ever reused for the same position.
    // The offset keeps these clear of the adapter's header, loading and footer types.
    return 0x10000 + position;
  }

  @Override
  protected void convert(BaseViewHolder helper, OrderEntity item) {
    ImageView ordlerItemBodyImg = helper.getView(R.id.order_item_body_img);
    TextView orderItemNameTv = helper.getView(R.id.order_item_name_tv);
    TextView orderItemStatusTv = helper.getView(R.id.order_item_status_tv);
    TextView orderItemServer = helper.getView(R.id.order_item_server);
    TextView orderItemNum = helper.getView(R.id.order_item_num);
    TextView orderItemMoney = helper.getView(R.id.order_item_money);
    TextView orderItemPayType = helper.getView(R.id.order_item_pay_type);
    TextView orderItemDetail = helper.getView(R.id.order_item_detail);
    TextView orderItemServerNumTv = helper.getView(R.id.order_item_server_num_tv);
    TextView orderItemFreightTv = helper.getView(R.id.order_item_freight_tv);
    TextView orderItemSubsTv = helper.getView(R.id.order_item_subs_tv);
    TextView orderItemPaiedTv = helper.getView(R.id.order_item_paied_tv);
    TextView orderItemExpTv = helper.getView(R.id.order_item_exp_tv);
    LinearLayout opt_view_vs = helper.getView(R.id.order_opt_vs);
    // A new OrderOptView is created on every bind, working on this row's operations container for
    // the current order.
    new OrderOptView(context, opt_view_vs, item);
    orderItemNameTv.setText(item.getServing().getStoreName());
    orderItemServer.setText(item.getServing().getName());
    orderItemNum.setText(String.valueOf("x" + item.getServing().getQuantity()));
    orderItemDetail.setText(item.getServing().getSkuDesc());
    orderItemServerNumTv.setText(String.valueOf("共" + item.getServing().getQuantity() + "项服务"));
    Glide.with(context)
        .load(URLConstant.getPicThumbUrl(item.getServing().getMainPic()))
        .apply(GlideUtils.CardThumbOpt())
        .into(ordlerItemBodyImg);
    // Only 1 and 2 are handled; any other price type leaves the tag, payable and tail views as the
    // layout set them.
    int priceType = item.getServing().getPriceType();
    // b holds the tail amount rounded to two places and is only set for price type 2; every
    // compareTo on b below sits inside a priceType == 2 check.
    BigDecimal b = null;
    if (priceType == 1) {
      orderItemPayType.setVisibility(View.GONE);
      // This payable line carries the ¥ sign; the status 0 branch below rewrites it without the
      // sign.
      orderItemSubsTv.setText("应付金额:" + "¥" + AbMathUtil.roundToString(item.getOrderAmount(), 2));
      orderItemPaiedTv.setVisibility(View.GONE);
    } else if (priceType == 2) {
      orderItemPayType.setVisibility(View.VISIBLE);
      orderItemPayType.setText("定金");
      // BigDecimal.compareTo ignores scale, so a rounded tail of "0.00" counts as zero and hides
      // the tail line later.
      b = new BigDecimal(AbMathUtil.roundToString(item.getTailAmount(), 2));
    }

    // Points orders show money and points together, as "¥<amount>+<points>积分"; the points line
    // reads the order's integral while the price reads the serving's.
    if (item.isIntegralServing()) {
      orderItemExpTv.setText("支付积分:" + item.getIntegral());
      orderItemExpTv.setVisibility(View.VISIBLE);
      orderItemMoney.setText(String.valueOf(
          "¥"
              + AbMathUtil.roundToString(item.getOrderAmount(), 2)
              + "+"
              + item.getServing().getIntegral()
              + "积分"));
    } else {
      orderItemExpTv.setVisibility(View.GONE);
      orderItemMoney.setText(String.valueOf("¥" + AbMathUtil.roundToString(item.getOrderAmount(), 2)));
    }

    // Status 0 to 6 map to labels, and status 5 splits on whether the order has been commented.
    // For price type 1 only status 0 changes the payable line; other statuses keep the text set
    // above.
    int status = item.getStatus();
    if (status == 0) {
      if (priceType == 1) {
        orderItemStatusTv.setText("待付款");
        orderItemSubsTv.setText("应付金额:" + AbMathUtil.roundToString(item.getOrderAmount(), 2));
      } else if (priceType == 2) {
        orderItemStatusTv.setText("待付定金");
        orderItemSubsTv.setText("应付定金:" + AbMathUtil.roundToString(item.getOrderAmount(), 2));
        // For deposit orders the tail line shows only when the rounded tail is non-zero; it reads
        // "应付尾款" through status 2 and "已付尾款" from status 3 on.
        if (b.compareTo(new BigDecimal(0)) != 0) {
          orderItemPaiedTv.setVisibility(View.VISIBLE);
          orderItemPaiedTv.setText("应付尾款:" + AbMathUtil.roundToString(item.getTailAmount(), 2));
        } else {
          orderItemPaiedTv.setVisibility(View.GONE);
        }
      }
    } else if (status == 1) {
      orderItemStatusTv.setText("待接单");
      if (priceType == 2) {
        orderItemSubsTv.setText("已付定金:" + AbMathUtil.roundToString(item.getOrderAmount(), 2));
        if (b.compareTo(new BigDecimal(0)) != 0) {
          orderItemPaiedTv.setVisibility(View.VISIBLE);
          orderItemPaiedTv.setText("应付尾款:" + AbMathUtil.roundToString(item.getTailAmount(), 2));
        } else {
          orderItemPaiedTv.setVisibility(View.GONE);
        }
      }
    } else if (status == 2) {
      orderItemStatusTv.setText("待付尾款");
      if (priceType == 2) {
        orderItemSubsTv.setText("已付定金:" + AbMathUtil.roundToString(item.getOrderAmount(), 2));
        if (b.compareTo(new BigDecimal(0)) != 0) {
          orderItemPaiedTv.setVisibility(View.VISIBLE);
          orderItemPaiedTv.setText("应付尾款:" + AbMathUtil.roundToString(item.getTailAmount(), 2));
        } else {
          orderItemPaiedTv.setVisibility(View.GONE);
        }
      }
    } else if (status == 3) {
      orderItemStatusTv.setText("进行中");
      if (priceType == 2) {
        orderItemSubsTv.setText("已付定金:" + AbMathUtil.roundToString(item.getOrderAmount(), 2));
        if (b.compareTo(new BigDecimal(0)) != 0) {
          orderItemPaiedTv.setVisibility(View.VISIBLE);
          orderItemPaiedTv.setText("已付尾款:" + AbMathUtil.roundToString(item.getTailAmount(), 2));
        } else {
          orderItemPaiedTv.setVisibility(View.GONE);
        }
      }
    } else if (status == 4) {
      orderItemStatusTv.setText("待确认");
      if (priceType == 2) {
        orderItemSubsTv.setText("已付定金:" + AbMathUtil.roundToString(item.getOrderAmount(), 2));
        if (b.compareTo(new BigDecimal(0)) != 0) {
          orderItemPaiedTv.setVisibility(View.VISIBLE);
          orderItemPaiedTv.setText("已付尾款:" + AbMathUtil.roundToString(item.getTailAmount(), 2));
        } else {
          orderItemPaiedTv.setVisibility(View.GONE);
        }
      }
    } else if ((status == 5) && (!item.isCommented())) {
      orderItemStatusTv.setText("待评价");
      if (priceType == 2) {
        orderItemSubsTv.setText("已付定金:" + AbMathUtil.roundToString(item.getOrderAmount(), 2));
        if (b.compareTo(new BigDecimal(0)) != 0) {
          orderItemPaiedTv.setVisibility(View.VISIBLE);
          orderItemPaiedTv.setText("已付尾款:" + AbMathUtil.roundToString(item.getTailAmount(), 2));
        } else {
          orderItemPaiedTv.setVisibility(View.GONE);
        }
      }
    } else if ((status == 5) && (item.isCommented())) {
      orderItemStatusTv.setText("已完成");
      if (priceType == 2) {
        orderItemSubsTv.setText("已付定金:" + AbMathUtil.roundToString(item.getOrderAmount(), 2));
        if (b.compareTo(new BigDecimal(0)) != 0) {
          orderItemPaiedTv.setVisibility(View.VISIBLE);
          orderItemPaiedTv.setText("已付尾款:" + AbMathUtil.roundToString(item.getTailAmount(), 2));
        } else {
          orderItemPaiedTv.setVisibility(View.GONE);
        }
      }
    } else if (status == 6) {
      orderItemStatusTv.setText("已关闭");
      if (priceType == 2) {
        // A closed deposit order with payStatus 0 shows a deposit of 0.0 instead of the order
        // amount; the tail line is hidden either way.
        if (item.getPayStatus() == 0) {
          orderItemSubsTv.setText("已付定金:" + "0.0");
        } else {
          orderItemSubsTv.setText("已付定金:" + AbMathUtil.roundToString(item.getOrderAmount(), 2));
        }
        orderItemPaiedTv.setVisibility(View.GONE);
      }
    }
  }
}
