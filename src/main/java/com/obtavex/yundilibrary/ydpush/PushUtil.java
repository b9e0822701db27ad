/*
 * Builds push alias and tag strings by putting an environment prefix in front of fixed names.
 * Every method goes through prefix, so all names change together when the environment does.
 */
package com.obtavex.yundilibrary.ydpush;

/**
 * Push alias and tag names of the company app. The environment is 0 for release builds and
 * anything else for test builds, whose names carry a "test_" prefix so test devices never get
 * release pushes.
 */
public class PushUtil {

    private static String prefix(int environment) {
        return environment == 0 ? "" : "test_";
    }

    /** Alias of one user, from the phone number or user id. */
    public static String getCompanyAlias(String id, int environment) {
        // E.g. id 42 with environment 1 gives test_company_42; a null id gives company_null
        // through string concatenation.
        return prefix(environment) + "company_" + id;
    }

    /** Tag of every company user as a renter (zuke). */
    public static String getCompanyZukeTag(int environment) {
        return prefix(environment) + "company_zuke";
    }

    /** Tag of every company user of the car-rental (chezu) side. */
    public static String getCompanyChezuTag(int environment) {
        return prefix(environment) + "company_chezu";
    }
}
