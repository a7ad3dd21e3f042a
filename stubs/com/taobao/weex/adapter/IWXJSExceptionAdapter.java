package com.taobao.weex.adapter;

import com.taobao.weex.common.WXJSExceptionInfo;

/** Stand-in for the Weex SDK's IWXJSExceptionAdapter (com.taobao.weex.adapter): told of script errors. */
public interface IWXJSExceptionAdapter {
    void onJSException(WXJSExceptionInfo exception);
}
