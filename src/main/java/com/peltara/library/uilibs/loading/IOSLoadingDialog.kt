/*
 * Shows a full-screen loading dialog with a spinning drawable. The layout and drawable are set up
 * at construction. Each show applies the stored dim amount, a transparent background and the
 * full-screen flag before starting the spinner.
 */
package com.peltara.library.uilibs.loading

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.peltara.library.uilibs.R

/**
 * IOS样式Loading
 * 使用：
 *       loadingDialog = IOSLoadingDialog(this)
 *       loadingDialog.setDimAmount(0.5f) //设置背景阴影
 *       loadingDialog.setCancelable(false)  //设置返回键无效
 *       loadingDialog.show()
 */
class IOSLoadingDialog(activity: Activity) : AppCompatDialog(activity) {

    private val mDrawable = IOSLoadingDrawable(activity)

    private var drawableStarted = false

    /**
     * Zero by default, so the window is not dimmed unless setDimAmount is called before show.
     */
    private var dimAmount = 0f

    init {
        val view = layoutInflater.inflate(R.layout.dialog_loading_ios_style, null, false)
        view.findViewById<ImageView>(R.id.ivLoading)?.setImageDrawable(mDrawable)
        setContentView(view)
        setCanceledOnTouchOutside(false)
    }

    fun setDimAmount(amount: Float){
        this.dimAmount = amount
    }

    override fun show() {
        super.show()
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setBackgroundDrawable(ColorDrawable())
            // Inside apply this resolves to Window.setDimAmount rather than the dialog's own
            // method, because the window is the nearer receiver.
            setDimAmount(dimAmount)
            // Starts the spinner once; the drawable has no real stop, so it keeps rescheduling itself.
            if (!drawableStarted) {
                drawableStarted = true
                mDrawable.start()
            }
        }
    }
}
