/*
 * Collects view helpers callable from Java and Kotlin: inflating, finding views, marquee text, and
 * a per-activity loading dialog. showLoading and hideLoadingDialog work as a pair on the
 * loadingDialogs weak map, keyed by the activity.
 */
package com.example.platformcore.view.util

import android.app.Activity
import android.app.ProgressDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.example.platformcore.app.BaseApp
import com.peltara.library.uilibs.Utils
import java.lang.ref.WeakReference
import java.util.WeakHashMap

@Suppress("DEPRECATION")
object ViewUtil {

    /**
     * One loading dialog per activity, dropped with the activity.
     */
    private val loadingDialogs = WeakHashMap<Activity, WeakReference<ProgressDialog>>()

    /**
     * Inflates with the application context and no parent.
     */
    @JvmStatic
    fun inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean): View =
        LayoutInflater.from(BaseApp.sContext).inflate(layoutId, null, attachToRoot)

    @JvmStatic
    fun <T : View> find(view: View, @IdRes id: Int): T? = view.findViewById(id)

    @JvmStatic
    fun setTextViewMarquee(textView: TextView?) = Utils.setTextViewMarquee(textView)

    /**
     * Shows the activity's loading dialog with the text, reusing the one already shown.
     */
    @JvmStatic
    fun showLoading(activity: Activity?, cancelable: Boolean, text: String?) {
        if (activity == null || activity.isFinishing) return
        // The dialog sits behind its own WeakReference because a strong value would hold the
        // activity through the dialog and keep the weak key alive; if the dialog has been
        // collected, a new one is made and stored.
        val dialog = loadingDialogs[activity]?.get()
            ?: ProgressDialog(activity).also { loadingDialogs[activity] = WeakReference(it) }
        dialog.setMessage(text)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        // A dialog the user cancelled with Back stays in the map and is shown again here.
        if (!dialog.isShowing) dialog.show()
    }

    @JvmStatic
    fun hideLoadingDialog(activity: Activity?) {
        if (activity == null) return
        // Removing the entry means the next showLoading builds a new dialog.
        loadingDialogs.remove(activity)?.get()?.takeIf { it.isShowing }?.dismiss()
    }
}
