/*
 * Settings screen that shows the app logo and version, sends taps on its rows to other pages,
 * stores the mobile-network preference and offers a cache-clearing dialog. initView sets up the
 * views and registers the clickable ones, and processClick then switches on the tapped view's id.
 * Two hidden gestures share one pattern: each keeps a tap counter and a last-tap time as fields,
 * restarts the count when taps are too far apart, and acts once enough quick taps add up. Quick
 * taps on the version text open a dialog for switching the base URL, and quick taps on the logo
 * show the channel name.
 */
package com.peltara.literacy.setting

import android.app.Activity
import android.view.View
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.ActivitySettingBinding
import com.peltara.literacy.databinding.SettingClearCacheDialogBinding
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTVersion
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.module.player.GoogleExoPlayer
import com.peltara.literacy.module.school.system.ui.DialogUtil
import com.peltara.literacy.objects.wrapper.LoginRequestWrapper
import com.peltara.literacy.utils.ConfigUtils
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.weex.bridge.WeexUtil
import com.peltara.literacy.weex.module.TestActivity

class SettingActivity : BA<ActivitySettingBinding>(R.layout.activity_setting) {
    companion object {
        fun launch(a: Activity?) {
            PageLauncher.start(a, SettingActivity::class.java)
        }
    }


    override fun initView(binding: ActivitySettingBinding) {
        super.initView(binding)
        RTAnalyze2.onDisplay("设置")

        ImageLoader.with(this).load(R.drawable.ic_launcher).round(d2p(15F), d2p(15F), d2p(15F), d2p(15F)).into(binding.ivLogo)
        binding.tvVersion.text = getString(R.string.setting_version, ConfigUtils.getCurrVersionName(applicationContext))

        // These are the same view ids that processClick switches on.
        setListeners(binding.ivBack, binding.tvClearCache, binding.flNotification, binding.flAddress, binding.flAccountManager, binding.flProtocolService, binding.flProtocolPrivate, binding.flDebugSetting, binding.tvVersion, binding.ivLogo)
        // 收货地址 ---------------------------------------------
        binding.flAddress.setOnClickListener(LoginRequestWrapper(this, ""))
        // 网络设置
        val isOpen: Boolean = SPUtils.getInstance().getBoolean("sp_settings_is_use_mobile_network", false)
        // The switch starts from the stored flag, which is false when nothing has been saved yet.
        // Each toggle writes the new value back under the same key and logs a click.
        binding.sNetwork.isChecked = isOpen
        binding.sNetwork.setOnCheckedChangeListener { _, checked ->
            RTAnalyze2.onClick("设置", "流量开关")
            SPUtils.getInstance().put("sp_settings_is_use_mobile_network", checked)
        }
        // 调试设置
        if (AppEnvUtil.isTest()) {
            // viewDebugSetting and flDebugSetting are made visible only in the test environment,
            // and a tap on flDebugSetting opens TestActivity.
            showViews(binding.viewDebugSetting, binding.flDebugSetting)
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Tap counter and last-tap time for the version text. A tap within INTERVAL (600 ms) of the
     * previous one adds to the count, and a slower tap restarts the count at 1.
     */
    private var weixinClickCount = 0
    private var weixinClickTime = 0L

    /**
     * Tap counter and last-tap time for the logo, which uses a fixed 500 ms window instead of
     * INTERVAL.
     */
    private var logoClickCount = 0
    private var logoClickTime = 0L

    private val INTERVAL = 600L

    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            R.id.ivBack -> {
                exitActivity()
            }
            R.id.tvClearCache -> {
                RTAnalyze2.onClick("设置", "清除缓存")
                showClearCacheDlg()
            }
            R.id.flNotification -> {
                NewsSettingActivity.launch(this)
            }
            R.id.flAddress -> {
                RTAnalyze2.onClick("设置", "我的收货地址")
                WeexUtil.launch(this, "pages/address-management/index.js")
            }
            R.id.flAccountManager -> {
                RTAnalyze2.onClick("设置", "账号管理")
                AccountManagerActivity.launch(this)
            }
            R.id.flProtocolService -> {
                RTAnalyze2.onClick("设置", "用户协议")
                PageLauncher.toProtocolService(this)
            }
            R.id.flProtocolPrivate -> {
                RTAnalyze2.onClick("设置", "隐私政策")
                PageLauncher.toProtocolPrivate(this)
            }
            R.id.flDebugSetting -> {
                TestActivity.launch()
            }
            R.id.tvVersion -> {
                // Example: taps at 0, 500, 1000, 1500 and 2000 ms are each 500 ms apart, so the
                // count reaches 5, while a 700 ms gap would reset it to 1. The time is stored
                // before the threshold check so that the next tap is measured from this one.
                val curTime = now()
                if (curTime - weixinClickTime <= INTERVAL) {
                    weixinClickCount++
                } else {
                    weixinClickCount = 1
                }
                weixinClickTime = curTime
                triggerChangeBaseUrl()
            }
            R.id.ivLogo -> {
                onLogoClick()
            }
        }
    }

