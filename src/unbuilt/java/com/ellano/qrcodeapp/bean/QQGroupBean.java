/*
 * Holds two strings, key and isshow, behind plain getters and setters; both stay null until set.
 */
package com.ellano.qrcodeapp.bean;

public class QQGroupBean {

    private String key;
    private String isshow;

    public String getKey() {
        return key;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
