package com.peltara.literacy.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.mine.coupon.CouponActivity
import com.peltara.literacy.mine.order.MyOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J10: the mine page's header, its order and coupon items, and logout. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Test
    fun itemsOpenTheirPagesAndLogoutTurnsTheHeaderToLogin() {
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        assertEquals("Kiki妈...", mine.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals(mine.getString(R.string.mine_logout), mine.findViewById<TextView>(R.id.tvUserLogin).text.toString())

        val list = mine.findViewById<RecyclerView>(R.id.rvMineBuild)
        list.getChildAt(0).performClick()
        assertEquals(MyOrderActivity::class.java.name, AppTestKit.nextStarted().component!!.className)
        list.getChildAt(1).performClick()
        assertEquals(CouponActivity::class.java.name, AppTestKit.nextStarted().component!!.className)

        mine.findViewById<View>(R.id.tvUserLogin).performClick()
        AppTestKit.runUntil("the exit dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvConfirm) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(ClientN.isGuest())
        assertEquals(mine.getString(R.string.mine_login), mine.findViewById<TextView>(R.id.tvUserLogin).text.toString())
    }
}
