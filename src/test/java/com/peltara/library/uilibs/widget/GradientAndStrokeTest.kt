package com.peltara.library.uilibs.widget

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.widget.button.IvyButton
import com.peltara.library.uilibs.widget.button.RTButton
import com.peltara.library.uilibs.widget.gradient.IvyGradientView
import com.peltara.library.uilibs.widget.stroke.StrokeTextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GradientAndStrokeTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    private fun layout(view: View, w: Int, h: Int) {
        view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
    }

    private fun render(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    private fun redPixels(b: Bitmap): Int {
        var n = 0
        for (x in 0 until b.width) for (y in 0 until b.height) {
            val c = b.getPixel(x, y)
            if (Color.alpha(c) > 200 && Color.red(c) > 200 && Color.green(c) < 80 && Color.blue(c) < 80) n++
        }
        return n
    }

    @Test
    fun gradientViewBuildsItsBackgroundFromAttributes() {
        val view = IvyGradientView(context, attrs(
            R.attr.ivy_gradient_background_start to "#FF0000FF",
            R.attr.ivy_gradient_background_end to "#FF00FF00",
            R.attr.ivy_gradient_background_angle to "90",
            R.attr.ivy_gradient_background_alpha to "0.5",
            R.attr.ivy_gradient_circle to "true"))
        val bg = view.background as GradientDrawable
        assertArrayEquals(intArrayOf(Color.BLUE, Color.GREEN), bg.colors)
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, bg.orientation)
        assertEquals(127, bg.alpha)
        layout(view, 100, 40)
        assertEquals(20f, bg.cornerRadius, 0f)

        // A solid colour wins over the gradient stops; no attribute at all leaves no background.
        val solid = IvyGradientView(context, attrs(
            R.attr.ivy_gradient_background to "#FFFF0000", R.attr.ivy_gradient_background_start to "#FF0000FF"))
        assertEquals(Color.RED, (solid.background as GradientDrawable).color!!.defaultColor)
        assertEquals(null, IvyGradientView(context).background)
    }

    @Test
    fun buttonsFollowTheirEnabledState() {
        val ivy = IvyButton(context, attrs(
            R.attr.ivy_color to "#FF112233", R.attr.ivy_color_end to "#FF445566",
            R.attr.ivy_disabled_color to "#FF777777", R.attr.ivy_disabled_end to "#FF888888"))
        val ivyBg = ivy.background as GradientDrawable
        assertArrayEquals(intArrayOf(0xFF112233.toInt(), 0xFF445566.toInt()), ivyBg.colors)
        assertEquals(Color.WHITE, ivy.currentTextColor)
        ivy.isEnabled = false
        assertArrayEquals(intArrayOf(0xFF777777.toInt(), 0xFF888888.toInt()), ivyBg.colors)

        val green = RTButton(context, attrs(R.attr.rt_btn_style to "green"))
        val greenBg = green.background as GradientDrawable
        assertEquals(context.getColor(R.color.btn_green), greenBg.color!!.defaultColor)
        green.isEnabled = false
        assertEquals(context.getColor(R.color.btn_green_disabled), greenBg.color!!.defaultColor)

        val red = RTButton(context, attrs(R.attr.rt_btn_style to "red"))
        red.isEnabled = false
        val redColors = intArrayOf(context.getColor(R.color.red_start), context.getColor(R.color.red_end))
        assertArrayEquals(redColors, (red.background as GradientDrawable).colors)
    }

    @Test
    fun strokeStylesDrawOutlines() {
        // A stroke-style IvyButton draws only its border in its colour.
        val stroke = IvyButton(context, attrs(
            R.attr.ivy_style_stroke to "true", R.attr.ivy_color to "#FFFF0000", R.attr.ivy_stroke_width to "4px"))
        layout(stroke, 100, 40)
        val bitmap = render(stroke)
        assertTrue(redPixels(bitmap) > 0)
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 20)))

        // StrokeTextView paints a red outline under black text; without the attribute there is none.
        fun text(a: AttributeSet?) = StrokeTextView(context, a).apply {
            text = "HH"
            textSize = 40f
            setTextColor(Color.BLACK)
            layout(this, 200, 120)
        }
        val outlined = text(attrs(R.attr.ivy_text_stroke_show_state to "true",
            R.attr.ivy_text_stroke_color to "#FFFF0000", R.attr.ivy_text_stroke_width to "8px"))
        assertTrue(redPixels(render(outlined)) > 0)
        assertEquals(0, redPixels(render(text(null))))
    }
}
