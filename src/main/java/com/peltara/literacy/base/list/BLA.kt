/*
 * Base screen that shows a paged list in a RecyclerView inside a refresh/load-more layout.
 * initView wires the views, installs either the subclass's adapter or a sectioned adapter holding
 * one section over source, sets up the title bar and may request the first page. Each request goes
 * through loadDataOffset, which builds the call from generateHttp with offset and page size.
 * handleResult then replaces or extends source, stops the refresh indicator and sets auto
 * load-more. notifyDataSetChanged toggles the empty view and redraws. Subclasses that load data
 * must override generateHttp.
 */
package com.peltara.literacy.base.list

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.example.platformcore.global.exception.RTException
import com.example.platformcore.setLayoutLinear
import com.example.platformcore.setTopMargin
import com.peltara.library.uilibs.widget.refresh.smart.RefreshLoadMoreLayout
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.global.Enums
import com.peltara.literacy.network.HttpBuilder
import com.peltara.literacy.objects.decoration.SimpleDivider
import com.peltara.literacy.utils.sectioned.Section
import com.peltara.literacy.utils.sectioned.SectionedRecyclerViewAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import androidx.recyclerview.widget.RecyclerView

@Deprecated("ListFragment")
abstract class BLA<T>(
    private val whiteBg: Boolean = true,
    private val hasDivider: Boolean = true)
    : BaseActivity(R.layout.base_list), PagedList<T>, OnRefreshLoadMoreListener, BaseKitK {

    protected lateinit var recycler: RecyclerView
    protected var smartRefresh: RefreshLoadMoreLayout? = null
    /**
     * Snapshotted before each request; a response is dropped if this changed while the request was
     * in flight.
     */
    protected open var mType: String? = null

    /**
     * Handed to generateAdapter or generateSection and changed in this class only by clear and
     * addAll.
     */
    protected var source: MutableList<T> = mutableListOf()
    /**
     * addSection casts this to SectionedRecyclerViewAdapter, which throws ClassCastException if
     * generateAdapter supplied another adapter type.
     */
    protected var adapter: RecyclerView.Adapter<*> = SectionedRecyclerViewAdapter()
    protected var listSection: Section? = null

    private var vHeaderContainer: ViewGroup? = null
    private var vEmptyLayout: View? = null
    private var vEmptyImage: ImageView? = null
    private var vEmptyText: TextView? = null

    override fun pageSize(): Int {
        return mLimit
    }

    /**
     * loadDataOffset calls this on every request, so with the default, any load throws.
     */
    override fun generateHttp(): HttpBuilder {
        throw RTException("not implemented")
    }

    override fun generateDivider(): RecyclerView.ItemDecoration? {
        return if(hasDivider) SimpleDivider() else null
    }

    /**
     * Runs initIntentData first so intent-derived fields are set before anything super.onCreate
     * triggers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initIntentData(intent)
        super.onCreate(savedInstanceState)
    }

    final override fun initView() {
        // The recycler is required and the !! throws if it is missing. The other views may be
        // absent.
        recycler = findViewById<RecyclerView>(R.id.recycler)!!
        smartRefresh = findViewById(R.id.smartRefresh)
        vHeaderContainer = findViewById(R.id.vHeaderContainer)
        generateBgColor()?.let { findViewById<View>(R.id.root)?.setBackgroundColor(it) }
        generateMarginTop()?.let { vHeaderContainer?.setTopMargin(it) }

        // set and init adapter
        generateAdapter(source)?.let {
            adapter = it
        } ?: let {
            listSection = generateSection(source)
            addSection(listSection)
        }
        generateDivider()?.let {
            recycler.addItemDecoration(it)
        }
        recycler.setLayoutLinear(this)
        recycler.adapter = adapter
        smartRefresh?.setOnRefreshLoadMoreListener(this)
        // Both flags are read once here, so later changes to canRefresh or canLoadMore have no
        // effect.
        smartRefresh?.setEnableRefresh(canRefresh())
        smartRefresh?.setEnableLoadMore(canLoadMore())

        if (hasTitleBar()) {
            showView(titleBar)
            generateTitle()?.let {
                setTitle(it)
            }
        } else {
            hideView(titleBar)
        }

        initViews()

        // Both branches load offset 0. refreshOnInit only decides whether autoRefresh is also
        // called first.
        if (requestDataOnInit()) {
            if (refreshOnInit()) {
                smartRefresh?.autoRefresh()
                loadDataOffset(0)
            } else {
                loadDataOffset(0)
            }
        }
    }

    override fun refreshData() {
        smartRefresh?.autoRefresh()
        loadDataOffset(0)
    }

    /**
     * Empty and final; loading goes through loadDataOffset instead.
     */
    final override fun loadData() {
    }

    protected open fun initIntentData(intent: Intent) {
        // override me
    }

    protected open fun initViews() {
        // override me
    }

    override fun reloadData() {
        loadDataOffset(0)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadDataOffset(0)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The next page starts at the count already loaded. For example, with 40 items held, the
        // request uses offset 40.
        loadDataOffset(source.size)
    }

    override fun onEnd() {
        super.onEnd()
        finishRefreshOrLoadMore()
    }

    /**
     * Refreshing stops only the refresh and Loading only the load-more. Any other state stops both
     * after a 400 ms delay.
     */
    private fun finishRefreshOrLoadMore() {
        smartRefresh?.run {
            when (state) {
                RefreshState.Refreshing ->
                    finishRefresh()
                RefreshState.Loading ->
                    finishLoadMore()
                else -> {
                    finishRefresh(400)
                    finishLoadMore(400)
                }
            }
        }
    }

    override fun loadDataOffset(offset: Int) {
        // A first-page load with clearDataOnRefresh empties the list and updates the empty view
        // before the request is sent.
        if (offset == 0 && clearDataOnRefresh()) {
            source.clear()
            notifyDataSetChanged()
        }

        val type = mType
        listResult(generateHttp().formOffset(offset).formLimit(pageSize()).background(offset > 0), offset)
                .subscribe {
                    // The response is applied only if the type is unchanged and, for later pages,
                    // source still ends at the requested offset. For example, a load-more at
                    // offset 20 is discarded if a refresh left 10 items meanwhile.
                    if (TextUtils.equals(type, mType) && (offset == 0 || offset == source.size)) {
                        handleResult(it, offset)
                    }
                }
    }

    /**
     * Offset 0 replaces the list and any other offset appends. A null list adds nothing but still
     * finishes the indicator.
     */
    final override fun handleResult(list: List<T>?, offset: Int) {
        if (offset == 0) {
            source.clear()
        }
        list?.run {
            source.addAll(this)
        }

        finishRefreshOrLoadMore()
        // Auto load-more stays on only for a full page. With a page size of 20, 20 items keep it
        // on, 7 turn it off, and null counts as 0.
        smartRefresh?.setEnableAutoLoadMore((list?.size ?: 0) >= pageSize())

        notifyDataSetChanged()
    }

    override fun notifyDataSetChanged() {
        showEmptyView(source.isEmpty())
        adapter.notifyDataSetChanged()
    }

    /**
     * Updates the type before reloading, so responses still pending for the old type fail the
     * check in loadDataOffset.
     */
    override fun onTypeChanged(type: String?) {
        mType = type
        notifyDataSetChanged()
        loadDataOffset(0)
    }

    /**
     * With neither text nor image, it returns without touching views, so an empty layout already
     * shown stays visible. The views are looked up on first use and cached.
     */
    override fun showEmptyView(show: Boolean) {
        if (show) {
            val text = generateEmptyText()
            val image = generateEmptyResId()
            if (isEmpty(text) && image == null) {
                return
            }

            if (vEmptyLayout == null) {
                vEmptyLayout = findViewById(R.id.emptyLayout)
            }

            showView(vEmptyLayout)

            if (!isEmpty(text)) {
                if (vEmptyText == null) {
                    vEmptyText = findViewById(R.id.emptyLayoutText)
                }
                vEmptyText?.text = text
                showView(vEmptyText)
            } else {
                hideView(vEmptyText)
            }

            image?.let {
                if (vEmptyImage == null) {
                    vEmptyImage = findViewById(R.id.emptyLayoutImage)
                }
                vEmptyImage?.setImageResource(it)
                showView(vEmptyImage)
            } ?: let {
                hideView(vEmptyImage)
            }
        } else {
            hideViews(vEmptyLayout, vEmptyText, vEmptyImage)
        }
    }

    /**
     * Replaces every section in the sectioned adapter with the given one, and a null section is
     * ignored.
     */
    override fun addSection(section: Section?) {
        section?.run {
            val adapter = this@BLA.adapter as SectionedRecyclerViewAdapter
            adapter.removeAllSections()
            adapter.addSection(this)
        }
    }

    /**
     * Inflates without attaching to a parent, then adds the root to the header container at full
     * width and wrap-content height.
     */
    protected fun <E: ViewDataBinding> addBindingHeader(@LayoutRes id: Int): E {
        val binding = DataBindingUtil.inflate<E>(LayoutInflater.from(self), id, null, false)
        addHeader(binding.root, 0, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        return binding
    }

    /**
     * A heightPx above 0 replaces params with full width at that height, and null params fall back
     * to plain addView. The !! throws if the layout has no header container.
     */
    private fun addHeader(header: View, heightPx: Int, params: ViewGroup.LayoutParams?) {
        var finalParams = params
        if (heightPx > 0) {
            finalParams = ViewGroup.LayoutParams(MATCH_PARENT, heightPx)
        }
        finalParams?.let {
            vHeaderContainer!!.addView(header, it)
        } ?: vHeaderContainer!!.addView(header)
    }

    override fun canLoadMore(): Boolean {
        return true
    }

    override fun canRefresh(): Boolean {
        return true
    }

    override fun generateAdapter(list: List<T>): RecyclerView.Adapter<*>? {
        // override me
        return null
    }

    override fun generateSection(list: List<T>): Section? {
        // override me
        return null
    }

    override fun generateEmptyText(): String? {
        // override me
        return null
    }

    override fun generateEmptyResId(): Int? {
        // override me
        return null
    }

    /**
     * Applied to the root view in initView.
     */
    override fun generateBgColor(): Int? {
        return if(whiteBg) Enums.bgWhite else Enums.bgMain
    }

    override fun generateTitle(): String? {
        // override me
        return null
    }

    override fun generateMarginTop(): Int? {
        // override me
        return null
    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun requestDataOnInit(): Boolean {
        return true
    }

    /**
     * Read only in initView, and only when requestDataOnInit is true.
     */
    open fun refreshOnInit(): Boolean {
        return true
    }
}
