/*
 * Renders each course unit as a staggered card with one status marker and a pulsing tip on the
 * unit the learner is studying. Marker and tap gating both read the course-wide SysContentBean and
 * its courseAuth, and the topic ties each unit to the current-unit check. A tap that passes the
 * expiry, purchase and lock checks packs course, topic and unit data into an EngDetailBean and
 * passes it as JSON to SysList2Activity.
 */
package com.peltara.literacy.module.school.system.adapter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.example.platformcore.setLeftMargin
import com.example.platformcore.setTopMargin
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.view.util.DialogUtils
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.ItemSysUnitBinding
import com.peltara.literacy.entity.school.eng.EngBoughtInfoBean
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngTopicBean
import com.peltara.literacy.entity.school.eng.EngUnitBean
import com.peltara.literacy.entity.school.sys.SysContentBean
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.module.school.system.SysList2Activity
import com.peltara.literacy.module.school.system.ui.DialogUtil
import com.peltara.umeng.entity.share.ShareDataBean

class SysUnitAdapter(
    override val activity: Activity,
    val set: List<EngUnitBean>,
    val detail: SysContentBean,
    val topic: EngTopicBean
) : BaseBindingAdapter<EngUnitBean, ItemSysUnitBinding>(set, R.layout.item_sys_unit) {
    override fun onBind(
        binding: ItemSysUnitBinding,
        bean: EngUnitBean,
        pos: Int,
        holder: BaseBindingHolder
    ) {
        imageLoad(bean.cover).into(binding.rivUnitCover)
        binding.tvUnitTitle.text = bean.title
        // The first card has no left gap, and each later card is spaced by a fraction of the
        // screen width; a width of 1024 gives 1024 / 51.2 = 20 before dip2px.
        binding.root.setLeftMargin(if (pos != 0) MathUtil.dip2px(DeviceUtil.getScreenWidth() / 51.2f) else 0)
        // Even positions are pushed down and odd ones are not, which staggers the cards in a
        // zigzag; a width of 1670 gives 1670 / 16.7 = 100 before dip2px.
        binding.root.setTopMargin(if (pos % 2 == 0) MathUtil.dip2px(DeviceUtil.getScreenWidth() / 16.7f) else 0)

        // All markers are hidden first because the holder may have shown another unit, so only the
        // branch below decides what is visible.
        binding.ivUnitFinishMarker.visibility = View.GONE
        binding.ivUnitListenMarker.visibility = View.GONE
        binding.ivUnitLockMarker.visibility = View.GONE
        binding.ivUnitPunchMarker.visibility = View.GONE
        // At most one marker shows, checked in the order punched, finished, listen, lock; the
        // listen marker appears only when the course has no auth record or is not authed.
        if (bean.is_punched == 1) {
            binding.ivUnitPunchMarker.visibility = View.VISIBLE
        } else if (bean.is_finished == 1) {
            binding.ivUnitFinishMarker.visibility = View.VISIBLE
        } else if (bean.is_listen == 1) {
            if (detail.courseAuth == null || detail.courseAuth!!.authed.not()) {
                binding.ivUnitListenMarker.visibility = View.VISIBLE
            }
        } else {
            // An unlocked unit shows no marker when there is no auth record or the course grants
            // access, and shows the lock otherwise.
            if (bean.is_unlocked) {
                if (detail.courseAuth == null || detail.courseAuth!!.has_access) {
                    binding.ivUnitFinishMarker.visibility = View.GONE
                    binding.ivUnitListenMarker.visibility = View.GONE
                    binding.ivUnitLockMarker.visibility = View.GONE
                    binding.ivUnitPunchMarker.visibility = View.GONE
                } else {
                    binding.ivUnitLockMarker.visibility = View.VISIBLE
                }
            } else {
                binding.ivUnitLockMarker.visibility = View.VISIBLE
            }
        }

        // The two animations start each other when they end, so the tip grows to 1.15 over 2
        // seconds and shrinks back over 2 seconds in an endless loop; fillAfter keeps the end
        // scale for the next leg.
        val scaleAnim1 = ScaleAnimation(
            1.0f, 1.15f, 1.0f, 1.15f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnim1.duration = 2000L
        scaleAnim1.fillAfter = true
        scaleAnim1.repeatCount = 0

        val animation1 = ScaleAnimation(
            1.15f, 1.0f, 1.15f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation1.duration = 2000L
        animation1.fillAfter = true
        animation1.repeatCount = 0

        scaleAnim1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.ivyCurrentUnitTip.startAnimation(animation1)
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })

        animation1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.ivyCurrentUnitTip.startAnimation(scaleAnim1)
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })


        // The tag holds the listener added by the previous bind of this holder; removing it stops
        // a reused view from running checks for a unit it no longer shows.
        if (holder.itemView.tag != null) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.tag as View.OnAttachStateChangeListener)
        }
        val o = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The highlight is decided each time the view attaches to the window, so a card
                // scrolled back into view starts its pulse again.
                if (bean.id == detail.studyInfo?.unit_id && topic.id == detail.studyInfo?.topic_id) {
                    binding.tvUnitTitle.setTextColor(Color.parseColor("#555555"))
                    binding.ivyCurrentUnitTip.visibility = View.VISIBLE
                    binding.ivyCurrentUnitTip.startAnimation(scaleAnim1)
                } else {
                    binding.ivyCurrentUnitTip.visibility = View.GONE
                }
            }

            override fun onViewDetachedFromWindow(v: View) {

            }

        }
        holder.itemView.addOnAttachStateChangeListener(o)
        holder.itemView.tag = o

        binding.root.setOnClickListener {
            // Checks run in order: expired, then no access, then locked; a unit with is_listen
            // equal to 1 passes all three, so trial units stay open.
            if (detail.courseAuth != null && detail.courseAuth!!.is_overdue && bean.is_listen != 1) {
                toast("该课程已过有效期")
                return@setOnClickListener
            }
            if (detail.courseAuth != null && detail.courseAuth!!.has_access.not() && bean.is_listen != 1) {
                toast("还没有购买课程哦~")
                return@setOnClickListener
            }

            if (bean.is_unlocked.not() && bean.is_listen != 1) {
                // Locked units react by course_type: 3 opens the share-to-unlock dialog, 1 shows
                // one of two toasts depending on whether courseStartTime is -1, 4 asks to finish
                // earlier lessons, and any other type just returns.
                if(detail.course_type == 3){
                    DialogUtil().showLandscapeShareUnlockDialogTwo(activity,detail.course_id,detail.appShareData?:ShareDataBean())
                }else if(detail.course_type ==  1){
                    if(detail.courseStartTime == -1) {
                        DialogUtils.showToastWithLayoutId("课程还未解锁哦～", R.layout.layout_dialog_alpha)
                    }else{
                        DialogUtils.showToastWithLayoutId("课程还未开课哦～", R.layout.layout_dialog_alpha)
                    }
                }else if (detail.course_type == 4) {
                    DialogUtils.showToastWithLayoutId("学完前面的课程，才能解锁本节课哦～", R.layout.layout_dialog_alpha)
                }
                return@setOnClickListener
            }else {
                // The payload copies course fields from detail, the topic, and the tapped unit
                // with pos as its index; parseColors runs after bg_color and the fields above it
                // are set.
                val detailBean = EngDetailBean().apply {
                    currentPackageId = detail.currentPackageId
                    courseId = detail.course_id
                    courseTitle = detail.title
                    courseBgpic = detail.course_bgpic
                    currentTopic = topic
                    currentTopicId = topic.id
                    currentUnitId = bean.id
                    currentUnit = bean
                    currentUnitIndex = pos
                    language = detail.language
                    isChinese = language == "chinese"
                    bg_color = detail.bg_color
                    subject = detail.subject
                    operate_type = detail.operate_type

                    parseColors()

                    editionTitle = detail.edition_title
                    contentType = detail.content_type

                    val boughtInfo = EngBoughtInfoBean().apply {
                        hasBought = detail.courseAuth != null && detail.courseAuth!!.authed
                        launchId = detail.launchId
                    }
                    this.boughtInfo = boughtInfo
                }


                // Trial units log an audition event keyed as course_topic_unit, e.g. 12_3_45.
                if (bean.is_listen == 1) {
                    RTAnalyze2.onEvent(
                        "display_audition",
                        detail.edition_title,
                        EngUtil.getContentType(detail.operate_type),
                        detail.title,
                        "${detail.course_id}_${topic.id}_${bean.id}"
                    )
                }

                // Only the two hScreenLevel content types open the next screen; any other type
                // shows an upgrade prompt and launches nothing.
                when (detail.content_type) {
                    "hScreenLevel", "hScreenLevelExp" ->
                        SysList2Activity.start(activity, GsonHelper.toJson(detailBean))
                    else -> toast("该版本不支持此类型课程，请升级App")
                }
            }
        }
    }
}
