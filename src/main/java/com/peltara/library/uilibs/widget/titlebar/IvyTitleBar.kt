/*
 * Inflates a title bar layout and sets up its back button, divider, right icon, right text and
 * title from XML attributes, with the defaults taken from the public fields. The constructor reads
 * every attribute into fields or locals and recycles the attribute array. It then applies them to
 * the binding's views, and only last adds the inflated root as this FrameLayout's child. The
 * fields are read only inside the constructor, so assigning them afterwards does not change any
 * view. The nested OnClickListener declares four view callbacks.
 */
package com.peltara.library.uilibs.widget.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.UIKit
import com.peltara.library.uilibs.Utils
import com.peltara.library.uilibs.databinding.LayoutTitleBarBinding
import com.peltara.library.uilibs.widget.textview.FontUtil

class IvyTitleBar : FrameLayout, UIKit {
    val binding: LayoutTitleBarBinding
    var showShare: Boolean = false
    var showBack: Boolean = true
    var showDivider: Boolean = false
    var rightIconRes: Int = 0
    var rightText: String? = null
    var titleMarquee: Boolean = true //标题是否自动滚动
    var showPlayerAnim: Boolean = true //是否展示播放动画
    var fontFamily: String? = null //字体

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // attachToRoot is false, so the root is attached later by addView with match-parent width
        // and wrap-content height.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_title_bar, this, false)

        val a = context.obtainStyledAttributes(attrs, R.styleable.IvyTitleBar)
        // Each field's initializer is passed as the fallback, so an attribute left out of the XML
        // keeps it; for example, showBack stays true.
        showShare = a.getBoolean(R.styleable.IvyTitleBar_tb_show_share, showShare)
        showPlayerAnim = a.getBoolean(R.styleable.IvyTitleBar_tb_player_anim, showPlayerAnim)
        showBack = a.getBoolean(R.styleable.IvyTitleBar_tb_show_back, showBack )
        showDivider = a.getBoolean(R.styleable.IvyTitleBar_tb_has_divider, showDivider)
        rightIconRes = a.getResourceId(R.styleable.IvyTitleBar_tb_right_icon, rightIconRes)
        titleMarquee = a.getBoolean(R.styleable.IvyTitleBar_tb_title_marquee, titleMarquee)
        rightText = a.getString(R.styleable.IvyTitleBar_tb_right_text)
        fontFamily = a.getString(R.styleable.IvyTitleBar_tb_font_family)

        val titleColor = a.getColor(R.styleable.IvyTitleBar_tb_title_color, Color.BLACK)
        val title = a.getString(R.styleable.IvyTitleBar_tb_title)
        val backIcon = a.getResourceId(R.styleable.IvyTitleBar_tb_back_icon, 0)
        // All reads must come before recycle, which is why title, color and back icon are kept in
        // locals first.
        a.recycle()

        setVisibility(showBack, binding.titleBarBack)
        setVisibility(showDivider, binding.titleBarDivider)

        // The icon is shown when either flag applies; with only showShare set, it keeps whatever
        // drawable the layout gives it.
        if (showShare || rightIconRes != 0) {
            showView(binding.titleBarIcon)
            if (rightIconRes != 0) binding.titleBarIcon.setImageResource(rightIconRes)
        }
        setVisibility(!rightText.isNullOrEmpty(), binding.titleBarText) {
            binding.titleBarText.text = rightText
        }

        if (titleMarquee) {
            Utils.setTextViewMarquee(binding.titleBarTitle)
        }

        if (!title.isNullOrEmpty()) binding.titleBarTitle.text = title
        if (backIcon != 0) binding.titleBarBack.setImageResource(backIcon)
        // Black is both the default and the "unset" marker, so tb_title_color set to black leaves
        // the layout's own color in place.
        if (titleColor != Color.BLACK) binding.titleBarTitle.setTextColor(titleColor)
        if (!fontFamily.isNullOrEmpty()) {
            // fontFamily is a mutable property, so no smart cast applies; the emptiness check just
            // above makes it non-null here.
            binding.titleBarTitle.typeface = FontUtil.getTypeface(context, fontFamily!!)
        }

        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }



    //点击事件设置
    interface OnClickListener {
        fun onBackClick(view: View)
        fun onTextClick(view: View)
        fun onPlayClick(view: View)
        fun onIconClick(view: View)
    }
}
