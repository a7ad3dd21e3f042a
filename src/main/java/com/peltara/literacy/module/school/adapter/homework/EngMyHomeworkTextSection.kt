/*
 * Shows a homework item of type "text" through MyParagraph, together with its oral evaluation
 * result. A tip view is shown only when an evaluation is present.
 */
package com.peltara.literacy.module.school.adapter.homework

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.SectionMyHomeworkTextBinding
import com.peltara.literacy.entity.school.HomeWorkContentBean
import com.peltara.literacy.objects.paragragh.MyParagraph

class EngMyHomeworkTextSection(override val activity: Activity?, val contents: List<HomeWorkContentBean>,
                               override val viewType: Int) :
    MTS<SectionMyHomeworkTextBinding>(viewType, R.layout.section_my_homework_text) {

    override fun checkViewType(position: Int): Int =
        if (contents.size > position && contents[position].type == "text") viewType else -1

    override fun onBind(binding: SectionMyHomeworkTextBinding, pos: Int, holder: RecyclerView.ViewHolder) {
        // Out-of-range positions bind nothing, so the views keep whatever they showed before.
        contents.getOrNull(pos)?.let { existBean ->
            setVisibility(!existBean.oral_evaluation.isNullOrEmpty(), binding.llAnalyzeTip)
            // The evaluation is passed under the key "rawJson"; a null value becomes an empty
            // string, so parsing still runs for items without one.
            val map = HashMap<String, String>().apply {
                put("rawJson", existBean.oral_evaluation ?: "")
            }
            val paragraph = MyParagraph(
                true, false, false)
                .setText(existBean.text)
            // The text is parsed together with the evaluation after setText and before the
            // paragraph is attached to tvContent.
            paragraph.parseOralResult(map, existBean.text)
            paragraph.attachView(binding.tvContent)
        }
    }
}
