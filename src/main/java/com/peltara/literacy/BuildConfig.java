package com.peltara.literacy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.peltara.literacy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WEBSITE_literacy";
  public static final String ENV_TYPE = "RELEASE";
  public static final int VERSION_CODE = 51;
  public static final String VERSION_NAME = "0.5.1";
  public static final Boolean LOG_ENABLED = false;
  public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
}
