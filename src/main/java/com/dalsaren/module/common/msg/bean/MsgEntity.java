/*
 * Realm-stored message record whose id is the primary key, so Realm treats two objects with the
 * same id as the same stored row. The read flag decides whether MsgAdapter shows the unread dot.
 * url, linkParam and routeType hold the push link, its parameters and the route type. createTime
 * is kept as text and displayed unchanged.
 */
package com.dalsaren.module.common.msg.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MsgEntity extends RealmObject{
    //消息id
    @PrimaryKey
    private Integer id ;

    //消息内容
    private String content ;
    //是否已读
    private boolean read ;
    //推送的链接地址
    private String url ;
    //推送的链接参数
    private String linkParam ;
    //路由的类型
    private String routeType ;
    //消息创建时间
    private String createTime ;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The id is a boxed Integer, so an id that was never set reads as null rather than 0.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLinkParam() {
        return linkParam;
    }

    public void setLinkParam(String linkParam) {
        this.linkParam = linkParam;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getRouteType() {
        return routeType;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
