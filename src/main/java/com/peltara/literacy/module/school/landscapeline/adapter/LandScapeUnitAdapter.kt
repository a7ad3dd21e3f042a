/*
 * Binds each unit of a topic into a landscape list item and, on click, decides whether the unit
 * may be opened. onBind staggers odd positions downward, draws connector dots, and picks a state
 * badge from the unit's flags. Units flagged as topic or unit updates are shown as placeholders
 * with no click handling. Ordinary units play a sound and a scale animation, then hand off to
 * checkAndJump. That method tests expiry, access and lock state of the shared SysContentBean in
 * that order, and otherwise serializes an EngDetailBean to JSON for LandScapeLineSecondActivity.
 */
package com.peltara.literacy.module.school.landscapeline.adapter

import android.app.Activity
import android.view.View
import com.example.platformcore.Toolkit
import com.example.platformcore.setRightMargin
import com.example.platformcore.setTopMargin
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.view.util.DialogUtils
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.ItemLandscapeUnitBinding
import com.peltara.literacy.entity.school.eng.EngBoughtInfoBean
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngTopicBean
import com.peltara.literacy.entity.school.eng.EngUnitBean
import com.peltara.literacy.entity.school.sys.SysContentBean
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.module.school.landscapeline.LandScapeLineActivity
import com.peltara.literacy.module.school.landscapeline.LandScapeLineSecondActivity
import com.peltara.literacy.module.school.system.ui.DialogUtil
import com.peltara.literacy.utils.ViewAnimUtil
import com.peltara.umeng.entity.share.ShareDataBean

/**
 * The constructor list l is also the list given to the base adapter, so the last-item check in
 * onBind reads the same data that is bound. When contentBean is null, item clicks do nothing.
 */
