package com.dalsaren;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalsaren";
  public static final String BUILD_TYPE = "production";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 231;
  public static final String VERSION_NAME = "2.3.1";
  // 是否是开发环境
  public static final boolean IS_DUBUG = false;
  public static final boolean IS_PRODUCTION = true;
  public static final int dbVer = 1;
}
