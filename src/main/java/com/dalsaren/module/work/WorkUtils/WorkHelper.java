/*
 * Holds fixed option lists for the work screens, plus two mappers that copy a job detail or a
 * résumé detail into the matching analysis object. Each name list pairs with its value list by
 * index. Each mapper returns an empty object rather than null when the source or its id is
 * missing, so callers can use the result without a null check.
 */
package com.dalsaren.module.work.WorkUtils;

import com.dalsaren.module.work.bean.CompanyWorkAnalysis;
import com.dalsaren.module.work.bean.ResumeDtlEntity;
import com.dalsaren.module.work.bean.ResumePostAnalysis;
import com.dalsaren.module.work.bean.WorkDtlEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkHelper {
    /**
     * 性别
     */
    public static final List<String> sexNameList = new ArrayList<>(Arrays.asList("不限", "男", "女"));
    /**
     * Same as sexNameList without the leading "不限" entry; pairs with sexValueList2.
     */
    public static final List<String> sexNameList2 = new ArrayList<>(Arrays.asList("男", "女"));
    /**
     * Pairs index for index with sexNameList: "不限" maps to 0, "男" to 1 and "女" to 2.
     */
    public static final List<Integer> sexValueList = new ArrayList<>(Arrays.asList(0, 1, 2));
    /**
     * Pairs with sexNameList2, so index 0 there gives 1 and index 1 gives 2. The codes match
     * sexValueList's, with only the 0 entry dropped.
     */
    public static final List<Integer> sexValueList2 = new ArrayList<>(Arrays.asList(1, 2));

    /**
     * 单位
     */
    public static final List<String> settleTypeList = new ArrayList<>(Arrays.asList("小时", "半天", "天", "月"));

    /**
     * 工种
     */
    public static final List<String> skillTypeList = new ArrayList<>(Arrays.asList("种植类", "养殖类", "加工类", "手工类", "综合类"));
    /**
     * This is skillTypeList with "全部" prepended, so position i here corresponds to position i - 1
     * in skillTypeList. For example, "加工类" is at 3 here and at 2 there.
     */
    public static final List<String> skillTypeList2 = new ArrayList<>(Arrays.asList("全部", "种植类", "养殖类", "加工类", "手工类", "综合类"));

    public static final List<String> addrAreaList = new ArrayList<>(Arrays.asList("省内", "市/县内", "区/镇内"));

    public static CompanyWorkAnalysis transFromWorkDtlEntity(WorkDtlEntity workDtlEntity) {
        // A missing source, or one without an id, yields a blank CompanyWorkAnalysis instead of
        // null. The id itself is only checked and is never copied.
        if (workDtlEntity == null || workDtlEntity.getId() == null) return new CompanyWorkAnalysis();
        CompanyWorkAnalysis workAnalysis = new CompanyWorkAnalysis();
        workAnalysis.setAddress(workDtlEntity.getAddress());
        workAnalysis.setProvinceId(workDtlEntity.getProvinceId());
        workAnalysis.setCityId(workDtlEntity.getCityId());
        workAnalysis.setAreaId(workDtlEntity.getAreaId());
        workAnalysis.setContent(workDtlEntity.getContent());
        workAnalysis.setLinkman(workDtlEntity.getLinkman());
        workAnalysis.setTel(workDtlEntity.getTel());
        workAnalysis.setMaxAge(workDtlEntity.getMaxAge());
        workAnalysis.setMinAge(workDtlEntity.getMinAge());
        workAnalysis.setMaxSalary(workDtlEntity.getMaxSalary());
        workAnalysis.setMinSalary(workDtlEntity.getMinSalary());
        workAnalysis.setProductName(workDtlEntity.getProductName());
        workAnalysis.setRecruitEndTime(workDtlEntity.getRecruitEndTime());
        workAnalysis.setRecruitStartTime(workDtlEntity.getRecruitStartTime());
        workAnalysis.setRecruitName(workDtlEntity.getRecruitName());
        workAnalysis.setRecruitNumber(workDtlEntity.getRecruitNumber());
        workAnalysis.setSalary(workDtlEntity.getSalary());
        workAnalysis.setSex(workDtlEntity.getSex());
        workAnalysis.setTreatmentUnit(workDtlEntity.getTreatmentUnit());
        workAnalysis.setYield(workDtlEntity.getYield());
        return workAnalysis;
    }

    public static ResumePostAnalysis transFromResumeDtlEntity(ResumeDtlEntity entity) {
        // Same rule as the job mapper: a null entity or null id gives an empty ResumePostAnalysis.
        if (entity == null || entity.getId() == null) return new ResumePostAnalysis();
        ResumePostAnalysis analysis = new ResumePostAnalysis();
        analysis.setName(entity.getName());
        analysis.setSex(entity.getSex());
        analysis.setAge(entity.getAge());
        analysis.setTel(entity.getTel());
        analysis.setAddress(entity.getAddress());
        analysis.setCertificate(entity.getCertificate());
        analysis.setAreaId(entity.getAreaId());
        analysis.setMaxSalary(entity.getMaxSalary());
        analysis.setMinSalary(entity.getMinSalary());
        analysis.setSalaryUnit(entity.getSalaryUnit());
        analysis.setPersonalEvaluate(entity.getPersonalEvaluate());
        // Plural getters feed singular setters here and for skillType below; values are passed on
        // as the getters return them.
        analysis.setPersonalTag(entity.getPersonalTags());
        analysis.setSkill(entity.getSkill());
        analysis.setSkillType(entity.getSkillTypes());
        analysis.setWorkArea(entity.getWorkArea());
        analysis.setWorkContent(entity.getWorkContent());
        analysis.setWorkCycle(entity.getWorkCycle());
        return analysis;
    }
}