class LandScapeUnitAdapter(
    val a: Activity,
    val l: MutableList<EngUnitBean>,
    val topic: EngTopicBean,
    val contentBean: SysContentBean?,
) : BaseBindingAdapter<EngUnitBean, ItemLandscapeUnitBinding>(l, R.layout.item_landscape_unit
) {

    override fun onBind(
        binding: ItemLandscapeUnitBinding,
        bean: EngUnitBean,
        pos: Int,
        holder: BaseBindingHolder
    ) {
        binding.apply {
            imageLoad(bean.cover).into(ivCover)
            tvUnitTitle.text = bean.title
            // Odd positions sit lower than even ones, which gives a zigzag. Connector dots appear
            // only on odd rows. The last item, when it is odd, keeps only its left dots because
            // nothing follows it.
            if (pos % 2 == 1) {
                if (DeviceUtil.isPad()) {
                    root.setTopMargin(a.resources.getDimensionPixelSize(R.dimen.sp_dp_102))
                } else {
                    root.setTopMargin(MathUtil.dip2px(42f))
                }
                if (pos == l.size - 1) {
                    showViews(viewLeftDotOne, viewLeftDotTwo)
                    hideViews(viewRightDotOne, viewRightDotTwo)
                } else {
                    showViews(viewLeftDotOne, viewLeftDotTwo, viewRightDotOne, viewRightDotTwo)
                }
            } else {
                root.setTopMargin(0)
                hideViews(viewLeftDotOne, viewLeftDotTwo, viewRightDotOne, viewRightDotTwo)
            }
            // The margin is the display width minus a fixed content width. For example, on a phone
            // at density 3 with a 1080px display, dip2px(215) is 645, so the margin is 435.
            val rightMargin = a.windowManager.defaultDisplay.width - (if (DeviceUtil.isPad()) {
                a.resources.getDimensionPixelSize(R.dimen.sp_dp_146_5) +
                        a.resources.getDimensionPixelSize(R.dimen.sp_dp_368) +
                        a.resources.getDimensionPixelSize(R.dimen.sp_dp_150)
            } else dip2px(215f))
            // Only topic-update items get this margin; every other item resets it to 0, so a
            // reused holder never keeps it.
            clUnit.setRightMargin(if (bean.isTopicUpdate) rightMargin else 0)
            // isTopicUpdate is tested first, so an item carrying both update flags is treated as a
            // topic update.
            when {
                bean.isTopicUpdate -> {
                    tvUnitTitle.text = ""
                    dismissView(ivCover)
                    hideViews(ivStateTypeOne, ivStateTypeTwo, ivUnitUpdate)
                    // Holders are reused, so the listener from an earlier bind must be cleared or
                    // the placeholder would stay clickable.
                    root.setOnClickListener(null)
                }
                bean.isUnitUpdate -> {
                    // Unit-update placeholders fall back to a default drawable when the cover
                    // fails to load.
                    imageLoad(bean.cover).error(R.drawable.new_topic_default).into(ivCover)
                    tvUnitTitle.text = ""
                    showViews(ivCover, ivUnitUpdate)
                    hideViews(ivStateTypeOne, ivStateTypeTwo)
                    root.setOnClickListener(null)
                }
                else -> {
                    // These calls restore views that a placeholder bind may have hidden on this
                    // reused holder.
                    showView(ivCover)
                    hideView(ivUnitUpdate)
                    imageLoad(bean.cover).into(ivCover)
                    tvUnitTitle.text = bean.title

                    // Badge priority is punched, then finished, then listen, then unlocked, then
                    // locked. Only the first matching flag is shown.
                    when {
                        bean.is_punched == 1 -> {
                            ivStateTypeOne.visibility = View.VISIBLE
                            ivStateTypeTwo.visibility = View.GONE
                            ivStateTypeOne.setImageResource(R.drawable.new_sys_unit_punch)
                        }
                        bean.is_finished == 1 -> {
                            ivStateTypeOne.visibility = View.GONE
                            ivStateTypeTwo.visibility = View.VISIBLE
                            ivStateTypeTwo.setImageResource(R.drawable.new_sys_unit_finished)
                        }
                        bean.is_listen == 1 -> {
                            // Listen units show no badge once the course is authed; otherwise they
                            // show the listen marker.
                            if (contentBean?.courseAuth?.authed == true) {
                                ivStateTypeOne.visibility = View.GONE
                                ivStateTypeTwo.visibility = View.GONE
                            } else {
                                ivStateTypeOne.visibility = View.VISIBLE
                                ivStateTypeTwo.visibility = View.GONE
                                ivStateTypeOne.setImageResource(R.drawable.new_sys_unit_listen_marker)
                            }
                        }
                        // The has_access != false test passes when contentBean or courseAuth is
                        // null, so an unlocked unit without auth data shows no badge.
                        bean.is_unlocked && contentBean?.courseAuth?.has_access != false -> {
                            hideViews(ivStateTypeOne, ivStateTypeTwo)
                        }
                        else -> {
                            ivStateTypeOne.visibility = View.GONE
                            ivStateTypeTwo.visibility = View.VISIBLE
                            ivStateTypeTwo.setImageResource(R.drawable.new_sys_unit_lock)
                        }
                    }

                    root.setOnClickListener {
                        // The non-null content is passed on as the detail for checkAndJump.
                        contentBean?.also {
                            MyPlayer.playSound(R.raw.click_sound)
                            ViewAnimUtil.scaleAnim(clContent) {
                                // The jump runs in the animation callback, so the activity is
                                // checked again before it is used.
                                if (Toolkit.isValid(a)) {
                                    checkAndJump(pos, bean, it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Listen units (is_listen == 1) skip all three blocking checks and always reach the navigation
     * branch. This happens even when the course is overdue or lacks access.
     */
    private fun checkAndJump(pos: Int, bean: EngUnitBean, detail: SysContentBean) {
        when {
            detail.courseAuth != null &&
                    detail.courseAuth!!.is_overdue &&
                    bean.is_listen != 1 -> {
                DialogUtils.showToastWithLayoutId(
                    "该课程已过有效期",
                    R.layout.layout_dialog_alpha
                )
            }
            // The bought dialog opens only when the adapter's activity is a LandScapeLineActivity;
            // with any other host nothing happens.
            detail.courseAuth != null &&
                    !detail.courseAuth!!.has_access &&
                    bean.is_listen != 1 -> {
                (a as? LandScapeLineActivity)?.showSplashBoughtDlg()
            }
            // Locked units never navigate. Course types other than 3, 1 and 4 show no message at
            // all.
            !bean.is_unlocked && bean.is_listen != 1 -> {
                //检验是否满足解锁条件
                when (detail.course_type) {
                    3 -> {
                        DialogUtil().showLandscapeShareUnlockDialogTwo(
                            a,
                            detail.course_id,
                            detail.appShareData ?: ShareDataBean()
                        )
                    }
                    1 -> {
                        // For type 1, courseStartTime == -1 selects the not-unlocked message; any
                        // other value selects the not-started message.
                        if (detail.courseStartTime == -1) {
                            DialogUtils.showToastWithLayoutId(
                                "课程还未解锁哦～",
                                R.layout.layout_dialog_alpha
                            )
                        } else {
                            DialogUtils.showToastWithLayoutId(
                                "课程还未开课哦～",
                                R.layout.layout_dialog_alpha
                            )
                        }
                    }
                    4 -> {
                        DialogUtils.showToastWithLayoutId(
                            "学完前面的课程，才能解锁本节课哦～",
                            R.layout.layout_dialog_alpha
                        )
                    }
                }
            }
            else -> {
                // The analytics key joins course, topic and unit ids. For example, course 12,
                // topic 5 and unit 7 give "12_5_7".
                if (bean.is_listen == 1) {
                    RTAnalyze2.onEvent(
                        "display_audition",
                        detail.edition_title,
                        EngUtil.getContentType(detail.operate_type),
                        detail.title,
                        "${detail.course_id}_${topic.id}_${bean.id}",
                    )
                }
                // Everything the second screen needs is copied into one bean. It is sent as a JSON
                // string, not as a live object.
                val data = EngDetailBean().also {
                    it.currentPackageId = detail.currentPackageId
                    it.courseId = detail.course_id
                    it.courseTitle = detail.title
                    it.courseBgpic = detail.course_bgpic
                    it.currentTopic = topic
                    it.currentTopicId = topic.id
                    it.currentUnitId = bean.id
                    it.currentUnit = bean
                    // The index is the adapter position. It counts update placeholders that come
                    // before this unit.
                    it.currentUnitIndex = pos
                    it.language = detail.language
                    // isChinese is true only for the exact lowercase value "chinese".
                    it.isChinese = detail.language == "chinese"
                    it.bg_color = detail.bg_color
                    it.parseColors()
                    it.editionTitle = detail.edition_title
                    it.contentType = detail.content_type
                    it.operate_type = detail.operate_type
                    it.subject = detail.subject
                    it.boughtInfo = EngBoughtInfoBean().also { bi ->
                        bi.hasBought = detail.courseAuth != null && detail.courseAuth!!.authed
                        bi.launchId = detail.launchId
                    }
                }
                LandScapeLineSecondActivity.start(a, GsonHelper.toJson(data))
            }
        }
    }
}
