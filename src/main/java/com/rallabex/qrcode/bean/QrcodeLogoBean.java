/*
 * Carries one logo entry as five unrelated fields: the strings lid, lg_name and lg_url, a Bitmap
 * and an int resId, each read and written by a plain accessor with no checks.
 */
package com.rallabex.qrcode.bean;

import android.graphics.Bitmap;

public class QrcodeLogoBean {
    private String lid;
    private String lg_name;
    private String lg_url;
    private Bitmap bitmapLogo;
    /**
     * As a primitive int this reads 0 until set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int resId;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getLg_name() {
        return lg_name;
    }

    public void setLg_name(String lg_name) {
        this.lg_name = lg_name;
    }

    public String getLg_url() {
        return lg_url;
    }

    public void setLg_url(String lg_url) {
        this.lg_url = lg_url;
    }

    public Bitmap getBitmapLogo() {
        return bitmapLogo;
    }

    public void setBitmapLogo(Bitmap bitmapLogo) {
        this.bitmapLogo = bitmapLogo;
    }
}
