/*
 * A mutable record for one template entry. It holds mostly string attributes, several int values,
 * three boolean flags and an in-memory Bitmap, each reached through its own getter and setter. The
 * setters store whatever they are given, and the getters return it unchanged. Nothing here parses,
 * validates or links one field to another, so any conversion of the text values to numbers or
 * colours is up to the callers.
 */
package com.rallabex.module_temple.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Serializable, so writing an instance also writes every non-transient field. The Bitmap is not
 * serializable, so it is transient and a copy read back has none.
 */
public class ModuleBean implements Serializable{

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a non-transient field changes that value, and previously serialized copies then
     * fail to deserialize with InvalidClassException. Every String field here reads as null until
     * it is set.
     */
    private String id;
    private String tid;
    private String t_name;
    private String t_url;
    private String t_whratio;
    private String t_angle;
    private String t_xaxis;
    private String t_yaxis;
    private String t_width;
    private String t_height;
    private String t_color_rgb;

    /**
     * Declared before its field, which is legal in Java; it behaves like the other accessors.
     */
    public String getT_compose_url() {
        return t_compose_url;
    }

    public void setT_compose_url(String t_compose_url) {
        this.t_compose_url = t_compose_url;
    }

    private String t_compose_url;

    public String getQr_eye() {
        return qr_eye;
    }

    public void setQr_eye(String qr_eye) {
        this.qr_eye = qr_eye;
    }

    private String qr_eye ;

    public String getT_trans_color() {
        return t_trans_color;
    }

    public void setT_trans_color(String t_trans_color) {
        this.t_trans_color = t_trans_color;
    }

    private String t_trans_color;
    /**
     * Stored by reference, so the bean and the caller share one Bitmap. Recycling it elsewhere
     * also affects what getModuleBitamp returns.
     */
    private transient Bitmap moduleBitamp;

    /**
     * Unlike the bitmap, these three flags are not transient, so a serialized copy keeps their
     * values. Each defaults to false, and nothing ties one flag to another.
     */
    private boolean edit;

    private boolean select;

    private boolean choose;

    /**
     * These int values default to 0 when never set, so an unset bean cannot be told apart from one
     * explicitly set to 0.
     */
    private int iscollect;

    private int need_vip;
    private int isbuy;
    private String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }



    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getNeed_vip() {
        return need_vip;
    }

    public void setNeed_vip(int need_vip) {
        this.need_vip = need_vip;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Bitmap getModuleBitamp() {
        return moduleBitamp;
    }

    public void setModuleBitamp(Bitmap moduleBitamp) {
        this.moduleBitamp = moduleBitamp;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getT_url() {
        return t_url;
    }

    public void setT_url(String t_url) {
        this.t_url = t_url;
    }

    public String getT_whratio() {
        return t_whratio;
    }

    public void setT_whratio(String t_whratio) {
        this.t_whratio = t_whratio;
    }

    public String getT_angle() {
        return t_angle;
    }

    public void setT_angle(String t_angle) {
        this.t_angle = t_angle;
    }

    public String getT_xaxis() {
        return t_xaxis;
    }

    public void setT_xaxis(String t_xaxis) {
        this.t_xaxis = t_xaxis;
    }

    public String getT_yaxis() {
        return t_yaxis;
    }

    public void setT_yaxis(String t_yaxis) {
        this.t_yaxis = t_yaxis;
    }

    public String getT_width() {
        return t_width;
    }

    public void setT_width(String t_width) {
        this.t_width = t_width;
    }

    public String getT_height() {
        return t_height;
    }

    public void setT_height(String t_height) {
        this.t_height = t_height;
    }

    public String getT_color_rgb() {
        return t_color_rgb;
    }

    public void setT_color_rgb(String t_color_rgb) {
        this.t_color_rgb = t_color_rgb;
    }

    public String getT_sizeratio() {
        return t_sizeratio;
    }

    public void setT_sizeratio(String t_sizeratio) {
        this.t_sizeratio = t_sizeratio;
    }

    /**
     * Declared last but serialized like the other non-transient fields; default serialization
     * matches fields by name, not by position.
     */
    private String t_sizeratio;

}
