/*
 * Base dialog that inflates one layout resource, sets up its window and then hands the view to
 * subclasses. onCreate fixes the order: inflate, setContentView, setWindowParams, onViewCreated,
 * so both window overrides and view setup find the content already in place. Subclasses change the
 * look through dimAmount and isFullScreen, or replace setWindowParams entirely.
 */
package com.peltara.literacy.base

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.peltara.literacy.R

/**
 * A dialog that shows one layout over a dimmed, transparent window. Subclasses fill the view in
 * [onViewCreated], usually through [getBinding].
 */
open class IvyDialog(
    activity: Activity,
    @LayoutRes private val layoutRes: Int,
    @StyleRes themeRes: Int = R.style.IvyDialog
) : Dialog(activity, if (themeRes == 0) R.style.IvyDialog else themeRes) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the size comes from the MATCH_PARENT window layout set
        // below.
        val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
        setContentView(view)
        // Skipped when the dialog has no window; onViewCreated still runs in that case.
        window?.let { setWindowParams(it, view) }
        onViewCreated(view)
    }

    /**
     * The window: transparent, full size, dimmed behind by [dimAmount].
     */
    protected open fun setWindowParams(window: Window, view: View) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // With the default 0.5 the content behind is darkened by half; an override returning 0
        // leaves it undimmed.
        window.setDimAmount(dimAmount())
        if (isFullScreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    open fun onViewCreated(view: View) {}

    open fun dimAmount(): Float = 0.5f

    open fun isFullScreen(): Boolean = false

    /**
     * The data binding of the dialog's layout; the layout must be a data-binding layout.
     */
    fun <T : ViewDataBinding> getBinding(view: View): T {
        // Reuses a binding already attached to the view or else binds it; throws
        // NullPointerException when the layout has no data binding.
        return DataBindingUtil.getBinding<T>(view) ?: DataBindingUtil.bind<T>(view)!!
    }
}
