/*
 * Only the two pass-through constructors are here; Weex's own WXVContainer also adds, holds and
 * lays out child components.
 */
package com.taobao.weex.ui.component;

import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

/** Stand-in for the Weex SDK's WXVContainer (com.taobao.weex.ui.component): a component holding others. */
public abstract class WXVContainer<T extends ViewGroup> extends WXComponent<T> {

    public WXVContainer(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public WXVContainer(WXSDKInstance instance, WXVContainer parent, String instanceId, boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, instanceId, isLazy, basicComponentData);
    }
}
