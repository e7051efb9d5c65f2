package com.rallabex.qrcode.bean;

/**
 * One background choice: a bundled image (resId) or an image at bg_url. resId is 0 and bg_url
 * null until set.
 */
public class QrcodeBgBean {
    private int resId;
    private String bg_url;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }
}
