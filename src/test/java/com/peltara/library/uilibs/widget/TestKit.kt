/*
 * Shared helpers for the widget tests: the application context, attribute sets, measure specs,
 * layout at a fixed size, drawing into a bitmap, and moving the main looper's clock. layout must
 * come before render, and show puts a view in a real activity so posted work and animations run
 * under idle.
 */
package com.peltara.library.uilibs.widget

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Read on every use, so each test gets the application Robolectric set up for it.
 */
val app: Application get() = ApplicationProvider.getApplicationContext()

/** Attributes as a layout would give them, as (attr id, value) pairs. */
fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
    Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

/**
 * The default mode is EXACTLY, so spec(300) means exactly 300px.
 */
fun spec(size: Int, mode: Int = MeasureSpec.EXACTLY) = MeasureSpec.makeMeasureSpec(size, mode)

/**
 * Measures with exact specs, then places the view at the origin, so afterwards its width and
 * height are exactly w and h.
 */
fun layout(view: View, w: Int, h: Int) {
    view.measure(spec(w), spec(h))
    view.layout(0, 0, w, h)
}

/**
 * The bitmap takes the laid-out size of the view, so the view must be laid out first: a zero size
 * makes Bitmap.createBitmap throw.
 */
fun render(view: View): Bitmap =
    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

/** Lets the main looper's clock run on by ms. */
fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Shows the view in an activity, so posted work and animations run. */
fun show(view: View) {
    // The activity goes through the full setup lifecycle before it takes the view, and 100 ms of
    // clock then lets the first posted work run.
    Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(view)
    idle(100)
}
