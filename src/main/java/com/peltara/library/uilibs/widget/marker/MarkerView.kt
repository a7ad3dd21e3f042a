/*
 * Shows a MarkerBean as a colored label. attach stores the bean, and onChanged copies its title
 * and text color onto the view and fills a reused GradientDrawable background. The top-right
 * radius comes from XML and the bottom-right corner is square. Every size change sets both left
 * radii to half the shorter side and redraws from the current bean. A null bean hides the view
 * with GONE.
 */
package com.peltara.library.uilibs.widget.marker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.Utils
import kotlin.math.min

class MarkerView : AppCompatTextView {

    /**
     * Defaults to 6dp; the constructor replaces it with top_right_radius when the XML sets that
     * attribute.
     */
    private var trCorner: Float = Utils.dp2px(context, 6f).toFloat()
    /**
     * Holds 10dp only until the first onSizeChanged recomputes it.
     */
    private var tlCorner: Float = Utils.dp2px(context, 10f).toFloat()
    private var brCorner: Float = 0f
    private var blCorner: Float = tlCorner
    private var bgDrawable: GradientDrawable? = null

    private var bean: MarkerBean? = null


    fun attach(bean: MarkerBean?) {
        // MarkerBean keeps the default identity equals. Attaching the same instance again after
        // editing its fields returns early and does not redraw.
        if (this.bean == bean) return
        this.bean = bean
        onChanged()
    }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.textViewStyle
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (context != null && attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.MarkerView)
            trCorner = array.getDimension(R.styleable.MarkerView_top_right_radius, trCorner)
            array.recycle()
        }
        if (context != null) {
            // The MarkerView style's text size and gravity, unless the XML sets them.
            val style = context.obtainStyledAttributes(attrs,
                intArrayOf(android.R.attr.textSize, android.R.attr.gravity), 0, R.style.MarkerView)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getDimension(0, textSize))
            gravity = style.getInt(1, gravity)
            style.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A 120x40 view gives 40 / 2 = 20px, so the left end becomes a full semicircle. Integer
        // division drops the half pixel for odd sizes, so 41 also gives 20.
        tlCorner = (min(w, h) / 2).toFloat()
        blCorner = tlCorner
        onChanged()
    }

    private fun onChanged() {
        val bean = bean
        if (bean == null) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }
        text = bean.title
        val backgroundColor = bean.back_color
        val textColor = bean.font_color
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
        // font_color and back_color must hold valid color strings.
        setTextColor(Color.parseColor(textColor))
        // The drawable is created on the first non-null bean and reused after that; later calls
        // only change its color and radii.
        val drawable = bgDrawable ?: GradientDrawable().also { bgDrawable = it }
        drawable.setColor(Color.parseColor(backgroundColor))
        drawable.cornerRadii = floatArrayOf(
            tlCorner, tlCorner,  //top_left
            trCorner, trCorner,  //top_right
            brCorner, brCorner,  //bottom_right
            blCorner, blCorner  //bottom_left
        )
        background = drawable
    }
}
