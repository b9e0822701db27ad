/*
 * Declares one custom permission name, prefixed with the app's package.
 */
package com.obtavex.rentcarqiye;

/**
 * Permission extension
 */
public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.obtavex.rentcarqiye.permission.JPUSH_MESSAGE";
    }
}
