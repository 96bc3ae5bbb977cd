package com.evbelor.red;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.linkfun.fruitlink.t";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "17";
  // Fields from default config.
  public static final int VERSION_CODE = 17;
}
