package com.dalsaren.module.order.bean;

import com.dalsaren.module.home.goods.bean.EvaluateTagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of an order rating: one star score per rating type, the chosen tags and the text.
 */
public class EvaluateForm {

    private List<EvaluateStarForm> evaluateStarForms = new ArrayList<>();
    private String content;
    private List<EvaluateTagEntity> evaluateTagForms = new ArrayList<>();

    public List<EvaluateStarForm> getEvaluateStarForms() {
        return evaluateStarForms;
    }

    public void setEvaluateStarForms(List<EvaluateStarForm> evaluateStarForms) {
        this.evaluateStarForms = evaluateStarForms;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<EvaluateTagEntity> getEvaluateTagForms() {
        return evaluateTagForms;
    }

    public void setEvaluateTagForms(List<EvaluateTagEntity> evaluateTagForms) {
        this.evaluateTagForms = evaluateTagForms;
    }

    /**
     * Star score for one rating type. An inner class: callers create it as new EvaluateForm().new EvaluateStarForm().
     */
    public class EvaluateStarForm {

        private float star;
        private int type;

        public float getStar() {
            return star;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
