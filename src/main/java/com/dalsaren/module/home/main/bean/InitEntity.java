package com.dalsaren.module.home.main.bean;

import java.io.Serializable;

/**
 * Start-up data from GET init: the start page, customer service contacts, the share QR code and
 * the ad shown by AdDialog. Serializable because DiskCache keeps it under "init_entity".
 */
public class InitEntity implements Serializable {
    private StartPage startPage = new StartPage();
    private String customerServiceTel;
    private String customerServiceImAccount;
    private String shareQrcodeUrl;
    private AdDialogEntity activity;

    public StartPage getStartPage() {
        return startPage;
    }

    public void setStartPage(StartPage startPage) {
        this.startPage = startPage;
    }

    public String getCustomerServiceTel() {
        return customerServiceTel;
    }

    public void setCustomerServiceTel(String customerServiceTel) {
        this.customerServiceTel = customerServiceTel;
    }

    public String getCustomerServiceImAccount() {
        return customerServiceImAccount;
    }

    public void setCustomerServiceImAccount(String customerServiceImAccount) {
        this.customerServiceImAccount = customerServiceImAccount;
    }

    public String getShareQrcodeUrl() {
        return shareQrcodeUrl;
    }

    public void setShareQrcodeUrl(String shareQrcodeUrl) {
        this.shareQrcodeUrl = shareQrcodeUrl;
    }

    public AdDialogEntity getActivity() {
        return activity;
    }

    public void setActivity(AdDialogEntity activity) {
        this.activity = activity;
    }

    /**
     * 启动图: image path and the link opened from it.
     */
    public static class StartPage implements Serializable {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
