/*
 * Shows the app's modal UI: confirm dialogs, a bottom list chooser, a full-image dialog and list
 * popups. The confirm variants all go through showConfirmDialog, which reports a three-way result
 * through the RESULT_* codes. The button handlers clear the dismiss listener before dismissing, so
 * each close reports exactly one result. showImageDialog loads the bitmap on a background
 * executor, then moves to the UI thread and hands off to showImageDialog2. The short getListPopup
 * overload packs its flag into an options map, and the map overload reads the keys "showCheckBox",
 * "width" and "height" and passes them to ListAdapter.
 */
package com.peltara.literacy.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.Executors
import com.example.platformcore.Toolkit
import com.example.platformcore.setParamsHeight
import com.example.platformcore.setParamsWidth
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseHolderAdapter
import com.peltara.literacy.adapter.BasicAdapter
import com.peltara.literacy.adapter.holder.BaseViewHolder
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.dialog.BaseBottomDialog
import com.peltara.literacy.databinding.DialogBottomListBinding
import com.peltara.literacy.databinding.DialogConfirmBinding
import com.peltara.literacy.databinding.DialogRemindBinding
import com.peltara.literacy.global.Enums
import com.peltara.literacy.global.ReadToolApp

object WindowUtil : BaseKitK {
    /**
     * Callback codes. showDeleteConfirmDialog relies on RESULT_OK being the only positive one, and
     * bottom-list indices never collide with RESULT_CANCEL because they are zero or more.
     */
    const val RESULT_CANCEL = -1
    const val RESULT_DISMISS = 0
    const val RESULT_OK = 1

    fun showConfirmDialog(
        activity: Activity?,
        title: String,
        okText: String? = null,
        cancelText: String? = null,
        callback: (Int) -> Unit
    ) {
        // When there is no activity and no top activity, the method returns without ever calling
        // the callback.
        val context = activity ?: ActivityUtil.topActivity() ?: return
        //回调结果: 点击确定为 1, 点击取消为 -1, 其他方式关闭为 0
        val dialog = Dialog(context)
        // requestWindowFeature has to come before any content is set on the dialog, so it runs
        // right after construction.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding: DialogConfirmBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_confirm, null, false
        )

        binding.tvTitle.text = title

        // A null okText keeps the label from the layout.
        if (okText != null)
            binding.tvOK.text = okText

        if (cancelText != null) {
            // An empty cancelText hides both the cancel button and its divider, leaving only OK,
            // while null keeps the layout's default label.
            if (cancelText.isEmpty()) {
                hideViews(binding.tvCancel, binding.vDivider)
            } else binding.tvCancel.text = cancelText
        }

