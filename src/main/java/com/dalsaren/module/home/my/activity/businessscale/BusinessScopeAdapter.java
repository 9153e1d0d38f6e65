/*
 * Draws the flattened rows from BusiScopeAct, choosing a layout for each row from its _type. Types
 * 1 and 3 share a one-line text layout used for headings, and type 2 uses an icon-and-name cell.
 * convert then styles each row according to the same type.
 */
package com.dalsaren.module.home.my.activity.businessscale;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.home.my.bean.UserScaleEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.lannelor.fmh.util.data.AbMathUtil;
import com.lannelor.fmh.util.view.AbViewUtil;

import java.math.BigDecimal;
import java.util.List;

public class BusinessScopeAdapter extends BaseQuickAdapter<UserScaleEntity, BaseViewHolder> {

    /**
     * Needed by Glide and for the dp-to-pixel conversion in convert.
     */
    private Context context = null;

    public BusinessScopeAdapter(Context c, List<UserScaleEntity> data) {
        super(data);
        this.context = c;
        // The delegate reads _type on each row, so the row values match the three types registered
        // below: 1, 2 and 3.
        setMultiTypeDelegate(new MultiTypeDelegate<UserScaleEntity>() {
            @Override
            protected int getItemType(UserScaleEntity entity) {
                return entity.get_type();
            }
        });

        getMultiTypeDelegate()
                .registerItemType(1, R.layout.simple_one_text_item)
                .registerItemType(3, R.layout.simple_one_text_item)
                .registerItemType(2, R.layout.business_scope_cont);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserScaleEntity item) {
        if (item == null) return;

        switch (helper.getItemViewType()) {
            case 1:
                TextView textView1 = helper.getView(R.id.dropdown_list_item_start_text);

                textView1.setTextSize(18);
                textView1.setText(item.getTypeName());

                // Top headings get 10px of padding on every side. Sub-headings, in the next case,
                // add a 20dp left indent to show nesting.
                textView1.setPadding(10,10,10,10);

                break;
            case 3:
                TextView textView2 = helper.getView(R.id.dropdown_list_item_start_text);
                textView2.setTextSize(18);
                // Adding 0.5 before the int cast rounds the converted width to the nearest pixel
                // instead of cutting off the fraction.
                textView2.setPadding((int)(AbViewUtil.dip2px(context, 20)+0.5f), 10, 10, 10);
                textView2.setText(item.getTypeName());


                break;
            case 2:
                // Items whose amount is above zero at two decimals are tinted blue, and all others
                // white. Both branches set a background because cells are reused and would
                // otherwise keep a previous item's colour.
                if (AbMathUtil.round(item.getScale(),2).compareTo(new BigDecimal(0))>0){
                    helper.getConvertView().setBackgroundResource(R.color.ali_bg_blue);
                }else {
                    helper.getConvertView().setBackgroundResource(R.color.white);
                }

                TextView mTextView = helper.getView(R.id.business_scope_cont_tv);
                mTextView.setTextSize(14);
                mTextView.setSingleLine();
                mTextView.setText(item.getName());

                ImageView cardImg1 = helper.getView(R.id.business_scope_cont_img);
                Glide.with(context).load(URLConstant.getPicThumbUrl(item.getIcon())).apply(GlideUtils.CardThumbOpt()).into(cardImg1);
                break;

        }
    }

}
