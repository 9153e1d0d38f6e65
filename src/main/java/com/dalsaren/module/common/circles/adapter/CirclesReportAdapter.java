/*
 * Lists the fixed report reasons from `CirclesHelper.REPORT_LIST` and shows a marker image beside
 * the selected one.
 */
package com.dalsaren.module.common.circles.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.common.circles.CirclesHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CirclesReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    /**
     * Selected row position, set by the host before refreshing. The default -1 matches no row, so
     * no marker is shown.
     */
    public int idx = -1;

    public CirclesReportAdapter(Context context){
        super(R.layout.simple_one_text_list_item2, CirclesHelper.REPORT_LIST);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if(item == null){
            return;
        }

        TextView text = (TextView) helper.getView(R.id.simple_one_text_list_item_text);
        ImageView img = (ImageView) helper.getView(R.id.simple_one_text_list_item_img);
        text.setText(item);

        // Compares the row's adapter position with `idx`, so only the selected row shows the
        // marker.
        img.setVisibility(helper.getAdapterPosition() == idx ? View.VISIBLE : View.GONE);
    }
}
