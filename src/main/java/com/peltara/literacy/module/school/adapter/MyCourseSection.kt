/*
 * Binds each purchased course to an item_course row, filling in the cover, title, subtitle,
 * purchase count and lesson count. Tapping a row sets the statistics source tag first and then
 * opens the course detail page.
 */
package com.peltara.literacy.module.school.adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BS
import com.peltara.literacy.databinding.ItemCourseBinding
import com.peltara.literacy.entity.school.MyCourseBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.utils.ImageLoaderUtil

class MyCourseSection(val activity: Activity, list: List<MyCourseBean>,
                      val from: String? = null
) : BS<MyCourseBean, ItemCourseBinding>(R.layout.item_course, activity, list) {

    override fun onBind(binding: ItemCourseBinding, bean: MyCourseBean, pos: Int, holder: RecyclerView.ViewHolder) {
        ImageLoaderUtil.load(bean.cover).fit565CenterCrop().into(binding.ivPic)
        binding.tvTitle.text = bean.title
        binding.tvDesc.text = bean.sub_title

        //总购买人数 = 实际购买数量 + 初始购买数量
        val count = bean.buy_num + bean.init_buy_num
        // The summed count is formatted and given a purchase suffix; for example, 120 real plus 30
        // initial buyers gives 150 before formatting.
        val countFormat = MathUtil.formatCount(count) + "人购买"
        val lessonCount = "${bean.unit_num}课时"
        binding.tvCount.text = countFormat
        binding.tvLessonCount.text = lessonCount

        binding.root.setOnClickListener {
            RTStatistics.setSourceFrom("我的_已购买的")
            // A null content_type is passed as an empty string, and the launch passes the same
            // source tag that was given to the statistics call.
            PageLauncher.toEnglishCourseDetailPage(mActivity, bean.id, true, bean.content_type ?: "", "我的_已购买的",bean.package_id)
        }

    }
}
