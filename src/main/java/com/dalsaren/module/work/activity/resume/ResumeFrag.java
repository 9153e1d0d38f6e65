/*
 * Shows a paged list of resumes inside the home screen, filtered by a skill-type tab and by the
 * latest location, and opens a map of resumes from the floating button. Each refresh comes from
 * activity creation, the tab dialog or one of three EventBus events; it resets to page 1, and
 * after a 1.5 s delay doTask fetches pages of 10 into entityList, which the adapter displays.
 * Scrolling to the end calls onLoadMoreRequested, which may call load to fetch the next page;
 * pageTemp, curCount and isLoading are shared between these steps. The map path checks location
 * and storage permissions, asking for them if needed, before intentToMap passes lat and lng to
 * ResumeMapAct.
 */
package com.dalsaren.module.work.activity.resume;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalsaren.R;
import com.dalsaren.component.amap.AmapUtils;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.work.WorkUtils.WorkHelper;
import com.dalsaren.module.work.activity.WorkFrag;
import com.dalsaren.module.work.adapter.ResumeAdapter;
import com.dalsaren.module.work.bean.ResumeDtlEntity;
import com.dalsaren.module.work.dialog.ResumeTabDlg;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.amap.api.maps2d.model.LatLng;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the adapter's load-more callback through RequestLoadMoreListener, registered in
 * setRecyclerView.
 */
