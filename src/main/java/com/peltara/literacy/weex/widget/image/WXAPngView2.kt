/*
 * A Weex image component that picks one of three loaders for a source string, based on its prefix
 * and extension: an asset APNG, a network APNG or a plain image load. When none of these fits, it
 * falls back to the stock WXImage source handling. setSrc works out the APNG flag and passes
 * loadSrc a callback, which loadSrc calls only with false, when no branch matched. Both APNG paths
 * attach the same end listener, which raises animationCompleted on this component.
 */
package com.peltara.literacy.weex.widget.image

import android.content.Context
import android.widget.ImageView
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.utils.image.apng.APngDrawable
import com.peltara.literacy.weex.module.WXIvyUtil
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponentProp
import com.taobao.weex.ui.component.WXImage
import com.taobao.weex.ui.component.WXVContainer
import io.reactivex.functions.Consumer

class WXAPngView2 : WXImage, BaseKitK {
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

    override fun initComponentHostView(context: Context): ImageView {
        val imageView = super.initComponentHostView(context)
        // The view starts with FIT_CENTER, so the image keeps its aspect ratio until resizeMode
        // overrides it.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return imageView
    }

    @WXComponentProp(name = "resizeMode")
    override fun setResizeMode(resizeMode: String?) {
        // Only "inside" is handled here; with no host view yet, it is dropped instead of going to
        // WXImage.
        if (resizeMode == "inside") {
            hostView?.let { imageView ->
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
        } else {
            super.setResizeMode(resizeMode)
        }
    }

    @WXComponentProp(name = "src")
    override fun setSrc(src: String?) {
        loadSrc(
            src,
            isLoop = false,
            isAPng = src?.endsWith(".apng") ?: true
        ) { loadSuccess ->
            if (!loadSuccess) {
                super.setSrc(src)
            }
        }
    }

    @JSMethod
    fun loadSrc(src: String?, isLoop: Boolean = false, isAPng: Boolean = true, cb: ((Boolean) -> Unit)? = null) {
        // Asset sources load as APNG whatever isAPng and isLoop say, and keep playing while
        // invisible; a missing host view skips loading and never calls cb.
        if (src.isNullOrBlank().not() && src!!.startsWith("assets:")) {
            hostView?.let { hostView ->
                with(ImageLoader.with(hostView).load(src!!).hidePlaceHolder()) {
                    apng(apngEndListener)
                        .stopOnInvisible(false)
                        .into(hostView)
                }
            }
        } else if (src.isNullOrBlank().not() && src!!.startsWith("http") && isAPng) {
            hostView?.let { hostView ->
                ImageLoader.with(hostView)
                    .loadApngFromNetwork(src, hostView, isLoop, apngEndListener)
            }
        } else if (src.isNullOrBlank().not() && !isAPng) {
            hostView?.let { hostView ->
                with(ImageLoader.with(hostView).load(src!!).hidePlaceHolder()) {
                    into(hostView)
                }
            }
        } else {
            cb?.invoke(false)
        }
    }

    private val apngEndListener = object : Consumer<APngDrawable> {
        override fun accept(t: APngDrawable) {
            // Inside accept, this is the listener object, so the log names it rather than the
            // component.
            log("$this,  animationCompleted")
            WXIvyUtil.fireEventType(this@WXAPngView2, "animationCompleted")
        }
    }
}
