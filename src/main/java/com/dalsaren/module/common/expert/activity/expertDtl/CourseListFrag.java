/*
 * Shows an expert's courses in a vertical list inside ExpertDtlAct and opens a detail screen for
 * the tapped course. The adapter starts on the course list held by the activity's shared entity
 * when the fragment attaches. ExpertDtlAct later swaps in fetched courses and toggles nodateTv.
 * The click handler looks up the course by position in the activity's current entity, which is the
 * same list last given to the adapter.
 */
package com.dalsaren.module.common.expert.activity.expertDtl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsaren.R;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.common.expert.activity.CourseArticleDtlAct;
import com.dalsaren.module.common.expert.activity.CourseVideoDtlAct;
import com.dalsaren.module.common.expert.adapter.CourseListAdapter;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

public class CourseListFrag extends BaseFragment {
    @BindView(R.id.expert_dtl_course_layout)
    RelativeLayout contLayout;
    @BindView(R.id.expert_dtl_course_rv)
    RecyclerView recyclerView;
    /**
     * Public so ExpertDtlAct can push fetched courses with setNewData; null until
     * doActivityCreated runs.
     */
    public CourseListAdapter adapter;
    @BindView(R.id.expert_dtl_course_nodata)
    TextView nodateTv;

    private ExpertDtlAct expertDtlAct;


    @Override
    protected int getLayoutId() {
        return R.layout.expert_dtl_course_frag;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void doActivityCreated() {
        // The cast holds only while this fragment is hosted by ExpertDtlAct.
        this.expertDtlAct = (ExpertDtlAct) activity;

        adapter = new CourseListAdapter(context, expertDtlAct.entity.getExpertCourseVOS());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Repeated fast taps are dropped, so one tap opens one screen.
            if (LimitFastClick.isFastClick()) {
                return;
            }
            Intent i = new Intent();
            // Type 0 opens the video detail and type 1 the article detail; the course id goes
            // along as the "id" extra.
            if (expertDtlAct.entity.getExpertCourseVOS().get(position).getType() == 0) {
                i.setClass(context, CourseVideoDtlAct.class);
            } else if (expertDtlAct.entity.getExpertCourseVOS().get(position).getType() == 1) {
                i.setClass(context, CourseArticleDtlAct.class);
            }

            i.putExtra("id", expertDtlAct.entity.getExpertCourseVOS().get(position).getId());
            startActivity(i);
        });

        // The list gets a fixed pixel height: screen height minus status bar height minus the
        // result of dip2px for 150. With a 1920 screen, a 60 status bar and dip2px returning 450,
        // the height is 1410.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                AppData.SCREEN_HEIGHT - AppData.SCREEN_STATUSBAR_HEIGHT - (int) AbViewUtil.dip2px(context, 150));
        recyclerView.setLayoutParams(params);
        recyclerView.setHasFixedSize(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
