/*
 * Shows a bottom dialog that searches for devices through ScreenSearchManager, lists them by
 * friendly name, and passes the tapped device and its ScreenManager to the caller's callback. The
 * companion show() assigns the callback before the dialog is displayed. onViewCreated dismisses at
 * once unless the manager for the host activity's tag is prepared. Otherwise it shows the
 * searching state and starts the search. Each search result is handled 100 ms after it arrives and
 * switches the view to either the device list or the no-device state. onDestroyView stops the
 * search and passes along whether a device was picked.
 */
package com.peltara.literacy.module.video.screen

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.example.platformcore.Executors
import com.example.platformcore.setLayoutLinear
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.library.uilibs.dialog.bottom.BottomBindingDialog
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.databinding.ItemScreenSearchBinding
import com.peltara.literacy.databinding.LayoutScreenSearchBinding
import com.peltara.literacy.entity.screen.DeviceInfoBean
import com.peltara.literacy.module.screen.ScreenManager
import com.peltara.literacy.weex.bridge.WeexUtil

class ScreenSearchDialog : BottomBindingDialog<LayoutScreenSearchBinding>(R.layout.layout_screen_search),
    View.OnClickListener {
    private val deviceList = ArrayList<DeviceInfoBean>()
    /**
     * Becomes true only after an item is tapped while a manager exists. onDestroyView passes it to
     * ScreenSearchManager.stop.
     */
    private var isInScreen: Boolean = false
    /**
     * lateinit, so it must be assigned (as show() does) before an item is tapped, or invoking it
     * throws.
     */
    private lateinit var callback: (DeviceInfoBean, ScreenManager) -> Unit;
    private lateinit var deviceAdapter: Adapter
    /**
     * Empty string when the host is not a BaseActivity. Every ScreenSearchManager call in this
     * dialog uses this key.
     */
    private val managerTag get() = (activity as? BaseActivity)?.screenManagerTag.orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!ScreenSearchManager.isPrepared(managerTag)) {
            dismiss()
            return;
        }

        setListeners(binding.vClose, binding.ivHelp, binding.vSearch)

        val ctx = activity ?: return;

        deviceAdapter = Adapter(ctx, deviceList)
        binding.recycler.setLayoutLinear(ctx)
        binding.recycler.adapter = deviceAdapter

        onSearching(false)

        ScreenSearchManager.start(managerTag) { code, list ->
            Executors.postDelayed({
                // A code of 0 shows the no-device state. Any other code goes to onData, which
                // leaves every view unchanged if the list is null.
                if (code == 0) {
                    onNoDevice()
                } else {
                    onData(list)
                }
            }, 100)
        }
    }


    private fun onData(list: List<DeviceInfoBean>?) {
        if (list != null) {
            hideViews(binding.vSearch, binding.vSearching, binding.tvNoDevice)
            showView(binding.recycler)

            // Replaces the shared list in place because the adapter was built on this same
            // ArrayList instance.
            deviceList.clear()
            deviceList.addAll(list)
            deviceAdapter.notifyDataSetChanged()
        }
    }

    private fun onNoDevice() {
        hideViews(binding.recycler, binding.vSearching)
        showViews(binding.vSearch, binding.tvNoDevice)

        binding.tvNoDevice.invalidate();
    }

    /**
     * A manual refresh passes true and waits 100 ms. The initial call passes false and is still
     * posted, so it runs after the current message finishes.
     */
    private fun onSearching(delay: Boolean) {
        binding.tvNoDevice.postDelayed({
            hideViews(binding.recycler, binding.vSearch)
            showViews(binding.vSearching, binding.tvNoDevice);
        }, if (delay) 100 else 0)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vClose -> {
                dismiss()
            }

            R.id.ivHelp -> {
                WeexUtil.launch(ActivityUtil.topActivity(), "pages/screen-assistant/index.js")
            }

            R.id.vSearch -> {
                onSearching(true)
                ScreenSearchManager.refresh(managerTag)
            }

            else -> {}
        }
    }

    inner class Adapter(ctx: Activity, list: List<DeviceInfoBean>) :
        BaseBindingAdapter<DeviceInfoBean, ItemScreenSearchBinding>(list, R.layout.item_screen_search) {
        override fun onBind(binding: ItemScreenSearchBinding, bean: DeviceInfoBean, pos: Int, holder: BaseBindingHolder
        ) {
            binding.tvTitle.text = bean.friendlyName
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The manager is looked up at tap time. If none exists for the tag, the tap
                    // does nothing and the dialog stays open.
                    val manager = ScreenSearchManager.getManager(managerTag)
                    if (manager != null) {
                        isInScreen = true
                        callback.invoke(bean, manager)
                        dismiss()
                    }
                }
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State of this dialog is intentionally not saved.
    }

    override fun onDestroyView() {
        // Runs before super so the search is stopped while the binding is still attached.
        ScreenSearchManager.stop(isInScreen, managerTag)
        super.onDestroyView()
    }

    companion object {
        fun show(activity: FragmentActivity, cb: (DeviceInfoBean, ScreenManager) -> Unit) {
            ScreenSearchDialog().apply {
                this.callback = cb
                show(activity.supportFragmentManager, "screen search")
            }
        }
    }
}
