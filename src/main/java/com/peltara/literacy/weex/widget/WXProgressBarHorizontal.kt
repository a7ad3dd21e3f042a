/*
 * Wraps an IvySeekBar as a Weex component. Template props set its range, position, thumb and bar
 * sizes, and colors, and the bar's touch callbacks come back to the script as one change event.
 * initComponentHostView builds the bar with default sizes and colors and registers this component
 * as its listener. setProperty converts the three numeric props with WXUtils before the annotated
 * setters see them. sendEvent is the only route by which events leave the component.
 */
package com.peltara.literacy.weex.widget

import android.content.Context
import android.graphics.Color

import com.example.platformcore.utils.MathUtil
import com.peltara.library.uilibs.widget.seekbar.IvySeekBar
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXComponentProp
import com.taobao.weex.ui.component.WXVContainer
import com.taobao.weex.utils.WXUtils
import com.taobao.weex.utils.WXViewUtils

class WXProgressBarHorizontal : WXComponent<IvySeekBar>, IvySeekBar.OnSeekBarChangeListener {
    /**
     * Event payload shared by every fired event. Each call overwrites its type and value keys
     * before firing.
     */
    private val params = HashMap<String, Any>()

    companion object {
        private const val TYPE = "type"
        private const val VALUE = "value"

        private const val MIN_VALUE = "minValue"
        private const val MAX_VALUE = "maxValue"
        private const val PROGRESS = "sliderValue"

        private const val THUMB_SIZE = "thumbSize"

        private const val BAR_HEIGHT = "barHeight"
    }

    @WXComponentProp(name = MIN_VALUE)
    fun setMin(min: Int) {
        hostView?.setMin(min)
    }

    @WXComponentProp(name = MAX_VALUE)
    fun setMax(max: Int) {
        hostView?.setMax(max)
    }

    @WXComponentProp(name = PROGRESS)
    fun setProgress(progress: Int) {
        hostView?.setProgress(progress)
    }

    @WXComponentProp(name = THUMB_SIZE)
    fun setThumbSize(size: Float) {
        // Thumb and bar sizes from the template pass through MathUtil.d2p before they reach the
        // bar, the same way the defaults in initComponentHostView do.
        hostView?.thumbHeight = MathUtil.d2p(size)
    }

    @WXComponentProp(name = BAR_HEIGHT)
    fun setBarHeight(size: Float) {
        hostView?.barHeight = MathUtil.d2p(size)
    }

    @WXComponentProp(name = "thumbColor")
    fun setThumbColor(color: String) {
        hostView?.setThumbColor(Color.parseColor(color))
    }

    @WXComponentProp(name = "progressColor")
    fun setProgressColor(color: String) {
        hostView?.setProgressColor(Color.parseColor(color))
    }

    @WXComponentProp(name = "normalColor")
    fun setNormalColor(color: String) {
        hostView?.setNormalColor(Color.parseColor(color))
    }


    /**
     * The minValue, maxValue and sliderValue props are converted with WXUtils.getInt, so string or
     * float template values still reach the Int setters. Other keys go to the superclass. If the
     * host view does not exist yet, the method returns false and applies no key.
     */
    override fun setProperty(key: String?, param: Any?): Boolean {
        hostView?.let {
            when (key) {
                MIN_VALUE -> setMin(WXUtils.getInt(param))
                MAX_VALUE -> setMax(WXUtils.getInt(param))
                PROGRESS -> setProgress(WXUtils.getInt(param))
                else -> return super.setProperty(key, param)
            }
            return true
        }
        return false
    }


    override fun onProgressChanged(bar: IvySeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags report move. Progress set through the sliderValue prop does not echo
        // back to the script.
        if (fromUser) {
            sendEvent("move", progress)
        }
    }

    override fun onStartTrackingTouch(bar: IvySeekBar) {
        sendEvent("start", bar.progress)
    }

    override fun onStopTrackingTouch(bar: IvySeekBar) {
        sendEvent("stop", bar.progress)
    }


    constructor(instance: WXSDKInstance?, parent: WXVContainer<*>?, basicComponentData: BasicComponentData<*>?) : super(
        instance,
        parent,
        basicComponentData
    )

    constructor(instance: WXSDKInstance?, parent: WXVContainer<*>?, type: Int, basicComponentData: BasicComponentData<*>?) : super(
        instance,
        parent,
        type,
        basicComponentData
    )

    constructor(instance: WXSDKInstance?, parent: WXVContainer<*>?, isLazy: Boolean, basicComponentData: BasicComponentData<*>?) : super(
        instance,
        parent,
        isLazy,
        basicComponentData
    )

    constructor(instance: WXSDKInstance?, parent: WXVContainer<*>?, instanceId: String?, isLazy: Boolean, basicComponentData: BasicComponentData<*>?) : super(
        instance,
        parent,
        instanceId,
        isLazy,
        basicComponentData
    )


    private fun sendEvent(type: String, value: Int) {
        if (events.size == 0) return
        // The event fires only when the template listens for change and the bar is inside the
        // visible screen area. Otherwise the callback is dropped.
        if (events.contains("change") && WXViewUtils.onScreenArea(hostView)) {
            params[TYPE] = type
            params[VALUE] = value
            val data = HashMap<String, Any>()
            // The type and value are sent twice, once in params and once under attrs. For example,
            // a drag to 40 fires change with type move and value 40 in both maps.
            data["attrs"] = HashMap<String, Any>().also {
                it[TYPE] = type
                it[VALUE] = value
            }
            instance.fireEvent(ref, "change", params, data)
        }
    }

    override fun initComponentHostView(context: Context): IvySeekBar {
        val bar = IvySeekBar(context)
        // These defaults apply before any prop arrives. The thumbSize and barHeight props
        // overwrite them later.
        bar.barHeight = MathUtil.d2p(5f)
        bar.thumbHeight = MathUtil.d2p(27f)
        val color = Color.parseColor("#FFBE32")
        // The thumb and the filled part share one color until the thumbColor or progressColor
        // props set them apart.
        bar.setThumbColor(color)
        bar.setProgressColor(color)
        bar.setNormalColor(Color.parseColor("#44FFFFFF"))
        bar.setOnSeekBarChangeListener(this)
        return bar
    }


}
