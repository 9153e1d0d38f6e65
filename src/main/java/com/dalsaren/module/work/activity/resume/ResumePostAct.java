/*
 * Shows a form for creating or editing a worker resume and submits it to the server. An existing
 * resume may arrive in the launch intent. When it does, its values fill the fields and its id
 * switches submission from create to update. Pickers, dialogs and the two fragment callbacks write
 * their choices straight into the shared resumePostAnalysis request body, and show them in the
 * matching TextView. checkResumeInfo then copies the typed fields into that body, and postResume
 * sends it. The evaluation tag list is loaded from the server separately, and saved tags are
 * highlighted only once that list arrives.
 */
package com.dalsaren.module.work.activity.resume;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.work.WorkUtils.WorkHelper;
import com.dalsaren.module.work.activity.SelectAddrFrag;
import com.dalsaren.module.work.bean.AddrAnalysis;
import com.dalsaren.module.work.bean.ResumeDtlEntity;
import com.dalsaren.module.work.bean.ResumePostAnalysis;
import com.dalsaren.module.work.bean.ResumeTagEntity;
import com.dalsaren.module.work.bean.SalaryAnalysis;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.rxjava.rxlife.RxLife;
import com.squareup.phrase.ListPhrase;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ResumePostAct extends BaseActivity {
    @BindView(R.id.top_txt) TextView topTitle;
    @BindView(R.id.top_txt_right) TextView topRight;
    @BindView(R.id.resume_post_cont_1) EditText nameEt;
    @BindView(R.id.resume_post_cont_2) EditText skillEt;
    @BindView(R.id.resume_post_cont_3) TextView skillTypeTv;
    @BindView(R.id.resume_post_cont_4) EditText credentialEt;
    @BindView(R.id.resume_post_cont_6) TextView workAddrTv;
    @BindView(R.id.resume_post_cont_7) EditText evaluateEt;
    @BindView(R.id.resume_post_cont_9) EditText phoneEt;
    @BindView(R.id.resume_post_cont_11) TextView sexTv;
    @BindView(R.id.resume_post_cont_12) TextView resideAddrTv;
    @BindView(R.id.resume_post_cont_15) TextView salaryTv;
    @BindView(R.id.resume_post_tag_8) TagContainerLayout evaluateTag;
    @BindView(R.id.resume_post_cont_13) TextView periodTv;
    @BindView(R.id.resume_post_cont_14) EditText workContentEt;
    @BindView(R.id.resume_post_et_10_1) EditText ageEt;
    /**
     * Border and text colours are read once in initView. Both the tag click listener and the
     * highlighting in getResumeTags reuse them, so initView must run before either one.
     */
    private int grayColorInt;
    private int unselectTextColorInt;
    private int selectColorInt;
    private int selectTextColorInt;
    /**
     * Request body sent by postResume. setResumeInfo replaces it wholesale with one built from a
     * saved resume, so fields no picker touches keep their saved values.
     */
    private ResumePostAnalysis resumePostAnalysis = new ResumePostAnalysis();
    private ResumeDtlEntity resumeDtlEntity;
    /**
     * Last chosen or saved residence address. It is passed back to SelectAddrFrag so the picker
     * reopens on it.
     */
    private AddrAnalysis addrAnalysis;
    private SalaryAnalysis salaryAnalysis;
    /**
     * A null id means no resume was passed in, so postResume creates a new resume instead of
     * updating one.
     */
    private Long id;
    /**
     * Tags as returned by the server, in the same order as the tag views. indexOf on this list
     * therefore gives a view position.
     */
    private ArrayList<String> resumeTagList = new ArrayList<>();
    /**
     * Evaluation tags currently selected, capped at 5 by the click listener. Being a set, adding
     * saved tags from both setResumeInfo and getResumeTags leaves no duplicates.
     */
    private Set<String> evaluateSet = new ArraySet<>();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // The extra is null when creating a resume. initView and getResumeTags both handle that
        // case.
        resumeDtlEntity = (ResumeDtlEntity) getIntent().getSerializableExtra("intent_content");
        // initView must come first: it sets the colours and the evaluateSet contents that
        // getResumeTags relies on when highlighting.
        initView(resumeDtlEntity);
        getResumeTags(resumeDtlEntity);
    }


    @Override
    public int getLayoutId() {
        return R.layout.resume_post_act;
    }

    /**
     * Receives the address chosen in SelectAddrFrag. Only the area id and address go into the
     * request. The whole AddrAnalysis is kept to reopen the picker, and the display string fills
     * the field that checkResumeInfo checks for emptiness.
     */
    public SelectAddrFrag.CallBackAddr callBackAddr = new SelectAddrFrag.CallBackAddr() {
        @Override
        public void SendMessageValue(AddrAnalysis addrAnalysis, String address) {
            resumePostAnalysis.setAreaId(addrAnalysis.getAreaId());
            resumePostAnalysis.setAddress(addrAnalysis.getAddress());
            ResumePostAct.this.addrAnalysis = addrAnalysis;
            resideAddrTv.setText(address);
        }
    };
    /**
     * Receives the salary range chosen in SelectSalaryFrag and copies min, max and unit into the
     * request. The field shows SalaryAnalysis.toString(), and validation only checks that this
     * text is non-empty.
     */
    public SelectSalaryFrag.CallBackSalary callBackSalary = new SelectSalaryFrag.CallBackSalary() {
        @Override
        public void SendMessageValue(SalaryAnalysis salaryAnalysis) {
            ResumePostAct.this.salaryAnalysis = salaryAnalysis;
            resumePostAnalysis.setMinSalary(salaryAnalysis.getMinSalary());
            resumePostAnalysis.setMaxSalary(salaryAnalysis.getMaxSalary());
            resumePostAnalysis.setSalaryUnit(salaryAnalysis.getSalaryUnit());

            salaryTv.setText(ResumePostAct.this.salaryAnalysis.toString());
        }
    };

    @OnClick({R.id.top_img_back, R.id.top_txt_right, R.id.resume_post_layout_3, R.id.resume_post_layout_6
            , R.id.resume_post_layout_13, R.id.resume_post_layout_15, R.id.resume_post_layout_11
            , R.id.resume_post_layout_12})
    public void onClick(View v) {
        // Repeated fast taps are dropped, so a double tap can't open two dialogs or submit twice.
        if (LimitFastClick.isFastClick()) return;
        FragmentTransaction transaction = getFragManager().beginTransaction();
        switch (v.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.resume_post_layout_3:
                // Multi-choice skill category dialog. No indices are preselected, so earlier
                // choices are not ticked when it reopens. Each confirmed choice replaces the whole
                // list.
                new MaterialDialog.Builder(context)
                        .title("技能类别")
                        .items(WorkHelper.skillTypeList)
                        .positiveText("确定")
                        .widgetColor(resources.getColor(R.color.ali_txt_orange))
                        .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                                    // text holds the selected item labels. Selecting none gives an
                                    // empty list and an empty field, which checkResumeInfo then
                                    // rejects.
                                    List textList = new ArrayList<>(Arrays.asList(text));
                                    resumePostAnalysis.setSkillType(textList);
                                    // Labels are joined with a full-width comma. For example, two
                                    // picks A and B display as "A，B".
                                    skillTypeTv.setText(textList.isEmpty() ? "" : ListPhrase.from("，").join(textList));
                                    return true;
                                }
                        )
                        .onPositive((dialog, action) -> dialog.dismiss())
                        .show();
                break;
            case R.id.resume_post_layout_6:
                new MaterialDialog.Builder(context)
                        .title("期望工作地址")
                        .items(WorkHelper.addrAreaList)
                        .itemsCallback((dialog, itemView, position, text) -> {
                            // The label itself is stored as the work area, not its position.
                            resumePostAnalysis.setWorkArea(text.toString());
                            workAddrTv.setText(text);
                        })
                        .show();
                break;
            case R.id.resume_post_layout_13:
                new MaterialDialog.Builder(context)
                        .title("期望工作周期")
                        .items(WorkHelper.settleTypeList)
                        .itemsCallback((dialog, itemView, position, text) -> {
                            // As with the work area, the chosen label is stored as the work cycle.
                            resumePostAnalysis.setWorkCycle(text.toString());
                            periodTv.setText(text);
                        })
                        .show();
                break;
            case R.id.resume_post_layout_15:
                SelectSalaryFrag selectSalaryFrag = new SelectSalaryFrag();
                // Passing the previous salary under "intent_salary" lets the picker start from it.
                // On first use the fragment gets no arguments.
                if (null != salaryAnalysis) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intent_salary", salaryAnalysis);
                    selectSalaryFrag.setArguments(bundle);
                }
                FragmentTransaction transactionS = getFragManager().beginTransaction();
                // The picker is added on top of the activity's root container rather than
                // replacing it. commitAllowingStateLoss avoids an exception if state was already
                // saved.
                transactionS.add(R.id.resume_post_act, selectSalaryFrag);
                transactionS.show(selectSalaryFrag).commitAllowingStateLoss();
                break;
            case R.id.resume_post_layout_11:
                new MaterialDialog.Builder(context)
                        .title("性别")
                        .items(WorkHelper.sexNameList2)
                        .itemsCallback((dialog, itemView, position, text) -> {
                            // The position indexes sexValueList2, so it must stay parallel with
                            // sexNameList2. The value sent differs from the label shown.
                            resumePostAnalysis.setSex(WorkHelper.sexValueList2.get(position));
                            sexTv.setText(text);
                        })
                        .show();
                break;
            case R.id.resume_post_layout_12:
                SelectAddrFrag selectAddrFrag = new SelectAddrFrag();
                if (null != addrAnalysis) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intent_addr", addrAnalysis);
                    selectAddrFrag.setArguments(bundle);
                }
                // Uses the transaction begun before the switch, the same way the salary case uses
                // its own.
                transaction.add(R.id.resume_post_act, selectAddrFrag);
                transaction.show(selectAddrFrag).commitAllowingStateLoss();
                break;
            case R.id.top_txt_right:
                // Submission happens only when every required field passes validation.
                if (checkResumeInfo()) {
                    postResume();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called with the intent extra. When it is null, the form stays empty and the right button
     * reads as create rather than modify.
     */
    private void initView(ResumeDtlEntity resumeDtlEntity) {
        if (null != resumeDtlEntity) {
            this.resumeDtlEntity = resumeDtlEntity;
            setResumeInfo(resumeDtlEntity);
            // id is read after setResumeInfo. From here on, postResume takes the update path.
            this.id = resumeDtlEntity.getId();
        }
        topTitle.setText("薪农人简历");
        topRight.setText(null == resumeDtlEntity ? "创建" : "修改");
        topRight.setTextColor(resources.getColor(R.color.ali_txt_blue));
        grayColorInt = context.getResources().getColor(R.color.ali_txt_line);
        unselectTextColorInt = context.getResources().getColor(R.color.ali_txt_light);
        selectColorInt = context.getResources().getColor(R.color.ali_txt_orange);
        selectTextColorInt = context.getResources().getColor(R.color.ali_txt_orange);
        evaluateTag.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                TagView tv = evaluateTag.getTagView(position);
                // A selected tag is always deselectable. A new one is refused once 5 are selected:
                // with 5 chosen, tapping a sixth shows a toast and leaves its colours unchanged.
                if (evaluateSet.contains(text)) {
                    evaluateSet.remove(text);
                    tv.setTagBorderColor(grayColorInt);
                    tv.setTagTextColor(unselectTextColorInt);
                } else {
                    if (evaluateSet.size() >= 5) {
                        AbToastUtil.showToast(context, "最多只能选择5个标签");
                        return;
                    }
                    evaluateSet.add(text);
                    tv.setTagBorderColor(selectColorInt);
                    tv.setTagTextColor(selectTextColorInt);
                }
            }

            @Override
            public void onTagCrossClick(int position) {
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }
        });
    }

    /**
     * Fields are checked in on-screen order, stopping at the first empty one with a toast. Typed
     * values are written into resumePostAnalysis as they pass, so a failed check leaves the
     * earlier ones already updated. Skill type, sex, salary, period and both addresses are only
     * tested as displayed text, because their values were stored when chosen. Certificate and
     * personal evaluation are optional.
     */
    public boolean checkResumeInfo() {
        String name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AbToastUtil.showToast(context, "请填写名称");
            return false;
        }
        resumePostAnalysis.setName(name);
        String skill = skillEt.getText().toString().trim();
        if (TextUtils.isEmpty(skill)) {
            AbToastUtil.showToast(context, "请填写技能");
            return false;
        }
        resumePostAnalysis.setSkill(skill);
        String skillType = skillTypeTv.getText().toString().trim();
        if (TextUtils.isEmpty(skillType)) {
            AbToastUtil.showToast(context, "请填写技能类别");
            return false;
        }
        resumePostAnalysis.setCertificate(credentialEt.getText().toString());
        String sex = sexTv.getText().toString().trim();
        if (TextUtils.isEmpty(sex)) {
            AbToastUtil.showToast(context, "请填写性别");
            return false;
        }
        String ageStr = ageEt.getText().toString().trim();
        if (TextUtils.isEmpty(ageStr)) {
            AbToastUtil.showToast(context, "请填写年龄");
            return false;
        }
        // Integer.valueOf throws NumberFormatException for text that isn't a decimal int, such as
        // "2a" or "3000000000". Nothing here catches it.
        Integer age = Integer.valueOf(ageStr);
        resumePostAnalysis.setAge(age);
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            AbToastUtil.showToast(context, "请填写联系电话");
            return false;
        }
        resumePostAnalysis.setTel(phone);
        String salary = salaryTv.getText().toString().trim();
        if (TextUtils.isEmpty(salary)) {
            AbToastUtil.showToast(context, "请填写期望薪资");
            return false;
        }
        String period = periodTv.getText().toString().trim();
        if (TextUtils.isEmpty(period)) {
            AbToastUtil.showToast(context, "请填写期望工作周期");
            return false;
        }
        String workAddr = workAddrTv.getText().toString().trim();
        if (TextUtils.isEmpty(workAddr)) {
            AbToastUtil.showToast(context, "请填写期望工作地址");
            return false;
        }
        String resideAddr = resideAddrTv.getText().toString().trim();
        if (TextUtils.isEmpty(resideAddr)) {
            AbToastUtil.showToast(context, "请填写居住地址");
            return false;
        }
        String workContent = workContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(workContent)) {
            AbToastUtil.showToast(context, "请填写期望工作内容");
            return false;
        }
        resumePostAnalysis.setWorkContent(workContent);
        resumePostAnalysis.setPersonalEvaluate(evaluateEt.getText().toString().trim());
        // The selected tags are copied into a new list, in the set's iteration order.
        resumePostAnalysis.setPersonalTag(new ArrayList<>(evaluateSet));
        return true;
    }

    /**
     * The saved resume becomes the request body, and the address and salary objects are rebuilt
     * from it. This lets both pickers open on the saved values, and an unchanged resume can pass
     * validation and be resubmitted as is.
     */
    public void setResumeInfo(ResumeDtlEntity resumeDtlEntity) {
        resumePostAnalysis = WorkHelper.transFromResumeDtlEntity(resumeDtlEntity);
        addrAnalysis = new AddrAnalysis(resumeDtlEntity.getProvinceName(), resumeDtlEntity.getCityName(), resumeDtlEntity.getAreaName(),
                resumeDtlEntity.getProvinceId(), resumeDtlEntity.getCityId(), resumeDtlEntity.getAreaId(), resumeDtlEntity.getAddress());
        nameEt.setText(resumeDtlEntity.getName());
        skillEt.setText(resumeDtlEntity.getSkill());
        skillTypeTv.setText(resumeDtlEntity.getSkillTypes().isEmpty() ? ""
                : ListPhrase.from("，").join(resumeDtlEntity.getSkillTypes()));
        salaryAnalysis = new SalaryAnalysis();
        salaryAnalysis.setMinSalary(resumeDtlEntity.getMinSalary());
        salaryAnalysis.setMaxSalary(resumeDtlEntity.getMaxSalary());
        salaryAnalysis.setSalaryUnit(resumeDtlEntity.getSalaryUnit());
        salaryTv.setText(salaryAnalysis.toString());
        credentialEt.setText(resumeDtlEntity.getCertificate());
        // The saved sex value is used as an index into sexNameList. A value outside that list's
        // range throws IndexOutOfBoundsException.
        sexTv.setText(WorkHelper.sexNameList.get(resumeDtlEntity.getSex()));
        ageEt.setText(String.valueOf(resumeDtlEntity.getAge()));
        phoneEt.setText(resumeDtlEntity.getTel());
        periodTv.setText(resumeDtlEntity.getWorkCycle());
        workAddrTv.setText(resumeDtlEntity.getWorkArea());
        // The residence shows as province-city-area joined by hyphens; the street address is kept
        // only in the request.
        resideAddrTv.setText(String.format("%s-%s-%s", addrAnalysis.getProvinceName()
                , addrAnalysis.getCityName(), addrAnalysis.getAreaName()));
        workContentEt.setText(resumeDtlEntity.getWorkContent());
        evaluateEt.setText(resumeDtlEntity.getPersonalEvaluate());
        // Only the selection set is filled here. The tag views don't exist until getResumeTags
        // receives the server's list, which is where they get highlighted.
        evaluateSet.addAll(resumeDtlEntity.getPersonalTags());
    }

    /**
     * 发布简历
     */
    public void postResume() {
        (null == id ? NetTask.SharedInstance().create(HttpApi.Work.class)
                .resumePost(resumePostAnalysis) : NetTask.SharedInstance().create(HttpApi.Work.class)
                .resumeUpdate(id, resumePostAnalysis))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<String, TaskBean>(context, true, String.class) {
                    // On success, the cached user info is marked as having a resume and a
                    // resumeRefresh event is posted on EventBus for other screens. Then the form
                    // closes.
                    @Override
                    public void onSuccess(String s) {
                        AbToastUtil.showToast(context, "提交成功");
                        HomeActHelper.userInfoEntity.setResume(true);
                        EventBus.getDefault().post(new Event.work().new resumeRefresh());
                        finish();
                    }

                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        AbToastUtil.showToast(context, httpThrowable.message);
                    }

                    @Override
                    public void onTokenFail(String message) {
                        AbToastUtil.showToast(context, message);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 获取简历标签
     */
    private void getResumeTags(ResumeDtlEntity resumeDtlEntity) {
        // The request runs on an io thread and delivers on the main thread. RxLife ties it to this
        // activity's lifecycle, so a response arriving after the screen is gone is not delivered.
        NetTask.SharedInstance().create(HttpApi.Work.class)
                .resumeTag()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<ResumeTagEntity, TaskBean>(context, true, ResumeTagEntity.class) {
                    @Override
                    public void onSuccess(ResumeTagEntity resumeTagEntity) {
                        // Tags are shown and saved tags highlighted only when the server returns at
                        // least one tag.
                        if (null != resumeTagEntity && !resumeTagEntity.getTags().isEmpty()) {
                            // Tags are appended to a field, and setTags receives that same list.
                            // Positions in it match the tag views.
                            resumeTagList.addAll(resumeTagEntity.getTags());
                            evaluateTag.setTags(resumeTagList);
                            // In create mode there are no saved tags to highlight.
                            if (null == resumeDtlEntity) return;
                            evaluateSet.addAll(resumeDtlEntity.getPersonalTags());
                            for (String tag : resumeDtlEntity.getPersonalTags()) {
                                // For example, server tags [a, b, c] with saved tags [c, x]
                                // highlight position 2. x stays in evaluateSet, so it counts
                                // toward the limit of 5 and is still submitted.
                                int postState = resumeTagList.indexOf(tag);
                                // saved tag no longer offered by the server
                                if (postState < 0) continue;
                                TagView tagView = evaluateTag.getTagView(postState);
                                tagView.setTagBorderColor(selectColorInt);
                                tagView.setTagTextColor(selectTextColorInt);
                            }
                        }
                    }

                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        AbToastUtil.showToast(context, httpThrowable.message);
                    }

                    @Override
                    public void onTokenFail(String message) {
                        AbToastUtil.showToast(context, message);
                        // A token failure while loading tags sends the user to login, on top of
                        // the toast.
                        intentLogin();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
