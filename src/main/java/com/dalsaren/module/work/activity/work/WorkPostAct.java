/*
 * Collects a job posting form and submits it to the server, either as a new posting or as an edit
 * of an existing one. On create, an optional WorkDtlEntity from the intent pre-fills the views and
 * companyWorkForm and sets id, and then the worker-count options are fetched into workCntList.
 * Pickers write straight into companyWorkForm: dialogs for count, sex and pay settlement, and
 * fragments with callbacks for address and date range. The typed fields are copied in by
 * checkWorkInfo when the right-hand title button is tapped. postWork runs only after that check
 * passes, and it sends companyWorkForm as a post or an edit depending on whether id is set.
 */
package com.dalsaren.module.work.activity.work;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.fragment.SelectCalendarFrag;
import com.dalsaren.module.work.WorkUtils.WorkHelper;
import com.dalsaren.module.work.activity.SelectAddrFrag;
import com.dalsaren.module.work.bean.AddrAnalysis;
import com.dalsaren.module.work.bean.CompanyWorkAnalysis;
import com.dalsaren.module.work.bean.WorkCntEntity;
import com.dalsaren.module.work.bean.WorkDtlEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbMathUtil;
import com.lannelor.fmh.util.data.StrCheckUtils;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WorkPostAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView topTitle;
    @BindView(R.id.top_txt_right)
    TextView topRight;

    @BindView(R.id.work_post_cont_1)
    EditText nameEt;        //名称
    @BindView(R.id.work_post_cont_2)
    EditText productEt;     //产品
    @BindView(R.id.work_post_cont_3)
    EditText yieldEt;       //产量
    @BindView(R.id.work_post_et_10_1)
    EditText salaryLowEt;        //最低待遇
    @BindView(R.id.work_post_et_10_2)
    EditText salaryHighEt;       //最高待遇
    @BindView(R.id.work_post_et_5_1)
    EditText ageLowEt;        //低年龄
    @BindView(R.id.work_post_et_5_2)
    EditText ageHighEt;       //高年龄
    @BindView(R.id.work_post_cont_8)
    EditText linkmanEt;        //联系人
    @BindView(R.id.work_post_cont_9)
    EditText linkPhoneEt;       //联系电话
    @BindView(R.id.work_post_cont_et)
    EditText contEt;       //工作要求

    @BindView(R.id.work_post_cont_4)
    TextView workerCntTv;       //用工人数
    @BindView(R.id.work_post_cont_6)
    TextView workAddrTv;        //工作地点
    @BindView(R.id.work_post_cont_12)
    TextView workTimeTv;        //报名时间
    @BindView(R.id.work_post_cont_11)
    TextView sexTv;             //性别
    @BindView(R.id.work_post_cont_13)
    TextView settleTypeTv;      //结薪方式

    /**
     * Last chosen address, kept so the address picker can be reopened with it; set by setUserInfo
     * or by the address callback.
     */
    private AddrAnalysis addrAnalysis;
    /**
     * Server id of the posting being edited; stays null for a new posting, and postWork uses that
     * to choose between post and edit.
     */
    private Integer id;

    /**
     * Request body sent by postWork. Pickers and callbacks fill it as the user chooses,
     * checkWorkInfo fills the typed fields, and setUserInfo replaces the whole object when
     * editing.
     */
    private CompanyWorkAnalysis companyWorkForm = new CompanyWorkAnalysis();
    /**
     * Items for the worker-count dialog, appended to by getWorkCnt; until that request succeeds
     * the dialog has no items to show.
     */
    private ArrayList<String> workCntList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.work_post_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // Present when an existing posting is opened for editing; without the extra the screen
        // stays in new-posting mode and id stays null.
        WorkDtlEntity entity = (WorkDtlEntity) getIntent().getSerializableExtra("intent_content");
        if (entity != null) {
            setUserInfo(entity);
            id = entity.getId();
        }

        // Title reads "publish requirement" for a new posting and "re-edit requirement" when an
        // entity was passed in.
        topTitle.setText(entity == null ? "发布需求" : "重新编辑需求");
        topRight.setText("发布");
        topRight.setTextColor(resources.getColor(R.color.ali_txt_blue));
        // Fetched on every open, including edits, because the count dialog reads its items from
        // workCntList.
        getWorkCnt();

    }

    @OnClick({R.id.top_img_back, R.id.top_txt_right, R.id.work_post_layout_4, R.id.work_post_layout_6,
            R.id.work_post_layout_11, R.id.work_post_layout_12, R.id.work_post_layout_13})
    public void onClick(View view) {
        // Returns early when LimitFastClick reports a fast repeat tap, which keeps a quick double
        // tap from opening a second dialog or calling postWork twice.
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back://返回
                finish();
                break;
            case R.id.top_txt_right:
                // Submission happens only if every check passes; a failed check has already shown
                // a toast naming the missing field.
                if (checkWorkInfo()) {
                    postWork();
                }
                break;
            case R.id.work_post_layout_4://用工人数
                new MaterialDialog.Builder(context)
                        .title("用工人数")
                        .items(workCntList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // The chosen text itself is stored as the recruit number, so the
                                // form carries exactly the string the server listed.
                                companyWorkForm.setRecruitNumber(text.toString());
                                workerCntTv.setText(text.toString());
                            }
                        })
                        .show();
                break;
            case R.id.work_post_layout_6://工作地点
                SelectAddrFrag addrFrag = new SelectAddrFrag();
                // When reopened, the picker receives the previous selection as the "intent_addr"
                // argument; the first time it opens with no arguments.
                if (addrAnalysis != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intent_addr", addrAnalysis);
                    addrFrag.setArguments(bundle);
                }
                FragmentTransaction ft = getFragManager().beginTransaction();
                ft.add(R.id.work_post_act, addrFrag);
                // commitAllowingStateLoss lets the transaction run even after the activity state
                // was saved, at the cost of that fragment not being restored.
                ft.show(addrFrag).commitAllowingStateLoss();
                break;
            case R.id.work_post_layout_11://性别
                new MaterialDialog.Builder(context)
                        .title("性别")
                        .items(WorkHelper.sexNameList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // The form stores the value at the same position in sexValueList,
                                // not the shown name, so sexNameList and sexValueList must stay
                                // aligned by index.
                                companyWorkForm.setSex(WorkHelper.sexValueList.get(which));
                                sexTv.setText(text);
                            }
                        })
                        .show();
                break;
            case R.id.work_post_layout_12://报名时间
                SelectCalendarFrag calendarFrag = new SelectCalendarFrag();
                // The range is passed as min and max arguments only when both dates are set; with
                // one or none set, the calendar opens without arguments.
                if (companyWorkForm.getRecruitStartTime() != null && companyWorkForm.getRecruitEndTime() != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("intent_min_date", companyWorkForm.getRecruitStartTime());
                    bundle2.putString("intent_max_date", companyWorkForm.getRecruitEndTime());
                    calendarFrag.setArguments(bundle2);
                }
                FragmentTransaction ft2 = getFragManager().beginTransaction();
                ft2.add(R.id.work_post_act, calendarFrag);
                ft2.show(calendarFrag).commitAllowingStateLoss();
                break;
            case R.id.work_post_layout_13://结薪方式
                new MaterialDialog.Builder(context)
                        .title("结薪方式")
                        .items(WorkHelper.settleTypeList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // Settlement type is stored as the shown text, and checkWorkInfo
                                // later requires it to be non-empty.
                                companyWorkForm.setTreatmentUnit(text.toString());
                                settleTypeTv.setText(text);
                            }
                        })
                        .show();
                break;

            default:
                break;
        }

    }

    //工作地点回调接口
    public SelectAddrFrag.CallBackAddr callBackAddr = new SelectAddrFrag.CallBackAddr() {
        @Override
        public void SendMessageValue(AddrAnalysis values, String addrStr) {
            companyWorkForm.setProvinceId(values.getProvinceId());
            companyWorkForm.setCityId(values.getCityId());
            companyWorkForm.setAreaId(values.getAreaId());
            companyWorkForm.setAddress(values.getAddress());
            addrAnalysis = values;
            workAddrTv.setText(addrStr);
        }
    };

    //日历回调接口
    public SelectCalendarFrag.CallBackCalendar callBackCalendar = new SelectCalendarFrag.CallBackCalendar() {
        @Override
        public void sendCalendar(String startDate, String endDate) {
            companyWorkForm.setRecruitStartTime(startDate);
            companyWorkForm.setRecruitEndTime(endDate);
            workTimeTv.setText(startDate + "至" + endDate);
        }
    };

    //校验并填充表单
    public boolean checkWorkInfo() {
        String name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AbToastUtil.showToast(context, "请填写名称");
            return false;
        } else {
            companyWorkForm.setRecruitName(name);
        }

        String product = productEt.getText().toString().trim();
        if (TextUtils.isEmpty(product)) {
            AbToastUtil.showToast(context, "请填写产品");
            return false;
        } else {
            companyWorkForm.setProductName(product);
        }

        String yield = yieldEt.getText().toString().trim();
        companyWorkForm.setYield(yield);

        // Recruit number is read from the form rather than a view, because only the count dialog
        // or setUserInfo sets it.
        if (TextUtils.isEmpty(companyWorkForm.getRecruitNumber())) {
            AbToastUtil.showToast(context, "请选择用工人数");
            return false;
        }

        String salaryLow = salaryLowEt.getText().toString();
        String salaryHigh = salaryHighEt.getText().toString();
        // Float.valueOf cannot parse a lone ".", so it becomes "0", which the zero check below
        // then rejects with the same toast as an empty field.
        if (salaryLow.equals(".")) {
            salaryLow = "0";
        }
        if (salaryHigh.equals(".")) {
            salaryHigh = "0";
        }

        if (TextUtils.isEmpty(salaryLow) || TextUtils.isEmpty(salaryHigh)) {
            AbToastUtil.showToast(context, "请填写待遇水平");
            return false;
        } else {
            // Each bound is passed through AbMathUtil.round(value, 1) and must not compare equal
            // to zero, so a low bound of "0" is rejected here.
            BigDecimal price1 = AbMathUtil.round(Float.valueOf(salaryLow), 1);
            if (price1.compareTo(new BigDecimal(0)) == 0) {
                AbToastUtil.showToast(context, "请填写待遇水平");
                return false;
            }
            BigDecimal price2 = AbMathUtil.round(Float.valueOf(salaryHigh), 1);
            if (price2.compareTo(new BigDecimal(0)) == 0) {
                AbToastUtil.showToast(context, "请填写待遇水平");
                return false;
            }
            // BigDecimal.compareTo returns 1 when the first value is larger: a low of 5 and a high
            // of 3 give 1 and are rejected, while equal bounds give 0 and pass.
            int result = price1.compareTo(price2);
            if (result == 1) {
                AbToastUtil.showToast(context, "最高待遇不能低于最低待遇");
                return false;
            }

            // The raw parsed floats are stored, not the rounded BigDecimals used for the checks.
            companyWorkForm.setMinSalary(Float.valueOf(salaryLow));
            companyWorkForm.setMaxSalary(Float.valueOf(salaryHigh));
        }

        if (TextUtils.isEmpty(companyWorkForm.getTreatmentUnit())) {
            AbToastUtil.showToast(context, "请选择结薪方式");
            return false;
        }

        // Address and time are checked through their labels, which are filled only by the picker
        // callbacks and setUserInfo.
        if (TextUtils.isEmpty(workAddrTv.getText())) {
            AbToastUtil.showToast(context, "请填写工作地点");
            return false;
        }

        if (TextUtils.isEmpty(workTimeTv.getText())) {
            AbToastUtil.showToast(context, "请填写工作时间");
            return false;
        }

        String ageLow = ageLowEt.getText().toString().trim();
        String ageHigh = ageHighEt.getText().toString().trim();
        if (TextUtils.isEmpty(ageLow) || TextUtils.isEmpty(ageHigh)) {
            AbToastUtil.showToast(context, "请填写年龄范围");
            return false;
        } else if (ageLow.equals("0")) {
            AbToastUtil.showToast(context, "请填写年龄范围");
            return false;
        } else if (Integer.valueOf(ageHigh) < Integer.valueOf(ageLow)) {
            AbToastUtil.showToast(context, "最高年龄不能低于最低年龄");
            return false;
        }

        companyWorkForm.setMinAge(Integer.valueOf(ageLow));
        companyWorkForm.setMaxAge(Integer.valueOf(ageHigh));

        String linkman = linkmanEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkman)) {
            AbToastUtil.showToast(context, "请填写联系人姓名");
            return false;
        } else {
            companyWorkForm.setLinkman(linkman);
        }

        String phone = linkPhoneEt.getText().toString().trim();
        // A number counts as valid only when StrCheckUtils.checkMobileNo returns non-null.
        if (TextUtils.isEmpty(phone) || StrCheckUtils.checkMobileNo(phone) == null) {
            AbToastUtil.showToast(context, "请填写正确的联系人电话");
            return false;
        } else {
            companyWorkForm.setTel(phone);
        }

        String cont = contEt.getText().toString().trim();
        if (TextUtils.isEmpty(cont)) {
            AbToastUtil.showToast(context, "请填写工作要求");
            return false;
        } else {
            companyWorkForm.setContent(contEt.getText().toString().trim());
        }

        return true;
    }

    //重新编辑 数据填充
    public void setUserInfo(WorkDtlEntity entity) {
        // Replaces companyWorkForm with one built from the entity, so an edit that changes only a
        // few fields still sends all the others.
        companyWorkForm = WorkHelper.transFromWorkDtlEntity(entity);
        addrAnalysis = new AddrAnalysis(entity.getProvinceName(), entity.getCityName(), entity.getAreaName(), entity.getProvinceId(), entity.getCityId(), entity.getAreaId(), entity.getAddress());
        nameEt.setText(entity.getRecruitName());
        productEt.setText(entity.getProductName());
        yieldEt.setText(entity.getYield());
        // Routing through String and BigDecimal drops trailing zeros: a min salary of 150.0
        // becomes "150.0", then 1.5E+2 after stripTrailingZeros, and toPlainString shows it as
        // "150".
        salaryLowEt.setText(new BigDecimal(String.valueOf(entity.getMinSalary())).stripTrailingZeros().toPlainString());
        salaryHighEt.setText(new BigDecimal(String.valueOf(entity.getMaxSalary())).stripTrailingZeros().toPlainString());
        ageLowEt.setText(String.valueOf(entity.getMinAge()));
        ageHighEt.setText(String.valueOf(entity.getMaxAge()));
        linkmanEt.setText(entity.getLinkman());
        linkPhoneEt.setText(entity.getTel());
        contEt.setText(entity.getContent());

        workerCntTv.setText(entity.getRecruitNumber());
        // Shown as province, city, area and address joined by hyphens.
        workAddrTv.setText(String.format("%s-%s-%s-%s", addrAnalysis.getProvinceName(), addrAnalysis.getCityName(), addrAnalysis.getAreaName(), addrAnalysis.getAddress()));
        workTimeTv.setText(entity.getRecruitStartTime() + "至" + entity.getRecruitEndTime());
        // The stored sex value is used as an index into sexNameList, which relies on it matching a
        // position in that list.
        sexTv.setText(WorkHelper.sexNameList.get(entity.getSex()));
        settleTypeTv.setText(entity.getTreatmentUnit());
    }

    //发布需求
    public void postWork() {
        if (id == null) {
            NetTask.SharedInstance().create(HttpApi.Work.class)
                    .post(companyWorkForm)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getCallback());

        } else {
            NetTask.SharedInstance().create(HttpApi.Work.class)
                    .edit(id, companyWorkForm)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getCallback());
        }
    }

    /**
     * Builds the observer shared by both submit calls. Success shows "submitted", posts a
     * workRefresh event on EventBus and closes the screen. A fault shows the server message and
     * leaves the form open for another try, and a token failure sends the user to login.
     */
    public HttpObserver<String, TaskBean> getCallback() {
        return new HttpObserver<String, TaskBean>(context, true, String.class) {
            @Override
            public void onSuccess(String str) {
                AbToastUtil.showToast(WorkPostAct.this.context, "提交成功");
                EventBus.getDefault().post(new Event.work().new workRefresh());
                WorkPostAct.this.finish();
            }

            @Override
            public void onFault(HttpThrowable error) {
                AbToastUtil.showToast(WorkPostAct.this.context, "用工发布失败：" + error.message);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onTokenFail(String resp) {
                WorkPostAct.this.intentLogin();
            }
        };
    }

    /**
     * Requests the worker-count options on an io thread and handles them on the main thread;
     * RxLife.as ties the subscription to this activity's lifecycle.
     */
    private void getWorkCnt() {
        NetTask.SharedInstance().create(HttpApi.Work.class)
                .getWorkCntList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(WorkPostAct.this))
                .subscribe(new HttpObserver<WorkCntEntity, TaskBean>(context, true, WorkCntEntity.class) {
                    @Override
                    public void onSuccess(WorkCntEntity bean) {
                        // addAll appends rather than replaces, so a second successful call would
                        // duplicate the options.
                        workCntList.addAll(bean.getNumbers());
                    }

                    @Override
                    public void onFault(HttpThrowable error) {
                        AbToastUtil.showToast(WorkPostAct.this.context, error.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onTokenFail(String resp) {
                        WorkPostAct.this.intentLogin();
                    }
                });
    }
}
