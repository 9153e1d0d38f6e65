/*
 * Profile editing screen: it shows the signed-in user's profile and lets the user change the
 * avatar, nickname, sex, birthday, province and city and an identity label, then save them. Every
 * edit writes into one shared UserInfoEntity, which is replaced when the sticky login event
 * delivers the fetched profile. Saving happens in two stages. The save tap starts a one-second
 * poll on a Timer thread that waits until no avatar upload is pending, then hands off to a
 * main-thread Handler that validates the entity and sends it to the server. The loading indicator
 * shown on create is dismissed when either the label request or the login event completes.
 */
package com.dalsaren.module.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dalsaren.component.AddrSelect.CitiesProvider;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.component.qiniu.PushImgUtils;
import com.dalsaren.event.Event;
import com.dalsaren.global.AppConstants;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.module.home.my.activity.myLabel.MyLabelDlg;
import com.dalsaren.module.home.my.bean.UserInfoEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.bumptech.glide.Glide;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbDateUtil;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.file.AbFileUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyInfoAct extends BaseActivity implements OnAddressSelectedListener {

	@BindView(R.id.top_txt) TextView topTitle;
	@BindView(R.id.top_txt_right) TextView topRight;

	@BindView(R.id.my_info_cont_1) ImageView iconImg;
	@BindView(R.id.my_info_cont_2) TextView telTv;
	@BindView(R.id.my_info_cont_3) EditText nameTv;
	@BindView(R.id.my_info_cont_4) TextView sexTv;
	@BindView(R.id.my_info_cont_5) TextView birthTv;
	@BindView(R.id.my_info_cont_6) TextView cityTv;
	@BindView(R.id.my_info_cont_7) TextView labelTv;


	private AddrDialog addrDialog;
	/**
	 * Parallel to sexValueList. A sex value doubles as the index into both lists, so getSex() must
	 * be 0, 1 or 2 or the lookups in onClick and setUserInfo throw.
	 */
	private List<String> sexNameList = new ArrayList<>(Arrays.asList("未知","男","女"));
	private List<Integer> sexValueList = new ArrayList<>(Arrays.asList(0,1,2));
	/**
	 * Starts empty and is swapped for HomeActHelper.userInfoEntity by isLogin; every picker writes
	 * into whichever instance is current at that moment.
	 */
	private UserInfoEntity userInfoEntity = new UserInfoEntity();
	/**
	 * Filled by getTab. The label dialog's positions and tabPosition are indexes into this list.
	 */
	private List<String> labelList = new ArrayList<>();
	private MyLabelDlg myLabelDlg;
	/**
	 * taskSize is 1 while an avatar upload is running and 0 otherwise, and the save poll waits for
	 * 0. tabPosition is the chosen label's index in labelList: it is -1 before any choice, or when
	 * the user's tag is not in the list.
	 */
	private int taskSize = 0,tabPosition = -1;
	/**
	 * Replaced by timerStart and set to null by timerCancel, so it can be null between saves.
	 */
	private Timer timer = new Timer();
	private DoBtnTask doBtnTask = new DoBtnTask();

	/**
	 * Created as a field of the activity, so it handles messages on the main thread's looper. The
	 * save poll runs on the Timer thread and posts here, so validation, toasts and the request
	 * start on the UI thread.
	 */
	private class DoBtnTask extends Handler {
		@Override
		public void handleMessage(Message msg) {
			KeyboardUtils.closeSoftInput(context);
			// When validation fails no request follows, so the spinner shown by the save tap has
			// to be dismissed here.
			if (!checkUserInfo()) {
				dismissLoading();
				return;
			}
			updateUserInfo();
		}
	}

	@Override
	protected void doCreate(Bundle savedInstanceState) {
		super.doCreate(savedInstanceState);
		initView();
		getTab();
		// The fetched profile arrives through the sticky login event handled by isLogin, not as a
		// return value.
		LoginAct.getUserInfo(context,true);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		timerCancel();
		// Drops a save message the timer may already have posted, so no update request starts
		// after the screen is gone.
		doBtnTask.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * The event is sticky, so an event posted before registration in initView is still delivered
	 * as soon as register runs.
	 */
	@Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
	public void isLogin(Event.Login.IsLogin isLogin){
		userInfoEntity = HomeActHelper.userInfoEntity;
		setUserInfo();
		dismissLoading();
	}

	@OnClick({R.id.top_img_back,R.id.top_txt_right,R.id.my_info_layout_l_1,R.id.my_info_layout_l_6
			  ,R.id.my_info_layout_l_4,R.id.my_info_layout_l_5,R.id.my_info_layout_l_7})
	public void onClick(View view) {
		// Throttles repeated taps, including repeated save taps.
		if (LimitFastClick.isFastClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.top_img_back:
				finish();
				break;
			case R.id.top_txt_right:
				// The save waits on the timer rather than sending at once, so that a running
				// avatar upload can first store the new logo key.
				showLoading();
				timerStart();
				break;
			case R.id.my_info_layout_l_1://头像选择：相机、相册
				startImageSelector();
				break;
			case R.id.my_info_layout_l_4://性别弹窗
				// The preselected item is found by mapping the current sex value through
				// sexValueList. Because values equal positions, the chosen position is also the
				// value stored.
				DialogUIUtils.showSingleChoose(activity,"性别",sexValueList.get(userInfoEntity.getSex()),
						sexNameList.toArray(new String[sexNameList.size()]), new DialogUIItemListener() {
					@Override
					public void onItemClick(CharSequence text, int position) {
						userInfoEntity.setSex(sexValueList.get(position));
						sexTv.setText(sexNameList.get(position));
					}
				}).show();
				break;
			case R.id.my_info_layout_l_5://生日弹窗
				DatePickDialog dialog = new DatePickDialog(this);
				// The picker starts at 1965-01-01 with a 200-year range; the chosen date is stored
				// and shown as yyyy-MM-dd.
				dialog.setStartDate(AbDateUtil.getDateByFormat("1965-01-01","yyyy-MM-dd"));
				dialog.setYearLimt(200);
				dialog.setTitle("选择时间");
				dialog.setType(DateType.TYPE_YMD);
				dialog.setMessageFormat("yyyy-MM-dd");
				dialog.setOnChangeLisener(null);
				dialog.setOnSureLisener( date -> {
					String time = AbDateUtil.getStringByFormat(date,"yyyy-MM-dd");
					userInfoEntity.setBirthday(time);
					birthTv.setText(time);
				});
				dialog.show();
				break;
			case R.id.my_info_layout_l_6://地址选择弹窗
				// The activity's listener is attached when the dialog opens; the selector's own
				// listener set in initView does nothing.
				addrDialog.setOnAddressSelectedListener(this);
				addrDialog.show();
				break;
			case R.id.my_info_layout_l_7:
				myLabelDlg.setCur(tabPosition);
				myLabelDlg.show(getSupportFragmentManager(),"");
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the image picker request from startImageSelector is handled; a cancelled pick
		// returns another result code and is ignored.
		if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
			List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
			if (selectedList != null && selectedList.size() > 0) {
				String path;
				LocalMedia media = selectedList.get(0);
				// Takes the first pick and prefers the compressed file, since the picker runs with
				// compression on. The preview shows the local file at once while the upload runs.
				if (media.isCompressed()) {
					path = media.getCompressPath();
				} else {
					path = media.getPath();
				}
				Glide.with(context).load(path).apply(GlideUtils.HeadCircleOpt()).into(iconImg);
				// A fresh LocalMedia carrying only the chosen path is wrapped for upload.
				LocalMedia media1 = new LocalMedia();
				media1.setPath(path);
				doUpTokenTask(new ImageBean(media1));
			}
		}
	}


	private void initView() {
		topTitle.setText("个人资料");
		topTitle.setTextColor(resources.getColor(R.color.ali_txt_deep));
		topRight.setText("保存");
		topRight.setTextColor(resources.getColor(R.color.ali_txt_blue));

		AddressSelector selector = new AddressSelector(this);
		// Address data comes from the disk cache entry "city_list"; the raw List cast passes it to
		// CitiesProvider unchecked.
		selector.setAddressProvider(new CitiesProvider((List) DiskCache.getInstance(this).get("city_list")));
		selector.setOnAddressSelectedListener((province, city, county, street) -> { });
		addrDialog = new AddrDialog(context , selector);
		// Makes sure the directory exists before the picker writes camera shots and compressed
		// files into it.
		AbFileUtil.createDir(AppConstants.APP_PHOTO_CAMERA_DIR);
		myLabelDlg = new MyLabelDlg();
		// The dialog returns a position in labelList. It is kept as tabPosition, and its text
		// becomes both the shown label and the entity's tag.
		myLabelDlg.setListener(i -> {
			tabPosition = i;
			labelTv.setText(labelList.get(i));
			userInfoEntity.setTag(labelList.get(i));
		});
		// Guarded because EventBus throws when an already registered subscriber registers again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		showLoading();
	}

	//初始化标签列表
	public void getTab(){
		NetTask.SharedInstance().create(HttpApi.Account.class).getLabel()
		 		.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.as(RxLife.as(this)).subscribe(new HttpObserver<List<String>, TaskBean>(context,String.class) {
			@Override
			public void onSuccess(List<String> data) {
				// The label dialog is built from this list only after the server's labels arrive.
				labelList.addAll(data);
				myLabelDlg.create(context,labelList);
				// indexOf gives -1 when the current entity's tag is empty or not among the labels,
				// for example when the login event has not yet replaced the empty entity.
				tabPosition = labelList.indexOf(userInfoEntity.getTag());
				dismissLoading();
			}
			@Override
			public void onFault(HttpThrowable httpThrowable) {
				AbToastUtil.showToast(context,httpThrowable.message);
				dismissLoading();
			}
			@Override
			public void onTokenFail(String message) {
				dismissLoading();
				intentLogin();
			}
			@Override
			public void onCompleted() {
			}
		});
	}

	//检查用户信息必填字段
	public boolean checkUserInfo() {
		// The trimmed nickname is copied into the entity before the checks, so it is updated even
		// when validation fails. An empty nickname is not rejected.
		userInfoEntity.setNickname(nameTv.getText().toString().trim());
		// Stops at the first missing field, checked in the order city, birthday, label, and shows
		// one toast for it.
		if (userInfoEntity.getCityId() == null || userInfoEntity.getProvinceId() == null) {
			AbToastUtil.showToast(context,"请选择城市");
			return false;
		}
		if (TextUtils.isEmpty(userInfoEntity.getBirthday())) {
			AbToastUtil.showToast(context,"请选择生日");
			return false;
		}
		if (TextUtils.isEmpty(userInfoEntity.getTag())) {
			AbToastUtil.showToast(context,"请选择身份标签");
			return false;
		}
		return true;
	}

	//更新用户信息
	public void updateUserInfo(){
		// Sends the whole entity, including fields the user did not touch. On success it refetches
		// the profile through LoginAct.getUserInfo and then closes this screen.
		NetTask.SharedInstance().create(HttpApi.Account.class).updateInfo(userInfoEntity).enqueue(new Callback<String, TaskBean>(String.class) {
			@Override
			protected void onSuccess(String data) {
				LoginAct.getUserInfo(context,true);
				finish();
				dismissLoading();
				AbToastUtil.showToast(context,"个人资料已更新！");
			}
			@Override
			protected void onFail(String message) {
				dismissLoading();
				AbToastUtil.showToast(context,"个人资料更新失败！"+message);
			}
			@Override
			protected void onTokenFail(String message) {
				dismissLoading();
				AbToastUtil.showToast(context,"登陆已失效，请重新登陆.");
				intentLogin();
			}
		});
	}

	//设置显示用户信息
	public void setUserInfo() {
		// The stored logo is passed through URLConstant.getPicThumbUrl before loading; an avatar
		// picked in this session is shown from its local file instead.
		Glide.with(context).load(URLConstant.getPicThumbUrl(userInfoEntity.getLogo()))
				.apply(GlideUtils.HeadCircleOpt()).into(iconImg);
		telTv.setText(userInfoEntity.getTel());
		nameTv.setText(userInfoEntity.getNickname());
		// Moves the cursor to the end of the filled-in nickname.
		nameTv.setSelection(nameTv.getText().length());
		sexTv.setText(sexNameList.get(userInfoEntity.getSex()));
		// The stored birthday is reformatted to yyyy-MM-dd before display, and only when it is
		// present.
		if (!TextUtils.isEmpty(userInfoEntity.getBirthday()))
			birthTv.setText(AbDateUtil.getStringToStringByFormat(userInfoEntity.getBirthday(),"yyyy-MM-dd"));
		/*-------------城市处理--------------*/
		String str = TextUtils.isEmpty(userInfoEntity.getProvinceName()) ?
				"未填写" : userInfoEntity.getProvinceName() + "、";
		// Joins province and city with the separator. Province A with city B shows "A、B". Province
		// A alone gives "A、", whose trailing separator is cut to leave "A". With neither, the
		// placeholder stays.
		if (TextUtils.isEmpty(userInfoEntity.getCityName())) {
			if (!"未填写".equals(str)) {
				str = str.substring(0,str.length() - 1);
			}
		} else {
			str += userInfoEntity.getCityName();
		}
		cityTv.setText(str);
		// An empty tag leaves the label text as it was laid out.
		if (!TextUtils.isEmpty(userInfoEntity.getTag())) {
			labelTv.setText(userInfoEntity.getTag());
		}
	}

	//启动timer
	private void timerStart() {
		// Cancelling first stops repeated save taps from running two polls at once.
		timerCancel();
		timer = new Timer();
		// Runs at once and then every second on the Timer thread. As soon as taskSize is 0, it
		// posts one save message and cancels its own timer, so the save fires only once.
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
		}, 0, 1000);
	}

	//关闭timer
	private void timerCancel() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Only province and city are kept, and county and street are ignored. The text uses the same
	 * separator as setUserInfo.
	 */
	@Override
	public void onAddressSelected(Province province, City city, County county, Street street) {
		//dlg调用方法，回调地址选择
		userInfoEntity.setProvinceId(province.id);
		userInfoEntity.setCityId(city.id);
		cityTv.setText(String.format("%s、%s",province.name, city.name));
		addrDialog.dismiss();
	}

	//开启选择器
	private void startImageSelector() {
		PictureSelector.create(MyInfoAct.this)
			.openGallery(PictureMimeType.ofImage())
			.theme(R.style.picture_default_style)
			.isCamera(true)
			.imageSpanCount(4)
			.selectionMode(PictureConfig.SINGLE)
			.previewImage(true)
			.isZoomAnim(false)
			.setOutputCameraPath(AppConstants.APP_PHOTO_CAMERA_DIR)
			.compress(true)
			.synOrAsy(true)
			.compressSavePath(AppConstants.APP_PHOTO_CAMERA_DIR)
			.glideOverride(160, 160)
			.cropCompressQuality(80)
			.minimumCompressSize(100)
			.forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
	}

	//七牛云上传头像
	public void doUpTokenTask(final ImageBean imageBean){
		// Set before the upload starts, so a save tapped during the upload waits; both callbacks
		// reset it to 0.
		taskSize = 1;
		new PushImgUtils().uploadFile(imageBean, AppData.QiNiuToken, new PushImgUtils.UploadListener() {
			@Override
			public void onUploadSuccess() {
				Log.d(PushImgUtils.class.getSimpleName(),"头像上传成功");
				// The logo becomes the upload key only on success. On failure the entity keeps the
				// old logo, even though the preview already shows the new picture.
				userInfoEntity.setLogo(imageBean.getKey());
				taskSize = 0;
			}

			@Override
			public void onUploadFail(Error e) {
				Log.d(PushImgUtils.class.getSimpleName(),"上传失败");
				AbToastUtil.showToast(context,"头像上传失败！");
				taskSize = 0;
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.my_info_act;
	}
}
