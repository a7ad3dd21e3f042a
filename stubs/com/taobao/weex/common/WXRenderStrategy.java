package com.taobao.weex.common;

/** Stand-in for the Weex SDK's WXRenderStrategy (com.taobao.weex.common): how a bundle is rendered. */
public enum WXRenderStrategy {
    /**
     * Only APPEND_ASYNC here; the SDK's enum also has APPEND_ONCE.
     */
    APPEND_ASYNC
}
