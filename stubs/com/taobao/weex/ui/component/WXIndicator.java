package com.taobao.weex.ui.component;

import android.content.Context;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.view.WXCircleIndicator;

/** Stand-in for the Weex SDK's WXIndicator (com.taobao.weex.ui.component): a slider's page dots. */
public class WXIndicator extends WXComponent<WXCircleIndicator> {

    public WXIndicator(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected WXCircleIndicator initComponentHostView(Context context) {
        return new WXCircleIndicator(context);
    }
}
