/*
 * Bmob data object holding backend configuration, currently one third-party platform link read and
 * written through its accessors.
 */
package com.ellano.qrcodeapp.activity.bmob_bean;

import cn.bmob.v3.BmobObject;

/**
 * 在后台设置配置信息
 */
public class Config extends BmobObject {

    private String thirdPlatformLink;

    public String getThirdPlatformLink() {
        return thirdPlatformLink;
    }

    public void setThirdPlatformLink(String thirdPlatformLink) {
        this.thirdPlatformLink = thirdPlatformLink;
    }
}
