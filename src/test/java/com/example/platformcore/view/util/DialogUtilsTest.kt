/*
 * Checks that Toolkit.toast skips an immediate repeat of the same text, and that DialogUtils
 * builds its dialogs from the expected views and texts.
 */
package com.example.platformcore.view.util

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.example.platformcore.Executors
import com.example.platformcore.R
import com.example.platformcore.Toolkit
import com.example.platformcore.app.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogUtilsTest {

    @Before
    fun setUp() {
        BaseApp.init(RuntimeEnvironment.getApplication())
        Executors.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun toastsAndCustomDialog() {
        Toolkit.toast("加载中")
        Toolkit.toast("网络不给力")
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast())
        val shown = ShadowToast.shownToastCount()
        // Repeating the latest toast's text right away adds no toast, so the count stays the same,
        // whereas a different text was shown.
        Toolkit.toast("网络不给力")
        assertEquals(shown, ShadowToast.shownToastCount())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var clicked = 0
        // Only the first listener is given; with the remaining arguments null, the dialog has just
        // a positive button labelled with the default text and no negative view.
        DialogUtils.showNoTitleDialog(activity, "删除记录？",
            { d, which -> clicked = which; d.dismiss() }, null, null, null)
        val single = ShadowDialog.getLatestDialog()
        assertEquals("删除记录？", single.findViewById<TextView>(R.id.dialog_message)!!.text.toString())
        assertEquals("确定", single.findViewById<TextView>(R.id.dialog_positive)!!.text.toString())
        assertNull(single.findViewById<View>(R.id.dialog_negative))
        // The click passes BUTTON_POSITIVE as which to the listener, whose dismiss closes the
        // dialog.
        single.findViewById<View>(R.id.dialog_positive)!!.performClick()
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked)
        assertFalse(single.isShowing)

        // showExitDialog fills its title with the ensure_to_exit string.
        DialogUtils.showExitDialog(activity, null, null)
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        assertEquals(activity.getString(R.string.ensure_to_exit),
            exit.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        // Even with null listeners the negative button still closes the exit dialog.
        exit.findViewById<View>(R.id.dialog_negative)!!.performClick()
        assertFalse(exit.isShowing)
    }
}
