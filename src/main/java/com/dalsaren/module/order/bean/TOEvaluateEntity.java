/*
 * Groups what an evaluation needs: the available evaluation tags, the evaluation type entries, and
 * a summary of the service being evaluated. All three fields start as empty objects or lists, so
 * getters return non-null until a setter stores null. The getters hand out the live lists, so
 * changes made through them alter this object.
 */
package com.dalsaren.module.order.bean;

import com.dalsaren.module.home.goods.bean.EvaluateTagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :评价
 */
public class TOEvaluateEntity {
     private List<EvaluateTagEntity> evaluateTags=new ArrayList<>();
     private List<TOEvaluateTypeEntity> evaluateTypeVOS=new ArrayList<>();
     private SimpleSvrEntity simpleServingVO=new SimpleSvrEntity();
    public List<EvaluateTagEntity> getEvaluateTags() {
        return evaluateTags;
    }

    public void setEvaluateTags(List<EvaluateTagEntity> evaluateTags) {
        this.evaluateTags = evaluateTags;
    }

    public List<TOEvaluateTypeEntity> getEvaluateTypeVOS() {
        return evaluateTypeVOS;
    }

    public void setEvaluateTypeVOS(List<TOEvaluateTypeEntity> evaluateTypeVOS) {
        this.evaluateTypeVOS = evaluateTypeVOS;
    }

    public SimpleSvrEntity getSimpleServingVO() {
        return simpleServingVO;
    }

    public void setSimpleServingVO(SimpleSvrEntity simpleServingVO) {
        this.simpleServingVO = simpleServingVO;
    }
}
