/*
 * Builds one form row for a RequirementOrderEntity. The constructor inflates text_order_item,
 * shows the entity's name and a required marker, and wires an autocomplete field whose text is
 * written back into the entity on every edit. The options list feeds the dropdown, and when it
 * holds exactly one entry it also pre-fills the field. Callers take the finished row from
 * getView() after construction.
 */
package com.dalsaren.module.order.view;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.order.bean.RequirementOrderEntity;

import java.util.List;

public class TextOrderView {
    private RequirementOrderEntity entity;
    private Context context;
    private View mMainView;
    private int position;

    public TextOrderView(Context c, int index, RequirementOrderEntity entity, List<String> options) {
        this.context = c;
        this.entity = entity;
        // Stored one higher than the given index, so index 0 is kept as 1.
        this.position = index + 1;
        initView(c, options);
    }

    protected void initView(Context context, List<String> options) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the row has no parent until the caller adds getView() to a
        // container.
        mMainView = inflater.inflate(R.layout.text_order_item, null);
        TextView titleTv = mMainView.findViewById(R.id.order_item_name_tv);
        titleTv.setText(entity.getName());
        TextView required = mMainView.findViewById(R.id.order_item_img);
        final AutoCompleteTextView inputEt = mMainView.findViewById(R.id.order_item_status_tv);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes the whole current text into the entity after each edit. Because the
                // watcher is attached before the single-option pre-fill below, that pre-filled
                // value also reaches the entity.
                entity.setValue(inputEt.getText().toString());
            }
        });
        if (entity.isRequired()) {
            required.setVisibility(View.VISIBLE);
        } else {
            required.setVisibility(View.GONE);
        }
        if (options.size() == 1) {
            inputEt.setText(options.get(0));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, options);
        inputEt.setAdapter(adapter);
        // A tap opens the full suggestion list even before anything is typed.
        inputEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppCompatAutoCompleteTextView cr = (AppCompatAutoCompleteTextView) view;
                cr.showDropDown();
            }
        });
    }

    public View getView() {
        return this.mMainView;
    }
}
