package com.uc.gym.clicker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.uc.gym.clicker";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 200067;
  public static final String VERSION_NAME = "1.0.67";
}
