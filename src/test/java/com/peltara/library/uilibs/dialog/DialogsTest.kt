/*
 * Checks that BottomDialog opens fully expanded on a transparent sheet with its theme, and that
 * IOSLoadingDialog shows a running spinner over a dimmed window and ignores back when it is not
 * cancelable.
 */
package com.peltara.library.uilibs.dialog

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.dialog.bottom.BottomDialog
import com.peltara.library.uilibs.loading.IOSLoadingDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogsTest {
    /**
     * Content 2000 px tall, more than the test screen, so an expanded state shows the sheet was
     * opened fully rather than at a peek height.
     */
    class Sheet : BottomDialog() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            View(inflater.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000) }
    }

    /**
     * Built anew for each test, since JUnit makes a new instance per test method.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun bottomDialogOpensExpandedOnATransparentSheet() {
        val sheet = Sheet()
        sheet.show(activity.supportFragmentManager, "sheet")
        // Showing a fragment commits a transaction on the main looper, which must be idled before
        // the dialog exists.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.style.TransparentBottomSheetStyle, sheet.theme)
        assertTrue(sheet.dialog!!.isShowing)
        val sheetView = sheet.dialog!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheetView).state)
        assertEquals(Color.TRANSPARENT, (sheetView.background as ColorDrawable).color)
        sheet.dismiss()
        // Dismissal also goes through a fragment transaction, so the looper is idled again before
        // isAdded turns false.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
    }

    @Test
    fun loadingDialogSpinsOverADimmedWindow() {
        val dialog = IOSLoadingDialog(activity)
        dialog.setDimAmount(0.5f)
        dialog.setCancelable(false)
        dialog.show()
        assertTrue(dialog.isShowing)
        assertEquals(0.5f, dialog.window!!.attributes.dimAmount, 0f)
        val image = dialog.findViewById<ImageView>(R.id.ivLoading)!!
        assertTrue((image.drawable as Animatable).isRunning)
        // setCancelable(false) makes a back press leave the dialog showing.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.dismiss()
    }
}
