/*
 * Notification settings screen that shows whether system notifications are enabled for the app.
 * When they are off, tapping the row opens the system notification settings. The state is read
 * again in every onResume, so returning from the system settings refreshes the row. The back
 * button exits.
 */
package com.peltara.literacy.setting

import android.app.Activity
import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityNewsSettingBinding
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.global.ClientN

class NewsSettingActivity : BA<ActivityNewsSettingBinding>(R.layout.activity_news_setting) {

    companion object {
        fun launch(a: Activity) {
            ClientN.runIfLogin(a) {
                PageLauncher.start(a, NewsSettingActivity::class.java)
            }
        }
    }

    override fun initView(binding: ActivityNewsSettingBinding) {
        setListeners(
            binding.mLlNewsNotify,
            binding.ivBack,
        )
    }

    override fun processClick(v: View?) {
        super.processClick(v)
        val id = v?.getId()
        when (id) {
            R.id.ivBack -> {
                super.exitActivity()
            }
            R.id.mLlNewsNotify -> {
                RTPermission.openNotificationSetting(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the row here, not only in initView, because the user can change the setting
        // outside the app and come back.
        updateNewsNotifyUI()
    }

    private fun updateNewsNotifyUI() {
        // When notifications are off, the row is clickable and shows its arrow icon. When they are
        // on, the row is made non-clickable with the icon hidden, so taps do nothing.
        if (!RTPermission.areNotificationsEnabled(this)) {
            mBinding?.mLlNewsNotify?.setClickable(true)
            mBinding?.mTvNewsNotify?.setText(getString(R.string.closed_to_set))
            mBinding?.mIvNewsNotify?.setVisibility(View.VISIBLE)
            // Sets the listener again because an earlier resume may have left the row
            // non-clickable.
            mBinding?.mLlNewsNotify?.setOnClickListener(this)
        } else {
            mBinding?.mLlNewsNotify?.setClickable(false)
            mBinding?.mTvNewsNotify?.setText(getString(R.string.opened))
            mBinding?.mIvNewsNotify?.setVisibility(View.GONE)
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }
}
