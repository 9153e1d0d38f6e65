/*
 * Hosts the app's main screen: on creation it shows a welcome fragment and starts location,
 * city-list and token requests, and once startFragment runs it attaches four tab fragments under a
 * bottom bar and registers for EventBus events. Tab changes go through show, which recolours all
 * four tabs and then calls showFragment with a zero-based position. Location fixes are shared
 * three ways: the static HomeActHelper.location, a sticky EventBus event, and the city label of
 * the first fragment. The city-list request is bracketed by homeManager.addTask and taskFinish so
 * the helper can count work still in flight.
 */
package com.dalsaren.module.home.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.alibaba.fastjson.JSON;
import com.dalsaren.R;
import com.dalsaren.component.amap.AmapUtils;
import com.dalsaren.event.Event;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.msg.activity.SystemMsgAct;
import com.dalsaren.module.home.goods.activity.ServerFrag;
import com.dalsaren.module.home.home.activity.HomeFrag;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.welcome.WelcomeFrag;
import com.dalsaren.module.home.my.activity.MyFrag;
import com.dalsaren.module.home.my.bean.CityEntity;
import com.dalsaren.module.work.activity.WorkFrag;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.utils.Guide.GuideUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.pelvivel.thread.GeekThreadManager;
import com.pelvivel.thread.ThreadPriority;
import com.pelvivel.thread.ThreadType;
import com.pelvivel.thread.task.GeekRunnable;
import com.tencent.android.tpush.XGPushManager;
import com.lannelor.fmh.activity.FmhFragment;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeAct extends BaseActivity {
    @BindView(R.id.radio_button_one_img)
    ImageView oneImg;
    @BindView(R.id.radio_button_one_text)
    TextView oneText;
    @BindView(R.id.radio_button_one)
    RelativeLayout buttonOne;
    @BindView(R.id.radio_button_two_img)
    ImageView twoImg;
    @BindView(R.id.radio_button_two_text)
    TextView twoText;
    @BindView(R.id.radio_button_two)
    RelativeLayout buttonTwo;
    @BindView(R.id.radio_button_three_text)
    TextView threeText;
    /**
     * Public, as is fourImg, so other classes can reach this tab's badge view.
     */
    @BindView(R.id.radio_button_three_img)
    public BGABadgeImageView threeImg;
    @BindView(R.id.radio_button_three)
    RelativeLayout buttonThree;
    @BindView(R.id.radio_button_four_text)
    TextView fourText;
    @BindView(R.id.radio_button_four_img)
    public BGABadgeImageView fourImg;
    @BindView(R.id.radio_button_four)
    RelativeLayout buttonfour;
    @BindView(R.id.home_act_layout)
    RelativeLayout homeActLayout;
    @BindView(R.id.home_activity_bottom_radio_group)
    public LinearLayout homeRadioLayout;
    /**
     * Kept so other code can reach the welcome fragment added in doCreate.
     */
    public WelcomeFrag welcomeFrag;
    public HomeActHelper homeManager;

    @Override
    public int getLayoutId() {
        return R.layout.home_frag_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // mRealm comes from BaseActivity, so super.doCreate must run first; the helper has to
        // exist before getCityList calls homeManager.addTask.
        homeManager = new HomeActHelper(context, mRealm);
        // The bottom bar is hidden here and nothing in this class shows it again.
        homeRadioLayout.setVisibility(View.GONE);
        welcomeFrag = new WelcomeFrag();
        // The welcome fragment goes into home_act_layout, while the tab fragments later go into
        // home_act_frag_layout.
        getFragManager().beginTransaction().add(R.id.home_act_layout, welcomeFrag).show(welcomeFrag).commit();

        initLocation();
        getCityList();
        getQiniuToken();
        GuideUtil.InitGuide(mRealm);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the push SDK this activity has stopped.
        XGPushManager.onActivityStoped(this);
        // Location updates stop when the activity leaves the foreground, and onResume does not
        // restart them.
        AmapUtils.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in startFragment.
        EventBus.getDefault().unregister(this);
        AmapUtils.destroyLocation();
    }

    /**
     * 接收推送消息内容
     *
     * @param message1 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageReceiver(Event.MessageReceiver.IntentToMsg message1) {
        // ThreadMode.MAIN delivers on the main thread, so this Handler uses the main looper; the
        // message screen opens 1000 ms after the push event arrives.
        Handler handler = new Handler();
        handler.postDelayed(() -> startActivity(new Intent(context, SystemMsgAct.class)), 1000);
    }

    /**
     * 页面跳转
     *
     * @param event 内容
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.BrowseIntnet event) {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            HomeActHelper.router(context, event.getUri());
            // The sticky event is removed only after routing, so a later registration does not
            // route the same URI a second time.
            EventBus.getDefault().removeStickyEvent(event);
        }, 1000);
    }

    @OnClick({R.id.radio_button_one, R.id.radio_button_two, R.id.radio_button_three, R.id.radio_button_four})
    public void onClick(View view) {
        // The view id matches the R.id cases in show.
        show(view.getId());
    }

    /**
     * Takes either a tab number from 1 to 4 or one of the four tab view ids, for example show(1)
     * or a click on radio_button_one both highlight the first tab and call showFragment(0); any
     * other value changes nothing.
     */
    public void show(int index) {
        switch (index) {
            case 1:
            case R.id.radio_button_one:
                // 首页
                oneImg.setImageResource(R.mipmap.tab_home_2);
                oneText.setTextColor(resources.getColor(R.color.ali_txt_blue));
                twoImg.setImageResource(R.mipmap.tab_category_1);
                twoText.setTextColor(getResources().getColor(R.color.ali_txt_normal));
                threeImg.setImageResource(R.mipmap.tab_mine_1);
                threeText.setTextColor(getResources().getColor(R.color.ali_txt_normal));
                fourImg.setImageResource(R.mipmap.work_unselect);
                fourText.setTextColor(resources.getColor(R.color.ali_txt_normal));
                showFragment(0);
                break;
            case 2:
            case R.id.radio_button_two:
                oneImg.setImageResource(R.mipmap.tab_home_1);
                oneText.setTextColor(getResources().getColor(R.color.ali_txt_normal));
                twoImg.setImageResource(R.mipmap.tab_category_2);
                twoText.setTextColor(getResources().getColor(R.color.ali_txt_blue));
                threeImg.setImageResource(R.mipmap.tab_mine_1);
                threeText.setTextColor(getResources().getColor(R.color.ali_txt_normal));
                fourImg.setImageResource(R.mipmap.work_unselect);
                fourText.setTextColor(resources.getColor(R.color.ali_txt_normal));
                showFragment(1);
                break;
            case 3:
            case R.id.radio_button_three:
                oneImg.setImageResource(R.mipmap.tab_home_1);
                oneText.setTextColor(getResources().getColor(R.color.ali_txt_normal));
                twoImg.setImageResource(R.mipmap.tab_category_1);
                twoText.setTextColor(getResources().getColor(R.color.ali_txt_normal));
                threeImg.setImageResource(R.mipmap.tab_mine_2);
                threeText.setTextColor(getResources().getColor(R.color.ali_txt_blue));
                fourImg.setImageResource(R.mipmap.work_unselect);
                fourText.setTextColor(resources.getColor(R.color.ali_txt_normal));
                showFragment(2);
                break;
            case 4:
            case R.id.radio_button_four:
                oneImg.setImageResource(R.mipmap.tab_home_1);
                oneText.setTextColor(getResources().getColor(R.color.ali_txt_normal));
                twoImg.setImageResource(R.mipmap.tab_category_1);
                twoText.setTextColor(getResources().getColor(R.color.ali_txt_normal));
                threeImg.setImageResource(R.mipmap.tab_mine_1);
                threeText.setTextColor(getResources().getColor(R.color.ali_txt_normal));
                fourImg.setImageResource(R.mipmap.work_selected);
                fourText.setTextColor(resources.getColor(R.color.ali_txt_blue));
                showFragment(3);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press releases RichText's cached resources before exit() closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RichText.recycle();
            exit();
        }
        return true;
    }

    public void startFragment() {
        // The array order fixes the positions that show passes to showFragment: 0 home, 1 server,
        // 2 my, 3 work.
        fragments = new FmhFragment[4];
        fragments[0] = new HomeFrag();
        fragments[1] = new ServerFrag();
        fragments[2] = new MyFrag();
        fragments[3] = new WorkFrag();
        FragmentTransaction transaction = getFragManager().beginTransaction();
        for (int i = 0; i < 4; i++) {
            transaction.add(R.id.home_act_frag_layout, fragments[i]);
        }
        // commitAllowingStateLoss lets the commit run even after the activity state has been
        // saved, which plain commit would reject with an exception.
        transaction.show(fragments[0]).commitAllowingStateLoss();
        // Added fragments all show; show(1) hides the other three and marks the first tab.
        show(1);
        //EventBus 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initLocation() {
        // The application context is passed so the location client does not hold a reference to
        // this activity.
        AmapUtils.initLocation(activity.getApplicationContext(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Null fixes and fixes with a non-zero error code are dropped, so the stored
                // location and the sticky event only ever hold a successful fix.
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    return;
                }
                // Stored in a static field so code elsewhere can read the last fix without holding
                // this activity.
                HomeActHelper.location = aMapLocation;
                Event.work loc = new Event.work();
                // loc is an inner class of Event.work, so it needs an outer instance to be
                // created; latitude and longitude are passed on as strings.
                Event.work.loc loc1 = loc.new loc(String.valueOf(aMapLocation.getLatitude()),
                        String.valueOf(aMapLocation.getLongitude()));
                // Sticky, so subscribers that register later still receive the latest position.
                EventBus.getDefault().postSticky(loc1);
                // The label is only written once startFragment has built the fragments and
                // HomeFrag has its cityTv; a fix that arrives earlier is still stored and posted
                // but not shown.
                if (fragments != null && ((HomeFrag) fragments[0]).cityTv != null) {
                    ((HomeFrag) fragments[0]).cityTv.setText(TextUtils.isEmpty(aMapLocation.getCity()) ? "重新获取" : aMapLocation.getCity());
                }
                // The city is uploaded only for logged-in users, on every accepted fix; both
                // outcomes are only logged.
                if (HomeActHelper.userInfoEntity.isLogin()) {
                    NetTask.SharedInstance().create(HttpApi.Init.class)
                            .putMapInfo(aMapLocation.getCity())
                            .enqueue(new com.dalsaren.netapi.HttpCallback.Callback<String, TaskBean>(String.class) {
                                @Override
                                protected void onSuccess(String s) {
                                    Log.i(getClass().getSimpleName(), "首页地理信息上传成功");
                                }

                                @Override
                                protected void onFail(String err) {
                                    Log.i(getClass().getSimpleName(), "首页地理信息上传失败：" + err);
                                }
                            });
                }
            }
        });
    }

    private void getCityList() {
        // Each addTask must be matched by exactly one taskFinish, which both callbacks below
        // guarantee.
        homeManager.addTask();
        NetTask.simpleRetrofit(com.dalsaren.netapi.URLConstant.host("http://cdn.example/"))
                .create(HttpApi.Other.class)
                .cityList()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, final Response<String> response) {
                        // Parsing and disk writes run on a background thread so a large city list
                        // does not block the main thread that delivers the response.
                        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.BACKGROUND) {
                            @Override
                            public void run() {
                                try {
                                    List<CityEntity> list = JSON.parseArray(response.body(), CityEntity.class);
                                    // Stored under the key city_list, where later reads must use
                                    // the same key and element type.
                                    DiskCache.getInstance(getApplicationContext()).put("city_list", list);
                                } catch (Exception e) {
                                    Log.e(getClass().getSimpleName(), "city list parse failed", e);
                                }
                                // Runs after the catch, so a parse or cache failure still counts
                                // as finished.
                                homeManager.taskFinish();
                            }
                        }, ThreadType.NORMAL_THREAD);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure still counts the task as finished, leaving nothing in
                        // the cache.
                        homeManager.taskFinish();
                    }
                });
    }

    /**
     * Static and independent of any activity state, so it can be called without an instance.
     */
    public static void getQiniuToken() {
        NetTask.SharedInstance().create(HttpApi.Other.class).qiniuToken()
                .enqueue(new com.dalsaren.netapi.HttpCallback.Callback<String, TaskBean>(String.class) {
                    @Override
                    protected void onSuccess(String s) {
                        // Overwrites the shared upload token on each success; a failure leaves the
                        // previous value in place.
                        AppData.QiNiuToken = s;
                    }

                    @Override
                    protected void onFail(String err) {
                    }
                });
    }
}
