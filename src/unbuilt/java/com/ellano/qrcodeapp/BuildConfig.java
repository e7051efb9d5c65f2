package com.ellano.qrcodeapp;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.rallabex.qrcode";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.0.3";
    // Field from build type: release
    public static final boolean LOG_DEBUG = false;
}
