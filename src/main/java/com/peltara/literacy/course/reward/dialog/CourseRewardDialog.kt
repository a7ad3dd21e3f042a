/*
 * Shows a full-screen course reward dialog that takes the learner from an optional gift-box
 * animation to claiming a reward. The companion show() packs the reward, course id, orientation
 * and type into arguments, keeps one shared result callback and sets the shared isShow flag.
 * onCreateView maps the views, and onActivityCreated reads the reward and either plays the
 * closed-box animation or goes straight to handleGifts. Physical goods first show an address
 * button, while other rewards are claimed at once through CourseRewardUtil, and a successful claim
 * switches the view to the received item and sets hasReceived. The close and receive buttons and
 * cancel pass hasReceived to the callback, and isShow is cleared on every close and on destroy.
 */
package com.peltara.literacy.course.reward.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.course.reward.CourseRewardUtil
import com.peltara.literacy.course.reward.entity.RewardsActivityBean
import com.peltara.literacy.course.reward.entity.RewardsDetailBean
import com.peltara.literacy.course.reward.entity.RewardsItemBean
import com.peltara.literacy.databinding.DialogSysFinishRewardBinding
import com.peltara.literacy.objects.wrapper.LoadingPage
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.widget.apng.WAPngImageView

class CourseRewardDialog : AppCompatDialogFragment(), BaseKitK, View.OnClickListener, BaseNet {

