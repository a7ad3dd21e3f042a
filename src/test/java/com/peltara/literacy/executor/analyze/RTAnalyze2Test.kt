/*
 * Checks the analytics path from an RTAnalyze2 call to a row in the greenDAO analyze table.
 * clickSettings records one settings click and pumps the main looper and EventEmitter.store until
 * the row appears or ten seconds pass. The tests then read the emitter's recent actions and the
 * stored row, or post uploads around the click and count what stays in the table.
 */
package com.peltara.literacy.executor.analyze

import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.db.orm.GreenHelper
import com.peltara.literacy.db.orm.gen.AnalyzeEntityDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An event goes through RTAnalyze2 and EventEmitter into the greenDAO queue, from which the
 * uploads take it. The analytics host is fixed in AnalyzeConfig (no setting points it elsewhere),
 * so no upload reaches a server here.
 */
@RunWith(RobolectricTestRunner::class)
class RTAnalyze2Test {

    /**
     * Built once per test instance; count() and list() run the query again on each call, so they
     * always see the current rows.
     */
    private val query = GreenHelper.session.analyzeEntityDao.queryBuilder()
        .where(AnalyzeEntityDao.Properties.Event.eq("click"), AnalyzeEntityDao.Properties.P2.eq("设置"))

    /** The user taps the mine page's settings row; the emitter stores it in the queue. */
    private fun clickSettings() {
        RTAnalyze2.onClickMineItem("设置")
        // The loop stops after ten seconds even if no row appears; the assertions that follow then
        // fail.
        val end = System.currentTimeMillis() + 10_000
        // The emitter thread stores its cache every 5 s; the test does it at once.
        while (query.count() == 0L && System.currentTimeMillis() < end) {
            // Lets the work that RTAnalyze2 posted to the main thread run before the emitter
            // stores its cache.
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            EventEmitter.store()
            Thread.sleep(50)
        }
    }

    @Test
    fun clickIsKeptAsRecentActionAndQueuedInTheDatabase() {
        // The display happens first, so the click records this page as its p1.
        RTAnalyze2.onDisplay("家长中心")
        clickSettings()
        // Clicks are kept among the recent actions, displays are not.
        val actions = EventEmitter.getActions().map { it.toList() }
        assertTrue(actions.toString(), actions.contains(listOf<Any?>("click", "家长中心", "设置")))
        assertTrue(actions.none { it.firstOrNull() == "display" })
        // single() also requires that exactly one matching row exists.
        val row = query.list().single()
        assertEquals("家长中心", row.p1)
    }

    @Test
    fun anUploadWithinTheIntervalOfTheLastLeavesTheQueue() {
        // The user-protocol flag is set to true before either post.
        SPUtils.getInstance().put(SPUtils.userProtocol, true)
        // The first post comes before the click; the second, just after it, falls within the
        // interval, so the row stays.
        EventEmitter.post(true)
        clickSettings()
        EventEmitter.post(true)
        assertEquals(1, query.count())
    }
}
