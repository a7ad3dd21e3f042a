/*
 * Binds one topic in the chooser as a numbered circle. Connectors on either side link it to its
 * neighbours. The circle's content is a listen icon, an update-tip icon or the order number, and
 * its colour and size reflect whether the topic is selected. A click reports the bound position
 * through cb.
 */
package com.peltara.literacy.module.school.landscapeline.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.LandscapeLineTopicChooseItemSectionBinding
import com.peltara.literacy.entity.school.eng.EngTopicBean

class LandScapeLineTopicChooserItemSection(
    val type: Int,
    val list: List<EngTopicBean>,
    val cb:(pos:Int)->Unit
) :
    MTS<LandscapeLineTopicChooseItemSectionBinding>(
        type, R.layout.landscape_line_topic_choose_item_section
    ) {
    override fun checkViewType(position: Int): Int {
        // Covers positions 0 to size-1, leaving the trailing position to the bottom section.
        return if (position < list.size)type else -1
    }


    override fun onBind(
        binding: LandscapeLineTopicChooseItemSectionBinding,
        pos: Int,
        holder: RecyclerView.ViewHolder
    ) {
        val bean = list[pos]
        // Forced visible on every bind, whatever state the recycled view had.
        binding.root.visibility = View.VISIBLE
        // The first topic hides its left connector and the last hides its right one, while a lone
        // topic hides both. With three topics, position 0 shows only right, 1 shows both, and 2
        // shows only left.
        if (list.size == 1) {
            binding.viewNavigationLeft.visibility = View.INVISIBLE
            binding.viewNavigationRight.visibility = View.INVISIBLE
        } else if (pos == 0) {
            binding.viewNavigationLeft.visibility = View.INVISIBLE
            binding.viewNavigationRight.visibility = View.VISIBLE
        } else if (pos == list.size - 1) {
            binding.viewNavigationLeft.visibility = View.VISIBLE
            binding.viewNavigationRight.visibility = View.INVISIBLE
        } else {
            binding.viewNavigationLeft.visibility = View.VISIBLE
            binding.viewNavigationRight.visibility = View.VISIBLE
        }

        //  监听模型
        if (bean.is_listen == 1) {
            // A listening topic shows only its icon. Otherwise the update tip takes priority over
            // the order number.
            showView(binding.ivListener)
            hideView(binding.ivNavigation)
            binding.tvNavigation.text = ""
        } else {
            hideView(binding.ivListener)
            if (bean.updateTip) {
                showView(binding.ivNavigation)
                binding.tvNavigation.text = ""
            } else {
                hideView(binding.ivNavigation)
                binding.tvNavigation.text = "${bean.order_value}"
            }
        }

        // The circle colour is set on the text view's gradient background, not by swapping
        // drawables.
        val gradientDrawable = binding.tvNavigation.gradientBackground
        val textViewLayoutParams = binding.tvNavigation.layoutParams
        val imageViewLayoutParams = binding.ivListener.layoutParams
        // A selected circle is darker and larger: on a pad, width sp_dp_34 versus sp_dp_30 with
        // text sp_sp_17 versus sp_sp_14; on a phone, 24 versus 21 dp with text 12 versus 10 sp.
        // The listen icon scales along with it.
        if (list[pos].isSelected) {
            showViews(binding.ivNavigationPos)
            gradientDrawable.setColor(Color.parseColor("#00B097"))
            if (DeviceUtil.isPad()) {
                textViewLayoutParams.width =
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.sp_dp_34)
                binding.tvNavigation.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    binding.root.context.resources.getDimension(R.dimen.sp_sp_17)
                )
                imageViewLayoutParams.width =
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.sp_dp_18)
            } else {
                textViewLayoutParams.width = dip2px(24F)
                binding.tvNavigation.textSize = 12F
                imageViewLayoutParams.width = dip2px(14F)
            }
        } else {
            // dismissView, unlike hideView, is used here for the selection pointer.
            dismissView(binding.ivNavigationPos)
            gradientDrawable.setColor(Color.parseColor("#94DED3"))
            if (DeviceUtil.isPad()) {
                textViewLayoutParams.width =
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.sp_dp_30)
                binding.tvNavigation.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    binding.root.context.resources.getDimension(R.dimen.sp_sp_14)
                )
                imageViewLayoutParams.width =
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.sp_dp_15)
            } else {
                textViewLayoutParams.width = dip2px(21F)
                binding.tvNavigation.textSize = 10F
                imageViewLayoutParams.width = dip2px(12F)
            }
        }
        // Height copies width, so the circle and the icon stay square whichever size was picked.
        textViewLayoutParams.height = textViewLayoutParams.width
        // Assigning the params back makes the size change take effect.
        binding.tvNavigation.layoutParams = textViewLayoutParams
        imageViewLayoutParams.height = imageViewLayoutParams.width
        binding.ivListener.layoutParams = imageViewLayoutParams
        binding.root.setOnClickListener {
            // pos is the index captured at bind time, not looked up at click time.
            cb(pos)
        }
    }
}
