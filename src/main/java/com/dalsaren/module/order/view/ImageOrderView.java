/*
 * Editable image section for a requirement order. The constructor turns the first entry of
 * strings, a comma-separated list of stored image keys, into remote ImageBeans with full URLs and
 * then appends an "add" placeholder. All of these go into the entity's own image list, which
 * OrderImageAdapter also displays. Tapping the last cell opens PictureSelector with the local
 * images preselected and request code id. Child clicks remove an entry from that shared list, and
 * the entity keeps a reference to this view through setImageOrderView.
 */
package com.dalsaren.module.order.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.global.AppConstants;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.module.order.adapter.OrderImageAdapter;
import com.dalsaren.module.order.bean.RequirementOrderEntity;
import com.dalsaren.netapi.URLConstant;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lannelor.fmh.ui.recycleview.AutoHeightGridLayoutManager;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageOrderView {


    private RequirementOrderEntity entity;
    private View rootView;
    private Context context;
    /**
     * Request code passed to forResult; the picker's result reaches the Activity under this value.
     */
    private int id;
    /**
     * Public; it displays the entity's own image list, so changes made to that list appear once
     * this adapter is notified.
     */
    public OrderImageAdapter orderImageAdapter;

    public ImageOrderView(Context context, RequirementOrderEntity entity, int id,List<String> strings) {
        this.context = context;
        this.entity = entity;
        this.id = id;
        List<String> strs;
        // An empty list or an empty first entry means no stored images. Example: ["k1,k2"] gives
        // keys k1 and k2, and any later entries are ignored.
        if(strings.size()==0||TextUtils.isEmpty(strings.get(0))){
            strs = new ArrayList<>();
        }else{
            String str[]=strings.get(0).split(",");
            strs = new ArrayList<>(Arrays.asList(str));
        }

        initView(context,strs);
        // Registered after initView, so the adapter already exists by the time the entity holds
        // this view.
        entity.setImageOrderView(this);
    }

    protected void initView(Context context,List<String> strings) {
        rootView = LayoutInflater.from(context).inflate(R.layout.order_img_item, null);

        TextView order_item_name_tv = (TextView) rootView.findViewById(R.id.order_item_name_tv);
        TextView order_item_img = (TextView) rootView.findViewById(R.id.order_item_img);
        RecyclerView image_list_item_rv = (RecyclerView)rootView.findViewById(R.id.image_list_item_rv);

        // Appends to whatever the entity's list already holds. Stored images are marked non-local,
        // the key is kept in the bean, and the path is the full URL from URLConstant.getPicUrl.
        for (String s1:strings){
            ImageBean imageBean=new ImageBean(s1,new LocalMedia());
            imageBean.setLocal(false);
            imageBean.getLocalMedia().setPath(URLConstant.getPicUrl(s1));
            entity.getImageBeans().add(imageBean);
        }
        // The placeholder is always added after the stored images, with path "add"; the click
        // handler below relies on it being the final item.
        ImageBean imageBean=new ImageBean(new LocalMedia());
        imageBean.getLocalMedia().setPath("add");
        entity.getImageBeans().add(imageBean);

        orderImageAdapter=new OrderImageAdapter(context,entity.getImageBeans());
        orderImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the last position, the placeholder, opens the picker; taps on real images do
            // nothing here.
            if(position==adapter.getData().size()-1){
                startImageSelector();
            }
        });
        // Removes directly from the entity's list, the same list the adapter shows, and then
        // redraws the whole grid.
        orderImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            entity.getImageBeans().remove(position);
            adapter.notifyDataSetChanged();
        });

        // Five columns, with 10 dp white dividers both horizontally and vertically.
        image_list_item_rv.setLayoutManager(new AutoHeightGridLayoutManager(context,5,LinearLayoutManager.VERTICAL,false));
        image_list_item_rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.white))
                .size((int)AbViewUtil.dip2px(context,10))
                .build());
        image_list_item_rv.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.white))
                .size((int)AbViewUtil.dip2px(context,10))
                .build());
        image_list_item_rv.setAdapter(orderImageAdapter);
        order_item_name_tv.setText(entity.getName());
        // The required marker is shown only when the entity is flagged as required.
        order_item_img.setVisibility(entity.isRequired()? View.VISIBLE:View.GONE);
    }

    public View getView() {
        return rootView;
    }


    /*
     * 选择图片
     */
    private void startImageSelector() {
        // Only beans flagged local are passed on as the current selection, so stored remote images
        // are not offered to the picker.
        ArrayList<LocalMedia> list=new ArrayList<>();
        for (ImageBean imageBean:entity.getImageBeans()){
            if(imageBean.isLocal()){
                list.add(imageBean.getLocalMedia());
            }
        }
        // Drops the final collected entry; the placeholder is always the last bean, so when it is
        // flagged local it is the one removed.
        list.remove(list.size()-1);
        // The context must be an Activity; the picker result returns to it with request code id.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                /**主题样式*/
                .theme(R.style.picture_default_style)
                /**最大张数*/
                .maxSelectNum(99)
                /**选择是否显示拍照按钮*/
                .isCamera(true)
                /**每行多少列 图片选择界面的列数配置*/
                .imageSpanCount(4)
                /**模式*/
                .selectionMode(PictureConfig.MULTIPLE)
                /**是否加载预览图片*/
                .previewImage(false)
                /**相片进出动画*/
                .isZoomAnim(false)
                /**设置相机拍照路径*/
                .setOutputCameraPath(AppConstants.APP_PHOTO_CAMERA_DIR)
                /** 是否开启压缩*/
                .compress(false)
                /** 同步true或异步false 压缩*/
                .synOrAsy(true)
                /**设置压缩图片保存地址*/
                .compressSavePath(AppConstants.APP_PHOTO_CAMERA_DIR)
                /**glide 加载图片大小*/
                .glideOverride(160, 160)
                /**已选择图片*/
                .selectionMedia(list)
                /**裁剪压缩质量*/
                .cropCompressQuality(80)
                /**最小压缩大小*/
                .minimumCompressSize(100)
                /**跳转到图片选择界面*/
                .forResult(id);
    }
}
