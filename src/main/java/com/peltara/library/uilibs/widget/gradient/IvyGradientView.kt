/*
 * Plain view whose background is produced by the shared gradient delegate. Attributes go to the
 * delegate's init at construction, size changes are forwarded, and gradientBackground hands the
 * drawable to callers.
 */
package com.peltara.library.uilibs.widget.gradient

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

/**
 * A plain View whose background is built by [IvyGradientDelegate] from the ivy_gradient_*
 * attributes.
 */
open class IvyGradientView : View {
    /**
     * Created before the constructor bodies, which rely on it.
     */
    private val delegate = IvyGradientDelegate(this)

    /** The delegate's background drawable, made the view's background on first use. */
    val gradientBackground: GradientDrawable
        get() = delegate.getDrawable().also { if (background !== it) background = it }

    /**
     * Uses the two-argument form, so init runs exactly once.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        delegate.init(context, attrs, 0)
    }

    /**
     * Both the base view and the delegate see the same default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        delegate.init(context, attrs, defStyleAttr)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Forwarded after super has recorded the size.
        delegate.onSizeChanged(w, h, oldw, oldh)
    }
}
