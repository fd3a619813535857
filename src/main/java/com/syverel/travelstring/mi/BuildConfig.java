package com.syverel.travelstring.mi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syverel.travelstring.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi_prod";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "2.6.5";
}
