/*
 * Title-bar icon for the player state: it starts hidden, shows a black or white drawable, and
 * listens to PlayerStateReceiver only while attached to a window. checkState() can only hide the
 * view when forbidden is set and never shows it. When autoCheckState is on, it runs on attach and
 * on each listener callback, and setColorStyleBlack and forbid run it regardless. XML attributes
 * can set all three flags.
 */
package com.peltara.literacy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import com.peltara.literacy.R
import com.peltara.literacy.module.player.PlayerStateReceiver

class TitleBarPlayerStateView : AppCompatImageView {

    private var isColorBlack = true
    private var autoCheckState=true

    fun setColorStyleBlack(isBlack: Boolean) {
        // Passing the current style returns early and skips reloading the drawable.
        if (isColorBlack == isBlack) return
        isColorBlack = isBlack
        setImageRes()
        checkState()
    }

    private val onPlayerChangeListener = object : PlayerStateReceiver.OnStateChangeListener {
        override fun onStateChanged() {
            if (!autoCheckState)return
            checkState()
        }
    }

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // The view is hidden before attributes are read, so a view built in code or in the layout
        // editor also starts hidden.
        isGone = true
        if (attrs == null) return
        if (isInEditMode) return
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarPlayerStateView)
        isColorBlack = a.getBoolean(R.styleable.TitleBarPlayerStateView_color_black, isColorBlack)
        forbidden = a.getBoolean(R.styleable.TitleBarPlayerStateView_forbidden, forbidden)
        autoCheckState = a.getBoolean(R.styleable.TitleBarPlayerStateView_auto_check_state, autoCheckState)
        a.recycle()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        PlayerStateReceiver.addListener(onPlayerChangeListener)
        setImageRes()
        if (autoCheckState){
            checkState()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        PlayerStateReceiver.delListener(onPlayerChangeListener)
    }

    private fun setImageRes() {
        if (isColorBlack) {
            setImageResource(R.drawable.iv_title_bar_player_state_black)
        } else {
            setImageResource(R.drawable.iv_title_bar_player_state_white)
        }
    }

    /**
     * Declared after the constructor, but its initializer still runs before the constructor body,
     * so the XML value read there is kept.
     */
    private var forbidden = false

    /**
     * 是否禁止显示播放图片
     * @param forbidden Boolean
     */
    fun forbid(forbidden: Boolean = true){
        this.forbidden=forbidden
        checkState()
    }
    fun setAutoCheckState(auto:Boolean){
        // Does not run checkState() now, and only affects later listener callbacks and attaches.
        autoCheckState=auto
    }

    private fun checkState() {
        if (forbidden) isGone = true
    }
}
