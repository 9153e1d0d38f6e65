/*
 * Binds one customer evaluation row: masked nickname, optional text, serving name, time, three
 * per-aspect scores, tags, star rating and a circular avatar. The masking rewrites the middle of
 * the nickname according to its length, and the three scores come from the first three entries of
 * getBaseEvaluateInfoVOS and are formatted into one string resource.
 */
package com.dalsaren.module.home.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.home.goods.bean.EvaluateEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannelor.fmh.util.data.AbMathUtil;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationListAdapter extends BaseQuickAdapter<EvaluateEntity, BaseViewHolder> {

    private Context context;
    /**
     * When this is 1, each bound row hides the serving name and icon; other values leave them as
     * the layout has them.
     */
    private int     type;

    public EvaluationListAdapter(Context context, int type, List<EvaluateEntity> list) {
        super(R.layout.evaluation_item, list);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateEntity link) {

        if (link == null) {
            return;
        }

        ImageView img_logo = helper.getView(R.id.star_content_item_headicon);

        TextView client_name = helper.getView(R.id.star_content_item_client_name);
        MaterialRatingBar ratingBar = helper.getView(R.id.star_content_item_ratingbar);
        TextView time = helper.getView(R.id.star_content_item_time);
        TextView cont = helper.getView(R.id.star_content_cont);
        TextView server_tv = helper.getView(R.id.star_content_server);
        ImageView icon = helper.getView(R.id.star_content_icon);
        TextView rating_tv = helper.getView(R.id.star_content_star);
        TagContainerLayout tagContainerLayout = helper.getView(R.id.star_content_tag);

        if (type == 1) {
            server_tv.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        }

        //获取用户名
        String userName = link.getNickname();
        // A null or empty nickname skips masking and is set as it is.
        if (!TextUtils.isEmpty(userName)) {

            StringBuilder nameSb = new StringBuilder(userName);

            // Masking goes by length: over 8 characters, indices 3 to 6 become four stars
            // ("abcdefghij" to "abc****hij"); 5 to 8, indices 1 and 2 ("abcdef" to "a**def"); 2 to
            // 4, index 1 ("abc" to "a*c"); a single character is shown unchanged.
            if (userName.length() > 8) {
                nameSb.replace(3, 7, "*" + "*" + "*" + "*");

            } else if (userName.length() > 4) {
                nameSb.replace(1, 3, "*" + "*");
            } else if (userName.length() > 1) {
                nameSb.replace(1, 2, "*");
            }
            userName = nameSb.toString();
        }

        client_name.setText(userName);

        // Visibility is set both ways because rows are recycled and an earlier item may have
        // hidden the view.
        if (TextUtils.isEmpty(link.getContent())) {
            cont.setVisibility(View.GONE);
        } else {
            cont.setVisibility(View.VISIBLE);
            cont.setText(link.getContent().trim());
        }

        server_tv.setText(link.getServingName());
        time.setText(link.getCreateTime());

        // The evaluation needs at least three entries here; with fewer, get throws
        // IndexOutOfBoundsException.
        String name1 = link.getBaseEvaluateInfoVOS()
                           .get(0)
                           .getServingName();
        String name2 = link.getBaseEvaluateInfoVOS()
                           .get(1)
                           .getServingName();
        String name3 = link.getBaseEvaluateInfoVOS()
                           .get(2)
                           .getServingName();

        float value1 = link.getBaseEvaluateInfoVOS()
                           .get(0)
                           .getServingValue();
        float value2 = link.getBaseEvaluateInfoVOS()
                           .get(1)
                           .getServingValue();
        float value3 = link.getBaseEvaluateInfoVOS()
                           .get(2)
                           .getServingValue();

        // Each score is turned into text by AbMathUtil.roundToString with a second argument of 1
        // and is then placed, paired with its name, into the evaluation_item_star format.
        String valuetext1 = AbMathUtil.roundToString(value1, 1);
        String valuetext2 = AbMathUtil.roundToString(value2, 1);
        String valuetext3 = AbMathUtil.roundToString(value3, 1);

        rating_tv.setText(String.format(context.getResources()
                                               .getString(R.string.evaluation_item_star), name1, valuetext1, name2, valuetext2, name3, valuetext3));

        tagContainerLayout.setTags(link.getUserEvaluateTags());

        ratingBar.setRating(link.getNewStarNumber());
        Glide.with(context)
             .load(URLConstant.getPicThumbUrl(link.getLogo()))
             .apply(GlideUtils.HeadCircleOpt())
             .into(img_logo);
    }
}