    companion object {

        /**
         * Shared by all instances; holds the id of the reward most recently read in
         * onActivityCreated, or 0 when the bean or its id is missing.
         */
        var currentRewardId = 0
        var isShow: Boolean = false
        /**
         * A single slot: each call to show replaces it, so only the latest caller is notified of
         * the result.
         */
        var callback: ((hasReceived: Boolean) -> Unit)? = {}

        const val ACTION_ON_RECEIVED_ADDRESS = "action_on_received_address"

        const val ORIENTATION_TYPE_PORTRAIT = "portrait"
        const val ORIENTATION_TYPE_LANDSCAPE = "landscape"

        fun show(
            activity: BaseActivity,
            courseId: Int,
            reward: RewardsActivityBean,
            orientation: String = ORIENTATION_TYPE_LANDSCAPE,
            type: String = "course",
            cb: ((hasReceived: Boolean) -> Unit)? = {}
        ) {
            val dialog = CourseRewardDialog()
            val bundle = Bundle()
            callback = cb
            // These keys are the ones onCreateView and onActivityCreated read back.
            bundle.putSerializable("reward", reward)
            bundle.putInt("course_id", courseId)
            bundle.putString("orientation", orientation)
            bundle.putString("type", type)
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, "CourseRewardDialog")
            // Set as soon as the transaction is queued, before the dialog is on screen; it is reset
            // whenever the dialog is closed.
            isShow = true
        }
    }

    private var waRewards: WAPngImageView? = null
    private var llRewardContainer: View? = null

    private var ivCloseDl: View? = null

    private var mLoadState: Boolean = false
    private var llGiftsContainer: LinearLayout? = null
    private var ivGifts: ImageView? = null
    private var tvGifts: TextView? = null
    private var tvRewardsTitle: TextView? = null

    private var mReward: RewardsActivityBean? = null

    private var ivyReceiveGifts: IvyGradientTextView? = null
    private var ivyEditAddress: IvyGradientTextView? = null

    private var courseId = 0

    // 点击确认是否需要刷新
    private var hasReceived = false

    private var courseType = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both orientations map their views from the same inflated layout.
        val orientationType =
            arguments?.getString("orientation", ORIENTATION_TYPE_LANDSCAPE) ?: ORIENTATION_TYPE_LANDSCAPE
        courseType = arguments?.getString("type", "course") ?: "course"
        val binding = DataBindingUtil.inflate<DialogSysFinishRewardBinding>(inflater, R.layout.dialog_sys_finish_reward, container, false)
        initView(orientationType, binding)
        onBind()
        return binding.root
    }

    /**
     * Both orientation values take the same branch; any other string leaves every view field null,
     * so later view updates are skipped by the safe calls.
     */
    private fun initView(orientationType: String, binding: Any?) {
        when (orientationType) {
            ORIENTATION_TYPE_LANDSCAPE, ORIENTATION_TYPE_PORTRAIT -> {
                // 横屏的 binding 映射
                (binding as? DialogSysFinishRewardBinding)?.let {
                    waRewards = it.WARewards
                    llRewardContainer = it.llRewardContainer
                    ivCloseDl = it.ivCloseDl
                    llGiftsContainer = it.llGiftsContainer
                    tvRewardsTitle = it.tvRewardsTitle
                    ivGifts = it.ivGifts
                    tvGifts = it.tvGifts
                    ivyReceiveGifts = it.ivyReceiveGifts
                    ivyEditAddress = it.ivyEditAddress
                }
            }
        }
    }

    private fun onBind() {
        // 只显示动画
        llGiftsContainer?.visibility = View.GONE
        setListeners(waRewards, ivCloseDl, ivyEditAddress,ivyReceiveGifts)
    }

    override fun onStart() {
        // super.onStart runs only when both the dialog and its window exist; otherwise nothing
        // here runs.
        dialog?.let {
            val window = it.window ?: return
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // A ColorDrawable with no color is transparent, so only the layout's own background
            // shows.
            window.setBackgroundDrawable(ColorDrawable())
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
            super.onStart()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 这几行代码是关键
            var dismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissField.isAccessible = true
            dismissField.set(this, false)
            var shownField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownField.isAccessible = true
            shownField.set(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft?.let {
            it.add(this, tag)
            // Allowing state loss lets the dialog be added even after the activity has saved its
            // state, where a plain commit would throw.
            it.commitAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mReward = (arguments?.getSerializable("reward")) as? RewardsActivityBean
        // Copies the outer course and activity ids onto the nested detail, which
        // handleReceiveGifts later hands to CourseRewardUtil.
        mReward?.reward?.course_id = mReward?.course_id ?: 0
        mReward?.reward?.activity_id = mReward?.id ?: 0
        currentRewardId = mReward?.id ?: 0
        courseId = arguments?.getInt("course_id") ?: 0
        if (mReward?.need_show_gifts_anim == true) {
            tvRewardsTitle?.text = mReward?.headline
            llRewardContainer?.visibility = View.VISIBLE
            // Starts the closed-box animation 200 ms later on the looper of the thread running
            // onActivityCreated.
            Handler().postDelayed({ waRewards?.startAPngResource(R.drawable.reward_gifts_ready) }, 200)
        } else {
            llRewardContainer?.visibility = View.GONE
            handleGifts()
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.WARewards -> {
                // mLoadState stays true after the first tap, so repeated taps cannot start the
                // opening animation or handleGifts a second time.
                if (!mLoadState) {
                    waRewards?.let {
                        mLoadState = true
                        // handleGifts runs from the block given to apng, not right after into.
                        ImageLoader.with(this).load(R.drawable.reward_gifts_open).apng {
                            LoadingPage(activity).showLoading()
                            LoadingPage(activity).hideLoading()
                            handleGifts()
                        }.into(it)
                    }
                }
            }
            // After a successful claim this button is hidden, so ivyReceiveGifts becomes the way
            // out and reports true.
            R.id.ivCloseDl -> {
                dialog?.dismiss()
                isShow = false
                callback?.invoke(hasReceived)
            }
            R.id.ivyReceiveGifts -> {
                dialog?.dismiss()
                isShow = false
                callback?.invoke(hasReceived)
            }
            R.id.ivyEditAddress -> {
                handleReceiveGifts()
            }
        }
    }

    /**
     * Back press or outside touch reports the current hasReceived, which is false unless
     * receiveGifts ran.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        isShow = false
        callback?.invoke(hasReceived)
    }

    /**
     * 根据 reward 的类型处理相关操作
     */
    @SuppressLint("SetTextI18n")
    private fun handleGifts() {
        // Example: type "physicalGoods" stops at the address screen until ivyEditAddress is
        // tapped; any other type, null included, is claimed at once.
        if (mReward?.reward?.type == "physicalGoods") {
            handlePhysicalGoods()
        } else {
            handleReceiveGifts()
        }
    }

    /**
     * 处理实物
     */
    @SuppressLint("SetTextI18n")
    private fun handlePhysicalGoods() {
        // 只显示信息和两个按钮就可以了
        llRewardContainer?.visibility = View.GONE
        // 添加数据
        ivGifts?.let { ImageLoader.with(this).load(mReward?.reward?.reward_pic ?: "").sizeOriginal().into(it) }
        // Only the address button is offered here, and tapping it leads to handleReceiveGifts.
        ivyReceiveGifts?.visibility = View.GONE
        ivyEditAddress?.visibility = View.VISIBLE

        llGiftsContainer?.visibility = View.VISIBLE
        tvGifts?.text = mReward?.reward?.reward_text
    }

    /**
     * 处理接受礼物
     */
    private fun handleReceiveGifts() {
        // With no BaseActivity on top, nothing happens and the dialog stays open.
        ActivityUtil.topActivity(BaseActivity::class.java)?.let {
            // A missing detail is replaced by an empty RewardsDetailBean.
            CourseRewardUtil.handleReceiveRewards(
                it, mReward?.reward ?: RewardsDetailBean()
            ) { hasReceived: Boolean, item: RewardsItemBean ->
                if (hasReceived) {
                    receiveGifts(item)
                } else {
                    // A refused claim dismisses and reports to the callback.
                    dismiss()
                    isShow = false
                    // This hasReceived is the lambda parameter, which shadows the field, so the
                    // callback gets false here.
                    callback?.invoke(hasReceived)
                }
            }
        }
    }

    private var app_url: String = ""
    /**
     * Switches to the received state: hasReceived becomes true and the close and address buttons
     * disappear, so the only remaining way out reports true.
     */
    private fun receiveGifts(reward: RewardsItemBean) {
        LoadingPage(activity).hideLoading()
        hasReceived = true
        ivCloseDl?.visibility = View.GONE
        ivyEditAddress?.visibility = View.GONE
        llRewardContainer?.visibility = View.GONE
        ivyReceiveGifts?.visibility = View.VISIBLE
        // Shows the item returned by the claim, not mReward's own picture and text.
        ivGifts?.let { ImageLoader.with(this).load(reward.reward?.reward_pic ?: "").sizeOriginal().into(it) }
        llGiftsContainer?.visibility = View.VISIBLE
        tvGifts?.text = reward.reward?.reward_text
        app_url = reward.reward?.app_url ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared show state however the dialog ends, including paths that skip onClick
        // and onCancel.
        CourseRewardUtil.setShowRewardState(show = false)
        isShow = false
    }

    /**
     * Leaves outState empty; the reward, course id, orientation and type are read from arguments
     * instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {

    }
}
