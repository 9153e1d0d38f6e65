/*
 * Swipeable gallery that builds one PhotoFragment per image from two intent lists. Pages come
 * first from the local paths in the ImageBean list, then from the plain path strings. The
 * fragments go to PhotoGalleryAdapter and are shown in a horizontal RecyclerViewPager opened at
 * the requested position.
 */
package com.dalsaren.module.common.other.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;

import butterknife.BindView;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.other.adapter.PhotoGalleryAdapter;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;

public class PhotoGalleryAct extends BaseActivity {
    @BindView(R.id.viewpager)
    RecyclerViewPager viewpager ;
    private PhotoGalleryAdapter photoSeeAdapter ;

    /**
     * Page order is every ImageBean page followed by every string page, so position counts across
     * both lists.
     */
    private ArrayList<PhotoFragment> arrayList = new ArrayList<>();
    private ArrayList<ImageBean> imageBeans = new ArrayList<>();
    private ArrayList<String> imageStrs = new ArrayList<>();
    private int position = 0 ;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // Either extra may be absent and come back null, replacing the empty starting lists, which
        // is why initView checks for null before reading them.
        imageBeans = getIntent().getParcelableArrayListExtra("intent_content1");
        imageStrs = getIntent().getStringArrayListExtra("intent_content2");
        // Example: with 2 ImageBeans and 3 strings, pages 0 and 1 are the beans, so position 3
        // opens the second string.
        position = getIntent().getIntExtra("position",0);
        initView();
    }

    private void initView() {
        if(imageBeans != null && !imageBeans.isEmpty()){
            for (int i = 0; i < imageBeans.size(); i++) {
                // Each ImageBean contributes the path of its LocalMedia.
                arrayList.add(PhotoFragment.newInstance(imageBeans.get(i).getLocalMedia().getPath()));
            }
        }
        if(imageStrs != null && !imageStrs.isEmpty()){
            for (int i = 0; i < imageStrs.size(); i++) {
                arrayList.add(PhotoFragment.newInstance(imageStrs.get(i)));
            }
        }
        photoSeeAdapter = new PhotoGalleryAdapter(getSupportFragmentManager(), arrayList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                OrientationHelper.HORIZONTAL,false);
        viewpager.setLayoutManager(layoutManager);
        viewpager.setAdapter(photoSeeAdapter);

        // scrollToPosition jumps straight to the start page without animating through the earlier
        // ones.
        viewpager.scrollToPosition(position);

    }

    @Override
    public int getLayoutId() {
        return R.layout.photo_see_act;
    }
}
