package com.peltara.literacy.utils

/**
 * Called when the soft keyboard is shown or hidden.
 */
interface OnKeyboardStateChangeListener {
    /**
     * 键盘可视状态发生变化
     * @param show 是否显示
     * @param offset 偏移距离
     */
    fun onKeyboardStateChanged(show: Boolean, offset: Float);
}
