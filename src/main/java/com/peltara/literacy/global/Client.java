/*
 * Holds mutable, process-wide static flags about whether a newer app version exists.
 */
package com.peltara.literacy.global;

public class Client {

    /**
     * 当前App版本是否是最新版本
     */
    public static boolean sCurrVersionIsNewest = true;

    public static String sNewestVersionName = "";

}
