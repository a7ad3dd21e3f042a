/*
 * A SmartRefreshLayout header that plays an animated PNG while the user pulls down. The
 * constructor reads one style attribute into refreshStyle and inflates a layout holding the image
 * view. onStateChanged picks one of two drawables from that style when the pull starts. onFinish
 * clears the image and asks for a 200 ms delay before collapsing. The other header callbacks are
 * left empty, so drag progress and release do not change the image.
 */
package com.peltara.literacy.widget.refresh

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.peltara.literacy.R
import com.peltara.literacy.utils.image.ImageLoader
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class IvyCustomRefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RefreshHeader {

    private val imageView: ImageView
    private val refreshStyle: Int

    init {
        val arr: TypedArray? = context.obtainStyledAttributes(attrs, R.styleable.IvyCustomRefreshHeader, defStyleAttr, 0)
        // Index 0 is the first attribute of the styleable; a missing attribute or null array gives
        // 0, which selects refresh_style1.
        refreshStyle = arr?.getInt(0, 0) ?: 0
        arr?.recycle()
        inflate(context, R.layout.layout_custom_refresh_header, this)
        // The inflated layout must contain ivRefresh, or the !! throws during construction.
        imageView = this.findViewById<ImageView>(R.id.ivRefresh)!!
    }

    /**
     * 获取真实视图，开发者视图应该是这个视图的子视图
     */
    override fun getView(): View {
        return this
    }

    /**
     * 获取变换方式
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        // With Translate, the header moves down together with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    /**
     * 是否支持水平拖动
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /**
     * 刷新头初始化
     */
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    /**
     * 拖动或移动时触发
     */
    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int
    ) {

    }

    /**
     * 释放时候触发
     */
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    /**
     * 释放后开始动画时触发
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {


    }

    /**
     * 完成刷新
     * int 延迟多少毫秒收起
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Clearing is posted, so it runs on the view's thread after the current callback instead
        // of inside it.
        imageView.post {
            imageView.setImageDrawable(null)
        }
        return 200
    }

    /**
     * 水平方向拖动
     */
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    /**
     * 状态改变
     */
    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
        // Only entering PullDownToRefresh reacts, and the animation is loaded again each time. A
        // refreshStyle of 1 selects refresh_style2, and any other value, 0 included, selects
        // refresh_style1.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                if (refreshStyle != 1) {
                    ImageLoader.with(imageView).load(R.drawable.refresh_style1).apng().into(imageView)
                } else {
                    ImageLoader.with(imageView).load(R.drawable.refresh_style2).apng().into(imageView)
                }
            }

            else -> {}
        }
    }
}
