/*
 * Shows a full-height dialog pinned to the right edge that searches for cast devices and lists
 * them. show opens the dialog, starts a search through ScreenSearchManager keyed by the activity's
 * screenManagerTag, and fills a local infoList from the search callback. The private Adapter shows
 * each device's friendlyName and reports the clicked position back. Picking a device calls cb with
 * that device and the manager, sets cast and dismisses; the dismiss listener then passes cast to
 * ScreenSearchManager.stop.
 */
package com.peltara.literacy.module.video.screen

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import com.example.platformcore.Executors
import com.example.platformcore.Toolkit
import com.example.platformcore.setLayoutLinear
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseObject
import com.peltara.literacy.databinding.ItemScreenSearchLandscapeBinding
import com.peltara.literacy.databinding.LayoutScreenSearchLandscapeBinding
import com.peltara.literacy.entity.screen.DeviceInfoBean
import com.peltara.literacy.module.screen.ScreenManager
import com.peltara.literacy.utils.ViewUtil2
import com.peltara.literacy.utils.showView
import com.peltara.literacy.weex.bridge.WeexUtil

object ScreenSearchLandscapeDialog : BaseObject() {

    fun show(activity: BaseActivity, cb: (DeviceInfoBean, ScreenManager) -> Unit) {
        // Nothing is shown if no manager exists for the tag or the activity fails Toolkit.isValid.
        ScreenSearchManager.getManager(activity.screenManagerTag) ?: return
        if (!Toolkit.isValid(activity)) return
        // Stays false unless a device is picked, so stop learns whether the dialog closed after a
        // selection.
        var cast = false
        val dialog = AlertDialog.Builder(activity, R.style.VideoScreenLandscape).create()
        val binding =
            ViewUtil2.getBinding<LayoutScreenSearchLandscapeBinding>(R.layout.layout_screen_search_landscape)
        val root = binding.root
        val infoList = ArrayList<DeviceInfoBean>()
        val adapter = Adapter(activity, infoList) {
            // The manager is looked up again at click time, and a position outside infoList is
            // ignored by getOrNull.
            val manager = ScreenSearchManager.getManager(activity.screenManagerTag) ?: return@Adapter
            val info = infoList.getOrNull(it) ?: return@Adapter
            cb.invoke(info, manager)
            // Set before dismiss so the dismiss listener reads true.
            cast = true
            dialog.dismiss()
        }
        binding.recycler.setLayoutLinear(activity)
        binding.recycler.adapter = adapter

        setListeners({
            when (it?.id) {
                R.id.vSearch -> {
                    // The view swap to the searching state runs 80 ms later, while refresh is
                    // called at once.
                    Executors.postDelayed(Runnable {
                        hideViews(binding.recycler, binding.vSearch)
                        showViews(binding.vSearching, binding.tvNoDevice)
                    }, 80L)
                    ScreenSearchManager.refresh(activity.screenManagerTag)
                }
                R.id.ivHelp -> {
                    WeexUtil.launch(ActivityUtil.topActivity(), "pages/screen-assistant/index.js", null, hashMapOf("isLandscape" to true))
                }
            }
        }, binding.ivHelp, binding.vSearch)

        dialog.setOnDismissListener {
            ScreenSearchManager.stop(cast, activity.screenManagerTag)
        }
        dialog.show()
        // Error 0 shows the search button and the no-device text. Any other code with a non-null
        // list shows the recycler with those devices. Otherwise nothing changes. Both updates run
        // 80 ms later.
        ScreenSearchManager.start(activity.screenManagerTag) { error, deviceInfos ->
            Executors.postDelayed(Runnable {
                if (error == 0) {
                    hideViews(binding.recycler, binding.vSearching)
                    showViews(binding.vSearch, binding.tvNoDevice)
                } else if (deviceInfos != null) {
                    hideViews(binding.vSearch, binding.vSearching, binding.tvNoDevice)
                    binding.recycler.showView()
                    // Replaces the contents of infoList, which clicks read by position, then
                    // redraws the rows.
                    infoList.clear()
                    infoList.addAll(deviceInfos)
                    adapter.notifyDataSetChanged()
                }
            }, 80L)
        }

        val window = dialog.window!!
        // 设置透明背景，去掉Dialog的默认背景
        window.setBackgroundDrawable(ColorDrawable())
        // 设置进入和退出的动画
        window.setWindowAnimations(R.style.dialog_anim_right_to_left)
        val layoutParams = window.attributes
        // The 267 dp width is converted to pixels, and a height of -1 is MATCH_PARENT, so the
        // panel fills the screen height.
        layoutParams.width = MathUtil.dip2px(267f)
        layoutParams.height = -1
        window.attributes = layoutParams
        // 显示在屏幕右边
        window.setGravity(Gravity.END)
        window.setContentView(root)
        // On API 19 and later the status bar is hidden with sticky immersive flags; older versions
        // keep the default visible flag.
        if (Build.VERSION.SDK_INT >= 19) {
            // 隐藏状态栏
            val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            window.decorView.systemUiVisibility = uiOptions
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    private class Adapter(
        activity: Activity,
        items: List<DeviceInfoBean>,
        val listener: ((Int) -> Unit)
    ) : BaseBindingAdapter<DeviceInfoBean, ItemScreenSearchLandscapeBinding>(items, R.layout.item_screen_search_landscape) {
        override fun onBind(binding: ItemScreenSearchLandscapeBinding, bean: DeviceInfoBean, pos: Int, holder: BaseBindingHolder) {
            binding.tvTitle.text = bean.friendlyName
            binding.root.setOnClickListener {
                // adapterPosition is read at click time rather than the bound pos, so rows that
                // have moved report their current index; -1 is dropped by getOrNull.
                listener(holder.adapterPosition)
            }
        }
    }
}
