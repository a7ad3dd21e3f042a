/*
 * Binds each teacher analysis entry to a list row showing the name, the update time, a tag tied to
 * the teacher flag, and a nested vertical list of the entry's content, which is built anew on
 * every bind.
 */
package com.peltara.literacy.module.school.adapter.homework

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.ListHomeworkTeacherAnalyzesBinding
import com.peltara.literacy.entity.school.homework.HomeworkTeacherAnalyzeBean

class EngTeacherAnalyzeAdapter(override val activity: Activity?, list:List<HomeworkTeacherAnalyzeBean>): BaseBindingAdapter<HomeworkTeacherAnalyzeBean, ListHomeworkTeacherAnalyzesBinding>(list, R.layout.list_homework_teacher_analyzes) {

    override fun onBind(
        binding: ListHomeworkTeacherAnalyzesBinding, bean: HomeworkTeacherAnalyzeBean, pos: Int, holder: BaseBindingHolder
    ) {
        binding.tvTeacherName.setText(bean.user_nick)
        binding.tvTime.setText(bean.update_time)
        // The tag view's visibility follows whether is_teacher equals 1.
        setVisibility(bean.is_teacher == 1, binding.ivyAnalyzeTag)


        // A new layout manager and nested adapter are created on each bind, so a recycled row
        // holds nothing from its previous entry.
        val mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvTeacherAnalyze.setLayoutManager(mLayoutManager)
        // For row 3, the nested adapter gets the tag "EngTeacherAnalyzeAdapter_3".
        val mAdapter = EngMyHomeworkAdapter(activity, TAG + "_" + pos)
        binding.rvTeacherAnalyze.setAdapter(mAdapter)
        mAdapter.setData(bean.content)
        mAdapter.notifyDataSetChanged()

    }

    companion object {
        /**
         * Base string for the nested adapters' per-row tags.
         */
        const val TAG = "EngTeacherAnalyzeAdapter"
    }

}
