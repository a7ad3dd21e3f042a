package com.peltara.literacy.module.school.eng

import android.Manifest
import android.app.Activity
import android.os.Looper
import java.time.Duration
import com.peltara.backend.BackendServer
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.entity.school.eng.EngUnitBean
import com.peltara.literacy.module.school.CourseKit
import com.peltara.literacy.network.Http
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Shared steps of the speaking/dubbing/homework tests: a member who bought course 101, a device with storage and a microphone. */
object EngKit {
    class Host : BaseActivity()

    fun server(): BackendServer {
        val server = CourseKit.server()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000)
        var order: JSONObject? = null
        Http.post("api/goods/order/old/general/create").form("type", "course").form("id", 101).result().subscribe { order = it }
        server.markPaid(CourseKit.until { order }.getString("tid"))
        return server
    }

    /** Runs the main looper with its clock moving (animations, delays) until [get] gives a value, 15 s at most. */
    fun <T> advanceUntil(get: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The next activity the app started, built and shown as Android would. */
    fun <A : Activity> next(cls: Class<A>): A {
        val intent = advanceUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        if (intent.component?.className != cls.name) throw AssertionError("started ${intent.component?.className}")
        return Robolectric.buildActivity(cls, intent).setup().visible().get()
    }

    /** Opens a lesson of unit 10002 as its lesson card in the course tree does. */
    fun openLesson(server: BackendServer, id: Int, title: String, type: String, contentId: Int) {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val lesson = EngLessonBean().apply { this.id = id; node_id = id; this.title = title; content_type = type; content_id = contentId }
        val detail = EngDetailBean().apply {
            courseId = 101; currentUnitId = 10002; bg_color = "#D9F0FF,#A8DAFF"; parseColors(); courseBgpic = server.baseUrl() + "/files/media/unit-10002.png"
            currentUnit = EngUnitBean().apply { this.id = 10002; this.title = "Say it with Bobo"; lessons = listOf(lesson) }
        }
        EngUtil.toEngLesson(host, detail, lesson, 0, null) {}
    }
}
