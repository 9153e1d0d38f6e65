/*
 * Edit screen for one brand management record. doCreate reads the parent application from the
 * intent and, if one is passed, an existing record, which prefills the fields and the form. Clicks
 * go through onClick to the calendar fragment, the unit dialog or submission. The calendar
 * callback and the unit dialog write into startTimeStr, endTimeStr and mgrForm. checkInfo
 * validates the inputs and copies them into mgrForm, and only when it passes does update send the
 * form, as an update or an add depending on whether the record has an id.
 */
package com.dalsaren.module.brand.activity.mgr;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.fragment.SelectCalendarFrag;
import com.dalsaren.module.brand.BrandHelper;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.brand.bean.manager.BrandMgrEntity;
import com.dalsaren.module.brand.bean.manager.BrandMgrForm;
import com.dalsaren.module.brand.view.BrandStateView;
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

import java.io.Serializable;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class BrandMgrEditAct extends BaseActivity {
	@BindView(R.id.top_txt) TextView topTxt;
	@BindView(R.id.brand_state_item) RelativeLayout stateLayout;
	@BindView(R.id.brand_mgr_edit_months_tv1) TextView monthTv1;
	@BindView(R.id.brand_mgr_edit_yield_unit_tv) TextView unitTv;
	@BindView(R.id.brand_mgr_edit_yield_et) AutoCompleteTextView yieldEt;
	@BindView(R.id.brand_mgr_edit_et_price1) AutoCompleteTextView priceEt1;
	@BindView(R.id.brand_mgr_edit_et_price2) AutoCompleteTextView priceEt2;

	/**
	 * Parent application; its id is the key a new record is added under.
	 */
	private BrandApplyEntity applyEntity;
	/**
	 * Replaced by the record from intent_content2 when editing; its id decides between update and
	 * add in update().
	 */
	private BrandMgrEntity mgrEntity = new BrandMgrEntity();
	/**
	 * Body sent to the server. It starts from the existing record, the unit dialog writes to it,
	 * and checkInfo overwrites it.
	 */
	private BrandMgrForm mgrForm = new BrandMgrForm();
	/**
	 * Chosen period bounds, set by setData or the calendar callback and required by checkInfo.
	 */
	private String startTimeStr, endTimeStr;

	@Override
	public int getLayoutId() { return R.layout.brand_mgr_edit_act; }

	@Override
	protected void doCreate(Bundle savedInstanceState) {
		super.doCreate(savedInstanceState);
		topTxt.setText("编辑");
		applyEntity = (BrandApplyEntity) getIntent().getSerializableExtra("intent_content1");
		Serializable srl = getIntent().getSerializableExtra("intent_content2");
		// Only an existing record prefills the screen; otherwise the defaults created at the field
		// declarations are kept.
		if(srl != null) {
			mgrEntity = (BrandMgrEntity) srl;
			// checkInfo later overwrites the times, quantity and prices in this form, but reads
			// the unit from it as set here or by the dialog.
			mgrForm = BrandHelper.tranformBrandMgrForm(mgrEntity);
			setData(mgrEntity);
		}

		BrandStateView stateView = new BrandStateView(context, stateLayout, applyEntity);
		stateView.setBtnGone();
	}

	@OnClick({R.id.top_img_back, R.id.brand_mgr_edit_commit_btn,
			R.id.brand_mgr_edit_months_tv1, R.id.brand_mgr_edit_yield_unit_tv})
	public void onClick(View view) {
		// Drops the click when LimitFastClick.isFastClick reports true, so a rapid repeat tap
		// cannot act twice.
		if(LimitFastClick.isFastClick()) return;
		switch(view.getId()) {
			case R.id.top_img_back:
				finish();
				return;
			case R.id.brand_mgr_edit_months_tv1:
				SelectCalendarFrag calendarFrag = new SelectCalendarFrag();//选择日历
				// The current period is passed as the calendar's initial bounds only when at least
				// one end is known; otherwise the fragment gets no arguments.
				if(!TextUtils.isEmpty(startTimeStr) || !TextUtils.isEmpty(endTimeStr)) {
					Bundle bundle = new Bundle();
					bundle.putString("intent_min_date", startTimeStr);
					bundle.putString("intent_max_date", endTimeStr);
					calendarFrag.setArguments(bundle);
				}
				FragmentTransaction ft = getFragManager().beginTransaction();
				// The fragment is added on top of this activity's root layout.
				// commitAllowingStateLoss lets the commit go through even after state has been
				// saved.
				ft.add(R.id.brand_mgr_edit_act, calendarFrag);
				ft.show(calendarFrag).commitAllowingStateLoss();
				return;
			case R.id.brand_mgr_edit_yield_unit_tv:
				new MaterialDialog.Builder(context)
						.title("生产规模")
						.items(BrandHelper.UNIT_LIST)
						.itemsCallback((dialog, v, wich, str) -> {
							unitTv.setText(str.toString());
							mgrForm.setUnit(str.toString());
						})
						.show();
				return;
			case R.id.brand_mgr_edit_commit_btn:
				// Validation is what fills mgrForm, so update must run only after it returns true.
				if(!checkInfo()) return;
				update();
				return;
		}
	}

	//选中后获取日期
	public SelectCalendarFrag.CallBackCalendar callBackCalendar = new SelectCalendarFrag.CallBackCalendar() {
		@Override
		public void sendCalendar(String minDate, String maxDate) {
			startTimeStr = minDate;
			endTimeStr = maxDate;
			monthTv1.setText(minDate + "至" + maxDate);
		}
	};

	/**
	 * Prices and quantity are shown rounded to two decimals. The times are also copied into the
	 * fields, so checkInfo passes without a new calendar pick.
	 */
	private void setData(BrandMgrEntity detail) {
		priceEt1.setText(AbMathUtil.roundToString(detail.getMinPrice(), 2));
		priceEt2.setText(AbMathUtil.roundToString(detail.getMaxPrice(), 2));

		yieldEt.setText(AbMathUtil.roundToString(detail.getQuantity(), 2));
		unitTv.setText(detail.getUnit());

		monthTv1.setText(detail.getStartTime() + " - " + detail.getEndTime());
		startTimeStr = detail.getStartTime();
		endTimeStr = detail.getEndTime();
	}

	private boolean checkInfo() {
		// Each failed check shows one toast and returns, so only the first problem is reported.
		if(TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
			AbToastUtil.showToast(context, "请选择上市时间段");
			return false;
		}
		mgrForm.setStartTime(startTimeStr);
		mgrForm.setEndTime(endTimeStr);

		String quantityStr = yieldEt.getText().toString();
		if(TextUtils.isEmpty(quantityStr)) {
			AbToastUtil.showToast(context, "请填写产品上市量");
			return false;
		}
		double quantity;
		BigDecimal bigInt1;
		try {
			// Double.valueOf throws NumberFormatException on text such as "." or "1.2.3". That
			// case gets the same toast as an empty field.
			quantity = Double.valueOf(quantityStr);
			bigInt1 = new BigDecimal(quantity);
		} catch(NumberFormatException e) {
			AbToastUtil.showToast(context, "请填写产品上市量");
			return false;
		}
		// Zero is caught by comparing with BigDecimal zero: "0", "0.0" and "00" all parse to 0.0
		// and compare equal, so the form is rejected.
		if(bigInt1.compareTo(new BigDecimal(0D)) == 0) {
			AbToastUtil.showToast(context, "请填写完整的上市价格");
			return false;
		}
		// The times and quantity are already in mgrForm even if a later check fails; the next
		// attempt overwrites them.
		mgrForm.setQuantity(quantity);

		if(TextUtils.isEmpty(mgrForm.getUnit())) {
			AbToastUtil.showToast(context, "请选择产品上市量单位");
			return false;
		}

		// Both price fields must be filled before either is parsed.
		if(TextUtils.isEmpty(priceEt1.getText()) || TextUtils.isEmpty(priceEt2.getText())) {
			AbToastUtil.showToast(context, "请填写完整的上市价格");
			return false;
		}
		double price1, price2;
		BigDecimal bigInt2, bigInt3;
		try {
			price1 = Double.valueOf(priceEt1.getText().toString());
			price2 = Double.valueOf(priceEt2.getText().toString());
			bigInt2 = new BigDecimal(price1);
			bigInt3 = new BigDecimal(price2);
		} catch(NumberFormatException e) {
			AbToastUtil.showToast(context, "请填写完整的上市价格");
			return false;
		}
		// Either bound equal to zero rejects the form. For example, min "0.00" with max "12.5"
		// fails here.
		if(bigInt2.compareTo(new BigDecimal(0D)) == 0 || bigInt3.compareTo(new BigDecimal(0D)) == 0) {
			AbToastUtil.showToast(context, "请填写完整的上市价格");
			return false;
		}
		mgrForm.setMinPrice(price1);
		mgrForm.setMaxPrice(price2);
		return true;
	}

	private void update() {
		HttpObserver<String, TaskBean> httpObserver = new HttpObserver<String, TaskBean>(context, true, String.class) {
			@Override
			public void onSuccess(String result) {
				// The MgrCommit event is posted sticky, so a subscriber that registers after this
				// activity finishes still receives it.
				EventBus.getDefault().postSticky(new Event.Brand().new MgrCommit());
				BrandMgrEditAct.this.finish();
			}
			@Override
			public void onTokenFail(String message) {}
			@Override
			public void onFault(HttpThrowable throwable) { AbToastUtil.showToast(BrandMgrEditAct.this.context, throwable.message);
			}
			@Override
			public void onCompleted() {}
		};

		// An existing record is updated under its own id; a new one is added under the
		// application's id.
		if(mgrEntity.getId() != null) {
			// The request runs on the io scheduler and its results come back on the main thread.
			// RxLife.as(this) ties the subscription to this activity's lifecycle.
			NetTask.SharedInstance().create(HttpApi.Brand.class).mgrUpdate(mgrEntity.getId(), mgrForm)
					.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.as(RxLife.as(this)).subscribe(httpObserver);
		} else {
			NetTask.SharedInstance().create(HttpApi.Brand.class).mgrAdd(applyEntity.getId(), mgrForm)
					.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.as(RxLife.as(this)).subscribe(httpObserver);
		}
	}

	@Override
	protected void onResume() { super.onResume(); }
	@Override
	public void onStop() { super.onStop(); }
	@Override
	public void onDestroy() { super.onDestroy(); }
}
