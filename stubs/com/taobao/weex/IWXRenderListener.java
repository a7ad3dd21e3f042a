package com.taobao.weex;

import android.view.View;

/** Stand-in for the Weex SDK's IWXRenderListener (com.taobao.weex): how a page reports its render. */
public interface IWXRenderListener {
    void onViewCreated(WXSDKInstance instance, View view);

    void onRenderSuccess(WXSDKInstance instance, int width, int height);

    void onRefreshSuccess(WXSDKInstance instance, int width, int height);

    void onException(WXSDKInstance instance, String errCode, String msg);
}
