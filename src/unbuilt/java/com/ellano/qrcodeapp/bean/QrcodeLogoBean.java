/*
 * Holds one logo entry: an int resource id, three strings and a Bitmap. Each value is stored and
 * returned by reference, with no checks and no link between the fields.
 */
package com.ellano.qrcodeapp.bean;

import android.graphics.Bitmap;

public class QrcodeLogoBean {

    /**
     * Defaults to 0 when unset, so callers cannot tell that case apart from an explicit 0.
     */
    private int resId;
    private String lid;
    private String lg_name;
    private String lg_url;
    /**
     * Not transient and not copied; the class is not Serializable, so this instance lives only in
     * memory.
     */
    private Bitmap bitmapLogo;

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
