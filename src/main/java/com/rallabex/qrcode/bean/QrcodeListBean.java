/*
 * Wraps a list of QrcodeBean items, stored and returned by reference with no checks.
 */
package com.rallabex.qrcode.bean;

import java.util.List;

public class QrcodeListBean {
    private List<QrcodeBean> list;

    public List<QrcodeBean> getList() {
        return list;
    }

    public void setList(List<QrcodeBean> list) {
        this.list = list;
    }
}
