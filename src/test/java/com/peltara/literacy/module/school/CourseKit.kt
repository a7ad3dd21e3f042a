package com.peltara.literacy.module.school

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.env.entity.AppEnvInfoBean
import com.peltara.backend.BackendServer
import com.peltara.literacy.entity.login.LoginBean
import com.peltara.literacy.entity.school.sys.SysContentBean
import org.json.JSONObject
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.network.Http
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Shared steps of the course tests: the backend stand-in, a logged-in member, the main looper, views. */
object CourseKit {

    fun server(login: Boolean = true): BackendServer {
        // Activities of earlier tests stay in the app's static list; the app would start pages from them.
        ActivityUtil.all().clear()
        ActivityUtil.currentActivity = null
        val server = BackendServer.start(0)
        AppEnvUtil.initAppEnv(AppEnvInfoBean().apply { rawEnv = AppEnvUtil.ENV_TYPE_RELEASE }, server.baseUrl())
        ClientN.onLogout()
        if (login) {
            val bean = AtomicReference<LoginBean>()
            Http.post("api/core/user/login/loginByPhone").form("phone", "13800138000").form("area_code", "+86")
                .form("area_code_id", "1").form("password", MD5Utils.md5("Kiki2024")).form("app_name", "peltara_literacy")
                .result(LoginBean::class.java).subscribe { bean.set(it) }
            ClientN.onLogin(until { bean.get() })
        }
        return server
    }

    /** Buys a course as a paid order does: the order is made, then the test marks it paid. */
    fun buy(server: BackendServer, skuId: Int) {
        val order = AtomicReference<JSONObject>()
        Http.post("api/goods/order/order/submit").form("skus", "[{\"id\":$skuId,\"num\":1}]").result()
            .subscribe { order.set(it) }
        if (!server.markPaid(until { order.get() }.getString("tid"))) throw AssertionError("not paid")
    }

    /** The course tree as the backend now gives it to the member. */
    fun tree(courseId: Int): SysContentBean {
        val tree = AtomicReference<SysContentBean>()
        Http.get("api/m-course/coursePackage/courseTree").form("courseId", courseId).form("newest_lesson", 0)
            .result(SysContentBean::class.java).subscribe { tree.set(it) }
        return until { tree.get() }
    }

    /** Runs the main looper until [get] gives a value, for at most 10 s. */
    fun <T> until(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The next activity the app started, built and shown as Android would. */
    fun <A : Activity> next(cls: Class<A>): A {
        val intent: Intent = until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        if (intent.component?.className != cls.name) throw AssertionError("started ${intent.component?.className}")
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The started activity's class, or null when none started. */
    fun nextStarted(): Intent? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    fun find(root: View, text: String): TextView? = find(root) { it == text }

    fun find(root: View, match: (String) -> Boolean): TextView? {
        if (root is TextView && match(root.text.toString()) && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Taps the list item that shows [text] (the whole row, as a finger would). */
    fun tapItem(a: Activity, text: String) {
        var v: View = try {
            until { find(a.window.decorView, text) }
        } catch (e: AssertionError) {
            throw AssertionError("no \"$text\" among ${texts(a.window.decorView)}")
        }
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The address the page's web view was last told to load (X5 hands it to a system WebView inside). */
    fun loadedUrl(v: View): String? {
        if (v is android.webkit.WebView) return shadowOf(v).lastLoadedUrl
        if (v is ViewGroup) for (i in 0 until v.childCount) loadedUrl(v.getChildAt(i))?.let { return it }
        return null
    }

    /** The shown text view of [a] that [match] accepts, waiting for it; fails listing what is shown. */
    fun shown(a: Activity, match: (String) -> Boolean): TextView = try {
        until { find(a.window.decorView, match) }
    } catch (e: AssertionError) {
        throw AssertionError("not shown; shown: ${texts(a.window.decorView)}")
    }

    fun texts(v: View): List<String> = when {
        v is TextView && v.isShown -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun lastToast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowToast.getTextOfLatestToast()?.let { return it }
        val view = ShadowToast.getLatestToast()?.view ?: return null
        return if (view is TextView) view.text.toString() else (view as? ViewGroup)?.let { g ->
            (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()?.text?.toString()
        }
    }
}
