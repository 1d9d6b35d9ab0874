package com.app.wlanpass;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.wifibooster.phone";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "wifiFreeUse";
    public static final int VERSION_CODE = 177;
    public static final String VERSION_NAME = "1.7.7";
    public static final String cp = "CO067";
}
