package com.peltara.library.uilibs.widget

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.widget.index.IndexView
import com.peltara.library.uilibs.widget.indicator.PagerIndicator
import com.peltara.library.uilibs.widget.scale.RatioLayout
import com.peltara.library.uilibs.widget.scale.SquareFrameLayout
import com.peltara.library.uilibs.widget.scale.SquareLayout
import com.peltara.library.uilibs.widget.tablayout.IvyTabLayout
import com.peltara.library.uilibs.widget.tag.FlowTagLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayoutsAndListsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    private fun spec(size: Int, mode: Int = MeasureSpec.EXACTLY) = MeasureSpec.makeMeasureSpec(size, mode)

    private fun pager(pages: Int) = ViewPager(context).apply {
        adapter = object : PagerAdapter() {
            override fun getCount() = pages
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(context).also { container.addView(it) }
        }
    }

    private fun touch(view: View, action: Int, y: Float) =
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, 5f, y, 0))

    @Test
    fun indexBarReportsTheLetterUnderTheFinger() {
        val index = IndexView(context, attrs(R.attr.text_size to "20px", R.attr.separration_distance to "10px"))
        index.indexArray = arrayOf("A", "B", "C")
        val events = mutableListOf<String>()
        index.onIndexChangedListener = object : IndexView.OnIndexChangedListener {
            override fun onIndexChanging(text: String, position: Int) { events += "changing $text $position" }
            override fun onIndexChecked(text: String, position: Int) { events += "checked $text $position" }
        }
        index.measure(spec(0, MeasureSpec.UNSPECIFIED), spec(1000, MeasureSpec.AT_MOST))
        index.layout(0, 0, index.measuredWidth, index.measuredHeight)
        touch(index, MotionEvent.ACTION_DOWN, index.height - 1f)
        touch(index, MotionEvent.ACTION_UP, index.height - 1f)
        touch(index, MotionEvent.ACTION_DOWN, -50f)
        assertEquals(listOf("changing C 2", "checked C 2", "changing A 0"), events)
    }

    @Test
    fun pagerIndicatorSizesItsDotsAndFollowsThePager() {
        val indicator = PagerIndicator(context, attrs(R.attr.pi_indicator_size to "6px",
            R.attr.pi_indicator_padding to "10px", R.attr.pi_select_color to "#FFFF0000", R.attr.pi_normal_color to "#FF0000FF"))
        indicator.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pager = pager(3)
        indicator.setPager(pager)
        pager.currentItem = 2
        indicator.measure(spec(500, MeasureSpec.AT_MOST), spec(500, MeasureSpec.AT_MOST))
        assertEquals(38, indicator.measuredWidth)
        assertEquals(6, indicator.measuredHeight)
        indicator.layout(0, 0, 38, 6)
        val bitmap = Bitmap.createBitmap(38, 6, Bitmap.Config.ARGB_8888).also { indicator.draw(Canvas(it)) }
        assertEquals(Color.RED, bitmap.getPixel(35, 3))
        assertEquals(Color.BLUE, bitmap.getPixel(3, 3))
    }

    @Test
    fun tabLayoutAndPagerFollowEachOther() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tabs = IvyTabLayout(activity, attrs(R.attr.select_text_size to "20"))
        tabs.setTabs("Words", "Books", "Songs")
        val pager = pager(3)
        tabs.bindViewPager(pager, false)
        tabs.setCurrentTab(2)
        assertEquals(2, pager.currentItem)
        pager.currentItem = 1
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(20f, tabs.getSelectTextSize(), 0f)
        tabs.isIntercept(true)
        assertFalse(tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0)))
    }

    @Test
    fun flowTagsWrapIntoLines() {
        var count = 5
        val adapter = object : BaseAdapter() {
            override fun getCount() = count
            override fun getItem(position: Int) = position
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?) =
                TextView(context).apply { text = "tag"; width = 100; height = 40 }
        }
        val flow = FlowTagLayout(context)
        flow.setAdapter(adapter)
        flow.measure(spec(350), spec(0, MeasureSpec.UNSPECIFIED))
        flow.layout(0, 0, 350, flow.measuredHeight)
        // Three 100px tags fit a 350px line 12px apart; the rest start a line 15px lower.
        assertEquals(95, flow.measuredHeight)
        assertEquals(112, flow.getChildAt(1).left)
        assertEquals(55, flow.getChildAt(3).top)
        count = 2
        adapter.notifyDataSetChanged()
        flow.measure(spec(350), spec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(2, flow.childCount)
        assertEquals(40, flow.measuredHeight)
    }

    @Test
    fun ratioAndSquareLayoutsKeepTheirShape() {
        val ratio = RatioLayout(context, attrs(R.attr.ivy_ratio to "2",
            R.attr.content_padding_horizontal to "10px", R.attr.content_padding_vertical to "5px"))
        ratio.measure(spec(300), spec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(150, ratio.measuredHeight)
        val vertical = RatioLayout(context, attrs(R.attr.ivy_ratio_width to "3", R.attr.ivy_ratio_height to "2",
            R.attr.ivy_align_vertical to "true"))
        vertical.measure(spec(1000, MeasureSpec.AT_MOST), spec(200))
        assertEquals(300, vertical.measuredWidth)

        val square = SquareLayout(context, attrs(R.attr.ivy_maxLength to "50px"))
        square.measure(spec(200), spec(100))
        assertEquals(50, square.measuredWidth)
        assertEquals(50, square.measuredHeight)
        val frame = SquareFrameLayout(context)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        frame.measure(spec(120), spec(40, MeasureSpec.AT_MOST))
        assertEquals(120, frame.measuredHeight)
    }
}
