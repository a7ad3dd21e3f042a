package com.peltara.literacy.module.school.eng.homework

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.entity.school.homework.HomeworkUserBean
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.oral.eval.OralEval
import io.reactivex.functions.Consumer
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * A speaking homework is recorded, rated, submitted as the recording's address, and shows as the child's with its analysis;
 * the picture homework takes a picture and a video from the device and a typed text, submits them with one tap, and previews the picture.
 */
@RunWith(RobolectricTestRunner::class)
class EngHomeworkTest {
    private val server = AppTestKit.start(login = true).also { AppTestKit.buyCourse() }
    private val host = Robolectric.buildActivity(AppTestKit.Host::class.java).setup().get()
    private lateinit var homework: ActivityController<EngHomeworkActivity>

    /** The unit's lessons finished (homework opens after them), reported as the lessons do; its [type] homework opened. */
    private fun openHomework(type: String): EngHomeworkActivity {
        for (id in 100001..100003) {
            var done = false
            val lesson = EngLessonBean().apply { this.id = id; node_id = id }
            EngUtil.engLearn(null, EngDetailBean().apply { courseId = 101 }, lesson, EngUtil.LEARN_STATE_FINISHED, Consumer { done = true })
            AppTestKit.until { done.takeIf { it } }
        }
        EngHomeworkActivity.start(host, 10001, type, 0)
        homework = AppTestKit.open(EngHomeworkActivity::class.java)
        return homework.get().also { AppTestKit.tap(it, R.id.flHomeworkEdit) }
    }

    private fun myHomework(page: EngHomeworkActivity) =
        AppTestKit.until("my homework") { page.supportFragmentManager.findFragmentByTag("homework_my")?.takeIf { it.isVisible } }

    private fun Fragment.submitted() = requireArguments().getSerializable("user_homework") as HomeworkUserBean

    @Test
    fun recordedHomeworkIsSubmitted() {
        val page = openHomework("speak_work")
        // Silence is scored, and rated below 优秀 on every count (a quick take: rated with no time passing on the app's clock).
        AppTestKit.tap(page, R.id.rbRecord)
        AppTestKit.until("rated", step = 0) { page.findViewById<View>(R.id.llHomeworkDubbingSubmit).takeIf { it.isShown } }
        assertEquals(listOf("一般", "一般", "一般"), listOf(R.id.tvAccuracyEvaluation, R.id.tvFluencyEvaluation, R.id.tvCompleteEvaluation)
            .map { page.findViewById<TextView>(it).text.toString() })
        // Tried again at once, within the recorder's 500 ms between starts: refused, and the record button is back.
        AppTestKit.tap(page, R.id.ivHomeworkRecordTryAgain)
        assertEquals("操作太频繁了", AppTestKit.lastToast())
        // After a child's pause, a take with a voice, rated and submitted.
        AppTestKit.voice()
        AppTestKit.settle(1000)
        AppTestKit.tap(page, R.id.rbRecord)
        val submit = AppTestKit.until("rated again") { page.findViewById<View>(R.id.llHomeworkDubbingSubmit).takeIf { it.isShown } }
        val rated = analysis(page.window.decorView)
        AppTestKit.tap(submit)

        // My homework lists the text read and the recording, an address that fetches the child's voice.
        val mine = myHomework(page)
        AppTestKit.until("the text read") { AppTestKit.find(mine.requireView(), "Read aloud: cat, dog") }
        // and the analysis of the answer, as it was rated.
        AppTestKit.runUntil("the analysis") { mine.requireView().findViewById<View>(R.id.llAnalyze).isShown }
        assertEquals(rated, analysis(mine.requireView()))
        val content = mine.submitted().content!!
        val recorded = File(OralEval.dirPath + EngHomeworkSubmitFragment.SUBMIT_HOMEWORK_PATH, "homework_record_10001_50001.mp3")
        assertArrayEquals(recorded.readBytes(), URL(content.single { it.type == "audio" }.audio_url).readBytes())
    }

    @Test
    fun theHomeworkShowsAgainWhenTheSystemRecreatesItsPage() {
        // As after a rotation or a restore: the task's text shows again.
        openHomework("speak_work")
        AppTestKit.until("the homework") { AppTestKit.find(homework.get().window.decorView, "Read aloud: cat, dog") }
        homework.recreate()
        AppTestKit.until("the homework again") { AppTestKit.find(homework.get().window.decorView, "Read aloud: cat, dog") }
    }

    /** The score and the three ratings [root] shows. */
    private fun analysis(root: View) = listOf(R.id.tvScore, R.id.tvAccuracyEvaluation, R.id.tvFluencyEvaluation, R.id.tvCompleteEvaluation)
        .map { root.findViewById<TextView>(it).text.toString() }

    /** Taps the upload tile [tile] and answers the picker it opens (the device's gallery) with [media]. */
    private fun pick(page: Activity, tile: String, media: MediaBean) {
        AppTestKit.tap(AppTestKit.shown(page) { it == tile }.parent as View)
        val picker = AppTestKit.nextStarted("the picker")
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("result", arrayListOf(media)))
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-large-land")
    fun onALargeScreenAPictureAndAVideoAreSubmittedInOneTap() {
        val page = openHomework("pic_work")
        assertEquals("上传图片或视频", page.findViewById<TextView>(R.id.tvPictureOrVideoTitle).text.toString())
        val picture = File(page.cacheDir, "pet.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val video = File(page.cacheDir, "pet.mp4").apply { writeBytes(byteArrayOf(4, 5, 6, 7)) }
        pick(page, "上传图片", MediaBean().apply { path = picture.path; type = MediaBean.TYPE_IMAGE })
        pick(page, "上传视频", MediaBean().apply { path = video.path; type = MediaBean.TYPE_VIDEO; duration = 5 })
        // A text answer, typed on its own page.
        AppTestKit.tap(page, R.id.etHomeworkInputText)
        val ask = AppTestKit.nextStarted("the text page")
        val edit = AppTestKit.open<EngHomeworkEditTextActivity>(ask)
        AppTestKit.type(edit.findViewById(R.id.etText), "My cat is Mimi.")
        AppTestKit.tap(edit, R.id.tvSubmit)
        shadowOf(page).receiveResult(ask, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        AppTestKit.tap(page, R.id.llHomeworkPictureTextSubmit)

        // My homework shows both, each fetching what was picked.
        val mine = myHomework(page)
        val media = mine.submitted().content!!.single { it.type == "sudoku" }.list!!
        assertEquals(listOf("image", "video"), media.map { it.type })
        assertArrayEquals(picture.readBytes(), URL(media[0].pic_url).readBytes())
        assertArrayEquals(video.readBytes(), URL(media[1].video_url).readBytes())
        AppTestKit.until("the text answer") { AppTestKit.find(mine.requireView(), "My cat is Mimi.") }
        val rows = mine.requireView().findViewById<RecyclerView>(R.id.rvContents)
        AppTestKit.runUntil("both shown") { (0 until (rows.adapter?.itemCount ?: 0)).any {
            rows.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<RecyclerView>(R.id.rvNinePatch)?.adapter?.itemCount == 2 } }
        // The picture opens in the preview, whose close leaves it.
        AppTestKit.tap(mine.requireView().findViewById<RecyclerView>(R.id.rvNinePatch).getChildAt(0))
        val preview = AppTestKit.next(PreviewPictureOrVideoActivity::class.java)
        AppTestKit.tap(preview, R.id.ivPictureClose)
        assertTrue("the preview closed", preview.isFinishing)
    }
}
