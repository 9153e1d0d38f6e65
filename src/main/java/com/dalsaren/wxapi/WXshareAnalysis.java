/*
 * Holds one share request: link, title, description, picture and mini-program details, plus two
 * int selectors that stay 0 until set. Accessors return or replace one field without checks.
 */
package com.dalsaren.wxapi;

/**
 * What to share to WeChat. shareWhat picks the link (WXUtils.server_share, shore_share, h5_share), type is the
 * WeChat scene, picByte the thumbnail WXUtils fills in; userName and path are for mini programs.
 */
public class WXshareAnalysis {

    private String url;
    private String title;
    private String id;
    private String desc;
    private String picUrl;
    private String userName;
    private String path;
    /**
     * shareWhat and type are plain ints with no range check here; their meaning comes from the
     * values callers pass.
     */
    private int shareWhat;
    private int type;
    /**
     * The setter keeps the array it is given, and the getter returns that same array, so changing
     * it after setting changes what is shared.
     */
    private byte[] picByte;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getShareWhat() {
        return shareWhat;
    }

    public void setShareWhat(int shareWhat) {
        this.shareWhat = shareWhat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getPicByte() {
        return picByte;
    }

    public void setPicByte(byte[] picByte) {
        this.picByte = picByte;
    }
}
