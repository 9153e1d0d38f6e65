/*
 * Binds selectable service-type chips and highlights the row at typePosition; notifyData moves the
 * highlight and rebinds all rows. type picks the highlight style: the dialog style for 1, the
 * inline filter style for 2.
 */
package com.dalsaren.module.home.goods.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.home.goods.bean.server.ServerCategoryEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *服务详情- 左侧
 */
public class SeverDtlTypeAdapter extends BaseQuickAdapter<ServerCategoryEntity, BaseViewHolder> {
    private Context     context;
    /**
     * Adapter position of the highlighted row, set by the constructor and by notifyData.
     */
    private int         typePosition;
    private int         type;//1:弹出dialog 2:外部筛选(根据业务选择)

    public SeverDtlTypeAdapter(Context context, int type, List<ServerCategoryEntity> categoryList, int position) {
        super(R.layout.server_detail_type_item, categoryList);
        this.context = context;
        this.typePosition = position;
        this.type = type;
    }

    public void notifyData(int position) {
        this.typePosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerCategoryEntity link) {

        if (link == null) {
            return;
        }

        TextView textView = helper.getView(R.id.dropdown_list_item_start_text);

        if (typePosition == helper.getAdapterPosition()) {

            // Type 1 highlights with the dialog selected shape and white text; type 2 highlights
            // with the type selected shape and blue text.
            if (type == 1) {
                textView.setBackgroundResource(R.drawable.server_detail_dialog_selected_shape);
                textView.setTextColor(context.getResources()
                                             .getColor(R.color.white));
            }

            if (type == 2) {
                textView.setBackgroundResource(R.drawable.server_detail_type_selected_shape);
                textView.setTextColor(context.getResources()
                                             .getColor(R.color.ali_txt_blue));
            }

        } else {
            // Unselected rows are always reset to the default shape and deep text, which undoes a
            // highlight left on a recycled view.
            textView.setBackgroundResource(R.drawable.server_detail_type_shape);
            textView.setTextColor(context.getResources()
                                         .getColor(R.color.ali_txt_deep));
        }

        textView.setText(link.getName());
    }


}
