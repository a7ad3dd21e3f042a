package com.peltara.literacy.module.school.system

import com.peltara.backend.BackendServer
import com.peltara.literacy.module.school.CourseKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J15: the system course tree of a member who has not bought Level 1 (course 101). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class SysCourseTreeTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CourseKit.server()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun trialUnitOpensItsLessonsAndAnUnboughtUnitRefuses() {
        SysList1Activity.start(null, 1, 101)
        val list1 = CourseKit.next(SysList1Activity::class.java)

        CourseKit.tapItem(list1, "Say it with Bobo")
        assertEquals("还没有购买课程哦~", CourseKit.lastToast())
        assertNull(CourseKit.nextStarted())

        CourseKit.tapItem(list1, "Cat and dog")
        val list2 = CourseKit.next(SysList2Activity::class.java)
        assertNotNull(CourseKit.shown(list2) { it == "Kiki's day" })
    }
}
