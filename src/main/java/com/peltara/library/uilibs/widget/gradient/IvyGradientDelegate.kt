/*
 * Builds a GradientDrawable background for a host view from custom XML attributes. init reads the
 * stroke, dashes, corner radii and alpha, then applies one of three fills: a solid color, a fixed
 * theme color, or a start/center/end gradient. getDrawable creates the drawable lazily, and init
 * and onSizeChanged share it. The view must forward its size changes so circle mode can set the
 * radius to half the smaller side.
 */
package com.peltara.library.uilibs.widget.gradient

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.math.MathUtils
import com.peltara.library.uilibs.R
import kotlin.math.min

class IvyGradientDelegate(private val view: View) {

    private var mBackground: GradientDrawable? = null
    private var mIsCircle: Boolean = false
    /**
     * obtainStyledAttributes expects attribute ids in ascending order, hence the sort.
     */
    private val array =
        intArrayOf(R.attr.ivy_gradient_stroke_color, R.attr.ivy_gradient_stroke_width,
            R.attr.ivy_gradient_corner_radius, R.attr.ivy_gradient_background,
            R.attr.ivy_gradient_background_start, R.attr.ivy_gradient_background_center,
            R.attr.ivy_gradient_background_end, R.attr.ivy_gradient_background_angle,
            R.attr.ivy_gradient_background_alpha, R.attr.ivy_gradient_background_theme,
            R.attr.ivy_gradient_top_left, R.attr.ivy_gradient_top_right,
            R.attr.ivy_gradient_bottom_right, R.attr.ivy_gradient_bottom_left,
            R.attr.ivy_gradient_circle, R.attr.ivy_gradient_dash_length,
            R.attr.ivy_gradient_dash_gap).toMutableList().run {
            sort()
            toIntArray()
        }
    /**
     * Maps each attribute id to its slot in the sorted array; getValue throws for any id not
     * listed in array, so every attribute read below must appear there.
     */
    private val indexes = array.mapIndexed { index, id -> id to index }.toMap()

    fun getDrawable(): GradientDrawable {
        if (mBackground == null) {
            mBackground = GradientDrawable()
        }
        return mBackground!!
    }

    fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // Without attributes nothing is read, mIsCircle stays false and no background is set.
        if (context == null || attrs == null) return
        val a = context.obtainStyledAttributes(attrs, array, defStyleAttr, 0)
        mIsCircle = a.getBoolean(indexes.getValue(R.attr.ivy_gradient_circle), mIsCircle)
        val strokeWidth =
            a.getDimensionPixelSize(indexes.getValue(R.attr.ivy_gradient_stroke_width), 0)
        // The stroke and its dashes apply only for a positive width; a dash length of 0 draws a
        // solid line.
        if (strokeWidth > 0) {
            val strokeColor =
                a.getColor(indexes.getValue(R.attr.ivy_gradient_stroke_color), Color.WHITE)
            val dashWidth = a.getDimension(indexes.getValue(R.attr.ivy_gradient_dash_length), 0f)
            val gap = a.getDimension(indexes.getValue(R.attr.ivy_gradient_dash_gap), 0f)
            getDrawable().setStroke(strokeWidth, strokeColor, dashWidth, gap)
        }

        val cornerRadius = a.getDimension(indexes.getValue(R.attr.ivy_gradient_corner_radius), 0f)
        // A uniform radius takes precedence, and per-corner radii are read only when it is 0 or
        // unset.
        if (cornerRadius > 0) {
            getDrawable().cornerRadius = cornerRadius
        } else {
            val radiusTopLeft = a.getDimension(indexes.getValue(R.attr.ivy_gradient_top_left), 0f)
            val radiusTopRight =
                a.getDimension(indexes.getValue(R.attr.ivy_gradient_top_right), 0f)
            val radiusBottomRight =
                a.getDimension(indexes.getValue(R.attr.ivy_gradient_bottom_right), 0f)
            val radiusBottomLeft =
                a.getDimension(indexes.getValue(R.attr.ivy_gradient_bottom_left), 0f)
            if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomRight > 0 ||
                radiusBottomLeft > 0
            ) {
                // cornerRadii takes an x and y pair per corner, clockwise from top left, so each
                // radius is repeated.
                getDrawable().cornerRadii = floatArrayOf(radiusTopLeft, radiusTopLeft,
                    radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight,
                    radiusBottomLeft, radiusBottomLeft)
            }
        }

        val background =
            a.getColor(indexes.getValue(R.attr.ivy_gradient_background), Color.TRANSPARENT)

        val alpha = a.getFloat(indexes.getValue(R.attr.ivy_gradient_background_alpha), 1F)
        val mixedAlpha = MathUtils.clamp(alpha, 0F, 1F)
        // Alpha is clamped to 0..1 and scaled to 0..255, e.g. 0.5 gives 127. This call creates the
        // drawable, so any call that gets past the attrs check ends up setting a background.
        getDrawable().alpha = (255 * mixedAlpha).toInt()

        // A solid color takes precedence over the theme flag and the gradient; an explicit
        // transparent value counts as unset.
        if (background != Color.TRANSPARENT) {
            getDrawable().setColor(background)
        } else {
            val useTheme = a.getBoolean(indexes.getValue(R.attr.ivy_gradient_background_theme), false)
            if (useTheme) {
                getDrawable().setColor(Color.parseColor("#00B097"))
            } else {
                val gradientColors = listOf(
                    indexes.getValue(R.attr.ivy_gradient_background_start),
                    indexes.getValue(R.attr.ivy_gradient_background_center),
                    indexes.getValue(R.attr.ivy_gradient_background_end),
                ).mapNotNull {
                    // Only colors that are present are kept, so a start and end alone give a
                    // two-stop gradient.
                    if (a.hasValue(it)) a.getColor(it, 0) else null
                }
                if (gradientColors.isNotEmpty()) {
                    val angle = a.getFloat(indexes.getValue(R.attr.ivy_gradient_background_angle), 0F)
                    getDrawable().colors = gradientColors.toIntArray()
                    getDrawable().orientation = resolveOrientation(angle)
                }
            }

        }
        a.recycle()
        if (mBackground != null) {
            view.background = getDrawable()
        }
    }

    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (mIsCircle) {
            // E.g. a 200 by 120 view gets radius 60, rounding the short sides fully.
            val cornerRadius = min(w, h) / 2F
            getDrawable().cornerRadius = cornerRadius
            view.background = mBackground
        }
    }

    /**
     * Only the exact multiples of 45 from 0 to 315 are matched, measured counterclockwise from
     * left to right, so 90 runs bottom to top. Any other value, including 360 or negatives, falls
     * back to LEFT_RIGHT.
     */
    private fun resolveOrientation(angle: Float): GradientDrawable.Orientation {
        return when (angle) {
            0F -> GradientDrawable.Orientation.LEFT_RIGHT
            45F -> GradientDrawable.Orientation.BL_TR
            90F -> GradientDrawable.Orientation.BOTTOM_TOP
            135F -> GradientDrawable.Orientation.BR_TL
            180F -> GradientDrawable.Orientation.RIGHT_LEFT
            225F -> GradientDrawable.Orientation.TR_BL
            270F -> GradientDrawable.Orientation.TOP_BOTTOM
            315F -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

}
