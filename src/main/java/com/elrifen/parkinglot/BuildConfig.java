package com.elrifen.parkinglot;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.elrifen.parkinglot";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "general";
    public static final int VERSION_CODE = 2001061727;
    public static final String VERSION_NAME = "7.15.18";
}
