/*
 * Shared constants: ad identifiers, plus the shared-preferences file name and the keys for the
 * stored module, user ID, user type and token.
 */
package com.ellano.qrcodeapp;

public class Const {
    public static final String AD_APPID = "YOUR_AD_APPID";
    public static final String AD_GUIDE_CODE = "YOUR_AD_GUIDE_CODE";

    /**
     * Renaming this file or any key below makes reads miss values saved under the old names.
     */
    public static final String SHARED_PREFER_NAME = "wan_qrcode_shared_preference.pre";
    public static final String PRE_SHARED_KEY_MODULE = "pr_eshared_module";
    public static final String PRE_SHARED_KEY_MODULE_PERSONNAL = "pr_shared_module_personnal";
    public static final String PRE_SHARED_USER_ID = "qrcode_userid";
    public static final String PRE_SHARED_USER_TYPE = "qrcode_user_type";
    public static final String PRE_SHARED_USER_TOKEN = "qrcode_token";
}
