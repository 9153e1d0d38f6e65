/*
 * Renders BrandTypeEntity rows in one of two layouts, chosen per row from the entity's _type. Type
 * 1 is a plain text row showing the brand name in enlarged type. Type 2 is a card that looks
 * selected when its id equals the selectedId passed to the constructor, and it can show a slanted
 * badge. The class has no setter for selectedId, so the highlighted row stays fixed for the life
 * of the adapter.
 */
package com.dalsaren.module.brand.adapter.post;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.brand.bean.BrandTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.haozhang.lib.SlantedTextView;

import java.util.List;

public class BrandPostApplyAdapter extends BaseQuickAdapter<BrandTypeEntity, BaseViewHolder> {

    private Context context;
    /**
     * Only compared against item.getId() in convert; the single matching card gets the deep
     * background and white text.
     */
    private int selectedId;

    public BrandPostApplyAdapter(Context context, List<BrandTypeEntity> data,int selectedId) {
        super(data);

        this.context = context;
        this.selectedId = selectedId;
        // Each row's view type is the entity's own _type value, so the data decides the layout
        // rather than its position.
        setMultiTypeDelegate(new MultiTypeDelegate<BrandTypeEntity>() {
            @Override
            protected int getItemType(BrandTypeEntity entity) {
                return entity.get_type();
            }
        });
        // Only types 1 and 2 get layouts, and convert has cases for just these two values.
        getMultiTypeDelegate().registerItemType(1, R.layout.simple_one_text_item)
                .registerItemType(2, R.layout.brand_post_type_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandTypeEntity item) {
        if (item == null) return;

        switch (helper.getItemViewType()) {
            case 1 :
                TextView month = helper.getView(R.id.dropdown_list_item_start_text);
                month.setTextSize(18);
                month.setText(item.getBrandName());
                // setPadding takes pixels: 10 left, 50 top, 0 right, 15 bottom.
                month.setPadding(10,50,0, 15);
                break;
            case 2:
                RelativeLayout layout = helper.getView(R.id.brand_post_type_layout);
                TextView title = helper.getView(R.id.brand_post_type_tv);
                SlantedTextView slantedTextView = helper.getView(R.id.brand_post_type_stv);
                // Both branches set the background and text colour, so a recycled card never keeps
                // the highlight from an earlier row.
                if(selectedId==item.getId()){
                    layout.setBackground(context.getResources().getDrawable(R.drawable.brand_post_item_deep_shape));
                    title.setTextColor(context.getResources().getColor(R.color.white));
                }else {
                    layout.setBackground(context.getResources().getDrawable(R.drawable.brand_post_item_shape));
                    title.setTextColor(context.getResources().getColor(R.color.ali_txt_normal));
                }
                title.setText(item.getBrandName());
                // The badge visibility is set in both branches for the same reason: a reused view
                // must not keep a stale badge.
                if(item.isHot()){
                    slantedTextView.setVisibility(View.VISIBLE);
                }else {
                    slantedTextView.setVisibility(View.GONE);
                }
                break;
        }


    }
}
