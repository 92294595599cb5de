package com.solretro.module0077codetable;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.solretro.module0077codetable";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "luffy";
  public static final boolean ENABLE_FALL_ALERT = false;
}
