/*
 * Supplies default network callback behaviour that implementers override hook by hook. httpGet and
 * httpPost build a request with the implementer's lifecycle and register the implementer as its
 * callback. After that, onBegin, onFail and onEnd drive the refresh indicator, the error cover and
 * the toasts. DEFAULT is an instance that keeps every default.
 */
package com.peltara.literacy.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.example.platformcore.Toolkit;
import com.example.platformcore.view.util.DialogUtils;
import com.peltara.literacy.executor.RTLifecycle;
import com.peltara.literacy.network.Http;
import com.peltara.literacy.network.HttpBuilder;
import com.peltara.literacy.network.NetworkHandler;

import javax.annotation.Nullable;

public interface BaseNet extends NetworkHandler {
    BaseNet DEFAULT = new BaseNet() {
    };

    /**
     * 开始刷新
     */
    default void startRefresh() {
    }

    /**
     * 停止刷新
     */
    default void endRefresh() {
    }

    /**
     * 错误遮盖
     */
    default void showNetworkErrorCover(String msg) {
    }

    default void hideNetworkErrorCover() {
    }

    @Nullable
    default Lifecycle getHttpLifecycle() {
        return null;
    }

    /**
     * @param msg   错误信息
     */
    default void onNetworkError(String code, String state, String msg, String json) {
        // The toast appears only while the app is visible, so failures in the background show no
        // toast.
        if (RTLifecycle.INSTANCE.isAppVisible()) {
            DialogUtils.showToast(msg);
        }
    }

    /**
     * 网络不给力错误展示
     */
    default void onNoData(String msg) {
        showNetworkErrorCover(msg);
    }

    default HttpBuilder httpGet(@Nullable String url) {
        return Http.get(url).setLifecycle(getHttpLifecycle()).addCallback(this, true);
    }

    default HttpBuilder httpPost(@Nullable String url) {
        return Http.post(url).setLifecycle(getHttpLifecycle()).addCallback(this, true);
    }

    @Override
    default void onFail(@NonNull String error) {
        // Reports state "2" with an empty code and json. It then picks the cover message by
        // connectivity: no connection gives the network message, otherwise the server message.
        onNetworkError("", "2", error, "");
        if (!Toolkit.INSTANCE.isConnected()) {
            onNoData("无网络，请连接网络后重试");
        } else {
            onNoData("服务器正在升级中，请稍后重试");
        }
    }

    @Override
    default void onBegin() {
        // Hides the cover before refreshing, so a retry clears an earlier error.
        hideNetworkErrorCover();
        startRefresh();
    }

    @Override
    default void onEnd() {
        endRefresh();
    }
}