    // 连续快速点击 logo 五次显示渠道信息
    private fun onLogoClick() {
        // On the first tap logoClickTime is 0, so the gap is large and the count starts at 1.
        val curTime = now()
        if (curTime - logoClickTime <= 500L) {
            logoClickCount++
            if (logoClickCount == 5) {
                // 打印当前的渠道信息
                toast(RTVersion.uMengChannel)
                // Both fields are cleared and the method returns before storing curTime, so the
                // tap after a fifth one starts a fresh count.
                logoClickCount = 0
                logoClickTime = 0L
                return
            }
        } else {
            logoClickCount = 1
        }
        logoClickTime = curTime
    }

    private fun showClearCacheDlg() {
        // Anonymous IvyDialog whose buttons are wired once its view is created. Only confirm
        // clears the cache, while cancel, the close icon, back and a touch outside just dismiss
        // it.
        object: IvyDialog(this, R.layout.setting_clear_cache_dialog) {
            override fun onViewCreated(v: View) {
                val binding = getBinding(v) as SettingClearCacheDialogBinding
                binding.apply {
                    tvCancel.setOnClickListener { dismiss() }
                    tvConfirm.setOnClickListener { clearCache(); toast(getString(R.string.setting_clear_cache_success)); dismiss() }
                    ivCloseBtn.setOnClickListener { dismiss() }
                }
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            }
        }.show()
    }

    /**
     * Empties each cache location in turn: downloaded APKs, lyrics, the network cache, the
     * per-user H_CACHE, A_CACHE and Dubbing folders, recordings, and then the two player cache
     * directories.
     */
    fun clearCache() {
        // apk
        FileUtil.cleanDir(RTStorage.getExternalPath(FileType.APK))
        // 歌词
        FileUtil.cleanDir(RTStorage.getPath2(FileType.LRC, null))
        // 网络缓存
        FileUtil.cleanDir(RTStorage.networkCacheDir)
        // html音视频缓存
        RTStorage.cleanAllUsersDir(FileType.H_CACHE)
        RTStorage.cleanAllUsersDir(FileType.A_CACHE)
        // 输出配音
        RTStorage.cleanAllUsersDir(FileType.Dubbing)
        // 录音
        FileUtil.cleanDir(RTStorage.getPath2(FileType.WXRecord, null))
        // 播放器缓存
        GoogleExoPlayer.pause()
        // Playback is paused before the player cache directories at indices 0 and 1 are emptied.
        FileUtil.cleanDir(GoogleExoPlayer.getCacheDir(0))
        FileUtil.cleanDir(GoogleExoPlayer.getCacheDir(1))
    }

    // 连续点击版本号达到次数后弹出切换接口地址的对话框
    private fun  triggerChangeBaseUrl() {
        // 正式环境需要10次，其余5次
        val min = if(AppEnvUtil.isTest() || !AppEnvUtil.environmentRawRelease()) 5 else 10
        // The threshold is 5 taps in the test environment or in any build that is not a raw
        // release, and 10 taps otherwise, so a release build needs ten quick taps. The count and
        // time are reset before the dialog opens, so the next tap starts over.
        if (weixinClickCount >= min) {
            weixinClickCount = 0
            weixinClickTime = 0
            DialogUtil().showChangeUrlPrefixPortaitDialog(this)
        }
    }
}
