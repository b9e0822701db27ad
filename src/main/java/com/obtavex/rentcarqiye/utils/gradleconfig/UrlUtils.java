/*
 * Gives static access to one UrlConfig built when this class is first initialized. Values saved
 * later through UrlConfig's setters don't reach that instance.
 */
package com.obtavex.rentcarqiye.utils.gradleconfig;

public class UrlUtils {
    static UrlConfig config = new UrlConfig();

    public static String getHttpUrl() {
        return config.httpHost;
    }

    public static String getSocketIP() {
        return config.socketIp;
    }

    public static int getSocketPort() {
        return config.port;
    }
}
