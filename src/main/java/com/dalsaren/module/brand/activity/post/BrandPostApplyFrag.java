/*
 * First step of the application: it shows brand types from the activity's shared typeList in a
 * three-column grid with full-width group headers and a footer. Tapping a brand writes its id into
 * the shared form and moves to the product step, creating that step the first time and re-showing
 * it afterwards. The grid is redrawn when the activity posts its sticky Post event after loading.
 */
package com.dalsaren.module.brand.activity.post;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.brand.adapter.post.BrandPostApplyAdapter;
import com.lannelor.fmh.util.view.LimitFastClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandPostApplyFrag extends BaseFragment {
    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.brand_apply_frag_apply_rv)
    RecyclerView recyclerView;

    private BrandPostAct brandPostAct;
    private BrandPostApplyAdapter adapter;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void doActivityCreated() {
        // initView runs before registering because a Post event that was already posted is
        // delivered right at registration, and getData needs the adapter to exist.
        brandPostAct = ((BrandPostAct) activity);
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toptxt.setText("品牌准入申请");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(Event.Brand.Post event) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.brand_post_apply;
    }

    @OnClick({R.id.top_img_back})
    public void onClick(View view) {
        // Repeated taps in quick succession are dropped.
        if (LimitFastClick.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.top_img_back:
                brandPostAct.finish();
                break;
        }
    }

    private void initView() {
        // -1 means no preselection for a new application; when editing, the stored type string is
        // parsed with Integer.valueOf to give the preselected id.
        int selectId = brandPostAct.brandApplyEntity == null ? -1 : Integer.valueOf(brandPostAct.brandApplyEntity.getCommonBrandType());
        adapter = new BrandPostApplyAdapter(context, brandPostAct.typeList, selectId);
        adapter.setHasStableIds(true);

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Header rows (_type 1) cannot be selected.
            if (brandPostAct.typeList.get(i).get_type() == 1) return;
                brandPostAct.brandUpdateForm.setCommonBrandType(brandPostAct.typeList.get(i).getId());
                if (brandPostAct.fragments[1] == null)
                    brandPostAct.startFragment1();
                else {
                    // On later visits the product step already exists, so it is only re-shown and
                    // told to refresh its type through setBrandType.
                    activity.getFragManager().beginTransaction().hide(activity.fragments[0]).show(activity.fragments[1]).commitAllowingStateLoss();
                    ((BrandPostProductFrag) brandPostAct.fragments[1]).setBrandType();
                }
        });

        recyclerView.setHasFixedSize(true);

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        View footView = LayoutInflater.from(context)
                .inflate(R.layout.brand_post_apply_footer, null);
        adapter.setFooterView(footView);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With an empty list the only item is the footer, and it takes the whole row.
                if (brandPostAct.typeList.size() == 0) return 3;
                if (brandPostAct.typeList.size() == position) return 3; // footer takes the whole row
                // Headers fill a row while brands take one of three columns. Example: with five
                // rows, position 0 (a header) spans 3, positions 1 and 2 share the next row, and
                // position 5 is the footer.
                return brandPostAct.typeList.get(position).get_type() == 1 ? 3 : 1;
            }
        });
    }
}
