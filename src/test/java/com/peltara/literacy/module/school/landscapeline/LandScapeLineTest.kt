package com.peltara.literacy.module.school.landscapeline

import com.peltara.backend.BackendServer
import com.peltara.literacy.module.school.CourseKit
import com.peltara.literacy.module.school.system.ui.ShareUnlockDialogTwo
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J16: the literacy course tree (course 102, not bought): a trial unit opens, a bought-only one offers to buy. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class LandScapeLineTest {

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
    fun trialUnitOpensAndAnUnboughtUnitShowsTheBuyDialog() {
        LandScapeLineActivity.start(null, 2, 102)
        val line = CourseKit.next(LandScapeLineActivity::class.java)

        CourseKit.tapItem(line, "Letter B")
        assertNotNull(CourseKit.until { ShadowDialog.getLatestDialog() as? SplashBoughtDialog })

        CourseKit.tapItem(line, "Letter A")
        val second = CourseKit.next(LandScapeLineSecondActivity::class.java)
        assertNotNull(CourseKit.shown(second) { it == "Trace A" })
    }

    /** A bought share-to-unlock course keeps its next unit locked until shared: the share dialog shows. */
    @Test
    fun boughtCourseKeepsALockedUnitBehindSharing() {
        CourseKit.buy(server, 603)
        LandScapeLineActivity.start(null, 2, 102)
        val line = CourseKit.next(LandScapeLineActivity::class.java)
        CourseKit.tapItem(line, "Letter B")
        assertNotNull(CourseKit.until { ShadowDialog.getLatestDialog() as? ShareUnlockDialogTwo })
    }
}
