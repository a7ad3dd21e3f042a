/*
 * Exposes a CircleProgressView to Weex. The arc colors, alphas, width and start angle are template
 * props, and progress and animation control are methods that scripts can call.
 * initComponentHostView creates the view, and every member writes straight to it, so none of them
 * may run before that call.
 */
package com.peltara.literacy.weex.widget

import android.content.Context
import android.graphics.Color
import android.view.View

import com.peltara.literacy.weex.widget.android.CircleProgressView
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXComponentProp
import com.taobao.weex.ui.component.WXVContainer
import com.taobao.weex.utils.WXUtils

class WXProgressView : WXComponent<View> {
    /**
     * Assigned only in initComponentHostView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressView: CircleProgressView

    @JSMethod
    fun setProgress(progress: Float) {
        progressView.setProgress(progress)
    }

    @JSMethod
    fun startAnimation(durationMs: Int) {
        // The duration is widened to Long for the view. For example, 1500 is passed as 1500L.
        progressView.startAnimationProgress(durationMs.toLong())
    }

    @JSMethod
    fun stopAnimation() {
        progressView.stopAnimation()
    }


    @WXComponentProp(name = "colorNormal")
    fun propColorNormal(color: String) {
        progressView.setColorNormal(Color.parseColor(color))
    }

    @WXComponentProp(name = "alphaNormal")
    fun propAlphaNormal(alpha: Float) {
        progressView.setAlphaNormal(alpha)
    }


    @WXComponentProp(name = "colorProgress")
    fun propColorProgress(color: String) {
        progressView.setColorProgress(Color.parseColor(color))
    }

    @WXComponentProp(name = "alphaProgress")
    fun propAlphaProgress(alpha: Float) {
        progressView.setAlphaProgress(alpha)
    }

    @WXComponentProp(name = "arcWidth")
    fun propArcWidth(arcWidth: Float) {
        progressView.setArcWidth(arcWidth)
    }

    @WXComponentProp(name = "startAngle")
    fun propStartAngle(angle: Float) {
        progressView.setStartAngle(angle)
    }

    override fun setProperty(key: String?, param: Any?): Boolean {
        // A progress prop is converted with WXUtils.getFloat and goes through the same setProgress
        // that scripts call directly, and the key is then reported as handled. All other keys go
        // to the superclass.
        when (key) {
            "progress" -> setProgress(WXUtils.getFloat(param))
            else -> return super.setProperty(key, param)
        }
        return true
    }


    constructor(instance: WXSDKInstance?, parent: WXVContainer<*>?, basicComponentData: BasicComponentData<*>?) : super(instance, parent, basicComponentData)

    constructor(instance: WXSDKInstance?, parent: WXVContainer<*>?, type: Int, basicComponentData: BasicComponentData<*>?) : super(
        instance,
        parent,
        type,
        basicComponentData
    )

    override fun initComponentHostView(context: Context): View {
        progressView = CircleProgressView(context)
        return progressView
    }
}
