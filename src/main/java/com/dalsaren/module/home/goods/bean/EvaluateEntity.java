/*
 * Holds one evaluation: the reviewer's nickname and logo, the text, the time, the serving name, an
 * overall star value, tags and a list of per-item scores in the nested BaseEvaluateInfo. Both
 * classes implement Serializable, so the nested scores are written along with the evaluation, as
 * long as the lists set into it can be serialised too. Getters and setters store and return values
 * unchanged.
 */
package com.dalsaren.module.home.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条评价. A null id means there is no evaluation; baseEvaluateInfoVOS holds the per-item
 * scores.
 */
public class EvaluateEntity implements Serializable {
    /**
     * A boxed Integer, so it can be null, the marker the class comment uses for no evaluation.
     */
    private Integer id;
    private String nickname;
    private String logo;
    private String content;
    private String createTime;
    private String servingName;
    /**
     * A float, so fractional stars such as 4.5 fit; it is 0 until set.
     */
    private float newStarNumber;
    /**
     * Both lists start empty, so the getters return no null unless a setter stores null; the
     * getters hand out the live lists.
     */
    private List<String> userEvaluateTags = new ArrayList<>();
    private List<BaseEvaluateInfo> baseEvaluateInfoVOS = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getServingName() {
        return servingName;
    }

    public void setServingName(String servingName) {
        this.servingName = servingName;
    }

    public float getNewStarNumber() {
        return newStarNumber;
    }

    public void setNewStarNumber(float newStarNumber) {
        this.newStarNumber = newStarNumber;
    }

    public List<String> getUserEvaluateTags() {
        return userEvaluateTags;
    }

    public void setUserEvaluateTags(List<String> userEvaluateTags) {
        this.userEvaluateTags = userEvaluateTags;
    }

    public List<BaseEvaluateInfo> getBaseEvaluateInfoVOS() {
        return baseEvaluateInfoVOS;
    }

    public void setBaseEvaluateInfoVOS(List<BaseEvaluateInfo> baseEvaluateInfoVOS) {
        this.baseEvaluateInfoVOS = baseEvaluateInfoVOS;
    }

    /**
     * 单项评分: the item's name and its score.
     */
    public static class BaseEvaluateInfo implements Serializable {
        private String servingName;
        /**
         * A float score for one item, 0 until set.
         */
        private float servingValue;

        public String getServingName() {
            return servingName;
        }

        public void setServingName(String servingName) {
            this.servingName = servingName;
        }

        public float getServingValue() {
            return servingValue;
        }

        public void setServingValue(float servingValue) {
            this.servingValue = servingValue;
        }
    }
}
