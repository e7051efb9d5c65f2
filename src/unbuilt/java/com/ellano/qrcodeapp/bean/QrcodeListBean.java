/*
 * Wraps a list of QrcodeBean. getList returns the same list reference that setList stored, or null
 * if none was set.
 */
package com.ellano.qrcodeapp.bean;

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
