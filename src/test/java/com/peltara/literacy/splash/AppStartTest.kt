/*
 * Starts the app the way the launcher does and follows it to home as a guest, checking login
 * state, dialogs and permissions on the way. It resolves the launcher activity from the manifest,
 * lets the splash fetch a guest token and start the next page, then builds that page from the
 * splash's own intent. Home's protocol dialog and each permission request are answered in turn
 * before the shown texts are printed and the screen is saved as a PNG. The recursive texts helper
 * gathers the texts for both the dialog and the final screen.
 */
package com.peltara.literacy.splash

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.global.TestReadToolApp
import com.peltara.literacy.home.HomeActivity
import java.io.File
import java.util.Properties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start, and the README's start command: the launcher of the manifest, started as Android
 * starts it, against the backend stand-in, up to the home page as a new user (a guest) first sees
 * it. Prints the page shown and its texts, and saves the screen as start-screen.png in the build
 * folder.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {


    /**
     * Depth-first: a parent's text comes before its children's, in child order. Blank or hidden
     * TextViews add nothing, and children of a hidden group fail their own isShown.
     */
    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView && v.isShown && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun launcherToHomeAsAGuest() {
        val app = RuntimeEnvironment.getApplication()
        // The application must be a ReadToolApp, and it must have registered itself as sContext.
        assertTrue(app is ReadToolApp)
        assertSame(app, ReadToolApp.sContext)

        // The device's storage held the custom environment (TestReadToolApp) before the app started.
        val server = TestReadToolApp.server!!
        // TestReadToolApp started the server and stored it as the custom environment before any
        // page ran, so the network URL already points at it.
        assertEquals(server.baseUrl(), AppEnvUtil.getNetworkUrl())

        // The launcher's intent, resolved through the package manager from the manifest.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails if the manifest has no launcher activity or more than one.
        val launcher = app.packageManager.queryIntentActivities(launch, PackageManager.MATCH_ALL).single().activityInfo
        // NEW_TASK matches how a launcher starts an app from outside an activity.
        launch.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The class is loaded by the name from the manifest, so the test follows whatever launcher
        // the manifest declares.
        val splash = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity::class.java), launch).setup()
        assertTrue(splash.get() is SplashActivity)

        // The splash gets a guest token from the server, then starts the home page and finishes.
        val started = AppTestKit.nextStarted("page started by the splash")
        assertTrue(splash.get().isFinishing)
        // Takes the finishing splash through the rest of its lifecycle.
        splash.pause().stop().destroy()
        assertTrue(ClientN.isGuest())
        val guestToken = SPUtils.getInstance().getString(SPUtils.APP_GUEST_TOKEN)
        assertTrue(guestToken.isNotEmpty())
        assertEquals(guestToken, ClientN.requestToken())

        // Builds the started page from the splash's own intent, so any extras the splash passed
        // reach home.
        val home = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup()
        val activity = home.get() as HomeActivity
        AppTestKit.settle(1000)

        // A new user sees the protocol dialog first, and accepts it as its own buttons ask.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val dialogTexts = texts(dialog.window!!.decorView)
        println("Dialog shown: ${dialogTexts.joinToString(" | ")}")
        // The checkbox is ticked before OK, and the accepted state is then saved under
        // userProtocol.
        AppTestKit.tap(dialog.findViewById<CheckBox>(R.id.cb))
        AppTestKit.tap(dialog.findViewById<View>(R.id.btnOK))
        assertFalse(dialog.isShowing)
        assertTrue(SPUtils.getInstance().getBoolean(SPUtils.userProtocol))
        // Then the permissions it asks for, allowed as the user would.
        var answered: Any? = null
        // Grants each permission request until no new one comes. No request, or the same request
        // object just answered, ends the loop, so a request made after an earlier answer is
        // answered too.
        while (true) {
            val asked = shadowOf(activity).lastRequestedPermission
            if (asked == null || asked === answered) break
            answered = asked
            // Grants in the shadow application first, so permission checks made after the result
            // see them held.
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            // Lets pending work run, since the activity may ask for its next permission after this
            // result.
            AppTestKit.settle(1000)
        }
        AppTestKit.settle(1000)

        val screen = texts(activity.window.decorView)
        println("Activity shown: ${activity.javaClass.name}")
        println("Texts on screen: ${screen.joinToString(" | ")}")
        // Both home tab labels must be among the shown texts; the full list is the failure
        // message.
        assertTrue(screen.toString(), screen.containsAll(listOf(activity.getString(R.string.home_tab_course),
            activity.getString(R.string.home_tab_mine))))

        val decor = activity.window.decorView
        // Draws the decor view into an ARGB bitmap of the view's own size; native graphics mode
        // makes this a real rendering.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Into the build folder, where the resource apk of the test config is.
        val config = Properties().apply { ClassLoader.getSystemResourceAsStream("com/android/tools/test_config.properties")!!.use { load(it) } }
        val png = File(File(config.getProperty("android_resource_apk")).parentFile, "start-screen.png")
        // PNG is lossless, so the quality value of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved: $png (${decor.width}x${decor.height})")
    }
}
