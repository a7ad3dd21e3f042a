/*
 * Shows the integers 0 until size as 50dp-high coloured rows for trying out RecyclerView
 * behaviour. init fills the list, and changeSize refills it and calls notifyDataSetChanged so
 * every row rebinds. getItemCount reads the list, not size. onBindViewHolder colours each row from
 * a four-colour cycle by position and applies the shared alpha. When a click listener is given, it
 * stores the position in the view tag so one listener can tell rows apart.
 */
package com.peltara.literacy.weex.module.test.recycler

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.base.BaseKitK

class TestAdapter(var size: Int = 6, val onClick: View.OnClickListener? = null) : RecyclerView.Adapter<TestAdapter.Holder>(), BaseKitK {

    val arrayList = ArrayList<Int>(size)

    init {
        for (i in 0 until size) {
            arrayList.add(i)
        }
    }

    /**
     * Keeps the TextView so binding does not have to search the row for it.
     */
    class Holder(itemView: View, val textView: TextView) : RecyclerView.ViewHolder(itemView)

    /**
     * changeSize(3) leaves the list as [0, 1, 2]; zero or a negative size leaves it empty.
     */
    fun changeSize(size: Int) {
        log("changeSize:" + size)
        this.size = size
        arrayList.clear()
        for (i in 0 until size) {
            arrayList.add(i)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val container = RelativeLayout(context)

        val textView = TextView(context).apply {
            gravity = Gravity.CENTER
            var padding = MathUtil.dip2px(5.0f)
            setPadding(padding, padding, padding, padding)

            textSize = 15f
            setTextColor(Color.BLACK)
        }
        container.addView(textView, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        })
        // The row height is a fixed 50dp, converted to pixels by MathUtil.dip2px.
        val layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, MathUtil.dip2px(50.0f))
        container.layoutParams = layoutParams
        return Holder(container, textView)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


    /**
     * Used as the ColorDrawable alpha in the 0–255 range, so 100 keeps the background partly
     * transparent. A new value takes effect only when a row is bound again.
     */
    var alpha = 100

    private val colors = arrayOf(
            Color.YELLOW, Color.GREEN, Color.RED,
            Color.parseColor("#24A066"))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        log("onBindViewHolder, position:" + position)
        holder.textView.text = arrayList[position].toString()

        // The colour cycles by position: position 5 gives 5 % 4 = 1, which is green.
        holder.itemView.background = ColorDrawable(colors[position % colors.size])
        holder.itemView.background.alpha = alpha
        onClick?.let { listener ->
            holder.itemView.tag = position
            // A listener is set only when onClick was passed, so rows are not clickable without
            // one.
            holder.itemView.setOnClickListener(listener)
        }
    }

}
