/*
 * Holds a star-rating summary: an average score, a total count, and one rate for each star level
 * from one to five. There is no logic beyond getters and setters.
 */
package com.dalsaren.module.home.goods.bean.store;

public class EvaluateStarEntity {

    /**
     * average is a float, while each per-star rate is a String. The class neither parses the rates
     * nor checks that they agree with total or average.
     */
    private float average;
    private String fiveRate;
    private String fourRate;
    private String oneRate;
    private String threeRate;
    private int total;
    private String twoRate;

    public EvaluateStarEntity() {
    }

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public String getFiveRate() {
        return fiveRate;
    }

    public void setFiveRate(String fiveRate) {
        this.fiveRate = fiveRate;
    }

    public String getFourRate() {
        return fourRate;
    }

    public void setFourRate(String fourRate) {
        this.fourRate = fourRate;
    }

    public String getOneRate() {
        return oneRate;
    }

    public void setOneRate(String oneRate) {
        this.oneRate = oneRate;
    }

    public String getThreeRate() {
        return threeRate;
    }

    public void setThreeRate(String threeRate) {
        this.threeRate = threeRate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTwoRate() {
        return twoRate;
    }

    public void setTwoRate(String twoRate) {
        this.twoRate = twoRate;
    }
}
