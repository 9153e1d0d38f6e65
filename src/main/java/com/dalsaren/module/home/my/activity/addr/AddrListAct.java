/*
 * Shows the user's shipping addresses in a list with the default first, and opens AddrEditAct to
 * add or change one. doCreate sets up the RecyclerView with an AddrListAdapter over addrList and
 * loads data through doTask; each load refills that same list object, so the adapter sees it after
 * notifyDataSetChanged. When started with "if_return" true, tapping a row returns the chosen
 * address to the caller. Any edit screen started with request code 0, from here or from the
 * adapter, triggers a reload when it returns.
 */
package com.dalsaren.module.home.my.activity.addr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.barryzhang.temptyview.TViewUtil;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.util.ArrayList;
import java.util.List;

public class AddrListAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.top_txt_right)
    TextView topRightTxt;
    @BindView(R.id.addr_act_rv)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter, so it must be changed in place and never replaced.
     */
    private List<ShipAddressEntity> addrList = new ArrayList<>();
    private AddrListAdapter adapter;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        boolean ifReturn = getIntent().getBooleanExtra("if_return", false);
        toptxt.setText("收货地址");
        toptxt.setTextColor(resources.getColor(R.color.ali_txt_deep));
        topRightTxt.setText("添加新地址");
        topRightTxt.setTextColor(resources.getColor(R.color.ali_txt_blue));

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new AddrListAdapter(context, addrList);
        // Only in picker mode does a row tap return the address, under "intent_content1", with
        // RESULT_OK and close this screen.
        if (ifReturn) {
            adapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent();
                intent.putExtra("intent_content1", addrList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            });
        }
        recyclerView.setAdapter(adapter);
        // Shows "暂无" in place of the list while it has no items.
        TViewUtil.EmptyViewBuilder.getInstance(context).setEmptyText("暂无").bindView(recyclerView);
        doTask();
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
                // Request code 0 matches the check in onActivityResult, so the list reloads
                // afterwards.
                startActivityForResult(new Intent(context, AddrEditAct.class), 0);
                break;
        }
    }

    /**
     * On success the list is cleared and refilled, the default moved to the top, and the adapter
     * notified; a failure shows a toast and an invalid token leads to login.
     */
    private void doTask() {
        NetTask.SharedInstance().create(HttpApi.Address.class).
                getList().enqueue(new Callback<List<ShipAddressEntity>, TaskBean>(ShipAddressEntity.class) {
            @Override
            protected void onSuccess(List<ShipAddressEntity> shipAddressEntities) {
                addrList.clear();
                addrList.addAll(shipAddressEntities);
                moveDefault(addrList);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errMsg) {
                AbToastUtil.showToast(AddrListAct.this.context, errMsg);
            }

            @Override
            protected void onTokenFail(String msg) {
                AddrListAct.this.activity.intentLogin();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, so returning with back after no change also fetches
        // again.
        if (requestCode == 0) {
            doTask();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.addr_list_act;
    }

    /**
     * Moves only the first entry flagged as default to index 0, and the rest keep their order;
     * e.g. [A, B*, C] becomes [B, A, C], and with two flagged only the first moves.
     */
    private void moveDefault(List<ShipAddressEntity> objects) {
        ShipAddressEntity defaultAddr = null;
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i).isMajor()) {
                defaultAddr = objects.get(i);
                break;
            }
        }
        // Nothing moves when no entry is flagged as default.
        if (defaultAddr != null) {
            objects.remove(defaultAddr);
            objects.add(0, defaultAddr);
        }
    }
}
