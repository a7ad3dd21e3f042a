/*
 * Shows the parent-center screen: a header with the signed-in user's avatar and names, a
 * login/logout button, and a three-column grid of entries from HomeMineBuilder. initView sizes the
 * grid cells, may prompt a first-time guest to log in, then fills the header through
 * updateUserInfo. That same method runs again when either of two login or user-info broadcasts
 * arrives and after logout, so the header always follows ClientN.user(). Clicks play a sound and a
 * scale animation before acting; logout goes through a confirmation dialog.
 */
package com.peltara.literacy.mine

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.ActivityMineBinding
import com.peltara.literacy.databinding.MineExitDialogBinding
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.mine.adapter.MineItemAdapter
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.objects.wrapper.ReceiverPair
import com.peltara.literacy.user.activity.UserInfoActivity
import com.peltara.literacy.utils.ViewAnimUtil
import com.peltara.umeng.util.statistic.PageStatisticsUtils

class MineActivity : BA<ActivityMineBinding>(R.layout.activity_mine) {

    /**
     * Builds a filter for the two actions and a receiver that only re-runs updateUserInfo,
     * whichever action arrives.
     */
    override fun generateReceiver(): ReceiverPair? {
        return ReceiverPair().also {
            it.filter = IntentFilter("com.peltara.literacy.LOGIN_STATE_CHANGED").apply {
                addAction("com.peltara.literacy.USER_INFO_CHANGED")
            }
            it.receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    updateUserInfo()
                }
            }
        }
    }

    override fun initView(binding: ActivityMineBinding) {
        super.initView(binding)

        // Records a display event under the page label, which is also the label for the click
        // events and login prompts below.
        RTAnalyze2.onDisplay("\u5bb6\u957f\u4e2d\u5fc3")

        setListeners(binding.ivBack, binding.tvUserLogin, binding.flUserAvatar)

        // The decoration puts the same margin on all four sides of every cell, so two neighbouring
        // cells sit two margins apart.
        if (DeviceUtil.isPad()) {
            binding.rvMineBuild.addItemDecoration(
                ItemDecoration(resources.getDimensionPixelSize(R.dimen.sp_dp_13))
            )
        } else {
            binding.rvMineBuild.addItemDecoration(ItemDecoration(dip2px(7.5f)))
        }
        binding.rvMineBuild.layoutManager = GridLayoutManager(this, 3)

        val screenWidth = resources.displayMetrics.widthPixels

        // Each of the 3 grid columns gets an equal share of the width left after fixed areas are
        // removed. For example, a phone 2340 px wide in landscape (the page's orientation) at
        // density 3 gives (2340 - 903) / 3 = 479 px, which is above the 381 px phone cap, so 381 is used.
        val minItemWidth = if (DeviceUtil.isPad()) {
            val leftWidth = resources.getDimensionPixelSize(R.dimen.sp_dp_292)
            val leftPadding = resources.getDimensionPixelSize(R.dimen.sp_dp_24)
            val rightPadding = resources.getDimensionPixelSize(R.dimen.sp_dp_96)
            // Subtracted three times below, matching the margin used by the pad decoration.
            var itemSpace = resources.getDimensionPixelSize(R.dimen.sp_dp_13)
            (screenWidth - leftWidth - leftPadding - rightPadding - (itemSpace * 3)) / 3
        } else {
            (screenWidth - dip2px(301f)) / 3
        }

        // Upper bound on a cell's width, so wide screens do not stretch the cells past this size.
        val maxItemWidthDef = if (DeviceUtil.isPad()) {
            resources.getDimensionPixelSize(R.dimen.sp_dp_185)
        } else {
            dip2px(127f)
        }
        // The adapter gets the smaller of the computed share and the cap, so a narrow screen can
        // go below the cap but never above it.
        binding.rvMineBuild.adapter = MineItemAdapter(
            this,
            HomeMineBuilder.buildList(),
            minItemWidth.coerceAtMost(maxItemWidthDef)
        )

        // Reads false when nothing is stored yet, so a first visit as a guest writes true before
        // showing the login prompt, and the prompt does not return while the stored value stays
        // true.
        var isFirst = SPUtils.getInstance().getBoolean(SPUtils.APP_FIRST_SHOW_SETTING, false)

        if (!isFirst && ClientN.isGuest()) {
            SPUtils.getInstance().put(SPUtils.APP_FIRST_SHOW_SETTING, true)
            RTUser.showLoginRegister(this)
        }

        updateUserInfo()
    }

    override fun processClick(v: View?) {
        super.processClick(v)

        when (v?.id) {
            R.id.ivBack -> {
                MyPlayer.playSound(R.raw.click_sound)
                // The back action runs only after the scale animation's callback fires.
                ViewAnimUtil.scaleAnim(mBinding?.ivBack!!) { super.exitActivity() }
            }

            // A guest gets the login prompt; a signed-in user opens the profile screen.
            R.id.flUserAvatar -> {
                MyPlayer.playSound(R.raw.click_sound)
                ViewAnimUtil.scaleAnim(mBinding?.flUserAvatar!!) {
                    if (ClientN.isGuest()) {
                        RTUser.showLoginRegister("\u5bb6\u957f\u4e2d\u5fc3")
                    } else {
                        UserInfoActivity.launch(this)
                    }
                }
            }

            // The same button logs in or out depending on guest state, and each branch records its
            // own click label.
            R.id.tvUserLogin -> {
                MyPlayer.playSound(R.raw.click_sound)
                ViewAnimUtil.scaleAnim(mBinding?.tvUserLogin!!) {
                    if (ClientN.isGuest()) {
                        RTAnalyze2.onClick("\u5bb6\u957f\u4e2d\u5fc3", "\u6ce8\u518c\u767b\u5f55")
                        RTUser.showLoginRegister("\u5bb6\u957f\u4e2d\u5fc3")
                    } else {
                        RTAnalyze2.onClick("\u5bb6\u957f\u4e2d\u5fc3", "\u9000\u51fa\u767b\u5f55")
                        exitDialog()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the binding is gone. A null user gets the default avatar and a hidden edit
     * icon and names, and the button reads as login. Otherwise the baby avatar loads as a circle,
     * falling back to the default image, and the button reads as logout with a different colour.
     */
    private fun updateUserInfo() {
        mBinding?.let {
            val user = ClientN.user()

            val background = it.tvUserLogin.gradientBackground
            if (user == null) {
                imageLoad(R.drawable.mine_user_default).into(it.ivUserAvatar)
                hideViews(it.ivUserAvatarEdit, it.tvUserName, it.tvBabyName)
                background.setColor(Color.parseColor("#FF9E2B"))
                it.tvUserLogin.text = getString(R.string.mine_login)
            } else {
                imageLoad(user.baby_avatar_url)
                    .replace(R.drawable.mine_user_default)
                    .circle()
                    .into(it.ivUserAvatar)
                showViews(it.ivUserAvatarEdit, it.tvUserName, it.tvBabyName)
                it.tvUserName.text = getName(user.member_nick)
                it.tvBabyName.text = getName(user.baby_nick)

                background.setColor(Color.parseColor("#94DED3"))
                it.tvUserLogin.text = getString(R.string.mine_logout)
            }
        }
    }

    /**
     * Confirm logs out, records a "Logout" value event and closes; cancel or a touch outside only
     * closes.
     */
    private fun exitDialog() {
        object : IvyDialog(this, R.layout.mine_exit_dialog) {
            override fun onViewCreated(view: View) {
                val binding = getBinding(view) as MineExitDialogBinding
                binding.tvCancel.setOnClickListener { dismiss() }
                binding.tvConfirm.setOnClickListener {
                    logout()
                    PageStatisticsUtils.onValueEvent("Logout", 1)
                    dismiss()
                }
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            }
        }.show()
    }

    /**
     * Sends the logout request without checking its result here, then clears the local session,
     * signs in as a guest and redraws the header with the new user.
     */
    fun logout() {
        httpPost("api/core/user/member/logout").resultQuietly()
        RTUser.onLogout()
        RTUser.guestLogin()
        updateUserInfo()
    }

    /**
     * Keeps the first five characters and adds "..." when a name is longer. For example "ABCDEFG"
     * becomes "ABCDE...", while a name of five characters or fewer, or an empty one, is returned
     * unchanged.
     */
    private fun getName(name: String): String {
        var result = name

        if (result.isNotEmpty() && result.length > 5) {
            result = StringBuffer().append(result.subSequence(0, 5)).append("...").toString()
        }

        return result
    }

    companion object {
        /**
         * Takes a nullable activity and passes it straight to PageLauncher.start.
         */
        fun launch(activity: Activity?) {
            PageLauncher.start(activity, MineActivity::class.java)
        }
    }

    /**
     * Adds a fixed pixel margin on every side of every grid cell, whatever its position or the
     * adapter state.
     */
    class ItemDecoration(val margin: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(margin, margin, margin, margin)
        }
    }

    /**
     * Tells the base activity this screen runs full screen.
     */
    override fun isFullScreen(): Boolean = true
}
