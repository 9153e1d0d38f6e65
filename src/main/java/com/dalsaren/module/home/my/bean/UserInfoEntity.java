/*
 * A plain bean for the account profile: login state, id, contact and display data, sex, birthday,
 * tag, home province and city, and two flags. Primitive fields start at false or 0, and boxed
 * fields start at null. That default state is what makes a fresh instance read as logged out.
 */
package com.dalsaren.module.home.my.bean;

/**
 * The account as GET account answers it. A new instance stands for a logged-out user (login false,
 * id null).
 */
public class UserInfoEntity {

    /**
     * Set independently of id: setLogin does not touch id, and setId does not change this flag, so
     * one cannot be inferred from the other.
     */
    private boolean login;
    private Integer id;
    private String tel;
    private String nickname;
    private String logo;
    /**
     * An int code that defaults to 0 when the answer leaves it out; the meaning of its values is
     * not defined in this class.
     */
    private int sex;
    /**
     * Kept as the raw string the server sends, with no date parsing here.
     */
    private String birthday;
    private String tag;
    /**
     * Boxed like cityId, so it stays null when no province is given. A caller that unboxes it to
     * int must check for null first, or the unboxing throws NullPointerException.
     */
    private Integer provinceId;
    private String provinceName;
    private Integer cityId;
    private String cityName;
    /**
     * Like resume, this flag defaults to false when the answer leaves it out.
     */
    private boolean certification;
    private boolean resume;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isCertification() {
        return certification;
    }

    public void setCertification(boolean certification) {
        this.certification = certification;
    }

    public boolean isResume() {
        return resume;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
    }
}
