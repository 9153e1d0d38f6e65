/*
 * A quantity stepper: a text field between a decrease and an increase button, holding an integer
 * amount that is reported to an optional OnAmountChangeListener. The decrease button stops at 1,
 * and the increase button and the typed-text clamp stop at goods_storage. Clicks rewrite the text
 * with the watcher detached. Typed text is parsed in afterTextChanged and, when it is above the
 * limit, replaced by the limit. Call setGoods_storage before the user steps up, because the limit
 * starts at 1.
 */
package com.dalsaren.module.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaren.R;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = "AmountView";

    private Button btnDecrease;
    private Button btnIncrease;
    private TextView etAmount;

    private OnAmountChangeListener mListener;
    /**
     * Current value; starts at 1, which is also the floor the decrease button stops at.
     */
    private int amount = 1;
    /**
     * Upper limit for both the increase button and typed text. With the default of 1, increase
     * does nothing until setGoods_storage raises it.
     */
    private int goods_storage = 1;

    public AmountView(Context context) {
        this(context,null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_amount_text, this);
        etAmount = (TextView) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);

        // Styleable attributes are read by position, not by name: 0 is button text size, 1 button
        // width, 2 field text size, 3 field width (80 px when unset). A text size of 0 means the
        // layout's own size is kept.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnSize = ta.getDimensionPixelSize(1, LayoutParams.WRAP_CONTENT);
        int tvWidth = ta.getDimensionPixelSize(3, 80);
        int tvSize = ta.getDimensionPixelSize(2, 0);
        int btnTvSize = ta.getDimensionPixelSize(0, 0);
        ta.recycle();

        // One LayoutParams instance is shared by both buttons; each is btnSize wide and as tall as
        // this view.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(btnSize, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);

        if (btnTvSize != 0){
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTvSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTvSize);
        }

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(tvParams);

        if (tvSize != 0){
            // Applied in px, like the button sizes above.
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize);
        }

    }

    public void setOnAmountChangeListener(OnAmountChangeListener li){
        mListener = li;
    }

    public interface OnAmountChangeListener{
        public void onAmountChange(View view, int amount);
    }

    public void setGoods_storage(int goods_storage) {
        // Changing the limit does not re-clamp the current amount or the text; the next click or
        // edit applies it.
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnDecrease:{
                // At 1 the click changes nothing, but the listener below still fires with the
                // unchanged amount.
                if (amount > 1) {
                    amount--;
                    // The watcher is detached while the text is set, so only onClick calls the
                    // listener below.
                    etAmount.removeTextChangedListener(this);
                    etAmount.setText(amount+"");
                    etAmount.addTextChangedListener(this);
                }
                break;
            }
            case R.id.btnIncrease:{
                // Example: with amount 3 and goods_storage 3, amount stays 3 and the listener is
                // still called with 3.
                if (amount < goods_storage) {
                    amount++;
                    etAmount.removeTextChangedListener(this);
                    etAmount.setText(amount+"");
                    etAmount.addTextChangedListener(this);
                }
                break;
            }
        }
        // Takes focus off the field after every click, whether or not the amount changed.
        etAmount.clearFocus();

        if (mListener != null){
            mListener.onAmountChange(this, amount);
        }
    }

    /**
     * Text set through the returned view still passes through afterTextChanged, so it is parsed
     * and clamped like typed input.
     */
    public TextView getEtAmount() {
        return etAmount;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text keeps the previous amount and fires no listener, so the field can be cleared
        // while typing.
        if(editable.toString().isEmpty()){
            return;
        }
        try {
            amount = Integer.valueOf(editable.toString());
        } catch (NumberFormatException e) {
            amount = Integer.MAX_VALUE;
        }
        // Rewriting the text with the watcher still attached re-enters this method with the limit
        // as text, and that second pass notifies the listener; with limit 5 and typed 8, the only
        // callback carries 5. Values such as 0 are not raised here and reach the listener as
        // typed.
        if(amount > goods_storage){
            etAmount.setText(goods_storage+"");
            return;
        }

        if (mListener != null){
            mListener.onAmountChange(this, amount);
        }
    }
}