public class ResumeFrag extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.resume_work_rv)
    RecyclerView recyclerView;
    @BindView(R.id.resume_work_tv)
    TextView tabTv;
    @BindView(R.id.resume_work_fab)
    FloatingActionButton fab;
    /**
     * Passed to ResumeAdapter; doTask clears and fills this same list before notifying the
     * adapter, and item clicks index into it by adapter position.
     */
    private List<ResumeDtlEntity> entityList = new ArrayList<>();
    private ResumeAdapter adapter;
    private ResumeTabDlg dialog;
    /**
     * Index into WorkHelper.skillTypeList2 of the chosen tab, handed back to the dialog so it
     * reopens on the current choice.
     */
    private int tabPosition;
    /**
     * Filter sent to resumeList; null until a tab is picked, and empty when the 全部 entry is
     * chosen.
     */
    private String skillType;
    /**
     * Longitude and latitude as strings from the sticky loc event; both stay null until one
     * arrives, and while null intentToMap refuses to open the map.
     */
    private String lng;
    private String lat;
    /**
     * Set by refresh and cleared in onSuccess, onFault and onTokenFail; while true, further
     * refresh calls are dropped.
     */
    private boolean isLoading = false;
    private HomeActHelper homeManager;
    private WorkFrag workFrag;

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.home_frag_resume;
    }

    @Override
    protected void doActivityCreated() {
        // Casts the host activity, so this fragment only works inside HomeAct; doTask brackets
        // each request with homeManager's addTask and taskFinish.
        homeManager = ((HomeAct) activity).homeManager;
        // The adapter and tab dialog must exist before refresh or a tab click uses them.
        setRecyclerView();
        refresh();
        // Registering after refresh means a sticky loc event is delivered at once and calls
        // refresh again; isLoading is already true, so that call is dropped, but it has set lat
        // and lng, which the delayed doTask reads 1.5 s later. The isRegistered check keeps a
        // second doActivityCreated from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in doActivityCreated so no events reach the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky, so the last location posted before this fragment registered is still delivered;
     * index 0 is read as latitude and index 1 as longitude.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getList(Event.work.loc loc) {
        lat = loc.getLoc()[0];
        lng = loc.getLoc()[1];
        refresh();
    }

    /**
     * Both refresh events only reload page 1 through refresh, subject to the isLoading guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.work.refresh refresh) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.work.resumeRefresh refresh) {
        refresh();
    }

    @OnClick({R.id.resume_work_tab, R.id.resume_work_fab})
    public void onClick(View view) {
        // Drops taps that LimitFastClick judges too quick, on top of the binding's debounced
        // listener.
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.resume_work_tab:
                // The dialog is built in setRecyclerView, which has run in doActivityCreated
                // before any tap can arrive.
                dialog.setCur(tabPosition);
                dialog.show(getFragmentManager(), "");
                break;
            case R.id.resume_work_fab:
                checkPermission();
                break;
        }
    }

    //    创建列表适配
    public void setRecyclerView() {
        adapter = new ResumeAdapter(context, entityList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        // Lets the adapter call onLoadMoreRequested when the user scrolls to the last row.
        adapter.setEnableLoadMore(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.notifyDataSetChanged();
        // Shows the 暂无 text while the list has no rows.
        TViewUtil.EmptyViewBuilder.getInstance(context)
                .setEmptyText("暂无")
                .bindView(recyclerView);
        dialog = new ResumeTabDlg();
        dialog.create(context, WorkHelper.skillTypeList2);
        // Picking a tab stores its position, shows its name, maps 全部 to an empty filter and
        // reloads from page 1; so choosing 全部 sets the label to 全部 but sends skillType "".
        dialog.setListener(position -> {
            tabPosition = position;
            skillType = WorkHelper.skillTypeList2.get(position);
            tabTv.setText(skillType);
            if (skillType.equals("全部")) {
                skillType = "";
            }
            refresh();
        });
    }

    /**
     * Opens ResumeDtlAct with intent_type 1 and the id of the resume at the clicked position in
     * entityList.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        if (LimitFastClick.isFastClick()) return;
        Intent intent = new Intent(context, ResumeDtlAct.class);
        intent.putExtra("intent_type", 1);
        intent.putExtra("id", entityList.get(position).getId());
        startActivity(intent);
    };

    private void doTask() {
        // Each request is bracketed by addTask here and taskFinish in onSuccess, onFault or
        // onTokenFail.
        homeManager.addTask();
        // Requests page pageTemp with 10 items using the current filter and location, runs the
        // call on the io scheduler, delivers results on the main thread, and RxLife ties the
        // subscription to this fragment's lifecycle.
        NetTask.SharedInstance()
                .create(HttpApi.Work.class)
                .resumeList(pageTemp, 10, skillType, lng, lat)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<ResumeDtlEntity>, TaskBean>(context, ResumeDtlEntity.class) {
                    @Override
                    public void onSuccess(List<ResumeDtlEntity> list) {
                        // Page 1 replaces the list, so rows from an earlier filter or location are
                        // cleared before the new ones are added.
                        if (pageTemp == 1) {
                            entityList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page ends loading through loadMoreEnd; on page 1 it also leaves
                        // the list empty, so the empty text shows.
                        if (list.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            entityList.addAll(list);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                        homeManager.taskFinish();
                        isLoading = false;
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                        homeManager.taskFinish();
                        isLoading = false;
                        tabTv.setClickable(true);
                        // A failed later page is undone: pageTemp steps back so the next load asks
                        // for the same page, curCount is reset so onLoadMoreRequested does not
                        // treat the list as finished, and the adapter shows its failed state. A
                        // failed page 1 keeps the list as it was.
                        if (pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onTokenFail(String failReason) {
                        AbToastUtil.showToast(context, failReason);
                        homeManager.taskFinish();
                        isLoading = false;
                    }

                    @Override
                    public void onCompleted() {
                        // Re-enables the tab that load disabled, so the filter cannot change while
                        // a next page is being fetched.
                        tabTv.setClickable(true);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs after the adapter's callback returns, via recyclerView.post.
        recyclerView.post(() -> {
            // curCount is the data size when the last next page was requested; if the data has not
            // grown since, that page added nothing. Example: with 10 rows and curCount 0, load
            // asks for page 2 and curCount becomes 10; if page 2 is empty the size stays 10, so
            // the next request hits 10 >= 10 and loading ends. While isErr is false, a request
            // only sets it and shows the failed state, and the following request loads.
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                if (isErr) {
                    load();
                    curCount = adapter.getData().size();
                    adapter.loadMoreComplete();
                } else {
                    isErr = true;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Starts a fresh load from page 1 unless one is running.
     */
    private void refresh() {
        Log.d(eventName, isLoading + "+" + pageTemp);
        // Calls that arrive during the 1.5 s delay or the request are ignored, not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        pageTemp = 1;
        curCount = 0;
        // Handler() binds to the calling thread's looper; every caller here runs on the main
        // thread, so doTask starts there 1500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(() -> doTask(), 1500);
    }

    private void load() {
        // Disables the tab before the next page is fetched; onCompleted or onFault enable it
        // again.
        tabTv.setClickable(false);
        pageTemp++;
        doTask();
    }

    //    验证是否授权
    public void checkPermission() {
        // Opens the map only when all four location and storage permissions are already granted;
        // otherwise the explanation dialog comes first and nothing is requested until the user
        // agrees.
        RxPermissions permission = new RxPermissions(this);
        if (permission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                && permission.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                && permission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && permission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            intentToMap();
        } else {
            //未全部授权时，先向用户说明申请权限的原因
            showDialog();
        }
    }

    public void showDialog() {
        new MaterialDialog.Builder(context)
                .content("农略向您申请定位权限，以提供更好，更优质的服务")
                .positiveText("同意")
                .negativeText("不同意")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only the positive button leads to requestPermission; the negative button
                        // just closes the dialog.
                        if (which == DialogAction.POSITIVE) {
                            requestPermission();
                        } else if (which == DialogAction.NEGATIVE) {
                        }
                    }
                })
                .show();
    }

    //    申请定位及存储权限
    private void requestPermission() {
        RxPermissions permission = new RxPermissions(activity);
        // RxPermissions emits a single true only when all four permissions are granted; a refusal
        // emits false and nothing follows.
        permission.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                // Starts AMap location, then checks lat and lng 3 s later; if they are still null,
                // intentToMap shows a toast instead of opening the map.
                AmapUtils.startLocation();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intentToMap();
                    }
                }, 3000);
            }
        });
    }

    final void intentToMap() {
        // Both strings are parsed with Double.valueOf, so they must be numeric or a
        // NumberFormatException is thrown.
        if (lat == null || lng == null) {
            AbToastUtil.showToast(context, "暂未获取到定位信息");
            return;
        }
        Intent intent1 = new Intent(context, ResumeMapAct.class);
        // Sent as a parcelable LatLng under intent_latlng, the key ResumeMapAct reads to centre
        // its map.
        intent1.putExtra("intent_latlng", new LatLng(Double.valueOf(lat), Double.valueOf(lng)));
        startActivity(intent1);
    }
}
