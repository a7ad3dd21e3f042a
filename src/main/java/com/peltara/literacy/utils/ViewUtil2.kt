package com.peltara.literacy.utils

import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView

import androidx.annotation.ColorInt

import com.peltara.literacy.global.Enums
import com.peltara.literacy.objects.span.LabelSpan

fun TextView.setTextAndLabel(text: String, label: String, textSize: Float, rawTextSize: Float, @ColorInt color: Int = Enums.theme_green) {
    val spannableString = SpannableString(text + label)
    // Only the label is spanned, so text "abc" with label "NEW" spans 3 to 6.
    spannableString.setSpan(LabelSpan(color, textSize, rawTextSize), text.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannableString
}

/**
 * View helpers: status bar modes, data-binding inflation with the application's inflater, and
 * snapshots of views.
 */
object ViewUtil2 {

    private var inflater: android.view.LayoutInflater? = null

    fun init() {
        inflater = android.view.LayoutInflater.from(com.peltara.literacy.global.ReadToolApp.sContext)
    }

    private fun inflater(): android.view.LayoutInflater =
            inflater ?: android.view.LayoutInflater.from(com.peltara.literacy.global.ReadToolApp.sContext).also { inflater = it }

    /**
     * The binding of a new, unattached copy of [layoutId].
     */
    fun <T : androidx.databinding.ViewDataBinding> getBinding(@androidx.annotation.LayoutRes layoutId: Int): T =
            androidx.databinding.DataBindingUtil.inflate<T>(inflater(), layoutId, null, false)!!

    /**
     * Inflates [layoutId] into [parent] and returns its binding.
     */
    fun dataBind(@androidx.annotation.LayoutRes layoutId: Int, parent: android.view.ViewGroup,
                 attachToRoot: Boolean): androidx.databinding.ViewDataBinding? =
            androidx.databinding.DataBindingUtil.inflate(android.view.LayoutInflater.from(parent.context),
                    layoutId, parent, attachToRoot)

    /**
     * A bitmap of what [view] draws at its current size.
     */
    fun getBitmap(view: android.view.View): android.graphics.Bitmap {
        val bitmap = android.graphics.Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1),
                android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        return bitmap
    }

    /**
     * Lays the content out under a transparent status bar.
     */
    fun performStatusTransparent(activity: android.app.Activity) {
        val window = activity.window
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        val decor = window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Dark status bar icons for a dark [color] of the page's text, light ones otherwise; null
     * leaves the status bar as it is.
     */
    fun adjustStatusTextColor(activity: android.app.Activity, @ColorInt color: Int?) {
        if (color == null) return
        val decor = activity.window.decorView
        val dark = androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * Hides the status and navigation bars (full-screen video).
     */
    fun hideStatus(decorView: android.view.View) {
        decorView.systemUiVisibility = decorView.systemUiVisibility or FULL_SCREEN_FLAGS
    }

    fun showStatus(decorView: android.view.View) {
        decorView.systemUiVisibility = decorView.systemUiVisibility and FULL_SCREEN_FLAGS.inv()
    }

    private const val FULL_SCREEN_FLAGS = android.view.View.SYSTEM_UI_FLAG_FULLSCREEN or
            android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}
