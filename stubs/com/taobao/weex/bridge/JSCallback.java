package com.taobao.weex.bridge;

/**
 * Stand-in for the Weex SDK's JSCallback (com.taobao.weex.bridge): a page's callback handed to a
 * module method. invoke answers once; invokeAndKeepAlive may answer again.
 */
public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
