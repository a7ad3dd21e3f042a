/*
 * Entry point for HTTP work. get and post, and the deprecated upload and download, return builders
 * set to a method and an optional url. upload2 and download2 hand the file or url to the singleton
 * uploader and downloader. One OkHttpClient and one Handler are shared statically for any caller
 * that fetches them.
 */
package com.peltara.literacy.network;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.network.internal.ApiFrequencyLimitInterceptor;
import com.peltara.literacy.network.internal.TrackInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Http工具方法
 *
 */
public class Http {
    public static void init() {

    }

    /**
     * Built once at class load with NetworkConfig timeouts. The frequency-limit interceptor is an
     * application interceptor and sees each call once. The tracking interceptor is a network
     * interceptor and runs for every request sent on the wire, redirects included.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .readTimeout(NetworkConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(NetworkConfig.WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
            .connectTimeout(NetworkConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor(new ApiFrequencyLimitInterceptor())
            .addNetworkInterceptor(new TrackInterceptor())
            .build();

    /**
     * Built during class loading with no Looper argument, so the first use of Http must happen on
     * a thread that has a Looper; this handler posts to that thread.
     */
    private static Handler handler = new Handler();

    public static HttpBuilder get() {
        return get(null);
    }

    public static HttpBuilder get(@Nullable String url) {
        // A null url leaves it to be set later on the builder.
        return new HttpBuilder(HttpBuilder.METHOD_GET).url(url);
    }

    public static HttpBuilder post() {
        return post(null);
    }

    public static HttpBuilder post(@Nullable String url) {
        return new HttpBuilder(HttpBuilder.METHOD_POST).url(url);
    }

    @Deprecated
    public static HttpBuilder upload() {
        // Falls back to a fixed relative endpoint path when no url is given.
        return upload("api/mobile/tool/fileUpload");
    }

    @Deprecated
    public static HttpBuilder upload(@Nullable String url) {
        return new HttpBuilder(HttpBuilder.METHOD_UPLOAD).url(url);
    }

    @Deprecated
    public static DownloadBuilder download(@NonNull String url) {
        return new DownloadBuilder().url(url);
    }

    public static HttpUploader.Task upload2(@NonNull File file) {
        return HttpUploader.INSTANCE.upload(file);
    }

    public static HttpDownloader.Task download2(@NonNull String url) {
        return HttpDownloader.INSTANCE.download(url);
    }

    public static OkHttpClient client() {
        return okHttpClient;
    }

    public static Handler handler() {
        return handler;
    }

    public static OkHttpClient.Builder cloneClient() {
        // The builder starts from the shared client's timeouts and interceptors, and a client
        // built from it shares the original's connection pool and dispatcher.
        return okHttpClient.newBuilder();
    }
}
