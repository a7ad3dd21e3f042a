/*
 * Holds network constants and builds common request parameters. Device and app details are read
 * once at class load into static fields and copied lazily into a cached fixed-parameter map.
 * getPublicParams returns a new map, either a copy of that cache or empty, and adds the current
 * login token and member uuid unless told to leave them out.
 */
package com.peltara.literacy.network;

import com.example.platformcore.utils.env.AppEnvUtil;
import com.example.platformcore.utils.reference.ObjectReference;
import com.peltara.literacy.executor.RTVersion;
import com.peltara.literacy.global.ClientN;
import com.peltara.literacy.module.login.WXLoginHelper;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class NetworkConfig {

    /**
     * All timeouts are in milliseconds; the read, write and connect values configure the shared
     * client in Http.
     */
    public static final long UPLOAD_TIMEOUT = 240000;
    public static final long TIMEOUT = 20000; // ms.
    public static final long READ_TIMEOUT = 20000; // ms.
    public static final long WRITE_TIMEOUT = 20000; // ms.
    public static final long CONNECT_TIMEOUT = 12000; // ms.

    public static final int DEFAULT_LIMIT = 20;
    /**
     * Default handler keeps every interface default, so its only visible effect is a failure toast
     * while the app is visible.
     */
    public static final ObjectReference<NetworkHandler> defaultHandler = new ObjectReference<>(new NetworkHandler() {
    }, null);

    public static final String NETWORK_UNCONNECTED = "无网络，请连接网络后重试";
    public static final String NETWORK_ERROR = "服务器正在升级中，请稍后重试";
    public static final String NETWORK_TIMEOUT = "网络连接超时，请稍后再试";
    public static final String NETWORK_UNCONNECTED_RETRY = "网络连接错误，请重试！";
    public static final String NETWORK_TIMEOUT_TIP = "当前网络不畅，请切换移动网络,wifi或热点后重新尝试! ";
    public static final String DOWNLOAD_NETWORK_ERROR = "下载失败，请检查网络后重试";
    public static final String DOWNLOAD_ERROR = "文件下载错误";
    public static final String FIlE_TEMP_SUFFIX = ".temp";

    /**
     * In a test environment any Exception passed in is rethrown so it surfaces. Non-Exception
     * throwables, and everything outside test, are silently dropped.
     */
    public static final Consumer<Throwable> errorCatcher = e -> {
        if (AppEnvUtil.INSTANCE.isTest() && (e instanceof Exception)) {
            throw (Exception) e;
        }
    };

    /**
     * Filled on the first getFixedParams call and then reused; callers of getPublicParams only
     * ever get a clone of it.
     */
    private static HashMap<String, Object> fixedParams;

    public static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    private static String device_id = RTVersion.INSTANCE.getUniqueID();

    private static String version = RTVersion.INSTANCE.getVersionName();

    static final int UPDATE_TIME_INTERVAL = 400;
    static final int UPDATE_LENGTH_INTERVAL = 100;

    private static String sys_version = RTVersion.INSTANCE.getSystemVersion();

    private static String device_name = RTVersion.INSTANCE.getDeviceName();

    private static String channel = RTVersion.INSTANCE.getUMengChannel();

    public static HashMap<String, Object> getPublicParams(boolean isAdd, boolean excludeToken) {
        HashMap<String, Object> map;

        if (isAdd) {
            // The clone is shallow, so keys added to the result, such as token, never reach the
            // cached map.
            map = (HashMap<String, Object>) getFixedParams().clone();
        } else {
            map = new HashMap<>();
        }

        if (!excludeToken) {
            // Token and uuid are read on every call, not cached, so they follow the current login.
            map.put("token", ClientN.requestToken());
            map.put("member_uuid", ClientN.uuid());
        }

        return map;
    }

    private static HashMap<String, Object> getFixedParams() {
        if (fixedParams != null) {
            // Later calls return the same map, holding the values read when the class loaded.
            return fixedParams;
        }

        fixedParams = new HashMap<>();

        fixedParams.put("version", version);
        fixedParams.put("app_name", "peltara_literacy");
        fixedParams.put("device_id", device_id);
        fixedParams.put("device_name", device_name);
        fixedParams.put("sys_type", "android");
        fixedParams.put("sys_version", sys_version);
        fixedParams.put("appid", WXLoginHelper.INSTANCE.getAppid());
        fixedParams.put("channel", channel);

        return fixedParams;
    }
}
