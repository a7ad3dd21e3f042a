/*
 * Draws a checked or unchecked icon to the left of each visible RecyclerView row and tracks
 * selection by adapter position. Selection is kept as a default flag plus a SparseBooleanArray of
 * the positions that differ from it. selectAll sets the flag and empties the array, and setChecked
 * adds or removes single exceptions. getItemOffsets reserves room for the icon, onDraw paints the
 * icons from that state, and every change is sent to the listener with the (flag, array) pair,
 * which the companion helpers turn into a count or a filtered list.
 */
package com.peltara.literacy.objects.decoration

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.SparseBooleanArray
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.setImageResource
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.ResourceUtil
import com.peltara.literacy.R

/**
 * 在RecyclerView每个条目左侧绘制checkbox图标的ItemDecoration
 */
class CheckboxDecoration(
    private val recyclerView: RecyclerView?,
    // 选择时是否平移
    private var isStyleTranslation: Boolean = true,
    // 选中时的图标
    private val resIdChecked: Int = R.drawable.checked,
    // 未选中时的图标
    private val resIdUnChecked: Int = R.drawable.unchecked) : RecyclerView.ItemDecoration() {

    // 是否显示选中的样式
    private var showCheckbox = true
    // 与默认状态不同的选择状态的记录
    private val list = SparseBooleanArray()
    // 默认选中的标记，由selectAll设置
    private var flag = false
    // 图标距离左边缘的距离
    private val padding = MathUtil.dip2px(15f)
    // 图标宽度
    private val iconWidth = MathUtil.dip2px(24f)
    // checkedBmp
    private var bitmap0: Bitmap? = null
    // uncheckedBmp
    private var bitmap1: Bitmap? = null

    // 图片绘制区域记录
    private val mRect = Rect()

    /**
     * These helpers take the pair from getState, so a caller can count or filter the selection
     * without holding the decoration.
     */
    companion object {
        // 对数据源的全部操作
        const val TAG_ALL = -1

        /**
         * 已选中数量的计数（全选时为总数减去记录数）
         * @param size src.size
         * @param state selectedState
         * @return Int
         */
        fun getCheckedSize(size: Int, state: Pair<Boolean, SparseBooleanArray>) =
            if (state.first) {
                // When the default is checked, each recorded position is an unchecked exception,
                // so size 10 with 3 records gives 7; the count only holds while every recorded
                // position is below size.
                size - state.second.size()
            } else
                state.second.size()

        /**
         * 从原数据中筛选被选择的item
         * @param src 数据源
         * @return List<T>
         */
        fun <T> getCheckedList(src: List<T>, state: Pair<Boolean, SparseBooleanArray>): List<T> {
            val collection = mutableListOf<T>()
            // A position with no record takes the default flag, so with the flag true and an empty
            // array every element is returned.
            src.forEachIndexed { position, any ->
                if (state.second.get(position, state.first)) {
                    collection.add(any)
                }
            }
            return collection
        }
    }

    /**
     * 设置checkbox是否选中；均以绘制时recyclerView的数据源position为准
     * @param position Int 数据源中的位置
     * @param invalidate Boolean
     * @param checked Boolean? 默认取反
     * @return Boolean
     */
    fun setChecked(
        position: Int,
        invalidate: Boolean = true,
        checked: Boolean? = null): Boolean {
        // Returns false without changes while hidden; otherwise it returns true, even when the
        // state stays the same.
        if(!showCheckbox) {
            // 未显示checkbox时不处理
            return false
        }
        // The current state is the recorded exception if there is one, or else the default flag.
        var target = list.get(position, flag)
        val newTarget = checked ?: !target

        if(newTarget != target) {// 状态变化才执行操作
            target = newTarget
            // position与默认值相同时，从list中删除记录
            if (target != flag) {
                list.put(position, target)
            } else
                list.delete(position)

            // The pair wraps this decoration's own array, so the listener sees later changes
            // through it.
            listener?.onCheckedChanged(position, target, getState())

            if (invalidate) {
                // A plain redraw is enough here, since the row offsets do not depend on the check
                // state.
                recyclerView?.invalidate()
            }
        }
        return true
    }

    /**
     * @param view View 被点击时切换全选状态的view
     * @param imageView ImageView 显示全选状态的图标
     */
    fun bindViews(view: View, imageView: ImageView) {
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                bindImage(imageView)
            }
        })
    }

    /**
     * @param imageView ImageView
     * 切换全选状态并更新图标
     */
    fun bindImage(imageView: ImageView) {
        // The tag holds the view's last select-all state, and an untagged view counts as false, so
        // the first click selects everything.
        val newCheck = !(imageView.tag as? Boolean ?: false)
        // 设置状态
        selectAll(newCheck)
        // 设置图标
        imageView.setImageResource(newCheck, resIdChecked, resIdUnChecked)
        // 保存状态
        imageView.tag = newCheck
    }

    /**
     * 设置标注状态；均以绘制时recyclerView的数据源position为准
     * @param checked Boolean 默认取反
     * @param invalidate Boolean
     * @return Boolean
     */
    fun selectAll(checked: Boolean = !flag,
                  invalidate: Boolean = true)
    = if(showCheckbox) {
        // 状态记录
        flag = checked
        // Clearing the exceptions makes every position follow the new flag.
        list.clear()
        // 回调
        listener?.onCheckedChanged(TAG_ALL, flag, getState())
        // 重新绘制
        if (invalidate) {
            recyclerView?.invalidateItemDecorations()
        }
        true
    } else
        false


    /**
     * 获取状态
     */
    fun getState() = Pair(flag, list)

    /**
     * 设置是否显示标注状态
     */
    fun setShowCheckbox(show: Boolean,
                        storeState: Boolean = false,
                        invalidate: Boolean = true) {
        showCheckbox = show
        // 不维护以前的状态
        if (!storeState) {
            // 清除标记
            flag = false
            // Unless storeState is true, hiding or showing resets to nothing selected; with
            // storeState true, the flag and the exceptions survive, so showing again restores
            // them.
            list.clear()
        }
        if (invalidate) {
            // The decorations are invalidated because getItemOffsets reserves space only while
            // showCheckbox is true.
            recyclerView?.invalidateItemDecorations()
        }
    }

    /**
     * 监听被选中
     */
    private var listener: OnCheckedChangeListener? = null
    fun setOnCheckedChangedListener(l: OnCheckedChangeListener?) {
        listener = l
    }

    private val checkedIcon: Bitmap
        get() {
            // Decoded on first use and reused for later draws.
            if (bitmap0 == null) {
                bitmap0 = ResourceUtil.getBitmap(resIdChecked)
            }
            return bitmap0!!
        }
    private val uncheckedIcon: Bitmap
        get() {
            if (bitmap1 == null) {
                bitmap1 = ResourceUtil.getBitmap(resIdUnChecked)
            }
            return bitmap1!!
        }

    /**
     * The position comes from getChildAdapterPosition at draw time, so the icons follow adapter
     * positions, not child indexes.
     */
    private fun getIcon(pos: Int) = if (list.get(pos, flag)) checkedIcon else uncheckedIcon

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 不显示checkbox时不绘制图标
        if (!showCheckbox) return
        val halfBmpWidth = iconWidth / 2
        val mRect = mRect
        for (i in 0 until parent.childCount) {
            val childAt = parent.getChildAt(i)

            // The icon is centred on the row: a child from 100 to 200 gives y 150, and the icon
            // spans y minus half its width to y plus half.
            val y = (childAt.top + childAt.bottom) / 2
            // The icon sits padding pixels past the parent's left padding, inside the space
            // getItemOffsets reserves.
            mRect.left = parent.paddingLeft + padding
            mRect.right = mRect.left + iconWidth
            mRect.top = y - halfBmpWidth
            mRect.bottom = y + halfBmpWidth
            c.drawBitmap(
                getIcon(parent.getChildAdapterPosition(childAt)),
                null,
                this.mRect,
                null
            )
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 左侧为图标预留的宽度
        val left = if(showCheckbox) padding + iconWidth else 0
        // With translation, the left inset is matched by a negative right inset, so the row shifts
        // right at full width instead of being narrowed.
        val right = if (isStyleTranslation) -left else 0
        outRect.set(left, 0, right, 0)
    }

    fun release() {
        // Recycles whichever icons have been decoded; one never decoded is null and is skipped.
        bitmap0?.recycle()
        bitmap1?.recycle()
    }

    /**
     * 监听被选择
     */
    interface OnCheckedChangeListener {
        /**
         * 选择状态改变时回调
         * @param tag 数据源中的位置；全选操作时为[TAG_ALL]
         * @param newChecked 是否改变成选择状态
         * @param state 当前的记录，即(默认是否选中，与默认状态不同的位置记录)
         */
        fun onCheckedChanged(tag: Int, newChecked: Boolean, state: Pair<Boolean, SparseBooleanArray>)
    }
}
