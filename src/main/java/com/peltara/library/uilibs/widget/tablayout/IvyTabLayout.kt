/*
 * Extends the Material TabLayout to link with a ViewPager in both directions, fill tabs from plain
 * strings, and optionally apply a "normal" style. In that style the indicator is a fixed-width
 * rounded bar, and the selected tab shows a bold custom TextView. The fixed width comes from a
 * pre-draw hook that recenters the sliding indicator's left and right values before every frame.
 * bindViewPager keeps the current pager and both listeners in fields so a later bind can detach
 * them first. Touches can be swallowed through isIntercept.
 */
package com.peltara.library.uilibs.widget.tablayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.UIKit
import com.peltara.library.uilibs.Utils

class IvyTabLayout : TabLayout, UIKit {
    private var tabSelectedListener: OnTabSelectedListener? = null
    private var onPageChangeListener: TabLayoutOnPageChangeListener? = null
    private var mViewPager: ViewPager? = null
    /**
     * Indicator width in pixels. It sets both the drawable's size and the half-width used in
     * adjustIndicatorWidth.
     */
    private val mDrawableWidth = Utils.dp2px(context, 15f) // 底部横线宽度
    private var isIntercept = false // 是否拦截点击

    private var isStyleNormal: Boolean = false // 是否为普通样式
    private var selectTextSize = 0f // 选中文字大小
    /**
     * Kept so StyleNormalListener can build its TextView.
     */
    private var sContext: Context? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    @SuppressLint("Recycle", "CustomViewStyleable")
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr
    ) {
        sContext = context
        if (attrs != null) {
            context!!.obtainStyledAttributes(attrs, R.styleable.RTTabLayout).also {
                // The value is read as a raw float and is 0 when the attribute is absent;
                // getSelectTextSize then falls back to 17.
                selectTextSize =
                    it.getFloat(R.styleable.RTTabLayout_select_text_size, 0f)
            }
        }
        // Set after super, so this color replaces any indicator color given in XML.
        setSelectedTabIndicatorColor(Color.parseColor("#00b097"))
    }

    fun setCurrentTab(position: Int) {
        val tab = getTabAt(position)
        tab?.select()
    }

    fun postTab(position: Int) {
        // Deferring with post lets the selection run after pending layout work, for example right
        // after tabs are added.
        post {
            val tab = getTabAt(position)
            tab?.select()
        }
    }

    /**
     * 重置viewpager绑定
     */
    fun resetPager() {
        // Only the reference is cleared, so the next bindViewPager call, even with the same pager,
        // rebinds instead of returning early.
        mViewPager = null
    }

    /**
     * 绑定viewPager
     */
    fun bindViewPager(viewPager: ViewPager?, pagerAnim: Boolean = true) {
        //判断是否已经绑定过
        if (mViewPager == viewPager) return
        // Earlier listeners are removed before new ones are added so rebinding does not stack
        // callbacks. Passing null simply unbinds.
        if (tabSelectedListener != null) {
            removeOnTabSelectedListener(tabSelectedListener!!)
        }
        if (mViewPager != null && onPageChangeListener != null) {
            mViewPager?.removeOnPageChangeListener(onPageChangeListener!!)
        }
        if (viewPager != null) {
            // 切换tab，viewpager跟随切换
            tabSelectedListener = object : OnTabSelectedListener {
                override fun onTabSelected(tab: Tab) {
                    // pagerAnim chooses between a smooth scroll and a jump.
                    viewPager.setCurrentItem(tab.position, pagerAnim)
                }

                override fun onTabUnselected(tab: Tab) {}
                override fun onTabReselected(tab: Tab) {}
            }
            addOnTabSelectedListener(tabSelectedListener!!)
            // viewpager切换，tab跟随切换
            onPageChangeListener = TabLayoutOnPageChangeListener(this)
            viewPager.addOnPageChangeListener(onPageChangeListener!!)
        }
        mViewPager = viewPager
    }

    fun setTabs(vararg tabs: String) {
        removeAllTabs()
        var index = 0
        tabs.forEach {
            // index++ == 0 is true only for the first string, so the first tab becomes selected.
            // An empty call leaves no tabs.
            addTab(newTab().setText(it), index++ == 0)
        }
    }

    /**
     * 底部横线长度自适应文字长度
     */
    fun adjustTabIndicator() {
        setTabIndicatorFullWidth(false)
    }

    /**
     * 设置tabLayout为普通样式：固定宽度的圆角指示条，选中的tab用加粗文字显示
     *
     * @param defaultStyle 是否为默认样式
     */
    fun setStyleNormal(defaultStyle: Boolean = true) {
        val tabCount = tabCount
        isStyleNormal = true

        // 设置横线长度
        adjustTabIndicator()
        // 修改横线样式
        val gradientDrawable = GradientDrawable()
        // The bar is 15dp by 3dp. A 1.5dp radius is half the height, which gives fully rounded
        // ends.
        gradientDrawable.setSize(mDrawableWidth, Utils.dp2px(context, 3f))
        gradientDrawable.cornerRadius = Utils.dp2px(context, 1.5f).toFloat()
        setSelectedTabIndicator(gradientDrawable)
        // 修改文字样式
        if (defaultStyle) {
            // Each call with defaultStyle true adds another listener.
            addOnTabSelectedListener(StyleNormalListener(sContext))
        }
        // 修改指示条宽度
        val slidingTabIndicator = Utils.getFieldValue(
            TabLayout::class.java, this, "slidingTabIndicator"
        ) as View?
        slidingTabIndicator?.viewTreeObserver?.addOnPreDrawListener {
            adjustIndicatorWidth(slidingTabIndicator)
            true
        }
    }

    /**
     * 调整指示器宽度
     * */
    private fun adjustIndicatorWidth(slidingTabIndicator: View) {
        val slidingTabIndicatorClz: Class<*> = slidingTabIndicator.javaClass
        val indicatorLeft = Utils.getFieldValue(
            slidingTabIndicatorClz, slidingTabIndicator, "indicatorLeft"
        ) as Int?
        val indicatorRight = Utils.getFieldValue(
            slidingTabIndicatorClz, slidingTabIndicator, "indicatorRight"
        ) as Int?
        if (indicatorLeft == null || indicatorRight == null) return
        // Example: left 100, right 300, and a 15dp width of 45px give offset 22 by integer
        // division and center 200. The new bounds are 178 to 222.
        val offset = mDrawableWidth / 2
        val centerX = (indicatorLeft + indicatorRight) / 2
        val newIndicatorLeft = centerX - offset
        val newIndicatorRight = centerX + offset
        Utils.setFieldValue(
            slidingTabIndicatorClz, slidingTabIndicator, "indicatorLeft", newIndicatorLeft
        )
        Utils.setFieldValue(
            slidingTabIndicatorClz, slidingTabIndicator, "indicatorRight", newIndicatorRight
        )
    }


    fun getSelectTextSize(): Float {
        // 17 is used when the attribute is missing or not positive.
        return if (selectTextSize > 0) selectTextSize else 17f
    }

    /**
     * 是否拦截点击事件
     *
     * @param intercept
     */
    fun isIntercept(intercept: Boolean) {
        isIntercept = intercept
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false without calling super means neither the tabs nor this layout see the
        // event, and the parent treats it as unhandled.
        return if (isIntercept) {
            false
        } else super.dispatchTouchEvent(ev)
    }


    /**
     * One TextView is shared by all tabs. The unselected callback detaches it from the old tab,
     * and the selected callback attaches it to the new tab, so it sits on one tab at a time.
     */
    private class StyleNormalListener(val context: Context?) : OnTabSelectedListener {

        private var tabTextView: TextView? = null
        override fun onTabUnselected(tab: Tab?) {
            tab?.customView = null
        }

        override fun onTabSelected(tab: Tab) {
            // The view is built lazily on first selection and reused afterward. Only its text
            // changes per tab.
            if (tabTextView == null) {
                tabTextView = TextView(context)
                tabTextView!!.textSize = 17f
                tabTextView!!.setTextColor(Utils.getColor(context, R.color.text_222222))
                tabTextView!!.typeface = Typeface.DEFAULT_BOLD
                tabTextView!!.gravity = Gravity.CENTER
            }
            tabTextView!!.text = tab.text
            // Setting customView replaces the tab's default label with the bold 17sp text.
            tab.customView = tabTextView
        }

        override fun onTabReselected(tab: Tab?) {}
    }
}
