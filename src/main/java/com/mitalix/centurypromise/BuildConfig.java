package com.mitalix.centurypromise;

/**
 * BuildConfig holds the build configuration and version details
 */

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String APPLICATION_ID = "com.mitalix.centurypromise";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.5";
    public static final int VERSION_CODE = 6;
}
