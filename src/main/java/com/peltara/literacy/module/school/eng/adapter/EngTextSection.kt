/*
 * Text row of the English rich-text list. For items of type "word_title" it strips HTML tags from
 * the content and shows the plain text, with side margins kept clear of a display notch.
 */
package com.peltara.literacy.module.school.eng.adapter

import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.setLeftMargin
import com.example.platformcore.setRightMargin
import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.ItemEngTextBinding
import com.peltara.literacy.entity.school.eng.EngMulitiMediaContentBean

import java.util.regex.Pattern

class EngTextSection(val type: Int, val list: List<EngMulitiMediaContentBean>) : MTS<ItemEngTextBinding>(type, R.layout.item_eng_text) {
    override fun onBind(binding: ItemEngTextBinding, pos: Int, holder: RecyclerView.ViewHolder) {
        // Removes every run from < to the next >; for example, "<p>Hi <b>you</b></p>" becomes "Hi
        // you". A missing item gives an empty string.
        val regEx_html = "<[^>]+>"
        val p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE)
        val m_html = p_html.matcher(list.getOrNull(pos)?.content ?: "")
        val content = m_html.replaceAll("")
        // Both side margins take the notch size; without a notch, the layout's own margins stay.
        if (DeviceUtil.hasNotch()) {
            binding.tvContent.setLeftMargin(DeviceUtil.getNotchPixels())
            binding.tvContent.setRightMargin(DeviceUtil.getNotchPixels())
        }
        binding.tvContent.text = content
    }

    override fun checkViewType(position: Int): Int {
        return if (isContentType(position)) type else -1
    }

    /**
     * 判断数据是否为正文类型
     * @param position Int
     * @return Boolean
     */
    private fun isContentType(position: Int): Boolean {
        return list.size > position && list[position].type == "word_title"
    }
}
