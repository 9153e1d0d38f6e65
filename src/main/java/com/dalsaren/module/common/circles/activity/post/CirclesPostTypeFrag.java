/*
 * First step of the post flow, listing the topics in CirclesHelper.TYPE_LIST. Tapping a topic
 * stores its index in the activity's position, writes its id into the shared form, shows the
 * details fragment and refreshes that fragment's topic label. Back closes the whole activity.
 */
package com.dalsaren.module.common.circles.activity.post;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.common.circles.CirclesHelper;
import com.dalsaren.module.common.circles.adapter.CirclesTypeAdapter;
import com.dalsaren.module.common.circles.bean.CirclesPostForm;
import com.lannelor.fmh.util.view.LimitFastClick;

public class CirclesPostTypeFrag extends BaseFragment {
    private CirclesPostAct circlesPostAct;

    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.circles_type_act_rv)
    RecyclerView recyclerView;

    private CirclesTypeAdapter adapter;
    private CirclesPostForm postForm;

    @Override
    protected void doCreate(Bundle savedInstanceState) {}

    @Override
    protected int getLayoutId() {
        return R.layout.circles_post_type_frag;
    }
    @Override
    protected void doActivityCreated() {
        circlesPostAct = (CirclesPostAct) activity;
        // The same form instance that the activity sends, so the topic id set here goes with the
        // post.
        postForm = circlesPostAct.circlesPostForm;
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        toptxt.setText("选择话题");
        adapter = new CirclesTypeAdapter(context, CirclesHelper.TYPE_LIST);
        adapter.setHasStableIds(true);
        // Order matters here: position must be set before setTopicTv reads it. fragments[1] must
        // be the details fragment, as startFragment arranges.
        adapter.setOnItemClickListener((adapter, view, pos) -> {
            circlesPostAct.position = pos;
            postForm.setTopicId(CirclesHelper.TYPE_LIST.get(pos).getId());
            circlesPostAct.showFragment(1);
            ((CirclesPostInfoFrag)circlesPostAct.fragments[1]).setTopicTv();
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.top_img_back})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            // Top Bar
            case R.id.top_img_back:
                // This is the first step, so back ends the activity rather than switching
                // fragments.
                activity.finish();
                break;
            default:
                break;
        }
    }
}
