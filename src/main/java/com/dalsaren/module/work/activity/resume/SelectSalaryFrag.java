/*
 * Shows a form for a salary range and its unit, filled in from a SalaryAnalysis passed in the
 * arguments under "intent_salary". On save it checks the input, writes it into that object and
 * hands the object to the hosting ResumePostAct through CallBackSalary. Going back and a
 * successful save both close the form the same way: they hide the keyboard and remove the fragment
 * through its manager.
 */
package com.dalsaren.module.work.activity.resume;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.work.WorkUtils.WorkHelper;
import com.dalsaren.module.work.bean.SalaryAnalysis;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbMathUtil;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.math.BigDecimal;

public class SelectSalaryFrag extends BaseFragment {

    @BindView(R.id.top_txt)
    TextView topTitle;
    @BindView(R.id.top_txt_right)
    TextView topRight;

    @BindView(R.id.resume_post_et_5_1)
    EditText salaryLowEt;//期望薪资下限
    @BindView(R.id.resume_post_et_5_2)
    EditText salaryHighEt;//期望薪资上限
    @BindView(R.id.resume_post_cont_15)
    TextView unitTv;
    /**
     * Starts empty and is replaced by the object from the arguments when arguments exist; in both
     * cases it is the instance that the unit dialog and checkSalary edit and that is passed to the
     * callback.
     */
    private SalaryAnalysis salaryAnalysis = new SalaryAnalysis();

    /**
     * Taken from the host in doCreate; it stays null when the host is not a ResumePostAct.
     */
    private CallBackSalary callBackValue;

    @Override
    public int getLayoutId() {
        return R.layout.work_salary;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        if (activity instanceof ResumePostAct) {
            callBackValue = ((ResumePostAct) activity).callBackSalary;
        }
    }

    @Override
    protected void doActivityCreated() {
        topTitle.setText("期望薪资");
        topRight.setText("保存");
        topRight.setTextColor(resources.getColor(R.color.ali_txt_blue));


        Bundle args = getArguments();
        if (args != null) {
            salaryAnalysis = (SalaryAnalysis) args.getSerializable("intent_salary");
            // BigDecimal drops a trailing .0 from the float text without scientific notation:
            // 3000.0f gives "3000.0", stripTrailingZeros gives 3E+3, and toPlainString prints
            // "3000"; 2.5f stays "2.5".
            salaryLowEt.setText(new BigDecimal(String.valueOf(salaryAnalysis.getMinSalary())).stripTrailingZeros().toPlainString());
            salaryHighEt.setText(new BigDecimal(String.valueOf(salaryAnalysis.getMaxSalary())).stripTrailingZeros().toPlainString());
            unitTv.setText(salaryAnalysis.getSalaryUnit());
        }
    }

    @OnClick({R.id.resume_post_layout_15, R.id.top_img_back, R.id.top_txt_right})
    public void onClick(View view) {
        // Returns without acting when LimitFastClick.isFastClick reports true, in addition to the
        // debouncing in the binding.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_img_back:
                hide();
                break;
            case R.id.top_txt_right:
                // Nothing is sent and the form stays open unless every check passes.
                if (!checkSalary()) {
                    return;
                }
                callBackValue.SendMessageValue(salaryAnalysis);
                hide();
                break;
            case R.id.resume_post_layout_15://期望薪资单位
                // The chosen item's text is stored in salaryAnalysis at once, so a picked unit is
                // kept even if a later save fails the checks.
                new MaterialDialog.Builder(context)
                        .title("期望薪资单位")
                        .items(WorkHelper.settleTypeList)
                        .itemsCallback((dialog, view1, which, text) -> {
                            salaryAnalysis.setSalaryUnit(text.toString());
                            unitTv.setText(text);
                        })
                        .show();
                break;

        }
    }

    private boolean checkSalary() {
        String lowText = salaryLowEt.getText().toString();
        String highText = salaryHighEt.getText().toString();
        // A lone dot would make Float.valueOf throw, so it is turned into 0 and then rejected by
        // the zero checks below.
        if (lowText.equals(".")) {
            lowText = "0";
        }
        if (highText.equals(".")) {
            highText = "0";
        }
        if (TextUtils.isEmpty(lowText) || TextUtils.isEmpty(highText)) {
            AbToastUtil.showToast(context, "请填写待遇水平");
            return false;
        }

        // Zero is tested on the value returned by AbMathUtil.round with argument 1, while the
        // values stored below are parsed again from the raw text, not taken from these rounded
        // ones.
        BigDecimal min = AbMathUtil.round(Float.valueOf(lowText), 1);
        if (min.compareTo(new BigDecimal(0)) == 0) {
            AbToastUtil.showToast(context, "请填写待遇水平");
            return false;
        }
        BigDecimal max = AbMathUtil.round(Float.valueOf(highText), 1);
        if (max.compareTo(new BigDecimal(0)) == 0) {
            AbToastUtil.showToast(context, "请填写待遇水平");
            return false;
        }
        // BigDecimal.compareTo returns 1 only when min is greater, so equal bounds pass: 3000 and
        // 3000 is accepted, while 5000 and 3000 is rejected.
        if (min.compareTo(max) == 1) {
            AbToastUtil.showToast(context, "最高待遇不能低于最低待遇");
            return false;
        }

        // The range is written before the unit check, so a save rejected only for a missing unit
        // still leaves the new range in salaryAnalysis.
        salaryAnalysis.setMinSalary(Float.valueOf(lowText));
        salaryAnalysis.setMaxSalary(Float.valueOf(highText));

        if (TextUtils.isEmpty(unitTv.getText().toString().trim())) {
            AbToastUtil.showToast(context, "请填写期望薪资单位");
            return false;
        }

        return true;

    }

    /**
     * Receives the fragment's own salaryAnalysis instance, the same object the unit dialog and
     * checkSalary changed.
     */
    public interface CallBackSalary {
        void SendMessageValue(SalaryAnalysis salaryAnalysis);
    }

    private void hide() {
        KeyboardUtils.hideSoftInput(context, salaryLowEt);
        KeyboardUtils.hideSoftInput(context, salaryHighEt);
        // The removal goes through a transaction, and FragmentTransaction.commit schedules it
        // rather than running it at once, so the fragment is still attached right after hide
        // returns.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(this);
        ft.commit();
    }
}
