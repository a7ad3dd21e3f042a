package com.taobao.weex.common;

/** Stand-in for the Weex SDK's WXJSExceptionInfo (com.taobao.weex.common): a script error of a page. */
public class WXJSExceptionInfo {

    private final String mInstanceId;
    private final String mBundleUrl;
    private final String mErrCode;
    private final String mException;

    public WXJSExceptionInfo(String instanceId, String bundleUrl, String errCode, String exception) {
        mInstanceId = instanceId;
        mBundleUrl = bundleUrl;
        mErrCode = errCode;
        mException = exception;
    }

    @Override
    public String toString() {
        return "WXJSExceptionInfo{instanceId=" + mInstanceId + ", bundleUrl=" + mBundleUrl
                + ", errCode=" + mErrCode + ", exception=" + mException + "}";
    }
}
