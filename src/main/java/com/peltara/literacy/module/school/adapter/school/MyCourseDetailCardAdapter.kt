/*
 * Binds each FamilyResourceBean to a course card, filling the card only for the "english" resource
 * type; other types get just the shared defaults and the add-course handler. onBind first sets
 * every optional view visible, so nothing hidden by an earlier bind carries over, then hides parts
 * based on whether the course has started, its course_type and its content_type. A tap on the
 * newest-lesson title picks a native screen, a Weex lesson page or an upgrade toast from
 * content_type. A tap on the card opens the course detail page. setMoreCourse supplies the data
 * behind the add-course button.
 */
package com.peltara.literacy.module.school.adapter.school

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.ItemMyCourseDetailBinding
import com.peltara.literacy.entity.family.FamilyResourceBean
import com.peltara.literacy.entity.school.MyMoreCourseBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTRouter
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.globalEnum.CourseType
import com.peltara.literacy.module.school.landscapeline.LandScapeLineActivity
import com.peltara.literacy.module.school.system.SysList1Activity
import com.peltara.literacy.utils.ImageLoaderUtil
import com.peltara.literacy.weex.bridge.WeexUtil

class MyCourseDetailCardAdapter(override val activity: Activity, list: MutableList<FamilyResourceBean>, var from: String = ""
) : BaseBindingAdapter<FamilyResourceBean, ItemMyCourseDetailBinding>(list, R.layout.item_my_course_detail) {
    
    /**
     * Starts as an empty bean, so the add-course check uses its defaults until setMoreCourse is
     * called; setMoreCourse itself triggers no rebind.
     */
    private var moreCourse: MyMoreCourseBean? = MyMoreCourseBean()
    fun setMoreCourse(more: MyMoreCourseBean) {
        this.moreCourse = more
    }
    override fun onBind(binding: ItemMyCourseDetailBinding, bean: FamilyResourceBean, pos: Int, holder: BaseBindingHolder) {

        // Vertical overlay from fully transparent black at the top to black at alpha 0x40 (about
        // 25%) at the bottom.
        binding.shcoolMask.setBackgroundDrawable(GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#00000000"), Color.parseColor("#40000000"))))
        // Copied into a local val so the null check below can smart-cast the mutable field. The
        // check pos % list.size == list.size - 1 matches only the last position: with 3 items, pos
        // 2 gives 2 == 2.
        val localMoreCourse = moreCourse
        // Only the last card shows the "add course" button
        if (pos % list.size == list.size - 1 && localMoreCourse!=null&&localMoreCourse.show_button) {
            binding.gllAddCourse.visibility = View.VISIBLE
        } else {
            binding.gllAddCourse.visibility = View.GONE
        }

        // Reset to visible before the branches below hide whatever the current bean does not need.
        binding.csbSchool.visibility = View.VISIBLE
        binding.shcoolMask.visibility = View.VISIBLE
        binding.tvCourseBasicTip.visibility = View.VISIBLE
        binding.tvNewestCourseTitle.visibility = View.VISIBLE
        binding.tvCourseInfo.visibility = View.VISIBLE

        // Set on each bind, so the most recently bound adapter's from value is the one in effect
        // when a click handler runs.
        RTStatistics.setSourceFrom(from)
        when (bean.resource_type) {
            "english" -> {
                binding.tvTitle.text = bean.english?.title
                ImageLoaderUtil.load(bean.english?.pic_url).into(binding.ivPic)
                // Falls back to 0 when english or its current_unit_total wrapper is null; this
                // becomes the progress bar's max.
                val totalUnitCount = if (bean.english == null || bean.english?.current_unit_total == null) 0 else bean.english?.current_unit_total!!.current_unit_total
                binding.csbSchool.setMax(totalUnitCount)
                binding.csbSchool.setProcess(bean.english?.finish_count ?: 0)
                // Only has_started == 1 counts as started; any other value, or a null launch,
                // takes the not-started branch at the end.
                if (bean.english?.launch?.has_started == 1) {
                    // Course types 1 and 2 show lesson counts, and "word" content drops the
                    // progress bar and the completed count. Any other type hides the progress bar,
                    // mask, tip and newest title.
                    if (bean.english?.course_type == 1 || bean.english?.course_type == 2) {
                        if (bean.english?.content_type=="word") {
                            binding.csbSchool.visibility = View.GONE
                            binding.tvCourseBasicTip.text = "共" + bean.english?.unit_num + "课时"
                        }else {
                        binding.tvCourseBasicTip.text = "共" + bean.english?.unit_num + "课时 · 已完成" + bean.english?.finish_count + "课时"
                        }
                    } else {
                        binding.csbSchool.visibility = View.GONE
                        binding.shcoolMask.visibility = View.GONE
                        binding.tvCourseBasicTip.visibility = View.GONE
                        binding.tvNewestCourseTitle.visibility = View.GONE
                    }
                    // Only an empty sub_title hides the info row. A null sub_title makes the
                    // comparison false and falls through to the newest-lesson check.
                    if (bean.english?.course_show_info?.sub_title?.isEmpty() == true) {
                        binding.tvCourseInfo.visibility = View.GONE
                        binding.tvNewestCourseTitle.visibility = View.GONE
                    } else {
                        binding.tvCourseInfo.visibility = View.VISIBLE
                        if (bean.english?.newest_lesson?.title == "") {
                            binding.tvCourseInfo.visibility = View.GONE
                            binding.tvNewestCourseTitle.visibility = View.GONE
                        } else {
                            binding.tvCourseInfo.visibility = View.VISIBLE
                            binding.tvNewestCourseTitle.visibility = View.VISIBLE
                            binding.tvCourseInfo.text = "最新课程："
                            // With no or empty topic_title, the title alone is shown. Otherwise
                            // the two are joined, e.g. "Unit 1" and "Hello" give "Unit 1_Hello".
                            binding.tvNewestCourseTitle.text = if ((bean.english?.newest_lesson?.learn_data?.get("topic_title") ?: "") == "") {
                                bean.english?.newest_lesson?.learn_data?.get("title").toString()
                            } else {
                                bean.english?.newest_lesson?.learn_data?.get("topic_title").toString() + "_" + bean.english?.newest_lesson?.learn_data?.get("title")
                            }
                        }
                        // Attached only when sub_title is not empty, even if the newest-lesson
                        // text was hidden just above.
                        binding.tvNewestCourseTitle.setOnClickListener {
                            RTAnalyze2.onEvent("click", "ClickTimes_MyCourse_MyCourse", "最新课程")
                            // The two line-style content types open native screens and return
                            // early; every other type falls through to the Weex check.
                            when (bean.english?.content_type) {
                                "hRouteLine", "hRouteLineExp" -> {
                                    LandScapeLineActivity.start(activity, bean.english?.package_id?:0, bean.english?.course_id?:0, 1)
                                    return@setOnClickListener
                                }
                                "hScreenLevelExp", "hScreenLevel" -> {
                                    SysList1Activity.start(activity, bean.english?.package_id?:0, bean.english?.course_id?:0, 1)
                                    return@setOnClickListener
                                }
                            }
                            // Supported types open the Weex lesson page in landscape with the
                            // status bar hidden, and an empty map is passed when learn_data is
                            // null. Unsupported types only show a toast.
                            if (CourseType.ENGLISH.types.contains(bean.english?.content_type)) {
                                val nagData2 = HashMap<String, Any?>()
                                nagData2["courseId"] = bean.english?.id?:0
                                nagData2["from"] = "我的课程"
                                nagData2["learnData"] = bean.english?.newest_lesson?.learn_data ?: HashMap<String, Any>()
                                val options2 = HashMap<String, Any>()
                                options2["isLandscape"] = true
                                options2["hideStatusBar"] = true
                                WeexUtil.launch(activity, "pages/en-lesson-unit/index.js", nagData2, options2)
                            } else {
                                toast("该版本不支持此类型课程，请升级App")
                            }
                        }
                    }
                } else {
                    // Not started: only the total lesson count is shown, and the info row carries
                    // the sub_title instead of a newest-lesson label.
                    binding.tvCourseBasicTip.text = "共" + bean.english?.unit_num + "课时"
                    binding.tvNewestCourseTitle.visibility = View.GONE
                    binding.tvCourseInfo.visibility = View.VISIBLE
                    binding.tvCourseInfo.text = bean.english?.course_show_info?.sub_title
                }
                // Missing ids fall back to 0 and a missing content_type falls back to "".
                binding.root.setOnClickListener {
                        RTAnalyze2.onEvent("click", "ClickTimes_MyCourse_MyCourse", "其他位置")
                        PageLauncher.toEnglishCourseDetailPage(activity, bean.english?.id?:0, true,
                                bean.english?.content_type?:"", "我的课程", bean.english?.package_id?:0)
                }
            }
        }
        // Reads moreCourse when tapped rather than at bind time, so a later setMoreCourse changes
        // the target without a rebind.
        binding.gllAddCourse.setOnClickListener {
            RTAnalyze2.onEvent("click", "ClickTimes_More_MyCourse")
            RTRouter.launchUri(activity, moreCourse?.app_url?:"")
        }
    }
}
