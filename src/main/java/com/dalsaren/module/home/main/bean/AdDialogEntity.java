/*
 * Stores one dialog entry's image, title, link, route, targeting and time fields as a Realm object
 * that is also Serializable. Each public getter and setter goes through a realmGet$ or realmSet$
 * method instead of the field. This lets a Realm-generated proxy subclass override those methods
 * to read and write the database, while a plain unmanaged instance just uses its own fields.
 */
package com.dalsaren.module.home.main.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_dalsaren_module_home_main_bean_AdDialogEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class AdDialogEntity extends RealmObject implements Serializable,
        com_dalsaren_module_home_main_bean_AdDialogEntityRealmProxyInterface {
    /**
     * Primary key: Realm keeps at most one stored object per id, and the boxed Integer lets it be
     * null on an unmanaged instance.
     */
    @PrimaryKey
    private Integer id;
    /**
     * Defaults to false when never set.
     */
    private boolean disabled;
    /**
     * Start and end times are kept as plain strings; nothing here parses or compares them.
     */
    private String endTime;
    private String image;
    private String jumpTarget;//显示页面
    private String linkParam;
    private String routeType;
    private String startTime;
    private String target;//广告对象
    private String title;
    private int time;
    private String url;

    /**
     * When Realm constructs its proxy subclass, this hands the proxy its object context; a plain
     * new AdDialogEntity() skips the call.
     */
    public AdDialogEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$id so that a managed proxy's override supplies the stored value.
     */
    public Integer getId() {
        return realmGet$id();
    }

    /**
     * Like every setter here, this routes through realmSet$; on a managed object that write must
     * run inside a Realm write transaction.
     */
    public void setId(Integer id) {
        realmSet$id(id);
    }

    public boolean isDisabled() {
        return realmGet$disabled();
    }

    public void setDisabled(boolean disabled) {
        realmSet$disabled(disabled);
    }

    public String getEndTime() {
        return realmGet$endTime();
    }

    public void setEndTime(String endTime) {
        realmSet$endTime(endTime);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public String getJumpTarget() {
        return realmGet$jumpTarget();
    }

    public void setJumpTarget(String jumpTarget) {
        realmSet$jumpTarget(jumpTarget);
    }

    public String getLinkParam() {
        return realmGet$linkParam();
    }

    public void setLinkParam(String linkParam) {
        realmSet$linkParam(linkParam);
    }

    public String getRouteType() {
        return realmGet$routeType();
    }

    public void setRouteType(String routeType) {
        realmSet$routeType(routeType);
    }

    public String getStartTime() {
        return realmGet$startTime();
    }

    public void setStartTime(String startTime) {
        realmSet$startTime(startTime);
    }

    public String getTarget() {
        return realmGet$target();
    }

    public void setTarget(String target) {
        realmSet$target(target);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * time is an int, so an unset value reads as 0, unlike the nullable id.
     */
    public int getTime() {
        return realmGet$time();
    }

    public void setTime(int time) {
        realmSet$time(time);
    }

    /**
     * These accessors only touch the fields, which is what an unmanaged instance uses; a Realm
     * proxy overrides all of them.
     */
    @Override
    public boolean realmGet$disabled() {
        return disabled;
    }

    @Override
    public String realmGet$endTime() {
        return endTime;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$jumpTarget() {
        return jumpTarget;
    }

    @Override
    public String realmGet$linkParam() {
        return linkParam;
    }

    @Override
    public String realmGet$routeType() {
        return routeType;
    }

    @Override
    public String realmGet$startTime() {
        return startTime;
    }

    @Override
    public String realmGet$target() {
        return target;
    }

    @Override
    public int realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    /**
     * Plain field writes; on an unmanaged object nothing is persisted until the object is copied
     * into a Realm.
     */
    @Override
    public void realmSet$disabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public void realmSet$endTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$jumpTarget(String jumpTarget) {
        this.jumpTarget = jumpTarget;
    }

    @Override
    public void realmSet$linkParam(String linkParam) {
        this.linkParam = linkParam;
    }

    @Override
    public void realmSet$routeType(String routeType) {
        this.routeType = routeType;
    }

    @Override
    public void realmSet$startTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public void realmSet$target(String target) {
        this.target = target;
    }

    @Override
    public void realmSet$time(int time) {
        this.time = time;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

}
