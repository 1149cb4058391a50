package com.tordanor.socket;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tordanor.socket";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fujin";
  public static final int VERSION_CODE = 43;
  public static final String VERSION_NAME = "1.8.5";
  public static final String FILE_DIR = "/FUJIN";
  public static final int COMPANY_TYPE = 1;
  public static final boolean IS_FCM = true;
  public static final boolean IS_OFFICIAL = true;
  public static final boolean IS_UPDATE = true;
}
