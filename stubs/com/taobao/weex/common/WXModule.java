package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

/**
 * Stand-in for the Weex SDK's WXModule (com.taobao.weex.common): base of the native modules whose
 * {@link com.taobao.weex.annotation.JSMethod} methods a page calls. The engine sets mWXSDKInstance
 * when it makes the module for a page, and tells it when the page's activity is destroyed.
 */
public abstract class WXModule {

    public WXSDKInstance mWXSDKInstance;

    public void onActivityDestroy() {
    }
}
