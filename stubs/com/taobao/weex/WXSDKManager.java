package com.taobao.weex;

import com.taobao.weex.ui.WXRenderManager;

/**
 * Stand-in for the Weex SDK's WXSDKManager (com.taobao.weex): the engine's singleton that holds the
 * render manager, which knows every live page instance.
 */
public class WXSDKManager {

    private static final WXSDKManager sInstance = new WXSDKManager();

    private final WXRenderManager mRenderManager = new WXRenderManager();

    public static WXSDKManager getInstance() {
        return sInstance;
    }

    public WXRenderManager getWXRenderManager() {
        return mRenderManager;
    }
}
