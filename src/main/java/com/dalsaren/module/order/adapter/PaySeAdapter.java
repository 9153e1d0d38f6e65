/*
 * Renders payment method choices, each with a radio image, and writes the selected method's hint
 * into a shared TextView. While first is true, the checked state comes from each PayEntity's
 * isCheck; after setFirst(false), clickItem from setSelector decides it and getView writes the
 * check flag back into each entity. Callers set these and then refresh the list; the hint reflects
 * the last checked row rendered.
 */
package com.dalsaren.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.order.bean.pay.PayEntity;

import java.math.BigDecimal;
import java.util.List;

public class PaySeAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<PayEntity> mData;
	/**
	 * -1 matches no position, so in selector mode no row is checked until setSelector is called.
	 */
	private int clickItem = -1;
	private boolean first = true;

	private Context context = null;

	private TextView hintTv;

	/**
	 * Order amount that chooses between the two WeChat hints.
	 */
	private double payNum;

	public PaySeAdapter(Context context, List<PayEntity> data, TextView hintTv, double payNum) {
		this.mData = data;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.hintTv = hintTv;
		this.payNum = payNum;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public final class ViewHolder {
		public TextView textView;
		public ImageView image_view;
		public ImageView img;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.view_pay_dialog_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.recharge_tv);
			holder.image_view = convertView.findViewById(R.id.recharge_pay_zfb_radio);
			holder.img = convertView.findViewById(R.id.recharge_pay_img);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		PayEntity payEntity = (PayEntity) getItem(position);
		// getPic must return a drawable resource id.
		holder.img.setImageDrawable(context.getResources().getDrawable(payEntity.getPic()));
		if (first) {
			if (payEntity.isCheck()) {
				holder.image_view.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_s_1));
				// The hint is chosen by exact name match; any other name leaves the hint text
				// unchanged.
				if (payEntity.getName().equals("支付宝")) {
					hintTv.setText(context.getString(R.string.pay_dialog_alipay_hint));
				} else if (payEntity.getName().equals("微信支付")) {
					//大于三千
					if(new BigDecimal(payNum).compareTo(new BigDecimal(3000)) == 1) {
						hintTv.setText(context.getString(R.string.pay_dialog_wxpay_hint));
					}else {
						hintTv.setText("推荐使用微信支付");
					}
				}
			} else {
				holder.image_view.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_choose_normal));
			}
		} else {
			if (position == clickItem) {
				holder.image_view.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_s_1));
				// The flags written here let callers read the chosen method back from the
				// entities.
				payEntity.setCheck(true);
				if (payEntity.getName().equals("支付宝")) {
					hintTv.setText(context.getString(R.string.pay_dialog_alipay_hint));
				} else if (payEntity.getName().equals("微信支付")) {
					// compareTo == 1 means strictly greater, so a payNum of 3000 gets "推荐使用微信支付"
					// while 3000.01 gets the resource hint.
					if(new BigDecimal(payNum).compareTo(new BigDecimal(3000)) == 1) {
						hintTv.setText(context.getString(R.string.pay_dialog_wxpay_hint));
					}else {
						hintTv.setText("推荐使用微信支付");
					}
				}
			} else {
				holder.image_view.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_choose_normal));
				payEntity.setCheck(false);
			}
		}
		holder.textView.setText(payEntity.getName());
		return convertView;
	}

	/**
	 * 设置选中的item *
	 */
	public void setSelector(int clickItem) {
		// Takes effect on the next getView calls and only when first is false.
		this.clickItem = clickItem;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}
}
