/*
 * Drives the whole app from tests as a user would. It uses the backend server that TestReadToolApp
 * holds, logs in through the login page's own fields and button, buys a course with HTTP calls,
 * opens lessons, and finds, checks and taps views. Waiting is the core of the kit: until polls a
 * value while moving the main looper's clock and sleeping in real time so background threads can
 * progress, and almost every other helper builds on it. Taps go through the window's touch
 * dispatch and first require the view to be shown, at least 24 dp each way, and carrying text or
 * an image. Started activities are read from the shadow application's queue, one intent per read.
 */
package com.peltara.literacy

import android.Manifest
import android.app.Activity
import android.widget.DatePicker
import com.peltara.literacy.module.common.DatePickerActivity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltara.backend.BackendServer
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.entity.school.eng.EngUnitBean
import com.peltara.literacy.entity.school.sys.SysContentBean
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.TestReadToolApp
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.login.activity.LoginRegisterActivity
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.module.school.system.SysList1Activity
import com.peltara.literacy.module.school.system.SysList2Activity
import com.peltara.literacy.network.Http
import java.time.Duration
import kotlin.math.sin
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/**
 * The one setup kit of the app's tests: the backend stand-in that the test application started and
 * pointed the app at, the member 13800138000 logged in as the login page does it, courses bought,
 * waits on the app's threads, and what a page shows.
 */
object AppTestKit {
    /**
     * A plain BaseActivity subclass, used only as the starting activity from which openLesson
     * launches a lesson.
     */
    class Host : BaseActivity()

    /** The backend stand-in, with no member logged in; [login] logs 13800138000 in through the login page. */
    fun start(login: Boolean = false): BackendServer {
        /**
         * The server must already have been started by the test application; !! fails at once if
         * it was not.
         */
        val server = TestReadToolApp.server!!
        /**
         * Any member left from an earlier test is logged out before the guest login.
         */
        ClientN.onLogout()
        ClientN.guestLogin("", "")
        if (login) login()
        return server
    }

