package com.dalsaren.wxapi;

/**
 * One entry of the share sheet: icon resource and label.
 */
public class SharePickAnalysis {

    private int icon;
    private String name;

    public SharePickAnalysis(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
