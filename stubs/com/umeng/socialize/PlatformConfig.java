/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. No share
 * service or platform client is reachable here: ShareAction.share() tells its listener that the
 * platform is not installed. Only the members this project calls.
 */
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;
    static String weixinSecret;
    static String wxFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