    /** LoginRegisterActivity's password login, typed and tapped as the user does; the pages it opens are forgotten. */
    fun login() {
        // The extra selects the password-login mode of the login page.
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity::class.java)
            .putExtra("extra_type", LoginRegisterActivity.TYPE_PWD_LOGIN)
        val page = Robolectric.buildActivity(LoginRegisterActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.etPhone).setText("13800138000")
        page.findViewById<EditText>(R.id.etPassword).setText("Kiki2024")
        page.findViewById<View>(R.id.btnNext).performClick()
        // The click sends an asynchronous request. The wait lasts until ClientN reports a login,
        // settle lets the remaining callbacks run, and drainStarted clears the pages opened by the
        // login so later reads see only what the test causes.
        runUntil("login") { ClientN.isLogin() }
        settle(500)
        drainStarted()
    }

    /** Buys course [courseId] with a paid order, on a device with storage and a microphone the app may use. */
    fun buyCourse(courseId: Int = 101) {
        // Grants the storage and recording permissions, and registerStats gives the root file
        // system 100000 total, free and available blocks, so space checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000)
        // The order names the course's launch, as the sales page (purchaseInfo's launchId) hands it on.
        var info: JSONObject? = null
        // Each callback stores its result in a local variable, and until waits for it. The
        // purchase info must arrive first, because its launchId is the id of the order.
        Http.get("api/mobile/course/yaya/purchaseInfo").form("courseId", courseId).result().subscribe { info = it }
        var order: JSONObject? = null
        Http.post("api/goods/order/old/general/create").form("type", "course").form("id", until("course info") { info }.getInt("launchId"))
            .result().subscribe { order = it }
        // The order's tid marks it paid on the server, and there is no client-side payment flow.
        TestReadToolApp.server!!.markPaid(until("order") { order }.getString("tid"))
    }

    /** The course tree as the backend now gives it to the member. */
    fun tree(courseId: Int): SysContentBean {
        var tree: SysContentBean? = null
        Http.get("api/m-course/coursePackage/courseTree").form("courseId", courseId).form("newest_lesson", 0)
            .result(SysContentBean::class.java).subscribe { tree = it }
        // Waits up to until's default 15 s for the tree to arrive; the subscription fills tree.
        return until("course tree") { tree }
    }

    /** Opens the lesson [lesson] of unit [unit] from home, as a child does: the bought course's card, its unit, its lesson (run under NATIVE graphics, so titles are where a finger finds them). */
    fun lessonFromHome(unit: String, lesson: String) {
        // visible() attaches the home page to a window, so its views are laid out and taps can hit
        // them.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        tap(shown(home) { it == "Level 1" })
        // Each next waits for the list page of that class and skips any other started page, then
        // the matching title is tapped.
        tapText(next(SysList1Activity::class.java), unit)
        tapText(next(SysList2Activity::class.java), lesson)
    }

    /** Opens a lesson of unit 10002 of course 101 as its lesson card in the course tree does. */
    fun openLesson(id: Int, title: String, type: String, contentId: Int) {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // id and node_id are both set from the same id.
        val lesson = EngLessonBean().apply { this.id = id; node_id = id; this.title = title; content_type = type; content_id = contentId }
        val detail = EngDetailBean().apply {
            courseId = 101; currentUnitId = 10002; bg_color = "#D9F0FF,#A8DAFF"; parseColors()
            courseBgpic = TestReadToolApp.server!!.baseUrl() + "/files/media/unit-10002.png"
            currentUnit = EngUnitBean().apply { this.id = 10002; this.title = "Say it with Bobo"; lessons = listOf(lesson) }
        }
        // The lesson is opened from the Host activity with position 0 and a callback that does
        // nothing.
        EngUtil.toEngLesson(host, detail, lesson, 0, null) {}
    }

    /** Runs the main looper with its clock moving [step] ms a turn (and the app's threads, in real time) until [get] gives a value, [seconds] s at most. */
    fun <T> until(what: String = "a value", step: Long = 20, seconds: Int = 15, get: () -> T?): T {
        // The deadline is on the wall clock, not on the looper's clock, because the app's
        // background threads run in real time.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            get()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("no $what within $seconds s")
            // Each turn moves the main looper's clock on by step ms and runs what falls due, then
            // sleeps 10 ms. With the defaults, 15 s allows at most 1500 turns, or up to 30 s of
            // looper clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(10)
        }
    }

    /**
     * Maps false to null so that until keeps waiting, and it returns true once done holds.
     */
    fun runUntil(what: String, done: () -> Boolean) = until(what) { if (done()) true else null }

    /** Lets the app's requests answer and their callbacks run: [ms] of real time and of the clock. */
    fun settle(ms: Long = 1500) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /** The next activity the app started, waiting for it. */
    fun nextStarted(what: String = "a started activity"): Intent =
        until(what) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** The activity the app started just now, or null when it started none. */
    fun started(): Intent? {
        // The looper is idled first so that starts posted by earlier work reach the queue.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /** Forgets the activities started so far (the home page a login opens, say). */
    fun drainStarted() {
        // The loop body is empty, because reading the queue is what removes each intent, until
        // none is left.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    /** Waits for the next started activity of class [c], skipping others, and creates and shows it from that intent. */
    fun <T : Activity> open(c: Class<T>): ActivityController<T> {
        var intent: Intent
        // Started intents of other classes are read and dropped. The loop ends on the first intent
        // whose component names c, or fails with until's timeout.
        do intent = nextStarted(c.simpleName) while (intent.component?.className != c.name)
        return Robolectric.buildActivity(c, intent).setup().visible()
    }

    fun <T : Activity> next(c: Class<T>): T = open(c).get()

    /** Creates and shows the activity [intent] names, as Android would on startActivity. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().visible().get()

    /** The microphone hears a made-up voice: 1.2 s of a loud tone in each recording, then silence. */
    fun voice() {
        // Robolectric asks for the source on every read: each recording (AudioRecord) keeps its own.
        val sources = java.util.Collections.synchronizedMap(java.util.WeakHashMap<Any, ShadowAudioRecord.AudioRecordSource>())
        // One source for each recording object, so each recording hears the tone from its start.
        // The WeakHashMap lets entries go with their recordings, and the synchronized wrapper
        // makes every call share one map.
        ShadowAudioRecord.setSourceProvider { record -> sources.getOrPut(record) { object : ShadowAudioRecord.AudioRecordSource {
            var sample = 0
            /**
             * 19200 samples of a sine with amplitude 10000, then zeros. That is the 1.2 s above at
             * 16000 samples a second.
             */
            fun next() = if (sample++ < 19200) (10000 * sin(sample * 0.3)).toInt() else 0
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // Writes each sample as two little-endian bytes, low byte first, so 0x1234 becomes
                // 0x34 then 0x12. One sample is used for every two bytes, so size must be even.
                for (i in offset until offset + size step 2) next().let { data[i] = it.toByte(); data[i + 1] = (it shr 8).toByte() }
                return size
            }
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                // The short-array form uses one sample for each element.
                for (i in offset until offset + size) data[i] = next().toShort()
                return size
            }
        } } }
    }

    /** Taps the view [id] of [a] once it shows. */
    fun tap(a: Activity, id: Int) = tap(until(a.resources.getResourceEntryName(id)) { a.findViewById<View>(id)?.takeIf { it.isShown && it.width > 0 } })

    /** The SMS code the backend last texted to [phone] (the carrier's part). */
    fun smsCode(phone: String): String {
        val server = TestReadToolApp.server!!
        runUntil("SMS to $phone") { server.sentSms(phone).isNotEmpty() }
        // Takes the first run of four digits in the last message to that phone number; !! fails if
        // there is none.
        return Regex("\\d{4}").find(server.sentSms(phone).last())!!.value
    }

    /** Taps [field] of [page], which asks DatePickerActivity for a date, and picks [year]-[month]-[day] there (month from 0). */
    fun pickDate(page: Activity, field: View, year: Int, month: Int, day: Int) {
        // The tap starts DatePickerActivity. The same intent is later handed to receiveResult, so
        // the page matches the result to its request.
        tap(field)
        val ask = nextStarted("the date picker")
        val picker = open<DatePickerActivity>(ask)
        // DatePicker months count from 0, so 0 is January.
        picker.findViewById<DatePicker>(R.id.datePicker).updateDate(year, month, day)
        tap(picker.findViewById(R.id.btn_finish))
        // Delivers the picker's result intent back to the page as RESULT_OK, as Android would when
        // the picker finishes.
        shadowOf(page).receiveResult(ask, Activity.RESULT_OK, shadowOf(picker).resultIntent)
    }

    /** Types [text] into [field], which must be shown at a usable size and say (by its hint) what it wants. */
    fun type(field: EditText, text: String) {
        // The field must also have a non-blank hint before any text is typed into it.
        assertUsable(field) { !field.hint.isNullOrBlank() }
        field.setText(text)
    }

    /** Waits for [v] to be laid out shown, at least 24 dp each way, and [says] something. */
    private fun assertUsable(v: View, says: (View) -> Boolean) {
        // 24 dp in pixels: 24 at density 1, 48 at density 2.
        val min = 24 * v.resources.displayMetrics.density
        try {
            runUntil("usable") { v.isShown && v.width >= min && v.height >= min && says(v) }
        } catch (e: AssertionError) {
            // A view with no resource id makes getResourceEntryName throw, so the message falls
            // back to the view's toString.
            val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { v.toString() }
            throw AssertionError("$name can't be used: shown=${v.isShown} ${v.width}x${v.height}px, says ${texts(v)}")
        }
    }

    /**
     * True for a shown view that has text or a hint, an image with a drawable, any background, or
     * a web view, or that contains a shown child with one of these.
     */
    private fun hasLook(v: View): Boolean = v.isShown && (v is TextView && (v.text.isNotBlank() || !v.hint.isNullOrBlank()) ||
        v is android.widget.ImageView && v.drawable != null || v.background != null || v is android.webkit.WebView || v is ViewGroup && (0 until v.childCount).any { hasLook(v.getChildAt(it)) })

    fun find(root: View, text: String): TextView? = find(root) { it == text }

    fun find(root: View, match: (String) -> Boolean): TextView? {
        // Depth-first in child order; the first shown TextView whose text matches wins. isShown
        // also requires every ancestor to be visible.
        if (root is TextView && match(root.text.toString()) && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The shown text view of [a] that [match] accepts, waiting for it; fails listing what is shown. */
    fun shown(a: Activity, match: (String) -> Boolean): TextView = try {
        // Retried by until, so text that appears later is still found. On timeout, the error lists
        // every shown text.
        until("text") { find(a.window.decorView, match) }
    } catch (e: AssertionError) {
        throw AssertionError("not shown; shown: ${texts(a.window.decorView)}")
    }

    /**
     * The TextView case comes first, so a TextView's text is listed and its subclasses are not
     * walked into as groups.
     */
    fun texts(v: View): List<String> = when {
        v is TextView && v.isShown -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the list item that shows [text] (the whole row, as a finger would). */
    fun tapItem(a: Activity, text: String) = tapItem(a.window.decorView, text)

    /** Taps the list item that shows [text] under [root] (a dialog's window, say), waiting for it. */
    fun tapItem(root: View, text: String) {
        // Waits for the text, then climbs to the ancestor whose parent is the RecyclerView, the
        // whole row. If there is no RecyclerView above it, the climb reaches the window root and
        // the cast throws.
        var v: View = try {
            until("text") { find(root, text) }
        } catch (e: AssertionError) {
            throw AssertionError("$text not shown; shown: ${texts(root)}")
        }
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        // Idling runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's tap on the middle of [v]: the touch goes to its window and reaches whatever is drawn there; [v] must show (once laid out) at 24 dp or more each way, with a word or a picture. */
    fun tap(v: View) {
        val r = Rect()
        val min = 24 * v.resources.displayMetrics.density
        // The visible part of the view on screen must itself be at least 24 dp each way, so a view
        // that is clipped or pushed off screen fails here.
        assertUsable(v) { v.getGlobalVisibleRect(r) && r.width() >= min && r.height() >= min && hasLook(v) }
        // The touch goes to the root view at the centre of the visible rectangle, so hit-testing
        // decides what gets it, as with a real finger.
        touch(v.rootView, r.exactCenterX(), r.exactCenterY())
    }

    /** A finger's tap at ([x], [y]) of the window that [root] fills. */
    fun touch(root: View, x: Float, y: Float) {
        // A down and an up 50 ms apart at the same point; idling then runs the click that View
        // posts on the up.
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the text [text] that [a] shows, where the control that holds it is drawn. */
    fun tapText(a: Activity, text: String) {
        // Climbs from the text to the nearest clickable ancestor, so the tap aims at the control's
        // own area. If none is clickable, it stops at the topmost View.
        var v: View = shown(a) { it == text }
        while (!v.isClickable && v.parent is View) v = v.parent as View
        tap(v)
    }

    /** The address the page's web view was last told to load (X5 hands it to a system WebView inside). */
    fun loadedUrl(v: View): String? {
        // Returns the first web view found in depth-first order, and its last loaded address as
        // recorded by Robolectric.
        if (v is android.webkit.WebView) return shadowOf(v).lastLoadedUrl
        if (v is ViewGroup) for (i in 0 until v.childCount) loadedUrl(v.getChildAt(i))?.let { return it }
        return null
    }

    fun lastToast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        // A toast made from text gives its text directly. A custom-view toast gives the view's own
        // text, or the first TextView among its direct children.
        ShadowToast.getTextOfLatestToast()?.let { return it }
        val view = ShadowToast.getLatestToast()?.view ?: return null
        return if (view is TextView) view.text.toString() else (view as? ViewGroup)?.let { g ->
            (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()?.text?.toString()
        }
    }
}
