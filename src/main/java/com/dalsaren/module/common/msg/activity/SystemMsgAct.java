package com.dalsaren.module.common.msg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeView;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.msg.adapter.MsgAdapter;
import com.dalsaren.module.common.msg.bean.MsgEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMsgAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.top_txt_right)
    TextView topRightTxt;
    @BindView(R.id.home_msg_tab)
    CommonTabLayout tabLayout;
    @BindView(R.id.home_msg_rv)
    RecyclerView recyclerView;
    @BindView(R.id.home_msg_srl)
    SmartRefreshLayout srl;

    private List<MsgEntity> entityList = new ArrayList<>();
    private MsgAdapter adapter;


    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        topTxt.setText("系统消息");
        topRightTxt.setText("全部已读");
        tabLayout.setVisibility(View.GONE);
        setRecyclerView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiverMsg(Event.MessageReceiver.ReceiverMsg msg) {
        if (HomeActHelper.userInfoEntity.isLogin()) {
            refresh();
        }
    }

    @OnClick({R.id.top_img_back, R.id.top_txt_right})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_txt_right:
                readAll();
                break;
        }
    }

    public void setRecyclerView() {
        srl.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        adapter = new MsgAdapter(context, entityList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.ali_txt_line))
                .size(1)
                .build());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.notifyDataSetChanged();
        TViewUtil.EmptyViewBuilder.getInstance(context).setEmptyText("暂无").bindView(recyclerView);
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            HomeActHelper.router(context, entityList.get(position).getUrl());
            BGABadgeView dot = view.findViewById(R.id.home_msg_item_dot);
            dot.hiddenBadge();
            readState(entityList.get(position).getId());
        }
    };

    @Override
    public void onLoadMoreRequested() {
        recyclerView.post(() -> {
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

    private void refresh() {
        pageTemp = 1;
        curCount = 0;
        doTask();
    }

    private void load() {
        pageTemp++;
        doTask();
    }

    private void doTask() {
        NetTask.SharedInstance().create(HttpApi.Info.class)
                .list(pageTemp, 10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<MsgEntity>, TaskBean>(context, true, MsgEntity.class) {

                    @Override
                    public void onSuccess(List<MsgEntity> list) {
                        if (pageTemp == 1) {
                            srl.finishRefresh();
                            entityList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (list.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            entityList.addAll(list);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                        if (pageTemp == 1) {
                            srl.finishRefresh();
                        } else {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onTokenFail(String message) {
                        AbToastUtil.showToast(context, message);
                        intentLogin();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void readState(Integer id) {
        NetTask.SharedInstance().create(HttpApi.Info.class)
                .readState(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<String, TaskBean>(context, false, String.class) {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onTokenFail(String message) {
                        AbToastUtil.showToast(context, message);
                        intentLogin();
                    }

                    @Override
                    public void onCompleted() {
                    }

                });
    }

    private void readAll() {
        NetTask.SharedInstance().create(HttpApi.Info.class)
                .readAll()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<String, TaskBean>(context, false, String.class) {
                    @Override
                    public void onSuccess(String result) {
                        refresh();
                        EventBus.getDefault().post(new Event.MessageReceiver().new ReadAllMsg());
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onTokenFail(String message) {
                        AbToastUtil.showToast(context, message);
                        intentLogin();
                    }

                    @Override
                    public void onCompleted() {
                    }

                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.msg_system_act;
    }
}
