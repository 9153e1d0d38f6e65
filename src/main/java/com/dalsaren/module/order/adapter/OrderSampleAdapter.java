/*
 * Shows one file name per row and sends taps on the name and on the preview button to the
 * adapter's child click listener. convert turns the whole name into a clickable span and registers
 * the button; the span's click forwards to the same listener with a data index.
 */
package com.dalsaren.module.order.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.order.bean.sample.OrderSampleEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderSampleAdapter extends BaseQuickAdapter<OrderSampleEntity, BaseViewHolder>
{

    private Context context;


    public OrderSampleAdapter(Context context,List<OrderSampleEntity> list)
    {
        super(R.layout.order_simple_item,list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSampleEntity item)
    {
        // A null item leaves the row's views as they were.
        if (item == null)
        {
            return;
        }

        TextView fileNameText = helper.getView(R.id.order_simple_item_tv);
        // Without LinkMovementMethod the TextView would not deliver taps to the span's onClick.
        fileNameText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder(item.getFileName());
        setLinkClickable(helper, builder);

        fileNameText.setText(builder);
        helper.addOnClickListener(R.id.order_simple_item_preview_btn); // 添加每个item的监听事件
    }

    private void setLinkClickable(final BaseViewHolder helper, SpannableStringBuilder clickableHtmlBuilder)
    {
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                // A tap is delivered to the adapter's child click listener for this row.
                if (getOnItemChildClickListener() != null)
                {
                    // Subtracting the header count turns the holder position into a data index,
                    // e.g. with one header the row at adapter position 1 reports index 0. The view
                    // passed is the name TextView, so the listener can tell it from the preview
                    // button by id.
                    getOnItemChildClickListener().onItemChildClick(OrderSampleAdapter.this, view, helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        };

        // The span covers the whole file name, from 0 to its length.
        clickableHtmlBuilder.setSpan(clickableSpan, 0, clickableHtmlBuilder.length(), clickableHtmlBuilder.getSpanFlags(clickableSpan));
    }

}
