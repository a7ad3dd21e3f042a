/*
 * Hosts a dialog whose content layout id is stored in the fragment arguments. setLayoutId must run
 * before onCreate, which copies the id into layoutId. onCreateView inflates that layout and keeps
 * the root. onStart then sizes and paints the dialog window from the root. Subclasses fill in
 * views through initView and may override getLayoutId, defaultBackground or setWindowParams.
 */
package com.peltara.literacy.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class IvyDialogFragment : AppCompatDialogFragment() {
    companion object {
        const val KEY_LAYOUT_ID = "LAYOUT_ID"
    }

    private var root: View? = null
    private var layoutId: Int = 0

    /** 设置布局 id，必须在 onCreate 执行之前设置*/
    fun setLayoutId(@LayoutRes id: Int) {
        // Reuses any existing arguments so keys that callers already put there are kept.
        val b = arguments ?: Bundle()
        b.putInt(KEY_LAYOUT_ID, id)
        arguments = b
    }

    protected open fun getLayoutId(): Int = layoutId

    protected open val defaultBackground: ColorDrawable
        get() = ColorDrawable()

    /**
     * 设置 Dialog window 参数
     * */
    protected open fun setWindowParams(window: Window, view: View) {
        window.setBackgroundDrawable(view.background ?: defaultBackground)
        val lp = view.layoutParams
        window.setLayout(lp.width, lp.height)
    }

    /** 获取 View 对应的 Binding 类,若返回值为 null，则抛出 NullPointerException */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : ViewDataBinding> getBinding(view: View): T {
        return DataBindingUtil.getBinding<T>(view) ?: throw NullPointerException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt yields 0 when the key is absent, so layoutId becomes 0 whenever arguments
        // exist without an id.
        layoutId = arguments?.getInt(KEY_LAYOUT_ID) ?: layoutId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fallback FrameLayout parent lets the root's XML layout_width and layout_height
        // become real layout params, which setWindowParams reads later. attachToRoot is false, so
        // the view is not added to that parent.
        root = inflater.inflate(getLayoutId(), container ?: FrameLayout(inflater.context), false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    /** 调用 dialog width height background 设置有效 */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            root?.let { setWindowParams(this, it) }
        }
    }

    protected open fun initView(view: View) {
    }
}
