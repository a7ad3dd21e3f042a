package com.taobao.weex.ui;

import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Weex SDK's WXRenderManager (com.taobao.weex.ui): the live page instances, from
 * the start of their render until their activity is destroyed.
 */
public class WXRenderManager {

    private final List<WXSDKInstance> mInstances = new ArrayList<>();

    public synchronized List<WXSDKInstance> getAllInstances() {
        return new ArrayList<>(mInstances);
    }

    public synchronized void registerInstance(WXSDKInstance instance) {
        if (!mInstances.contains(instance)) {
            mInstances.add(instance);
        }
    }

    public synchronized void removeInstance(WXSDKInstance instance) {
        mInstances.remove(instance);
    }
}
