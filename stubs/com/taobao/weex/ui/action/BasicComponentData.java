package com.taobao.weex.ui.action;

import android.view.View;

/** Stand-in for the Weex SDK's BasicComponentData (com.taobao.weex.ui.action): a component's ref and tag. */
public class BasicComponentData<T extends View> {

    public final String mRef;
    public final String mComponentType;
    public final String mParentRef;

    public BasicComponentData(String ref, String componentType, String parentRef) {
        mRef = ref;
        mComponentType = componentType;
        mParentRef = parentRef;
    }
}
