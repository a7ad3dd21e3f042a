/*
 * Callback interface for the stages of a request. Every method has a default, and the default
 * failure handling shows a long toast only while the app is visible.
 */
package com.peltara.literacy.network;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.example.platformcore.Toolkit;
import com.peltara.literacy.executor.RTLifecycle;

public interface NetworkHandler {

    default void onBegin() {

    }

    default void onEnd() {

    }

    default void onFail(@NonNull String message) {
        if (RTLifecycle.INSTANCE.isAppVisible()) {
            Toolkit.INSTANCE.toast(message, Toast.LENGTH_LONG);
        }


    }

    default void onEmpty() {

    }
}
