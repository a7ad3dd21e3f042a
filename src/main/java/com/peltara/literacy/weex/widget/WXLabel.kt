/*
 * Shows an inflated TextView to Weex templates as a label whose text, typeface, line limit,
 * alignment, color and size are set by template props. initComponentHostView inflates the layout
 * once and keeps the inner TextView in vText. Each prop setter writes to vText through a null-safe
 * call, so props that arrive before inflation or after onActivityDestroy are dropped.
 */
package com.peltara.literacy.weex.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.example.platformcore.BaseKit
import com.peltara.literacy.R
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.annotation.Component
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXComponentProp
import com.taobao.weex.ui.component.WXVContainer

@Component(lazyload = false)
class WXLabel : WXComponent<View>, BaseKit {

    /**
     * Inner TextView of the inflated layout. It is null before initComponentHostView runs and
     * again after the activity is destroyed.
     */
    private var vText: TextView? = null

    constructor(instance: WXSDKInstance?, parent: WXVContainer<*>?, basicComponentData: BasicComponentData<*>?) : super(
        instance,
        parent,
        basicComponentData
    ) {}

    constructor(instance: WXSDKInstance?, parent: WXVContainer<*>?, type: Int, basicComponentData: BasicComponentData<*>?) : super(
        instance,
        parent,
        type,
        basicComponentData
    ) {}

    override fun initComponentHostView(context: Context): View {
        // Because the parent is null, the layout_ attributes on the layout's own root element are
        // not applied.
        val root = LayoutInflater.from(context).inflate(R.layout.weex_appcompat_textview, null)
        vText = root.findViewById(R.id.tvLabel)
        return root
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // With the reference cleared, the setters below do nothing instead of touching a destroyed
        // view.
        vText = null
    }

    @WXComponentProp(name = "text")
    fun setText(title: String) {
        vText?.text = title
    }

    @WXComponentProp(name = "labelWidth")
    fun setMaxWidth(width: Float) {
    }

    @WXComponentProp(name = "labelHeight")
    fun setMaxHeight(height: Float) {
    }

    @WXComponentProp(name = "fontBold")
    fun setTextBoldStyle(state: Int) {
        // Only 1 switches to bold. Any other value leaves the current typeface as it is.
        if (state == 1) {
            vText?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
    }


    @WXComponentProp(name = "numberOfLines")
    fun setMaxLines(lines: Int) {
        // Zero or negative counts are ignored, so the TextView keeps its previous line limit.
        if (lines > 0) {
            vText?.maxLines = lines
        }
    }

    @WXComponentProp(name = "textAlignment")
    fun setGravity(gravity: String) {
        // Values other than center, left or right leave the gravity unchanged.
        when (gravity) {
            "center" -> vText?.gravity = Gravity.CENTER
            "left" -> vText?.gravity = Gravity.LEFT
            "right" -> vText?.gravity = Gravity.RIGHT
        }
    }

    @WXComponentProp(name = "textColor")
    fun setTextColor(color: String) {
        // Color.parseColor throws for a string it cannot read. The exception is caught here, so
        // the text keeps its previous color.
        try {
            vText?.setTextColor(Color.parseColor(color))
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    @WXComponentProp(name = "fontSize")
    fun setTextSize(size: Int) {
        // This float setter reads the value in sp, so a fontSize of 14 gives 14sp.
        vText?.textSize = size.toFloat()
    }

    @WXComponentProp(name = "minimumFontSize")
    fun setAutoMinimumTextSize(miniSize: Int) {
        vText?.let {
            // Uniform auto-sizing is turned on, and then its range is replaced. For example, a
            // minimumFontSize of 12 lets the text fit between 12sp and 200sp in 1sp steps. While
            // auto-sizing is on, the fontSize prop no longer decides the drawn size.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(it, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                it,
                miniSize,
                200,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
        }
    }

}
