/*
 * Shows a floating debug window that lists recent analytics events as JSON, newest first. showTool
 * rebuilds the window, and getView makes a new adapter over the shared catchList. onEvent adds
 * events only while an adapter exists, so nothing is captured before the window is shown or after
 * it is closed. onEvent never trims, so the list can grow past maxSize. The adapter shows at most
 * maxSize rows, and trim cuts off the older tail.
 */
package com.peltara.literacy.executor.analyze

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseObject
import com.peltara.literacy.databinding.ItemAnalyzeToolBinding
import com.peltara.literacy.databinding.WindowAnalyzeToolBinding
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.objects.decoration.SimpleDivider
import com.peltara.literacy.utils.ViewUtil2
import com.yhao.floatwindow.FloatWindow
import kotlin.math.min

object AnalyzeTool : BaseObject() {

    private var catchList = ArrayList<Map<String, String>>()
    private var toolAdapter: RecyclerView.Adapter<*>? = null
    private const val maxSize = 100;

    fun showTool() {
        // The old window is destroyed first so only one exists, and getView then clears the list
        // and binds it again.
        FloatWindow.destroy()
        FloatWindow.with(ReadToolApp.sContext)
            .setView(getView())
            .setWidth(0, 0.66f) //设置悬浮框宽高(屏幕占比)
            .setHeight(1, 0.5f)
            .setX(0)
            .setY(200) //相对于屏幕左上角的位置
            .setDesktopShow(true) //桌面显示
            .build();
        FloatWindow.get()?.show(); //显示悬浮框

    }

    fun onEvent(values: Map<String, String>) {
        // With no adapter, the event is dropped instead of queued.
        toolAdapter?.apply {
            run {
                catchList.add(0, values)
                notifyDataSetChanged()
            }
        }
    }

    fun trim() {
        if (catchList.size > maxSize) {
            // subList is a view, so clearing it removes every entry from index maxSize onward; for
            // example, 130 items become 100.
            val trimList = catchList.subList(maxSize, catchList.size)
            trimList.clear()
        }
    }

    private fun getView(): View {
        val binding = ViewUtil2.getBinding(R.layout.window_analyze_tool) as WindowAnalyzeToolBinding
        binding.btnCatch.setOnClickListener {
            catchList.clear()
            toolAdapter?.notifyDataSetChanged()
        }
        binding.btnClose.setOnClickListener {
            catchList.clear()
            // Setting the adapter to null stops onEvent from collecting events after the window
            // closes.
            toolAdapter = null
            FloatWindow.get().hide()
            FloatWindow.destroy()
        }

        // Each window starts empty, and the adapter holds this same list, so later additions
        // appear after notifyDataSetChanged.
        catchList.clear()
        toolAdapter = ToolAdapter(catchList)
        binding.recycler.layoutManager = LinearLayoutManager(ReadToolApp.sContext)
        binding.recycler.addItemDecoration(SimpleDivider())
        binding.recycler.adapter = toolAdapter

        return binding.root
    }


    private class ToolAdapter(list: List<Map<String, String>>) :
        BaseBindingAdapter<Map<String, String>, ItemAnalyzeToolBinding>(list, R.layout.item_analyze_tool) {

        override fun onBind(
            binding: ItemAnalyzeToolBinding,
            bean: Map<String, String>,
            pos: Int,
            holder: BaseBindingHolder
        ) {
            val json = GsonHelper.toJson(bean)
            binding.tvTitle.text = json
        }

        override fun getItemCount(): Int {
            // Caps the row count at maxSize even when trim has not run yet.
            return min(super.getItemCount(), maxSize)
        }
    }
}
