/*
 * Builds on BasicActivity to give pages typed binding access, JSON beans from intent extras,
 * keyboard focus helpers, inflation shortcuts and empty-field checks. The keyboard helpers run
 * through BasicActivity's postDelayed, so they always run on the main thread and are dropped if
 * the page is destroyed first. checkEmpty ties toast, focus and keyboard together for checking
 * form input.
 */
package com.peltara.literacy.base.internal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.peltara.literacy.base.BasicActivity

/**
 * Layer between [BasicActivity] and [ResultActivity]: keyboard, inflation and input-check helpers
 * of the pages.
 */
abstract class ToolActivity : BasicActivity() {

    /** The data binding of the page's layout, null for a plain layout. */
    val binding: ViewDataBinding?
        @JvmName("bindingValue") get() = mViewDataBinding

    /**
     * The caller picks T and the cast is unchecked, so a wrong type fails with ClassCastException
     * where the result is used. The binding property's getter is renamed bindingValue because its
     * default JVM name getBinding would clash with this method.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding?> getBinding(): T = mViewDataBinding as T

    /** The bean stored as JSON under [key] in the intent's extras. */
    @JvmName("getGsonObjectExt")
    fun <T> android.content.Intent.getGsonObject(key: String, cls: Class<T>): T? =
            com.example.platformcore.utils.json.GsonHelper.parseOrNull(getStringExtra(key), cls)

    /**
     * Both overloads go through the Intent extension; the result is null whenever
     * GsonHelper.parseOrNull returns no bean.
     */
    fun <T> getGsonObject(key: String, cls: Class<T>): T? = intent.getGsonObject(key, cls)

    fun <T> getGsonObject(intent: android.content.Intent, key: String, cls: Class<T>): T? = intent.getGsonObject(key, cls)

    fun now(): Long = System.currentTimeMillis()

    @Suppress("UNCHECKED_CAST")
    fun <T> self(): T = this as T

    @JvmName("selfPage")
    fun getSelf(): ToolActivity = this

    private val inputManager: InputMethodManager
        get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Focuses [view] and opens the keyboard for it, after [delayMillis].
     */
    fun focusAndInput(view: View, delayMillis: Long = 0) {
        // Posted even when delayMillis is 0, so focusing waits until the current main-thread work
        // has finished.
        postDelayed(delayMillis) {
            view.requestFocus()
            // Puts the cursor after the last character; an empty field gets position 0.
            if (view is EditText) view.setSelection(view.text?.length ?: 0)
            inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun showInput(view: View) = focusAndInput(view)

    fun hideInput(view: View) {
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun inflate(@LayoutRes layoutId: Int): View = layoutInflater.inflate(layoutId, null, false)

    fun dataInflate(@LayoutRes layoutId: Int, parent: ViewGroup?, attachToParent: Boolean = false): ViewDataBinding? =
            DataBindingUtil.inflate(layoutInflater, layoutId, parent, attachToParent)

    /**
     * True (after telling the user [msg] and focusing the field) when [view] holds no text.
     */
    fun checkEmpty(view: TextView, msg: String): Boolean {
        // Returns false at once for a filled field, so checks chain as checkEmpty(a, m) ||
        // checkEmpty(b, m), and only the first empty field is reported and focused.
        if (!isEmpty(view.text)) return false
        toast(msg)
        focusAndInput(view)
        return true
    }

    fun checkEmpty(view: TextView, @StringRes msg: Int): Boolean = checkEmpty(view, getString(msg))

    fun showLoadingProgress() = showLoadingDialog(loadingContent)

    fun hideLoadingProgress() = hideLoadingDialog()

    /**
     * The keyboard's action key of this field runs [action].
     */
    fun EditText.setActionGo(action: () -> Unit) {
        // The action key is set to Go, but the listener also accepts Done. Other action ids return
        // false, so the default handling still applies to them.
        imeOptions = EditorInfo.IME_ACTION_GO
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                action()
                true
            } else false
        }
    }
}
