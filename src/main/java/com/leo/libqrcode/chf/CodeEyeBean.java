package com.leo.libqrcode.chf;

/**
 * Style of the three code eyes (finder patterns): lt top-left, rt top-right, lb bottom-left.
 * _c is the ARGB colour as decimal text with the minus sign removed (Color.BLACK gives
 * "16777216"), _n the inner shape and _w the outer shape, "1" square, "2" rounded square,
 * "3" circle. An eye whose colour is null or empty keeps its plain look.
 */
public class CodeEyeBean {
    private String lt_eye_c;
    private String lt_eye_n;
    private String lt_eye_w;
    private String rt_eye_c;
    private String rt_eye_n;
    private String rt_eye_w;
    private String lb_eye_c;
    private String lb_eye_n;
    private String lb_eye_w;

    public String getLt_eye_c() {
        return lt_eye_c;
    }

    public void setLt_eye_c(String lt_eye_c) {
        this.lt_eye_c = lt_eye_c;
    }

    public String getLt_eye_n() {
        return lt_eye_n;
    }

    public void setLt_eye_n(String lt_eye_n) {
        this.lt_eye_n = lt_eye_n;
    }

    public String getLt_eye_w() {
        return lt_eye_w;
    }

    public void setLt_eye_w(String lt_eye_w) {
        this.lt_eye_w = lt_eye_w;
    }

    public String getRt_eye_c() {
        return rt_eye_c;
    }

    public void setRt_eye_c(String rt_eye_c) {
        this.rt_eye_c = rt_eye_c;
    }

    public String getRt_eye_n() {
        return rt_eye_n;
    }

    public void setRt_eye_n(String rt_eye_n) {
        this.rt_eye_n = rt_eye_n;
    }

    public String getRt_eye_w() {
        return rt_eye_w;
    }

    public void setRt_eye_w(String rt_eye_w) {
        this.rt_eye_w = rt_eye_w;
    }

    public String getLb_eye_c() {
        return lb_eye_c;
    }

    public void setLb_eye_c(String lb_eye_c) {
        this.lb_eye_c = lb_eye_c;
    }

    public String getLb_eye_n() {
        return lb_eye_n;
    }

    public void setLb_eye_n(String lb_eye_n) {
        this.lb_eye_n = lb_eye_n;
    }

    public String getLb_eye_w() {
        return lb_eye_w;
    }

    public void setLb_eye_w(String lb_eye_w) {
        this.lb_eye_w = lb_eye_w;
    }
}
