/*
 * Lets the user choose an invoice option and, for one option, enter a company name and tax number,
 * then returns the filled InvoiceForm to the caller as the activity result. doCreate attaches text
 * watchers that copy the trimmed input into the shared invoiceForm. It then swaps in a form passed
 * under "intent_content" when one exists, and maps that form's type to a view state. onClick sends
 * option taps to setView, which keeps the indicator images, layout visibility and form type in
 * step. The confirm tap checks the fields when type is 2 and hands the form back.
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

public class VoucherAct extends BaseActivity {

    @BindView(R.id.title_bar_subtitle)
    TextView titleTv;
    @BindView(R.id.titlebar)
    TextView rightTv;
    @BindView(R.id.user_name_et)
    ImageView img1;
    @BindView(R.id.verification_viewpager)
    ImageView img2;
    @BindView(R.id.verify_ll)
    ImageView img3;
    @BindView(R.id.versionchecklib_version_dialog_cancel)
    ImageView img4;
    @BindView(R.id.vertical)
    LinearLayout layout1;
    @BindView(R.id.video_date)
    LinearLayout layout2;
    @BindView(R.id.user_login_view)
    EditText compEt;
    @BindView(R.id.user_login_wx)
    EditText codeEt;

    /**
     * Holds the state that is returned; it starts as a fresh form and doCreate may replace it, so
     * the watchers and setView write into whichever instance the field holds when they run.
     */
    private InvoiceForm invoiceForm = new InvoiceForm();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        titleTv.setText("发票");
        rightTv.setText("确定");
        rightTv.setTextColor(resources.getColor(R.color.ali_txt_blue));
        // Each edit stores its trimmed text in the form at once, so confirm reads the form rather
        // than the fields; the watcher looks up the field on every call, so it follows the
        // replacement made further down.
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
                invoiceForm.setTaxNumber(s.toString().trim());
            }
        });
        // The replacement happens after the watchers are attached; getSerializableExtra is called
        // twice, once to test for null and once to cast.
        invoiceForm = getIntent().getSerializableExtra("intent_content") == null ? invoiceForm : (InvoiceForm) getIntent().getSerializableExtra("intent_content");

        // Maps the stored type to a view state: -1 to 1, 1 to 3 and 2 to 4; any other type matches
        // no case, so no indicator or layout changes and the type is kept as passed.
        switch (invoiceForm.getType()) {
            case -1: {
                setView(1);
                break;
            }
            case 1: {
                setView(3);
                break;
            }
            case 2: {
                setView(4);

                // setText fires the watchers, which write the same trimmed values back into the
                // form.
                compEt.setText(invoiceForm.getName().trim());
                codeEt.setText(invoiceForm.getTaxNumber().trim());
                break;
            }
        }

    }

    /**
     * The four option ids map in order to setView states 1 to 4.
     */
    @OnClick({R.id.textViewProvince, R.id.titlebar, R.id.versionchecklib_version_dialog_commit, R.id.video_cb, R.id.video_item_ll, R.id.video_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewProvince: {
                // Leaving here skips setResult, so the caller gets Android's default canceled
                // result and any edits are dropped.
                KeyboardUtils.closeSoftInput(context);
                finish();
                break;
            }
            case R.id.titlebar: {
                // Only type 2 needs both fields; the toast plus break keeps the screen open with
                // no result. Types -1 and 1 return straight away, carrying any text typed earlier.
                if (invoiceForm.getType() == 2) {
                    if (TextUtils.isEmpty(invoiceForm.getName())) {
                        AbToastUtil.showToast(context, "请填写公司名称！");
                        break;
                    }

                    if (TextUtils.isEmpty(invoiceForm.getTaxNumber())) {
                        AbToastUtil.showToast(context, "请填写纳税人识别号！");
                        break;
                    }
                }

                // The form goes back under the same "intent_content" key it was read from, so the
                // caller can reopen the screen with it.
                Intent intent = new Intent();
                intent.putExtra("intent_content", invoiceForm);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.versionchecklib_version_dialog_commit: {
                setView(1);
                break;
            }
            case R.id.video_cb: {
                setView(2);
                break;
            }
            case R.id.video_item_ll: {
                setView(3);
                break;
            }
            case R.id.video_iv: {
                setView(4);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * States 2 and 3 give the same result (type 1, only layout1 visible). State 1 hides both
     * layouts and sets type -1, state 4 shows both and sets type 2, and any other value changes
     * nothing.
     */
    private void setView(int type) {
        switch (type) {
            case 1: {
                img1.setImageDrawable(resources.getDrawable(R.mipmap.checkbox_normal));
                img2.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                img3.setImageDrawable(resources.getDrawable(R.mipmap.checkbox_normal));
                img4.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                invoiceForm.setType(-1);
                break;
            }
            case 2: {
                img1.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                img2.setImageDrawable(resources.getDrawable(R.mipmap.checkbox_normal));
                img3.setImageDrawable(resources.getDrawable(R.mipmap.checkbox_normal));
                img4.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                invoiceForm.setType(1);
                break;
            }
            case 3: {
                img1.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                img2.setImageDrawable(resources.getDrawable(R.mipmap.checkbox_normal));
                img3.setImageDrawable(resources.getDrawable(R.mipmap.checkbox_normal));
                img4.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                invoiceForm.setType(1);
                break;
            }
            case 4: {
                img1.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                img2.setImageDrawable(resources.getDrawable(R.mipmap.checkbox_normal));
                img3.setImageDrawable(resources.getDrawable(R.mipmap.circle_selected));
                img4.setImageDrawable(resources.getDrawable(R.mipmap.checkbox_normal));
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                invoiceForm.setType(2);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_sample_act;
    }
}
