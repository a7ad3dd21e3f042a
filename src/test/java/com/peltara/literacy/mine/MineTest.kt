/*
 * Drives the mine page under Robolectric against a test backend started with a logged-in member.
 * The checks are that the grid shows every entry whole, that the first two entries open
 * Weex-hosted order and coupon pages, and that the logout control asks first and then turns the
 * header into a login prompt. setUp starts the backend before each test. openWeexPage reads the
 * most recently started intent, so it must follow the click that started the page.
 * gridShowsEveryItem returns the list it checked so the caller can click its children. Screen
 * qualifiers fix the size, so layout checks see real widths.
 */
package com.peltara.literacy.mine

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.mine.coupon.CouponActivity
import com.peltara.literacy.mine.order.MyOrderActivity
import com.peltara.literacy.weex.provider.WeexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The mine page (landscape, as its manifest entry asks), its order and coupon pages, and logout. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineTest {

    /**
     * Set afresh by setUp before every test, so no backend state carries over between tests.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }

    /** Creates the page the item started, and checks that its Weex page fills the content container. */
    private fun openWeexPage(c: Class<out androidx.fragment.app.FragmentActivity>) {
        // Reads the next started intent, so this must be called right after the click that
        // launched the page.
        val intent = AppTestKit.nextStarted()
        assertEquals(c.name, intent.component!!.className)
        val page = AppTestKit.open<androidx.fragment.app.FragmentActivity>(intent)
        // R.id.content is the page's container; a fragment of another type, or none, fails the
        // next assertion.
        val fragment = page.supportFragmentManager.findFragmentById(R.id.content)
        assertTrue(fragment is WeexFragment)
        val view = fragment!!.requireView()
        // A positive width and height show that a layout pass ran on a visible window, not just
        // that the view exists.
        assertTrue(view.isShown && view.width > 0 && view.height > 0)
        // Its title bar names it and leads back.
        AppTestKit.shown(page) { it == (page as com.peltara.literacy.base.BasicActivity).pageName }
        // Going back returns to the mine page, so the caller can click the next grid item.
        AppTestKit.tap(page.findViewById(R.id.titleBarBack))
    }

    /** Every item of the grid shows, whole, its title on one line. */
    private fun gridShowsEveryItem(mine: MineActivity): RecyclerView {
        val list = mine.findViewById<RecyclerView>(R.id.rvMineBuild)
        // Equal counts mean every adapter position is laid out as a child at once; a grid larger
        // than the screen would leave some positions unbound and fail here.
        assertEquals(list.adapter!!.itemCount, list.childCount)
        for (i in 0 until list.childCount) {
            val item = list.getChildAt(i)
            // Child bounds are in the list's own coordinates, so right and bottom within width and
            // height mean no item is clipped.
            assertTrue(item.right <= list.width && item.bottom <= list.height)
            val title = item.findViewById<TextView>(R.id.tvItemName)
            // A line count of 1 rejects wrapped titles, and the title text is the failure message,
            // so the failing item is named.
            assertTrue(title.text.toString(), title.isShown && title.lineCount == 1 && title.width > 0)
        }
        return list
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-large-land")
    fun largeScreenShowsTheWholeGrid() {
        // setup() runs create, start and resume, and visible() attaches the window so the views
        // get measured.
        gridShowsEveryItem(Robolectric.buildActivity(MineActivity::class.java).setup().visible().get())
    }

    @Test
    @Config(qualifiers = "w780dp-h360dp-land")
    fun itemsOpenTheirPagesAndLogoutTurnsTheHeaderToLogin() {
        val app = RuntimeEnvironment.getApplication()
        // The orientation is read from the manifest entry through the package manager, not from
        // the running activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            app.packageManager.getActivityInfo(ComponentName(app, MineActivity::class.java), 0).screenOrientation)
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().visible().get()
        assertEquals("Kiki妈...", mine.findViewById<TextView>(R.id.tvUserName).text.toString())
        // For a logged-in member the header's control reads the logout string.
        assertEquals(mine.getString(R.string.mine_logout), mine.findViewById<TextView>(R.id.tvUserLogin).text.toString())

        val list = gridShowsEveryItem(mine)
        // The first child is position 0 because the grid has not been scrolled.
        assertEquals("我的订单", list.getChildAt(0).findViewById<TextView>(R.id.tvItemName).text.toString())

        list.getChildAt(0).performClick()
        openWeexPage(MyOrderActivity::class.java)
        list.getChildAt(1).performClick()
        openWeexPage(CouponActivity::class.java)

        AppTestKit.tap(mine.findViewById(R.id.tvUserLogin))
        // The dialog can appear after asynchronous work, so the loop waits until the latest dialog
        // has a confirm button.
        AppTestKit.runUntil("the exit dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvConfirm) != null }
        val ask = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(AppTestKit.texts(ask).toString(), AppTestKit.find(ask, "确定退出登录吗？") != null)
        AppTestKit.tap(ask.findViewById(R.id.tvConfirm))
        // Confirming leaves the client a guest, and the header switches to the login string
        // without the page being reopened.
        assertTrue(ClientN.isGuest())
        assertEquals(mine.getString(R.string.mine_login), mine.findViewById<TextView>(R.id.tvUserLogin).text.toString())
    }
}
