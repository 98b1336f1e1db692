package com.milenex.hiddentagcop;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.milenex.hiddentagcop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "playstore";
  public static final int VERSION_CODE = 364;
  public static final String VERSION_NAME = "07.01.20";
  public static final int MARKET = 1;
  public static final String PROMOTION_SERVER = "https://promotion.example:8080";
  public static final String SERVER_URL = "https://api.example:8030";
}
