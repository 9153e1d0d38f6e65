/*
 * Binds editable rows of BrandCertificationForm, each with a type text field and two image slots.
 * The type given at construction switches every label between 检测 (inspection) wording for 1 and 认证
 * (certification) wording for any other value. Typing writes the trimmed text straight back into
 * the row's form object through a TextWatcher, so the data list itself holds the user's edits.
 * Image and delete taps are reported as child clicks. Images load through Glide, and empty slots
 * fall back to the background the view had when it was first bound.
 */
package com.dalsaren.module.brand.adapter.post;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.brand.bean.update.BrandCertificationForm;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BrandPostCertificateAdapter extends BaseQuickAdapter<BrandCertificationForm, BaseViewHolder> {

    private Context context;

    /**
     * The default of 1 is always overwritten by the constructor.
     */
    private int type =1;

    public BrandPostCertificateAdapter(Context context, List<BrandCertificationForm> data,int type) {
        super(R.layout.brand_post_certification_item, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandCertificationForm item) {
        if (item == null) return;

        TextView brand_post_certification_title_tv = helper.getView(R.id.brand_post_certification_title_tv);
        TextView brand_post_img_title_tv = helper.getView(R.id.brand_post_img_title_tv);
        TextView brand_post_img_title_hint_tv = helper.getView(R.id.brand_post_img_title_hint_tv);
        AutoCompleteTextView brand_post_certification_et = helper.getView(R.id.brand_post_certification_et);
        RoundedImageView img1 = helper.getView(R.id.brand_post_certification_img_1);
        RoundedImageView img2 = helper.getView(R.id.brand_post_certification_img_2);
        View v = helper.getView(R.id.brand_post_certification_dotted_line);
        RelativeLayout brand_post_certification_first_layout = helper.getView(R.id.brand_post_certification_first_layout);
        helper.addOnClickListener(R.id.brand_post_certification_img_1);
        helper.addOnClickListener(R.id.brand_post_certification_img_2);
        helper.addOnClickListener(R.id.brand_post_certification_del);
        brand_post_certification_title_tv.setText((type == 1?"检测":"认证")+"类型");
        brand_post_certification_et.setHint("请在此输入您的"+(type == 1?"检测":"认证")+"类型");
        // The watcher from this view's previous bind is kept as a tag. It must be removed before
        // setText, or the new text would be written into the previous row's form object.
        Object oldWatcher = brand_post_certification_et.getTag(R.id.brand_post_certification_et);
        if (oldWatcher instanceof TextWatcher) {
            brand_post_certification_et.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // This runs before the new watcher is attached, so filling the field here does not write
        // back into the item.
        brand_post_certification_et.setText(item.getCertificationType());
        brand_post_img_title_tv.setText(type == 1 ? "检测证明" : "上传证书");
        brand_post_img_title_hint_tv.setText("（请上传"+ (type == 1 ? "检测证明的封面及盖章页)" : "认证证书的正面及内页）"));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed range and trims it on every
                // keystroke. For example, typing " ISO " stores "ISO".
                item.setCertificationType(brand_post_certification_et.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        brand_post_certification_et.addTextChangedListener(watcher);
        // Stores the watcher under the field's id so the next bind of this view can find it and
        // detach it.
        brand_post_certification_et.setTag(R.id.brand_post_certification_et, watcher);

        // Row 0 hides the dotted divider and the first layout; every other row shows them.
        if(helper.getAdapterPosition()==0){
            v.setVisibility(View.GONE);
            brand_post_certification_first_layout.setVisibility(View.GONE);
        }else {
            v.setVisibility(View.VISIBLE);
            brand_post_certification_first_layout.setVisibility(View.VISIBLE);
        }

        //获取认证类型是否显示
        if(!TextUtils.isEmpty(item.getCertificationType())) {
            // Unlike the earlier setText, this one runs after the watcher is attached. It
            // therefore fires onTextChanged and stores the trimmed text, so a saved " A " becomes
            // "A" just from being displayed.
            brand_post_certification_et.setText(item.getCertificationType());
        }

        //是否显示证书
        if (img1.getTag(R.id.brand_post_certification_img_1) == null) {
            img1.setTag(R.id.brand_post_certification_img_1, new Object[]{img1.getBackground()});
        }
        if (img2.getTag(R.id.brand_post_certification_img_2) == null) {
            img2.setTag(R.id.brand_post_certification_img_2, new Object[]{img2.getBackground()});
        }
        if(!TextUtils.isEmpty(item.getPositiveImg())) {
            // Loads the small-size URL for the stored image key, then removes the placeholder so
            // it does not show behind the picture.
            Glide.with(context)
                    .load(URLConstant.getPicSmallUrl(item.getPositiveImg()))
                    .apply(GlideUtils.NormalOpt()).into(img1);
            img1.setBackground(null);
        } else {
            // Clearing cancels any pending load for the view's previous row, so a late image
            // cannot land on this row. The saved placeholder is then restored.
            Glide.with(context).clear(img1);
            img1.setImageDrawable(null);
            img1.setBackground((Drawable) ((Object[]) img1.getTag(R.id.brand_post_certification_img_1))[0]);
        }

        if (!TextUtils.isEmpty(item.getNegativeImg())) {
            // The same steps for the second slot, using its own saved placeholder.
            Glide.with(context)
                    .load(URLConstant.getPicSmallUrl(item.getNegativeImg()))
                    .apply(GlideUtils.NormalOpt()).into(img2);
            img2.setBackground(null);
        } else {
            Glide.with(context).clear(img2);
            img2.setImageDrawable(null);
            img2.setBackground((Drawable) ((Object[]) img2.getTag(R.id.brand_post_certification_img_2))[0]);
        }



    }
}
