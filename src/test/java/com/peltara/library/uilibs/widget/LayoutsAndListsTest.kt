/*
 * Robolectric tests that build widgets from the ui library with attributes given in code, then
 * drive measure, layout, touch and pager changes by hand and check the sizes, positions, pixel
 * colors and callbacks that result. The pager tests share the three-page ViewPager from pager(),
 * and touches come from down() or MotionEvent.obtain directly. Each test measures before it lays
 * out, and lays out before it reads child positions or renders, because those values are only set
 * by those passes.
 */
package com.peltara.library.uilibs.widget

import android.app.Application
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.widget.index.IndexView
import com.peltara.library.uilibs.widget.indicator.PagerIndicator
import com.peltara.library.uilibs.widget.scale.RatioLayout
import com.peltara.library.uilibs.widget.scale.SquareLayout
import com.peltara.library.uilibs.widget.tablayout.IvyTabLayout
import com.peltara.library.uilibs.widget.tag.FlowTagLayout
import org.junit.Assert.*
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
    /**
     * Builds a pager with three pages, each a bare View. instantiateItem adds the view to the
     * container and returns that same view, so isViewFromObject can match a page by identity.
     */
    private fun pager() = ViewPager(app).apply {
        adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any = View(app).also { container.addView(it) }
        }
    }

    /**
     * A touch-down at x = 5 and the given y, with zero down time, event time and meta state.
     */
    private fun down(y: Float) = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, y, 0)

    @Test
    fun indexBarReportsTheLetterUnderTheFinger() {
        // The bar gets a 20px text size and a 10px separation between letters, both passed as
        // attributes.
        val index = IndexView(app, attrs(R.attr.text_size to "20px", R.attr.separration_distance to "10px"))
        index.indexArray = arrayOf("A", "B", "C")
        val events = mutableListOf<String>()
        index.onIndexChangedListener = object : IndexView.OnIndexChangedListener {
            override fun onIndexChanging(text: String, position: Int) { events += "changing $text $position" }
            override fun onIndexChecked(text: String, position: Int) { events += "checked $text $position" }
        }
        // The width is left unspecified so the bar picks its own, and the height is capped at
        // 1000px.
        index.measure(spec(0, UNSPECIFIED), spec(1000, AT_MOST))
        index.layout(0, 0, index.measuredWidth, index.measuredHeight)
        // The last pixel row of the bar, which falls on the last letter, C at position 2.
        val bottom = index.height - 1f
        index.onTouchEvent(down(bottom))
        // Lifting the finger on C turns the earlier "changing" into "checked".
        index.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, bottom, 0))
        // A touch above the bar, at y = -50, is clamped to the first letter, A at position 0.
        index.onTouchEvent(down(-50f))
        // The bar is rendered first, so isDirty at the end reflects a redraw requested by the
        // move.
        render(index)
        // Dragging below the bar picks the last letter again, and the bar is redrawn for it.
        index.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5f, index.height + 50f, 0))
        // Each touch reports exactly once, in order: down on C, up on C, down above the bar, then
        // the move below it.
        assertEquals(listOf("changing C 2", "checked C 2", "changing A 0", "changing C 2"), events)
        assertTrue(index.isDirty)
    }

    @Test
    fun pagerIndicatorSizesItsDotsAndFollowsThePager() {
        // The dots are 6px with 10px between them, red when selected and blue otherwise.
        val indicator = PagerIndicator(app, attrs(R.attr.pi_indicator_size to "6px", R.attr.pi_indicator_padding to "10px",
            R.attr.pi_select_color to "#FFFF0000", R.attr.pi_normal_color to "#FF0000FF"))
        // WRAP_CONTENT lets the AT_MOST specs report the indicator's own size.
        indicator.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        val pager = pager()
        indicator.setPager(pager)
        // The page changes after setPager, so the red dot can only be on page 2 if the indicator
        // follows the pager.
        pager.currentItem = 2
        indicator.measure(spec(500, AT_MOST), spec(500, AT_MOST))
        // Three 6px dots plus two 10px gaps: 3 × 6 + 2 × 10 = 38.
        assertEquals(38, indicator.measuredWidth)
        assertEquals(6, indicator.measuredHeight)
        layout(indicator, 38, 6)
        val bitmap = render(indicator)
        // The third dot starts at 2 × (6 + 10) = 32 and covers x 32 to 37, so (35, 3) is in the
        // selected dot. The first dot covers x 0 to 5.
        assertEquals(Color.RED, bitmap.getPixel(35, 3))
        assertEquals(Color.BLUE, bitmap.getPixel(3, 3))
    }

    @Test
    fun tabLayoutAndPagerFollowEachOther() {
        // The tab layout is built on an activity that Robolectric has set up, not on the
        // application.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tabs = IvyTabLayout(activity, attrs(R.attr.select_text_size to "20"))
        tabs.setTabs("Words", "Books", "Songs")
        val pager = pager()
        tabs.bindViewPager(pager, false)
        // A tab chosen on the layout moves the pager.
        tabs.setCurrentTab(2)
        assertEquals(2, pager.currentItem)
        // A page chosen on the pager moves the selected tab.
        pager.currentItem = 1
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(20f, tabs.getSelectTextSize(), 0f)
        tabs.isIntercept(true)
        // With interception turned on, the layout reports a touch-down as not handled.
        assertFalse(tabs.dispatchTouchEvent(down(5f)))
    }

    @Test
    fun flowTagsWrapIntoLines() {
        // The adapter reads this var, so changing it and then notifying changes the number of
        // tags.
        var count = 5
        val adapter = object : BaseAdapter() {
            override fun getCount() = count
            override fun getItem(position: Int) = position
            override fun getItemId(position: Int) = position.toLong()
            // Each tag is a fixed 100 × 40 TextView.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?) =
                TextView(app).apply { text = "tag"; width = 100; height = 40 }
        }
        val flow = FlowTagLayout(app)
        flow.setAdapter(adapter)
        flow.measure(spec(350), spec(0, UNSPECIFIED))
        flow.layout(0, 0, 350, flow.measuredHeight)
        // Three 100px tags fit a 350px line 12px apart; the rest start a line 15px lower.
        assertEquals(95, flow.measuredHeight)
        // The second tag starts after the first tag and one gap: 100 + 12 = 112.
        assertEquals(112, flow.getChildAt(1).left)
        // The fourth tag is the first on the second line: 40 + 15 = 55. On one line, three tags
        // take 3 × 100 + 2 × 12 = 324px, and a fourth would need 436px.
        assertEquals(55, flow.getChildAt(3).top)
        count = 2
        adapter.notifyDataSetChanged()
        // After notifyDataSetChanged, the children are rebuilt to match the new count of 2.
        assertEquals(2, flow.childCount)
        // A child added the way XML inflation adds it is held to the line width and placed below
        // the top padding.
        val xml = FlowTagLayout(app).apply { setPadding(0, 20, 0, 0) }
        // The text repeated 30 times is far wider than the 350px line.
        xml.addView(TextView(app).apply { text = "long tag ".repeat(30) },
            xml.generateLayoutParams(attrs(android.R.attr.layout_width to "wrap_content", android.R.attr.layout_height to "wrap_content")))
        xml.measure(spec(350), spec(0, UNSPECIFIED))
        xml.layout(0, 0, 350, xml.measuredHeight)
        assertEquals(350, xml.getChildAt(0).width)
        assertEquals(20, xml.getChildAt(0).top)
        // The height is the 20px top padding plus the one child, with no bottom padding.
        assertEquals(20 + xml.getChildAt(0).height, xml.measuredHeight)
    }

    @Test
    fun ratioAndSquareLayoutsKeepTheirShape() {
        val ratio = RatioLayout(app, attrs(R.attr.ivy_ratio to "2",
            R.attr.content_padding_horizontal to "10px", R.attr.content_padding_vertical to "5px"))
        ratio.measure(spec(300), spec(0, UNSPECIFIED))
        // 150 is the 300px width divided by the ratio 2. The content padding attributes do not
        // change the measured height.
        assertEquals(150, ratio.measuredHeight)
        val square = SquareLayout(app, attrs(R.attr.ivy_maxLength to "50px"))
        square.measure(spec(200), spec(100))
        // Both specs are larger than ivy_maxLength, so each side is held to 50px.
        assertEquals(50, square.measuredWidth)
        assertEquals(50, square.measuredHeight)
    }
}
