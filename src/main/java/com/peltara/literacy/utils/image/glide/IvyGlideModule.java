/*
 * Sets up the app-wide Glide instance: it plugs in a custom disk cache, teaches Glide to load and
 * decode animated PNGs, and routes URL downloads through an OkHttp-based loader. In the test
 * environment it also swaps in source and disk-cache executors whose error handler shows failures
 * as toasts. applyOptions builds the engine and registerComponents then fills the registry. In the
 * registry, any model can first become a GlideAPngReader, which passes through unchanged as data
 * and is then decoded into a frame or a drawable.
 */
package com.peltara.literacy.utils.image.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.module.AppGlideModule;
import com.example.platformcore.Toolkit;
import com.example.platformcore.global.exception.RTException;
import com.example.platformcore.utils.env.AppEnvUtil;
import com.peltara.literacy.utils.image.apng.APngDecoder;
import com.peltara.literacy.utils.image.apng.APngDrawable;
import com.peltara.literacy.utils.image.apng.APngFrameDecoder;
import com.peltara.literacy.utils.image.apng.APngLoader;
import com.peltara.literacy.utils.image.apng.GlideAPngFrame;
import com.peltara.literacy.utils.image.apng.GlideAPngReader;
import com.peltara.literacy.utils.image.cache.DiskLruCacheFactory;

import java.io.InputStream;

/**
 * Describe Glide的扩展类，磁盘缓存、三方协议扩展、解码器扩展（动图解码）
 */
@GlideModule(glideName = "ivyGlideApp")
public class IvyGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        //测试环境下配置线程池，加载异常时弹出提示
        if (AppEnvUtil.isTest()) {
            Toolkit.log("ImageLoader", "applyOptions");
            // One instance backs both executors, so flag is shared between them. Only the first
            // non-RTException from either executor gets a toast, while every RTException gets its
            // own.
            GlideExecutor.UncaughtThrowableStrategy strategy = new GlideExecutor.UncaughtThrowableStrategy() {
                boolean flag = false;
                @Override
                public void handle(Throwable t) {
                    if (t instanceof RTException) {
                        Toolkit.INSTANCE.toast("图片显示问题：" + t.getMessage(), 1);
                    } else {
                        //非RTException只提示一次
                        if (!flag) {
                            flag = true;
                            Toolkit.INSTANCE.toast("图片加载问题请查看Log。msg：" + t.getMessage(), 1);
                        }
                    }

                    // After any toast, the throwable still goes to Glide's logging strategy, so
                    // the log keeps every error.
                    GlideExecutor.UncaughtThrowableStrategy.LOG.handle(t);
                }
            };
            // Outside the test environment these lines are skipped and Glide keeps its default
            // executors.
            builder.setSourceExecutor(GlideExecutor.newSourceExecutor(strategy));
            builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor(strategy));
        }
        //配置磁盘缓存
        builder.setDiskCache(new DiskLruCacheFactory(context));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        if (AppEnvUtil.isTest()) {
            Toolkit.log("ImageLoader", "registerComponents");
        }
        //定义了动画加载器。网络缓存文件、localUrl
        registry.prepend(Object.class, GlideAPngReader.class, new APngLoader.Factory());
        //GlideAPngReader 直接作为数据源使用
        registry.prepend(GlideAPngReader.class, GlideAPngReader.class, UnitModelLoader.Factory.getInstance());
        //定义了把 GlideAPngReader 解码为帧和动图的解码器
        registry.prepend("Bitmap", GlideAPngReader.class, GlideAPngFrame.class, new APngFrameDecoder(glide));
        // prepend puts these decoders ahead of any already registered for the same types in the
        // "Bitmap" bucket.
        registry.prepend("Bitmap", GlideAPngReader.class, APngDrawable.class, new APngDecoder());

        // replace drops every existing GlideUrl-to-InputStream loader, so all URL fetches go
        // through this factory.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpLoaderWrapper.Factory());
    }

}
