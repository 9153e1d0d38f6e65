/*
 * Left-hand category list of the service screen that highlights the row whose position equals idx;
 * notifyChecked moves the highlight.
 */
package com.dalsaren.module.home.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.home.goods.bean.server.ServerCategoryEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/***
 *首页-服务- 左侧
 */
public class ServerLAdapter extends BaseQuickAdapter<ServerCategoryEntity, BaseViewHolder> {
    private Context     context;
    /**
     * Position of the highlighted row, set at construction and by notifyChecked.
     */
    private int         idx;

    public ServerLAdapter(Context cnt, List<ServerCategoryEntity> list, int idx) {
        super(R.layout.home_server_left_layout, list);
        this.context = cnt;
        this.idx = idx;
    }

    /**
     * Rebinds every row, not only the old and new selection.
     */
    public void notifyChecked(int pos) {
        this.idx = pos;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, ServerCategoryEntity link) {

        if (link == null) {
            return;
        }
        ImageView img = helper.getView(R.id.home_server_l_img);
        TextView title_theme_tv = helper.getView(R.id.home_server_r_title_tv);

        title_theme_tv.setText(link.getName());

        // The selected row gets blue text and a visible marker; other rows get deep text and an
        // INVISIBLE marker, which still takes its layout space.
        if (idx == helper.getPosition()) {
            title_theme_tv.setTextColor(context.getResources().getColor(R.color.ali_txt_blue));
            img.setVisibility(View.VISIBLE);
        } else {
            title_theme_tv.setTextColor(context.getResources().getColor(R.color.ali_txt_deep));
            img.setVisibility(View.INVISIBLE);
        }
    }


}
