package com.peltara.literacy.module.school.eng.homework

import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import io.reactivex.functions.Consumer
import android.widget.TextView
import com.peltara.literacy.entity.school.homework.HomeworkUserBean
import com.peltara.oral.eval.OralEval
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** J25: a speaking homework is recorded, scored, submitted as the recording's address, and shows as the child's; the picture homework offers picture and video. */
@RunWith(RobolectricTestRunner::class)
class EngHomeworkTest {
    private val server = AppTestKit.start(login = true).also { AppTestKit.buyCourse() }

    @Test
    fun recordedHomeworkIsSubmitted() {
        AppTestKit.voice()
        // The unit's lessons are finished first (homework opens after them), reported as the lessons do.
        for (id in 100001..100003) {
            var done = false
            val lesson = EngLessonBean().apply { this.id = id; node_id = id }
            EngUtil.engLearn(null, EngDetailBean().apply { courseId = 101 }, lesson, EngUtil.LEARN_STATE_FINISHED, Consumer { done = true })
            AppTestKit.until { done.takeIf { it } }
        }
        val host = Robolectric.buildActivity(AppTestKit.Host::class.java).setup().get()
        EngHomeworkActivity.start(host, 10001, "speak_work", 0)
        val page = AppTestKit.next(EngHomeworkActivity::class.java)
        val submit = AppTestKit.until { page.supportFragmentManager.findFragmentByTag("homework_submit_one") }
        val root = submit.requireView()
        root.findViewById<View>(R.id.flHomeworkEdit).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        root.findViewById<View>(R.id.rbRecord).performClick()
        AppTestKit.until { root.findViewById<View>(R.id.llHomeworkDubbingSubmit).takeIf { it.visibility == View.VISIBLE } }
            .performClick()

        val mine = AppTestKit.until { page.supportFragmentManager.findFragmentByTag("homework_my")?.takeIf { it.isVisible } }
        assertTrue(mine.isAdded)
        assertEquals(null, AppTestKit.lastToast()?.takeIf { it.contains("失败") })
        // What was submitted is an address that fetches the child's recording.
        val audio = (mine.requireArguments().getSerializable("user_homework") as HomeworkUserBean).content!!.first()
        val recorded = File(OralEval.dirPath + EngHomeworkSubmitFragment.SUBMIT_HOMEWORK_PATH, "homework_record_10001_50001.mp3")
        assertArrayEquals(recorded.readBytes(), URL(audio.audio_url).readBytes())

        // The unit's picture homework is still to do: it offers its picture and video upload.
        EngHomeworkActivity.start(host, 10001, "pic_work", 0)
        val pic = AppTestKit.next(EngHomeworkActivity::class.java)
        val submitPic = AppTestKit.until { pic.supportFragmentManager.findFragmentByTag("homework_submit_one") }.requireView()
        assertEquals(View.VISIBLE, submitPic.findViewById<View>(R.id.llPictureOrVideo).visibility)
        assertEquals("上传图片或视频", submitPic.findViewById<TextView>(R.id.tvPictureOrVideoTitle).text.toString())
    }

    @Test
    @Config(qualifiers = "large")
    fun onALargeScreenThePictureHomeworkOffersPictureAndVideo() {
        val host = Robolectric.buildActivity(AppTestKit.Host::class.java).setup().get()
        EngHomeworkActivity.start(host, 10001, "pic_work", 0)
        val page = AppTestKit.next(EngHomeworkActivity::class.java)
        val submit = AppTestKit.until { page.supportFragmentManager.findFragmentByTag("homework_submit_one") }.requireView()
        assertEquals("上传图片或视频", submit.findViewById<TextView>(R.id.tvPictureOrVideoTitle).text.toString())
    }
}
