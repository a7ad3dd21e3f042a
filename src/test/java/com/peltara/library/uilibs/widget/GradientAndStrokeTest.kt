/*
 * Checks, under Robolectric with native graphics, that the gradient view, both button types and
 * the stroke text view turn XML attributes into the right backgrounds, colours and painted pixels.
 * Each test builds a view from an attribute set made by attrs and lays it out with layout. It then
 * reads the background GradientDrawable directly or, where only pixels can show the result, draws
 * the view with render and counts strongly red pixels with redPixels.
 */
package com.peltara.library.uilibs.widget

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.widget.button.IvyButton
import com.peltara.library.uilibs.widget.button.RTButton
import com.peltara.library.uilibs.widget.gradient.IvyGradientView
import com.peltara.library.uilibs.widget.stroke.StrokeTextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GradientAndStrokeTest {
    /**
     * Scans every pixel and counts only those that are nearly opaque and strongly red (alpha and
     * red above 200, green and blue below 80), so faint antialiased edges and other colours are
     * ignored; a pure red outline gives a count above 0, and a picture with no red gives exactly
     * 0.
     */
    private fun redPixels(b: Bitmap) = (0 until b.width).sumOf { x ->
        (0 until b.height).count { y ->
            val c = b.getPixel(x, y)
            Color.alpha(c) > 200 && Color.red(c) > 200 && Color.green(c) < 80 && Color.blue(c) < 80
        }
    }

    @Test
    fun gradientViewBuildsItsBackgroundFromAttributes() {
        val view = IvyGradientView(app, attrs(R.attr.ivy_gradient_background_start to "#FF0000FF",
            R.attr.ivy_gradient_background_end to "#FF00FF00", R.attr.ivy_gradient_background_angle to "90",
            R.attr.ivy_gradient_background_alpha to "0.5", R.attr.ivy_gradient_circle to "true"))
        val bg = view.background as GradientDrawable
        assertArrayEquals(intArrayOf(Color.BLUE, Color.GREEN), bg.colors)
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, bg.orientation)
        // An alpha of 0.5 becomes 127 on the 0 to 255 scale: 0.5 × 255 = 127.5, truncated.
        assertEquals(127, bg.alpha)
        layout(view, 100, 40)
        // The circle attribute makes the corners half the shorter side, so the 40px height of this
        // 100 × 40 layout gives 40 / 2 = 20.
        assertEquals(20f, bg.cornerRadius, 0f)
        // With no attributes at all, the view gets no background drawable.
        assertNull(IvyGradientView(app).background)
    }

    @Test
    fun buttonsFollowTheirEnabledState() {
        val ivy = IvyButton(app, attrs(R.attr.ivy_color to "#FF112233", R.attr.ivy_color_end to "#FF445566",
            R.attr.ivy_disabled_color to "#FF777777", R.attr.ivy_disabled_end to "#FF888888"))
        assertArrayEquals(intArrayOf(0xFF112233.toInt(), 0xFF445566.toInt()), (ivy.background as GradientDrawable).colors)
        assertEquals(Color.WHITE, ivy.currentTextColor)
        // Turning the button off replaces the background colours with the disabled pair, so the
        // drawable is read again after the change.
        ivy.isEnabled = false
        assertArrayEquals(intArrayOf(0xFF777777.toInt(), 0xFF888888.toInt()), (ivy.background as GradientDrawable).colors)

        val green = RTButton(app, attrs(R.attr.rt_btn_style to "green"))
        // The green style is a single solid colour, read from the drawable's colour state list,
        // while the red style below is a two-colour gradient.
        assertEquals(app.getColor(R.color.btn_green), (green.background as GradientDrawable).color!!.defaultColor)
        green.isEnabled = false
        assertEquals(app.getColor(R.color.btn_green_disabled), (green.background as GradientDrawable).color!!.defaultColor)
        val red = RTButton(app, attrs(R.attr.rt_btn_style to "red"))
        red.isEnabled = false
        assertArrayEquals(intArrayOf(app.getColor(R.color.red_start), app.getColor(R.color.red_end)),
            (red.background as GradientDrawable).colors)
    }

    @Test
    fun strokeStylesDrawOutlines() {
        // A stroke-style IvyButton draws only its border, in its colour.
        val stroke = IvyButton(app, attrs(R.attr.ivy_style_stroke to "true", R.attr.ivy_color to "#FFFF0000",
            R.attr.ivy_stroke_width to "4px"))
        // Layout must happen before render, because the bitmap takes the view's laid-out width and
        // height.
        layout(stroke, 100, 40)
        val bitmap = render(stroke)
        assertTrue(redPixels(bitmap) > 0)
        // The centre pixel (50, 20) stays fully transparent, which shows that the stroke style
        // paints the border and no fill.
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 20)))

        // StrokeTextView paints a red outline under black text; without the attribute there is none.
        fun text(a: AttributeSet?) = StrokeTextView(app, a).apply {
            // Large black text gives the red outline enough edge to draw on inside the 200 × 120
            // box.
            text = "HH"
            textSize = 40f
            setTextColor(Color.BLACK)
            layout(this, 200, 120)
        }
        assertTrue(redPixels(render(text(attrs(R.attr.ivy_text_stroke_show_state to "true",
            R.attr.ivy_text_stroke_color to "#FFFF0000", R.attr.ivy_text_stroke_width to "8px")))) > 0)
        // A null attribute set turns the outline off, so not one red pixel is drawn.
        assertEquals(0, redPixels(render(text(null))))
    }
}
