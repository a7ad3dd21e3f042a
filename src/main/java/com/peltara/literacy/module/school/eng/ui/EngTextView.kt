/*
 * Scroll view wrapping a single EngAutoFitView that fills the viewport. When the text view reports
 * a size change, run checks whether the content can scroll and tells the listener true once. Touch
 * overrides track an ongoing drag and the time of the last release, so both makeItVisible methods
 * skip auto-scrolling during a drag and for 600 ms after it. onLayout caches the view's on-screen
 * bounds, and the makeItVisible methods compare a screen-coordinate rect against those bounds to
 * get a vertical scroll delta.
 */
package com.peltara.literacy.module.school.eng.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.OverScroller

import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

import com.peltara.literacy.base.BaseKitK

import io.reactivex.functions.Consumer

import kotlin.math.max

class EngTextView : NestedScrollView, Runnable, BaseKitK {
    /**
     * Latches to true; nothing shown here resets it.
     */
    private var mScrollable = false
    private var listener: Consumer<Boolean>? = null
    /**
     * Reused buffer for getLocationOnScreen.
     */
    private val array = IntArray(2)
    /**
     * On-screen bounds, refreshed only when a layout changes size or position.
     */
    private var rectOnScreen = Rect()
    private var isDisallowParent = true

    // 拖拽状态跟踪
    private var isDragging = false
    private var lastDraggingTime = 0L

    val textView = EngAutoFitView(context)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isFillViewport = true
        textView.setLineSpacing(14f, 1f)
        // -1 is MATCH_PARENT width, -2 is WRAP_CONTENT height.
        addView(textView, FrameLayout.LayoutParams(-1, -2))
        // This view's run is called after each text view size change.
        textView.onSizeChange = this
    }

    fun setPreferLarge(preferLarge: Boolean, centerWhenLarge: Boolean = true) {
        textView.setPreferLarge(preferLarge, centerWhenLarge)
    }

    /**
     * 设置自定义字体
     * @param context 上下文
     * @param fontName 字体文件名，位于assets/fonts目录下
     */
    fun setAssetTypeface(context: Context?, fontName: String) {
        try {
            // 从assets中加载字体
            val courseTypeface = Typeface.createFromAsset(context?.assets, "fonts/$fontName")
            textView.typeface = courseTypeface
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun run() {
        if (mScrollable) return
        // Scrollable in either direction counts.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            mScrollable = true
            listener?.accept(true)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            getLocationOnScreen(array)
            // The rect is built from the screen location plus the layout size.
            rectOnScreen.set(array[0], array[1], array[0] + r - l, array[1] + b - t)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = true
                // The request is made on down so ancestors do not take the gesture.
                if (isDisallowParent) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                // Both intercept and touch paths record the release, since either one may see it.
                lastDraggingTime = System.currentTimeMillis()
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                lastDraggingTime = System.currentTimeMillis()
            }
        }
        return super.onTouchEvent(ev)
    }

    fun setOnScrollableListener(l: Consumer<Boolean>) {
        // A listener set after scrollability was detected gets true at once.
        if (mScrollable) {
            l.accept(true)
        }
        listener = l
    }

    /**
     * 把增加的区域显示出来
     *
     * @param rect 增加的区域
     */
    fun makeItVisible(rect: Rect) {
        // 如果正在拖拽或者刚拖拽结束不久，跳过自动滚动
        if (isDragging || System.currentTimeMillis() - lastDraggingTime < 600) {
            return
        }
        // Empty until the first changed layout.
        if (rectOnScreen.isEmpty()) return
        if (rectOnScreen.contains(rect)) return
        // A rect taller than the view cannot fit, so it is skipped.
        if (rect.height() > rectOnScreen.height()) return

        // Example: view bounds 100..500. A rect at 480..560 gives dy 60 (scroll down); a rect at
        // 60..120 gives -40.
        val dy = when {
            rect.top < rectOnScreen.top -> (rect.top - rectOnScreen.top)
            rect.bottom > rectOnScreen.bottom -> (rect.bottom - rectOnScreen.bottom)
            else -> 0
        }

        if (dy != 0) {
            fling(dy)
            smoothScrollBy(0, dy)
        }
    }

    fun makeItVisible2(rect: Rect) {
        // 如果正在拖拽或者刚拖拽结束不久，跳过自动滚动
        if (isDragging || System.currentTimeMillis() - lastDraggingTime < 600) {
            return
        }
        if (rectOnScreen.isEmpty()) return
        if (rect.top == rectOnScreen.top) return

        // Example: view 100..500. A rect at 300..380 gives 760-300=460 < 500, so dy is 0; a rect
        // at 300..420 gives 540 ≥ 500, so dy is 200, which brings the rect top to the view top.
        val dy = if (rect.top < rectOnScreen.top || rect.bottom*2 - rect.top >= rectOnScreen.bottom) {  //要显示的区域top不在展示区域， 要显示的区域bottom*2 - top >= 展示区域bottom（top在展示区域中）
            (rect.top - rectOnScreen.top)
        } else {
            0
        }

        if (dy != 0) {
            fling(dy)
            // Scrolls over a fixed 1000 ms.
            smoothScrollByDuration(0, dy, 1000)
        }
    }

    // 自定义滚动方法
    private fun smoothScrollByDuration(dx: Int, dy: Int, customDuration: Int) {
        if (childCount == 0) return
        
        try {
            // Reads the NestedScrollView scroller and the last scroll time by reflection; a
            // failure lands in the catch.
            val mScroller = javaClass.getSuperclass()
                .getDeclaredField("mScroller").apply { isAccessible = true }
                .get(this) as OverScroller

            var mLastScroll = javaClass.getSuperclass()
                .getDeclaredField("mLastScroll").apply { isAccessible = true }
                .get(this) as Long

            val duration = AnimationUtils.currentAnimationTimeMillis() - mLastScroll
            // More than 100 ms since the last scroll animates; otherwise it jumps at once.
            if (duration > 100) {
                val height = height - paddingBottom - paddingTop
                val bottom = getChildAt(0).height
                val maxY = max(0, bottom - height)
                val scrollY = scrollY

                // Clamps the target to 0..maxY; for example, scrollY 50 and dy -80 give target 0,
                // so finalDy is -50.
                val finalDy = max(0, (scrollY + dy).coerceAtMost(maxY)) - scrollY
                
                mScroller.startScroll(scrollX, scrollY, 0, finalDy, customDuration)
                ViewCompat.postInvalidateOnAnimation(this)
            } else {
                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                }
                // The jump uses the raw dx and dy without the clamp.
                scrollBy(dx, dy)
            }
            mLastScroll = AnimationUtils.currentAnimationTimeMillis()
        } catch (e: Exception) {
            // 如果反射失败，回退到父类方法
            smoothScrollBy(dx, dy)
        }
    }

    fun setDisallowParent(enable: Boolean) {
        isDisallowParent = enable
    }
}
