/*
 * A Weex image component that draws any non-blank source through ImageLoader with blur applied,
 * leaving null or blank sources to the stock WXImage handling. It maps the resizeMode value
 * "inside" to CENTER_INSIDE and passes every other mode to WXImage.
 */
package com.peltara.literacy.weex.widget.image

import android.widget.ImageView
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.utils.image.ImageLoader
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponentProp
import com.taobao.weex.ui.component.WXImage
import com.taobao.weex.ui.component.WXVContainer

class WXBlurImage : WXImage, BaseKitK {
    constructor(
        instance: WXSDKInstance?,
        parent: WXVContainer<*>?,
        instanceId: String?,
        isLazy: Boolean,
        basicComponentData: BasicComponentData<*>?
    ) : super(instance, parent, instanceId, isLazy, basicComponentData)

    constructor(
        instance: WXSDKInstance?,
        parent: WXVContainer<*>?,
        basicComponentData: BasicComponentData<*>?
    ) : super(instance, parent, basicComponentData)

    @WXComponentProp(name = "resizeMode")
    override fun setResizeMode(resizeMode: String?) {
        if (resizeMode == "inside") {
            // Without a host view, "inside" is ignored rather than passed to WXImage.
            hostView?.let { imageView ->
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
        } else {
            super.setResizeMode(resizeMode)
        }
    }

    @WXComponentProp(name = "src")
    override fun setSrc(src: String?) {
        log("$this,  setSrc:$src")
        // A blank or null src goes to WXImage; a non-blank one does nothing while the host view is
        // missing.
        if (src.isNullOrBlank().not()) {
            hostView?.let { hostView ->
                ImageLoader.with(hostView).load(src!!).blur().into(hostView)
            }
        } else {
            super.setSrc(src)
        }
    }
}
