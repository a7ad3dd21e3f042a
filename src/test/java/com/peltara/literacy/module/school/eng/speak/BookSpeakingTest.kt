/*
 * Tests the follow-read book lesson. The first test opens it from its lesson card, visits every
 * page, records the first card on each and waits until that card holds the child's record. It then
 * closes the finish tips, opens my work, checks each uploaded audio against its local recording,
 * and plays them through one player in order. The second test, on a large landscape screen, checks
 * that the cover goes away when reading starts and that the first card's three buttons are at
 * least 24 dp square.
 */
package com.peltara.literacy.module.school.eng.speak

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.R
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.entity.school.eng.BookLandscapeDetailBean
import com.peltara.literacy.entity.school.eng.BookMySpeakingBean
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.adapter.BookLandscapeSpeakingDetailAdapter
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A follow-read lesson opens from its lesson card, the child reads its cards, and "my work" plays them back. */
@RunWith(RobolectricTestRunner::class)
class BookSpeakingTest {
    /**
     * Built for each test instance: logged in, with the course bought.
     */
    private val server = AppTestKit.start(login = true).also { AppTestKit.buyCourse() }

    /** Closes the one-time tip [id] of [a] (shown until the app has stored that it was seen) by tapping it. */
    private fun closeTip(a: android.app.Activity, id: Int) = a.findViewById<View>(id).takeIf { it.isShown }?.let { AppTestKit.tap(it) }

    @Test
    fun readCardsAreSubmittedAndMyWorkPlaysThemInTurn() {
        AppTestKit.voice()
        AppTestKit.openLesson(100004, "Read with Bobo", "speak", 7004)
        val speaking = AppTestKit.next(BookSpeakingActivity::class.java)
        assertEquals("Read with Bobo", speaking.findViewById<TextView>(R.id.tvLessonTitle).text.toString())
        AppTestKit.tap(speaking, R.id.ivyCoverSpeak)
        val pages = speaking.findViewById<RecyclerView>(R.id.rvSpeaking)
        val cards = mutableListOf<BookLandscapeDetailBean>()
        // The page count is read once, as soon as until sees a non-zero itemCount; pages added
        // after that are not visited.
        for (page in 0 until AppTestKit.until("cards") { pages.adapter?.itemCount?.takeIf { it > 0 } }) {
            pages.smoothScrollToPosition(page) // swiped to: the page is selected once the list settles and lays its card out
            // A card is ready only when its rvDetails exists and has laid out its first item.
            val detail = AppTestKit.until("page $page's card") { pages.findViewHolderForAdapterPosition(page)
                ?.itemView?.findViewById<RecyclerView>(R.id.rvDetails)?.takeIf { it.findViewHolderForAdapterPosition(0) != null } }
            // Only the first detail of each page is recorded, and l[0] is the bean that receives
            // the score.
            val card = (detail.adapter as BookLandscapeSpeakingDetailAdapter).l[0]
            closeTip(speaking, R.id.vHighLightMask) // the word-highlight tip
            AppTestKit.settle(600) // a child's look at the card (the recorder refuses a start within 500 ms of the last)
            AppTestKit.tap(detail.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.ivRecord))
            // A set userRecord marks the card as scored and submitted; its localPath is compared
            // with the upload later.
            AppTestKit.runUntil("card $page scored and submitted") { card.userRecord != null }
            closeTip(speaking, R.id.ivyStudy) // the score tip
            cards += card
        }
        // Read through: the submit tip (after the finish tip the first time), then my work.
        val tip = AppTestKit.until("the finish tip") { listOf(R.id.flFinishState, R.id.ivCompleteTip).map { speaking.findViewById<View>(it) }.firstOrNull { it.isShown } }
        // flFinishState shows only the first time; when it is the one showing it is closed first,
        // and ivCompleteTip is tapped either way.
        if (tip.id == R.id.flFinishState) AppTestKit.tap(tip)
        AppTestKit.tap(speaking, R.id.ivCompleteTip)
        AppTestKit.tap(speaking, R.id.ivyMyWorkEntrance)
        val work = AppTestKit.next(BookSpeakingWorkActivity::class.java)
        // The work page must be given unit 10002 under unit_id.
        assertEquals(10002, work.intent.getIntExtra("unit_id", 0))
        // The work bean carries one user audio per submitted card, and each is a fetchable url.
        val audios = (work.intent.getSerializableExtra("work") as BookMySpeakingBean).userAudios.map { it.userAudio }
        // Lists are paired by position, so the nth uploaded audio must equal the nth card's local
        // recording.
        assertEquals(cards.map { it.userRecord!!.localPath }.map { java.io.File(it).readBytes().toList() },
            audios.map { URL(it).readBytes().toList() })

        AppTestKit.settle(1000) // a child's look at the page before play (the speaking page's finish sound, 200 ms after its tip, pauses players)
        AppTestKit.tap(work, R.id.ivController)
        // The !! fails the test if tapping ivController did not create the player registered under
        // book_speaking_work.
        val player = MyPlayer.getOrNull(work, "book_speaking_work")!!
        // Each recording plays in turn (the made-up voice is followed by a long silence, skipped to its end).
        for (audio in audios) {
            // Waits for each audio in listed order, and for a known duration so the seek below has
            // an end to measure from.
            AppTestKit.runUntil("$audio playing") { player.isPlaying(audio) && player.exoPlayer.duration > 0 }
            // Seeking to 200 ms before the end lets each take finish quickly so the player moves
            // on to the next.
            player.seekTo(player.exoPlayer.duration - 200)
        }
        // After the last audio the player stops, which shows that playback went through the whole
        // list.
        AppTestKit.runUntil("the recordings played out") { !player.isPlaying() }
    }

    /**
     * On a large landscape screen, starting to read hides the cover, and the first card's play,
     * record and play-record buttons are shown and big enough to tap.
     */
    @Test
    @Config(qualifiers = "w1024dp-h768dp-large-land")
    fun onALargeScreenStartingToReadLeavesTheCoverForTheCards() {
        AppTestKit.openLesson(100004, "Read with Bobo", "speak", 7004)
        val speaking = AppTestKit.next(BookSpeakingActivity::class.java)
        AppTestKit.tap(speaking, R.id.ivyCoverSpeak)
        AppTestKit.runUntil("the cover gone") { !speaking.findViewById<View>(R.id.ivyCoverSpeak).isShown }
        val pages = speaking.findViewById<RecyclerView>(R.id.rvSpeaking)
        val detail = AppTestKit.until("the first card") { pages.findViewHolderForAdapterPosition(0)
            ?.itemView?.findViewById<RecyclerView>(R.id.rvDetails)?.findViewHolderForAdapterPosition(0) }
        // density turns dp into pixels; the failure message divides back to report the size in dp.
        val dp = speaking.resources.displayMetrics.density
        for (id in listOf(R.id.ivPlayAudio, R.id.ivRecord, R.id.ivPlayRecord)) {
            val v = detail.itemView.findViewById<View>(id)
            // A button passes if it is shown and at least 24 dp in both width and height; at
            // density 2 that is 48 px.
            assertTrue("$id shown at ${v.width / dp}x${v.height / dp} dp", v.isShown && v.width >= 24 * dp && v.height >= 24 * dp)
        }
    }
}
