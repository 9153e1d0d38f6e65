/*
 * Read-only image section for a requirement order. It inflates a labelled grid, turns the entity's
 * comma-separated value into one ImageBean per path, and shows them through ImageAdapter. Tapping
 * a cell opens PhotoGalleryAct with the whole list and the tapped position. Callers take the
 * inflated view from getView and add it to their own layout.
 */
package com.dalsaren.module.order.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.common.other.activity.PhotoGalleryAct;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.module.order.adapter.ImageAdapter;
import com.dalsaren.module.order.bean.RequirementOrderEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class ImageOrderDetailsView implements AdapterView.OnItemClickListener {
    private Activity activity;
    private View mMainView;
    private TextView order_item_name_tv;
    private FixedGridView carfaultGridview;

    private ArrayList<ImageBean> imageBeans;
    private ImageAdapter imageAdapter;
    private RequirementOrderEntity requirementOrderEntity;


    public ImageOrderDetailsView(Activity activity, int type, RequirementOrderEntity requirementOrderEntity) {
        this.activity = activity;
        this.requirementOrderEntity = requirementOrderEntity;
        initView(activity);
    }

    protected void initView(Activity activity) {
        // Inflated without a parent, so the view is not attached anywhere until the caller adds
        // the result of getView.
        mMainView = LayoutInflater.from(activity).inflate(R.layout.order_img_dtl_item, null);

        order_item_name_tv = mMainView.findViewById(R.id.order_item_name_tv);
        order_item_name_tv.setText(requirementOrderEntity.getName() + ":");

        carfaultGridview = mMainView.findViewById(R.id.image_list_item_rv);
        carfaultGridview.setOnItemClickListener(this);

        imageBeans = new ArrayList<>();
        // Example: "a.jpg,b.jpg" gives two beans in that order; split drops trailing empty pieces,
        // so "a.jpg," gives one.
        String value[] = requirementOrderEntity.getValue().split(",");
        for (String path : value) {
            LocalMedia photohelper = new LocalMedia();
            photohelper.setPath(path);
            ImageBean imageBean = new ImageBean(photohelper);
            imageBeans.add(imageBean);
        }
        imageAdapter = new ImageAdapter(activity, imageBeans,false);
        carfaultGridview.setAdapter(imageAdapter);
    }

    public View getView() {
        return mMainView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against an empty list before the gallery is launched.
        if(imageBeans.isEmpty()) return;
        Intent intent = new Intent(activity, PhotoGalleryAct.class);
        // The gallery receives every image, not just the tapped one, and opens at the tapped
        // position.
        intent.putParcelableArrayListExtra("intent_content1", imageBeans);
        intent.putExtra("position",position);
        activity.startActivity(intent);
    }
}
