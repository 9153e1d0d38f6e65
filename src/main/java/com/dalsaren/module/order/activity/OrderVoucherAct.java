/*
 * Edits the invoice choice for an order and returns it to the caller. It starts from an
 * InvoiceForm passed under "intent_content", or from a new one, and restores the matching row. Row
 * taps go through setView, which redraws the selection marks, shows or hides the detail sections
 * and sets the form's type. The two text fields write into the form as the user types. The right
 * title button checks the type-2 fields and returns the form with RESULT_OK; back closes without a
 * result.
 */
package com.dalsaren.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.order.bean.InvoiceForm;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.event.KeyboardUtils;

public class OrderVoucherAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView titleTv;

    @BindView(R.id.top_txt_right)
    TextView rightTv;

    @BindView(R.id.voucher_frag_item_img_1)
    ImageView img1;

    @BindView(R.id.voucher_frag_item_img_2)
    ImageView img2;

    @BindView(R.id.voucher_frag_item_img_3)
    ImageView img3;

    @BindView(R.id.voucher_frag_item_img_4)
    ImageView img4;

    @BindView(R.id.voucher_frag_item_layout_1_all)
    LinearLayout layout1;

    @BindView(R.id.voucher_frag_item_layout_2_all)
    LinearLayout layout2;

    @BindView(R.id.voucher_frag_item_et_5)
    EditText compEt;

    @BindView(R.id.voucher_frag_item_et_6)
    EditText codeEt;

    private InvoiceForm invoiceForm = new InvoiceForm();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        titleTv.setText("发票");
        rightTv.setText("确定");
        rightTv.setTextColor(resources.getColor(R.color.ali_txt_blue));

        // Every edit stores the trimmed company name. Whitespace-only input therefore becomes an
        // empty name.
        compEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                invoiceForm.setName(s.toString().trim());
            }
        });

        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //纳税代码(注册号)
                invoiceForm.setTaxNumber(s.toString().trim());
            }
        });

        //保存之前填写的单页发票信息
        InvoiceForm invoice = (InvoiceForm) getIntent().getSerializableExtra("intent_content");
        // Falls back to the fresh default form when the caller passed none.
        invoiceForm = (invoice == null ? invoiceForm : invoice);

        // Maps a stored type back to a row: -1 goes to row 1, 1 to row 3, and 2 to row 4. Row 2
        // also produces type 1, but it is never the row that gets restored. Any other type value
        // leaves the images as the layout defines them.
        switch (invoiceForm.getType()) {
            case -1:
                setView(1);
                break;
            case 1:
                setView(3);
                break;
            case 2:
                setView(4);
                // setText fires the watchers, which write the same trimmed values back into the
                // form.
                compEt.setText(invoiceForm.getName().trim());
                codeEt.setText(invoiceForm.getTaxNumber().trim());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_voucher_act;
    }

    @OnClick({R.id.top_txt_right, R.id.top_img_back, R.id.voucher_frag_item_layout_1, R.id.voucher_frag_item_layout_2,
            R.id.voucher_frag_item_layout_3, R.id.voucher_frag_item_layout_4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                // No result is set on this path, so the caller receives RESULT_CANCELED and keeps
                // its previous form.
                KeyboardUtils.closeSoftInput(this.context);
                finish();
                break;

            case R.id.top_txt_right:

                // Only type 2 needs the company name and tax number; types -1 and 1 are returned
                // without checks. TextUtils.isEmpty treats both null and empty as missing, so
                // untouched fields also fail.
                if (invoiceForm.getType() == 2) {
                    if (TextUtils.isEmpty(invoiceForm.getName())) {
                        AbToastUtil.showToast(context, "请填写公司名称！");
                        return;
                    }

                    if (TextUtils.isEmpty(invoiceForm.getTaxNumber())) {
                        AbToastUtil.showToast(context, "请填写纳税人识别号！");
                        return;
                    }
                }

                Intent intent = new Intent();
                // The form goes back under the same key it arrived with, so the caller can pass it
                // in again next time to restore the screen.
                intent.putExtra("intent_content", invoiceForm);
                setResult(RESULT_OK, intent);

                finish();
                break;

            case R.id.voucher_frag_item_layout_1:
                setView(1);
                break;
            case R.id.voucher_frag_item_layout_2:
                setView(2);
                break;
            case R.id.voucher_frag_item_layout_3:
                setView(3);
                break;
            case R.id.voucher_frag_item_layout_4:
                setView(4);
                break;
        }
    }

    /**
     * img1 and img2 mark whether an invoice is wanted, and img3 and img4 mark its kind. layout1 is
     * shown for any invoice, and layout2 only for type 2. For example, select 4 marks img2 and
     * img4, shows both layouts and sets type 2.
     */
    private void setView(int select) {
        switch (select) {
            case 1: //不要哦
                img1.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                img2.setImageDrawable(resources.getDrawable(R.mipmap.circle_unselect));
                img3.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                img4.setImageDrawable(resources.getDrawable(R.mipmap.circle_unselect));
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                // img3 stays marked even though both detail sections are hidden.
                invoiceForm.setType(-1);
                break;

            // Cases 2 and 3 draw the same marks and both set type 1.
            case 2:
                img1.setImageDrawable(resources.getDrawable(R.mipmap.circle_unselect));
                img2.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                img3.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                img4.setImageDrawable(resources.getDrawable(R.mipmap.circle_unselect));
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                invoiceForm.setType(1);
                break;

            case 3: //要普通发票
                img1.setImageDrawable(resources.getDrawable(R.mipmap.circle_unselect));
                img2.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                img3.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                img4.setImageDrawable(resources.getDrawable(R.mipmap.circle_unselect));
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                invoiceForm.setType(1);
                break;

            case 4: //要专用
                img1.setImageDrawable(resources.getDrawable(R.mipmap.circle_unselect));
                img2.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                img3.setImageDrawable(resources.getDrawable(R.mipmap.circle_unselect));
                img4.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                invoiceForm.setType(2);
                break;
        }
    }
}
