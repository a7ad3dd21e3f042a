/*
 * An ImageView that plays an animated PNG resource by handing it to ImageLoader with apng() and
 * itself as the target. It calls release() before each setImageBitmap, setImageResource and
 * setImageDrawable, and when it leaves the window.
 */
package com.peltara.literacy.widget.apng

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.peltara.literacy.utils.image.ImageLoader

@Deprecated(message = "use ImageLoader instead")
class WAPngImageView : ImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

     @Deprecated(message = "")
    fun startAPngResource(resId: Int) {
         // The same view is passed to with() and to into(), so the load is bound to this view.
         ImageLoader.with(this).load(resId).apng().into(this)
    }

    /**
     * 当前view移出window
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs after super, so release() sees a view that is already detached.
        release()
    }

    fun release() {

    }

    override fun setImageBitmap(bm: Bitmap?) {
        release()
        super.setImageBitmap(bm)
    }

    override fun setImageResource(resId: Int) {
        release()
        super.setImageResource(resId)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        release()
        super.setImageDrawable(drawable)
    }

}
