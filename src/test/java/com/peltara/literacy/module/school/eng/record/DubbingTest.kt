/*
 * Tests the dubbing lesson: it is opened through the load page and the start page, a merge with
 * nothing recorded is refused, and on a large screen every line is recorded, merged, the player's
 * buttons are tapped and the merged work is fetched. idle advances the main looper in 100 ms
 * steps, so timed work on the pages runs as the clock moves. openDubbing must come first in each
 * test and returns the dubbing page ready for taps. The merged file is checked against the line
 * recordings joined in line order.
 */
package com.peltara.literacy.module.school.eng.record

import android.content.ComponentName
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.R
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.module.school.eng.EngLoadActivity
import com.peltara.literacy.module.video.MyPlayerView
import com.peltara.screen.service.ClingUpnpService
import com.peltara.literacy.module.video.controller.MyVideoPlayer
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

/** A dubbing lesson loads, its start page leads to the dubbing page; the child dubs every line, merges, and "my work", clear of the player's buttons, plays it. */
@RunWith(RobolectricTestRunner::class)
class DubbingTest {
    /**
     * Built for each test instance: logged in, with the course bought.
     */
    private val server = AppTestKit.start(login = true).also { AppTestKit.buyCourse() }


    /**
     * Advances the main looper in 100 ms slices, and ms is cut to whole slices, so idle(250) moves
     * 200 ms; the 5 ms real sleep between slices gives other threads time to post back to the
     * looper.
     */
    private fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5)
    }

    private fun openDubbing(): EngDubbingActivity {
        AppTestKit.openLesson(100005, "Dub the pets", "dubbing", 7005)
        AppTestKit.next(EngLoadActivity::class.java)
        // 2500 ms lets the load page finish before the start page is looked for.
        idle(2500)
        val start = AppTestKit.next(EngDubbingStartActivity::class.java)
        // Waits for 开始配音 to be shown before btn2 is tapped, so the tap lands on a page that has
        // been laid out.
        AppTestKit.shown(start) { it == "开始配音" }
        AppTestKit.tap(start, R.id.btn2)
        idle(500)
        return AppTestKit.next(EngDubbingActivity::class.java).also { idle(500) }
    }

    /**
     * With no line recorded, the merge tap shows the failure toast and starts no page.
     */
    @Test
    fun dubbingOpensAndRefusesToMergeUnrecordedLines() {
        val dubbing = openDubbing()
        dubbing.findViewById<View>(R.id.mergeButton).performClick()
        idle(300)
        assertEquals("上传失败!", AppTestKit.lastToast())
        // A null started() means the merge tap started no activity.
        assertEquals(null, AppTestKit.started())
    }

    /**
     * Records every line on a large landscape screen, merges them, and checks that the merged work
     * equals the recordings joined in order.
     */
    @Test
    @Config(qualifiers = "w1024dp-h768dp-large-land")
    fun onALargeScreenEveryLineIsDubbedMergedAndPlayedAsMyWork() {
        AppTestKit.voice()
        val dubbing = openDubbing()
        // The guides a child sees first, each closed by a tap.
        for (tip in listOf(R.id.flHighLightTip, R.id.flLyricScrollTip)) dubbing.findViewById<View>(tip).takeIf { it.isShown }?.let { AppTestKit.tap(it) }
        val lines = dubbing.findViewById<RecyclerView>(R.id.recyclerView)
        val recorded = mutableListOf<File>()
        // Lines are recorded in adapter order, and the byte check at the end relies on that order.
        for (line in 0 until lines.adapter!!.itemCount) {
            // Scrolling first makes the line's holder exist; 600 ms lets the scroll and layout
            // settle before the holder is looked up.
            lines.scrollToPosition(line)
            idle(600)
            val holder = lines.findViewHolderForAdapterPosition(line) as EngDubbingActivity.EngDubbingHolder
            AppTestKit.tap(holder.binding.ivRecord)
            // A line counts as dubbed once its bean holds a record, and that record's localPath is
            // kept for the final comparison.
            AppTestKit.runUntil("line $line dubbed") { holder.bean.record != null }
            recorded += File(holder.bean.record!!.localPath)
            idle(600)
        }
        // The first merge shows its tip; closing it brings the merge button.
        AppTestKit.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.mergeTipImage))
        idle(300)
        AppTestKit.tap(dubbing, R.id.mergeButton)
        // Merged: my work shows beside the player's own buttons, which take their taps (投屏 opens the device search).
        AppTestKit.until("my work") { dubbing.findViewById<View>(R.id.ivyMyWorkEntrance).takeIf { it.isShown } }
        // Registering a built ClingUpnpService's binder for bindService gives the page's 投屏 a
        // service to bind.
        val app = RuntimeEnvironment.getApplication() // the phone's UPnP service, that 投屏 searches with
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ClingUpnpService::class.java),
            Robolectric.buildService(ClingUpnpService::class.java).create().get().onBind(null))
        // showController brings out the player's buttons before they are looked up and tapped.
        val video = dubbing.findViewById<MyPlayerView>(R.id.playerView).apply { showController() }
        // Full screen is opened first, so the cast is started from the full-screen controls.
        AppTestKit.tap(video.findViewById<View>(R.id.ivy_exo_landscape_open_full_screen))
        AppTestKit.tap(video.findViewById<View>(R.id.ivy_exo_output_screen))
        val search = ShadowDialog.getLatestDialog()
        // Passes only if the dialog is showing and contains vSearch.
        assertTrue("the device search shows", search.isShowing && search.findViewById<View>(R.id.vSearch) != null)
        search.dismiss()
        AppTestKit.tap(dubbing, R.id.ivyMyWorkEntrance)

        val work = AppTestKit.next(EngDubbingWorkActivity::class.java)
        // Waits for the player registered under dubbing_work on the work page; its url must serve
        // the line recordings joined in line order, byte for byte.
        val player = AppTestKit.until("my work playing") { MyVideoPlayer.getOrNull(work, "dubbing_work")?.myPlayer }
        // The merged dubbing the page plays holds the child's recordings, one after another.
        assertArrayEquals(recorded.flatMap { it.readBytes().toList() }.toByteArray(), URL(player.url).readBytes())
    }
}
