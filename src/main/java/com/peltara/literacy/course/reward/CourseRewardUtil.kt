/*
 * Singleton that asks the server about a course's reward, shows the reward dialog when the reward
 * is unclaimed, and posts a claim for it. showRewardState, together with
 * CourseRewardDialog.isShow, keeps a second dialog from being requested while one is showing.
 * setShowRewardState is the only way to clear the flag once this object has set it.
 */
package com.peltara.literacy.course.reward

import com.example.platformcore.Toolkit
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.course.reward.dialog.CourseRewardDialog
import com.peltara.literacy.course.reward.entity.RewardsActivityBean
import com.peltara.literacy.course.reward.entity.RewardsDetailBean
import com.peltara.literacy.course.reward.entity.RewardsItemBean
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.network.Http
import com.peltara.literacy.objects.wrapper.LoadingPage
import io.reactivex.functions.Consumer

/**
 * Course rewards: asks whether a course has a reward not yet claimed and shows it
 * (CourseRewardDialog), and claims one.
 */
object CourseRewardUtil : BaseKitK {

    /**
     * Whether a reward dialog is being shown, so a second one is not asked for meanwhile.
     */
    private var showRewardState = false

    fun setShowRewardState(show: Boolean) {
        showRewardState = show
    }

    fun handleRewardsState(activity: BaseActivity, courseId: Int, showDialog: Boolean) {
        // Guests, a set flag and a dialog already on screen all return before any request is sent.
        if (ClientN.isGuest() || showRewardState || CourseRewardDialog.isShow) return
        Http.get("api/m-course/reward/getCourseReward")
                .form("course_id", courseId)
                .silent()
                .result(RewardsActivityBean::class.java)
                .subscribe(Consumer { bean ->
                    val reward = bean.reward ?: return@Consumer
                    // The request still runs when showDialog is false, but nothing is shown then.
                    // A reward with is_received equal to 1, or an activity that Toolkit.isValid
                    // rejects, also gets no dialog.
                    if (!showDialog || reward.is_received == 1 || !Toolkit.isValid(activity)) return@Consumer
                    // Set before show, so handleRewardsState calls made while the dialog is up
                    // stop at the first check.
                    showRewardState = true
                    CourseRewardDialog.show(activity, courseId, bean)
                })
    }

    /**
     * Claims [reward]; [cb] gets whether it was given and the server's answer.
     */
    fun handleReceiveRewards(activity: BaseActivity, reward: RewardsDetailBean,
                             cb: (hasReceived: Boolean, item: RewardsItemBean) -> Unit) {
        // Sends the reward's id, activity id and course id, with a loading page on the activity
        // while the post runs. cb receives the server's is_received together with the whole item.
        Http.post("api/m-course/reward/receiveReward")
                .form("id", reward.id)
                .form("activity_id", reward.activity_id)
                .form("course_id", reward.course_id)
                .addLoading(LoadingPage(activity))
                .result(RewardsItemBean::class.java)
                .subscribe(Consumer { item -> cb(item.is_received, item) })
    }
}
