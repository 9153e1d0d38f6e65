/*
 * Holds a list of evaluation tags beside one star-rating summary. The getters return the stored
 * objects themselves, so changes made through them show up in this holder.
 */
package com.dalsaren.module.home.goods.bean;

import com.dalsaren.module.home.goods.bean.store.EvaluateStarEntity;

import java.util.ArrayList;
import java.util.List;

public class EvaluateHeadEntity {

    /**
     * Both fields start as empty objects, so readers get non-null values until a setter stores
     * null.
     */
    private List<EvaluateTagEntity> evaluateTags = new ArrayList<>();
    private EvaluateStarEntity simpleEvaluateVO = new EvaluateStarEntity();

    public EvaluateHeadEntity() {
    }

    public List<EvaluateTagEntity> getEvaluateTags() {
        return evaluateTags;
    }

    public void setEvaluateTags(List<EvaluateTagEntity> evaluateTags) {
        this.evaluateTags = evaluateTags;
    }

    public EvaluateStarEntity getSimpleEvaluateVO() {
        return simpleEvaluateVO;
    }

    public void setSimpleEvaluateVO(EvaluateStarEntity simpleEvaluateVO) {
        this.simpleEvaluateVO = simpleEvaluateVO;
    }
}
