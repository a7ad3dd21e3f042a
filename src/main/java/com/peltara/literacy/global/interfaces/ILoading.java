/*
 * Hooks for a loading indicator, with empty default bodies; the no-argument showLoading passes the
 * is_loading string resource to showLoading(String).
 */
package com.peltara.literacy.global.interfaces;

import com.example.platformcore.utils.ResourceUtil;
import com.peltara.literacy.R;

public interface ILoading {
    default void showLoading() {
        showLoading(ResourceUtil.getString(R.string.is_loading));
    }

    default void showLoading(String pro) {}

    default void hideLoading() {}
}
