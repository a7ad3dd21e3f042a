/*
 * Turns a Label into a small tag made of a background drawable plus text, taken either from the
 * label itself or from defaults chosen by its type code. A label that ends up with no background
 * is hidden with GONE. Otherwise the text is set and the view is shown; for types 5 and 6, part of
 * the text is struck through and shrunk.
 */
package com.peltara.literacy.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.peltara.literacy.R
import com.peltara.literacy.entity.Label

/**
 * 首页商品标签
 * 废弃
 */
@Deprecated(message = "")
class HomeLabelView : TextView {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.style.homeLabel
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initData()
    }

    fun initData() {
    }

    fun setLabel(label: Label?) {
        var content: String? = label?.content
        var bgId = label?.bgResId ?: 0
        val type: Int? = label?.type
        // 未自定义时按类型显示
        if (bgId == 0 || content == null || content.isEmpty()) {
            when (type) {
                1 -> { // 试听
                    bgId = R.drawable.home_label_purchased
                    content = "\u8bd5\u542c"
                }
                4 -> { // 已购买
                    bgId = R.drawable.home_label_purchased
                    content = "\u5df2\u8d2d"
                }
                2 -> { // 付费
                    bgId = R.drawable.home_label_sale
                    content = "\u4ed8\u8d39"
                }
                3 -> { // vip
                    bgId = R.drawable.home_label_sale
                    content = "VIP"
                }
                5 -> { // 限免 vip
                    bgId = R.drawable.home_label_limit
                    content = "\u9650\u514d vip"
                }
                6 -> { // 限免 付费
                    bgId = R.drawable.home_label_limit
                    content = "\u9650\u514d \u4ed8\u8d39"
                }
                7 -> { // 通用券
                    bgId = R.drawable.home_universal_coupon
                    content = "\u901a\u7528\u5238"
                }
                8 -> { // 商品券
                    bgId = R.drawable.home_universal_coupon
                    content = "\u5546\u54c1\u5238"
                }
            }
        }

        // Zero here means neither the label nor its type supplied a background, which includes the
        // null-label case.
        if (bgId == 0) {
            this.visibility = View.GONE
            return
        }

        // For types 5 and 6, the first three characters stay as they are and the rest is struck
        // through and set to 9 dp. For example, a seven-character text gets both spans over
        // indices 3 to 7. Shorter texts are set plain, and custom texts with these types are
        // treated the same way.
        if ((label?.type == 5 || label?.type == 6) && (content?.length ?: 0) >= 3) {
            //限免，加删除线
            val ss = SpannableString(content!!)
            ss.setSpan(StrikethroughSpan(), 3, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ss.setSpan(
                AbsoluteSizeSpan(9, true),
                3,
                content.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            this.text = ss
        } else {
            this.text = content
        }
        this.setBackgroundResource(bgId)
        this.visibility = View.VISIBLE
    }
}