        // Back press, outside touch or any other close that does not go through a button reports
        // RESULT_DISMISS (0).
        dialog.setOnDismissListener { callback(RESULT_DISMISS) }
        binding.tvCancel.setOnClickListener {
            callback(RESULT_CANCEL)
            // Removing the dismiss listener before dismiss() stops a second callback with
            // RESULT_DISMISS from following RESULT_CANCEL.
            dialog.setOnDismissListener(null)
            dialog.dismiss()
        }
        binding.tvOK.setOnClickListener {
            callback(RESULT_OK)
            dialog.setOnDismissListener(null)
            dialog.dismiss()
        }
        // The window is taken after show() and the content is set on it then. The !! throws if the
        // dialog has no window.
        dialog.show()
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable())
        window.setGravity(Gravity.CENTER)
        window.setContentView(binding.root)
    }

    fun showSimpleConfirmDialog(activity: Activity?, text: String, callback: () -> Unit) {
        // Only OK reaches the callback. Cancel and other dismissals are dropped.
        showConfirmDialog(activity, text) {
            if (it == RESULT_OK) callback()
        }
    }

    //显示删除确认框, 提示删除谁, 回调确认删除或者取消
    fun showDeleteConfirmDialog(
        activity: Activity?,
        title: String,
        callback: (Boolean) -> Unit
    ) {
        showConfirmDialog(activity, "确认删除 \"$title\" 吗!") {
            // Only RESULT_OK (1) maps to true. Cancel (-1) and dismiss (0) both give false.
            callback(it > 0)
        }
    }

    fun showBottomListDialog(
        activity: Activity,
        list: List<String>,
        callback: (Int) -> Unit
    ) {
        // An anonymous bottom dialog builds its list in onViewCreated, and that list captures the
        // caller's list and callback.
        val dialog = object :
            BaseBottomDialog(activity, R.layout.dialog_bottom_list) {
            override fun onViewCreated(view: View) {
                val adapter: BaseHolderAdapter<String> =
                    object : BaseHolderAdapter<String>(list, 0) {
                        override fun onCreate(
                            inflater: LayoutInflater,
                            parent: ViewGroup,
                            viewType: Int
                        ): BaseViewHolder {
                            val tv = TextView(activity)
                            tv.gravity = Gravity.CENTER
                            tv.textSize = 15f
                            tv.setTextColor(Enums.theme_color)
                            // A width of -1 is MATCH_PARENT, and each row is 45dp, converted to
                            // pixels.
                            tv.layoutParams =
                                RecyclerView.LayoutParams(-1, MathUtil.dip2px(45f))
                            return BaseViewHolder(tv)
                        }

                        override fun onBind(
                            bean: String,
                            pos: Int,
                            holder: BaseViewHolder
                        ) {
                            (holder.itemView as TextView).text = bean
                            holder.itemView.setOnClickListener {
                                // The dismiss listener is cleared first, so a pick reports only
                                // the row index. For example, tapping the third row reports 2
                                // after the dialog closes.
                                setOnDismissListener(null)
                                dismiss()
                                callback(holder.adapterPosition)
                            }
                        }
                    }

                val binding =
                    getBinding(view) as DialogBottomListBinding
                binding.recycler.layoutManager = LinearLayoutManager(activity)
                binding.recycler.adapter = adapter

                // The cancel button dismisses with the listener still set, so the callback
                // receives RESULT_CANCEL.
                binding.btnCancel.setOnClickListener {
                    dismiss()
                }
            }
        }

        // Any close other than picking a row reports RESULT_CANCEL (-1).
        dialog.setOnDismissListener { callback(RESULT_CANCEL) }
        dialog.show()
    }

    fun showImageDialog(
        activity: Activity?,
        path: String,
        onShow: ((AlertDialog) -> Unit)? = null,
        callback: ((flag: Int) -> Unit)? = null
    ) {
        // The blocking get() runs off the UI thread, and the image is loaded at high priority.
        Executors.execute {
            var bitmap: Bitmap? = null
            try {
                bitmap = ImageLoaderUtil.load(path)
                    .priorityHigh()
                    .get()
                log("showImageDialog getBitmap ${bitmap == null}")
            } catch (e: Exception) {
                // Load failures are swallowed. The bitmap stays null and is reported below as
                // RESULT_CANCEL.
                e.printStackTrace()
            }

            // The dialog must be built on the UI thread, so the result is posted there.
            Executors.runOnUi {
                log("showImageDialog ${bitmap == null}")
                if (bitmap == null) {
                    callback?.invoke(RESULT_CANCEL)
                    return@runOnUi
                }
                // The dialog always opens with dismissWhenClick set to true, and its results are
                // forwarded as they are.
                showImageDialog2(activity, bitmap, true, onShow) {
                    callback?.invoke(it)
                }
            }

        }

    }

    fun showImageDialog2(
        activity: Activity?,
        bitmap: Bitmap,
        dismissWhenClick: Boolean = true,
        onShow: ((AlertDialog) -> Unit)? = null,
        callback: ((Int) -> Unit)? = null
    ) {
        val context = activity ?: ActivityUtil.topActivity()
        // When Toolkit.isValid rejects the context, the method returns silently and the callback
        // is never called.
        if (!Toolkit.isValid(context)) return
        val dialog = AlertDialog.Builder(context).create()
        val binding: DialogRemindBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_remind, null, false
        )

        // A tap on the backdrop closes the dialog and reports RESULT_CANCEL.
        binding.root.setOnClickListener {
            if (dialog.isShowing) dialog.dismiss()
            callback?.invoke(RESULT_CANCEL)
        }
        binding.ivPic.setImageBitmap(bitmap)
        // A tap on the image reports RESULT_OK. With dismissWhenClick false the dialog stays open,
        // so this can fire several times.
        binding.ivPic.setOnClickListener {
            if (dismissWhenClick && dialog.isShowing) dialog.dismiss()
            callback?.invoke(RESULT_OK)
        }
        if (!Toolkit.isValid(context)) return
        dialog.show()
        // onShow gets the dialog after show() but before the window flags and content below are
        // applied.
        onShow?.invoke(dialog)

        val window = dialog.window!!
        val lp = window.attributes
        // The flag is OR-ed into the existing flags, and the attributes are assigned back so the
        // change takes effect.
        lp.flags = lp.flags or 1024
        window.attributes = lp
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's normal layout bounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        window.setBackgroundDrawable(ColorDrawable())

        window.setContentView(binding.root)


    }

    /**
     * Renders one text row per string and highlights selectedPosition. A selectedPosition that
     * matches no row, such as -1, highlights nothing.
     */
    private class ListAdapter(
        l: List<String>,
        private val selectedPosition: Int,
        private val height: Int? = null, //itemHeight
        private val showCheckBox: Boolean
    ) : BasicAdapter<String>(l) {
        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A fresh view is inflated on every call and convertView is ignored, which is why the
            // ViewHolder lint is suppressed.
            val view = LayoutInflater.from(ReadToolApp.sContext).inflate(R.layout.item_simple_popup_fix_size, null)
            val tvContent = view.findViewById<TextView>(R.id.tvContent)!!
            val ivCheckbox = view.findViewById<ImageView>(R.id.ivCheckbox)!!

            // When a height is given, it overrides the row height from the layout.
            if (height != null) view.findViewById<View>(R.id.item)!!.setParamsHeight(height)

            tvContent.text = mList[position]
            if (position == selectedPosition) {
                tvContent.setTextColor(Enums.text_green)
                // The checkbox's visibility is touched only when showCheckBox is set. Otherwise it
                // keeps the layout's default.
                if (showCheckBox)
                    ivCheckbox.showView()
            } else {
                tvContent.setTextColor(Enums.text_light)
                if (showCheckBox)
                    ivCheckbox.dismissView()
            }
            return view
        }
    }

    /**
     * Packs only the checkbox flag into the options, so width and height fall back to the layout.
     */
    fun getListPopup(l: List<String>, selectedPosition: Int, showCheckBox: Boolean = false, callback: (Int) -> Unit): PopupWindow {
        return getListPopup(
            l,
            selectedPosition,
            mapOf("showCheckBox" to showCheckBox),
            callback
        )
    }

    fun getListPopup(l: List<String>, selectedPosition: Int, options: Map<String, Any>, callback: (Int) -> Unit): PopupWindow {
        // The safe casts mean a missing key or a value of the wrong type is ignored. For example,
        // "width" to 200L (a Long) leaves the width unset.
        val showCheckBox = options["showCheckBox"] as? Boolean ?: false
        val width = options["width"] as? Int
        val height = options["height"] as? Int
        val view = LayoutInflater.from(ReadToolApp.sContext).inflate(R.layout.window_simple_list_fix_size, null)
        // The width applies to the popup's root, while the height is passed to the adapter and
        // applies to each row.
        if (width != null) view.findViewById<View>(R.id.root)!!.setParamsWidth(width)
        val listView = view.findViewById<ListView>(R.id.listView)!!
        val popup = PopupWindow(view)

        listView.adapter = ListAdapter(
            l,
            selectedPosition,
            height,
            showCheckBox
        )
        // The callback runs before the popup is dismissed.
        listView.setOnItemClickListener { _, _, position, _ ->
            callback(position)
            popup.dismiss()
        }
        // The popup sizes itself to its content, within the width set above when one is given.
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置背景
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置外部可以触摸
        popup.isOutsideTouchable = true
        //获得焦点
        popup.isFocusable = true
        return popup
    }
}
