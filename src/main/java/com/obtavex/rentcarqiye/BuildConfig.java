package com.obtavex.rentcarqiye;

/**
 * The build's constants, as the Gradle build of a user's (release) package writes them.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
