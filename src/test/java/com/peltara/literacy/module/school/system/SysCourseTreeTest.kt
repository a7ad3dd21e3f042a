package com.peltara.literacy.module.school.system

import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J15: the system course tree of a member who has not bought Level 1 (course 101), with its locked homework. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class SysCourseTreeTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Test
    fun trialUnitOpensItsLessonsAndAnUnboughtUnitRefuses() {
        SysList1Activity.start(null, 1, 101)
        val list1 = AppTestKit.next(SysList1Activity::class.java)

        AppTestKit.tapItem(list1, "Say it with Bobo")
        assertEquals("还没有购买课程哦~", AppTestKit.lastToast())
        assertNull(AppTestKit.started())

        AppTestKit.tapItem(list1, "Cat and dog")
        val list2 = AppTestKit.next(SysList2Activity::class.java)
        assertNotNull(AppTestKit.shown(list2) { it == "Kiki's day" })

        // Homework stays locked until the unit's lessons are learned, and its card says so.
        list2.findViewById<android.view.View>(com.peltara.literacy.R.id.tvSpHomework).performClick()
        val tip = AppTestKit.until("the tip dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog() }
        assertNotNull(AppTestKit.texts(tip.window!!.decorView).toString(), AppTestKit.find(tip.window!!.decorView, "学完本单元课程后才能做作业哦"))
    }
}
