package com.talvalia.scanimg.universalscanner;

/**
 * Automatic generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.talvalia.scanimg.universalscanner";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "smwhw";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "3.2.1226";
  // Fields from build type: release
  public static final boolean LOG_DEBUG = false;
}
