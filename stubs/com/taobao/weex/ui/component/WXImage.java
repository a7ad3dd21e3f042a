package com.taobao.weex.ui.component;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

/**
 * Stand-in for the Weex SDK's WXImage (com.taobao.weex.ui.component): an ImageView. With no image
 * adapter registered, src shows a local file and clears the image otherwise.
 */
public class WXImage extends WXComponent<ImageView> {

    public WXImage(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public WXImage(WXSDKInstance instance, WXVContainer parent, String instanceId, boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, instanceId, isLazy, basicComponentData);
    }

    @Override
    protected ImageView initComponentHostView(Context context) {
        return new ImageView(context);
    }

    @WXComponentProp(name = "src")
    public void setSrc(String src) {
        ImageView view = getHostView();
        if (view == null) {
            return;
        }
        // A path that starts with a slash but names no readable image makes decodeFile return
        // null, so the view is left empty, the same as for a remote URL.
        if (src != null && src.startsWith("/")) {
            view.setImageBitmap(BitmapFactory.decodeFile(src));
        } else {
            view.setImageDrawable(null);
        }
    }

    @WXComponentProp(name = "resizeMode")
    public void setResizeMode(String resizeMode) {
        ImageView view = getHostView();
        if (view == null) {
            return;
        }
        if ("cover".equals(resizeMode)) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if ("contain".equals(resizeMode)) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
}
