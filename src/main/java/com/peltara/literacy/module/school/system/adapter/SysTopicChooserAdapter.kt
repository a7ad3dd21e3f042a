/*
 * Binds each topic as a card showing its background colour, cover, title, an update tip, a trial
 * marker and a current-topic marker, and reports taps through cb with the row position. The
 * current-topic marker comes from currentPos, which only setCurrentPosition changes. That call
 * does not redraw anything, so rows already on screen keep their old marker until they are bound
 * again.
 */
package com.peltara.literacy.module.school.system.adapter

import android.graphics.Color
import android.view.View
import com.example.platformcore.setLeftMargin
import com.example.platformcore.setRightMargin
import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.ItemSysTopicBinding
import com.peltara.literacy.entity.school.eng.EngTopicBean

class SysTopicChooserAdapter(
    val authed: Boolean,
    val l: List<EngTopicBean>,
    val cb: (Int) -> Unit
) : BaseBindingAdapter<EngTopicBean, ItemSysTopicBinding>(
    l,
    R.layout.item_sys_topic
) {
    /**
     * -1 matches no row, so no card shows the current-topic marker until setCurrentPosition is
     * called.
     */
    private var currentPos = -1

    override fun onBind(
        binding: ItemSysTopicBinding,
        bean: EngTopicBean,
        pos: Int,
        holder: BaseBindingHolder
    ) {
        bean.run {
            // 话题背景色
            val backGroud = MathUtil.parseColors(background, ";")
            // Only the first colour parsed from background is used. If nothing parses, setColor is
            // not called and the card keeps whatever colour it already had.
            if (backGroud.isNotEmpty()) {
                binding.ivyFlTopicContent.gradientBackground.setColor(
                    backGroud.getOrNull(0) ?: Color.parseColor("#A95BFE"))
            }
            // 话题封面
            imageLoad(cover).thumbnail().into(binding.ivTopicCover)
            // Margins are set on every bind so a recycled view does not keep a margin from an
            // earlier position; a single-item list gets both margins.
            // 第一个边距
            binding.root.setLeftMargin(if (pos == 0) MathUtil.dip2px(45f) else 0)
            // 最后一个边距
            binding.root.setRightMargin(if (pos == l.lastIndex) MathUtil.dip2px(22f) else 0)

            // 话题中心更新提示
            if (updateTip) {
                // An update tip replaces the whole topic content while it is shown; in every other
                // case the tip is hidden again, so a recycled card is reset.
                binding.ivyFlTopicContent.visibility = View.GONE
                binding.ivyUpdateTip.visibility = View.VISIBLE
            } else {
                binding.ivyFlTopicContent.visibility = View.VISIBLE
                binding.ivyUpdateTip.visibility = View.GONE
            }

            // 试读
            binding.ivyTopicMarker.visibility = if (is_listen == 1 && !authed) View.VISIBLE else View.GONE

            // 当前话题
            if (currentPos == pos) {
                binding.ivCurrentTopicTip.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the marker's space, so cards stay the same size
                // whether or not they are current.
                binding.ivCurrentTopicTip.visibility = View.INVISIBLE
            }
            // 话题标题
            binding.tvTopicTitle.text = title
            // 点击事件
            binding.root.setOnClickListener { cb(pos) }

        }

    }


    fun setCurrentPosition(pos: Int) {
        currentPos = pos
    }
}
