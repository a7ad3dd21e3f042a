/*
 * Base fragment for paged lists: it builds a RecyclerView inside a pull-to-refresh layout, lets a
 * subclass configure it through ListConfig and supply an adapter or section, and loads pages from
 * the subclass's HttpBuilder. A refresh or load-more calls loadData(offset), and each page goes
 * through onDataLoadedInternal into handleResult, which fills the shared source list and updates
 * load-more, no-more-data and the empty view. The list type in force when a request starts is
 * checked again when the response arrives, so stale pages are dropped. A loading dialog appears
 * only after a 500 ms delay and, once shown, stays visible for about 300 ms.
 */
package com.peltara.literacy.base.list

import android.app.Dialog
import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.Toolkit
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.setTopMargin
import com.peltara.library.uilibs.loading.IOSLoadingDialog
import com.peltara.library.uilibs.widget.refresh.ivy.PeltaRaRefreshLayout
import com.peltara.library.uilibs.widget.refresh.ivy.widget.PeltaRaHeader
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseFragment2
import com.peltara.literacy.base.extension.setItemDecoration
import com.peltara.literacy.global.Enums
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.global.interfaces.ILoading
import com.peltara.literacy.network.HttpBuilder
import com.peltara.literacy.utils.sectioned.Section
import com.peltara.literacy.utils.sectioned.SectionedRecyclerViewAdapter
import io.reactivex.Observable
import java.lang.reflect.ParameterizedType

/**
 * The default clazz() reads T from the runtime class's direct generic superclass, so the default
 * request path needs that superclass to be written with a concrete type argument.
 */
abstract class ListFragment<T> : BaseFragment2(R.layout.list_fragment), ILoading {
    /**
     * When set, pulling to refresh loads the category floors instead of the list
     */
    var isRecommend = false
    /**
     * The four view references are set in initView and stay null before it runs.
     */
    protected var ivyListHeader: ViewGroup? = null
    protected var ivyListContainer: ViewGroup? = null
    internal var ivyListRefreshLayout: PeltaRaRefreshLayout? = null
    protected var ivyListRecyclerView: RecyclerView? = null
    protected val adapter: RecyclerView.Adapter<*>?
        get() = mAdapter
    private var mAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Empty-view state is cached across calls and cleared in onDestroyView.
     */
    private var ivyEmptyStub: ViewStub? = null
    private var mShowEmpty = false
    private var showCustomEmptyLayout = false
    private var vEmptyLayout: View? = null
    private var vEmptyText: TextView? = null
    private var vEmptyImage: ImageView? = null
    /**
     * mListType is the type currently asked for. mLastListType is the type of the last page
     * accepted, and loadData compares the two to decide whether to clear the list.
     */
    private var mListType: Any? = null
    private var mLastListType: Any? = null
    private val listConfig: ListConfig = ListConfig()
    /**
     * This single list is handed to generateAdapter or generateSection and changed in place, so
     * the adapter always reads the current items.
     */
    private val source: ArrayList<T> = ArrayList()
    private val onRefreshListener: PeltaRaRefreshLayout.OnRefreshListener = object : PeltaRaRefreshLayout.OnRefreshListener {
        override fun onRefresh(layout: PeltaRaRefreshLayout) {
            if (!isRecommend) {
                loadData(0)
            } else {
                getCategoryFloors()
            }
        }

        override fun onLoadMore(layout: PeltaRaRefreshLayout) {
            if (!isRecommend) {
                // The next page starts at the current size. For example, 40 loaded items request
                // offset 40.
                loadData(source.size)
            } else {
                // Recommend mode has no paging, so load-more only ends the spinner.
                finishRefreshOrLoadMore()
            }
        }
    }

    /**
     * The dialog is created lazily. showLoadingTime is the uptime at which it was last shown, used
     * by hideLoading to enforce a minimum display time.
     */
    internal var mLoadingDialog: Dialog? = null
    internal var showLoadingTime: Long = 0

    protected final override fun initView(view: View) {
        ivyListHeader = view.findViewById(R.id.ivyListHeader)
        ivyListContainer = view.findViewById(R.id.ivyListContainer)
        ivyListRefreshLayout = view.findViewById(R.id.ivyListRefreshLayout)
        ivyListRecyclerView = view.findViewById(R.id.ivyListRecyclerView)

        // Initialize listConfig
        ivyListRefreshLayout?.setLoadMoreEnabled(false)
        // The subclass fills the config first, and only then is it applied to the views.
        initListConfig(listConfig)
        notifyListConfigChanged(view)

        // After initialize listConfig
        ivyListRefreshLayout?.setOnRefreshListener(onRefreshListener)

        // A non-null adapter wins; the section is used only when no adapter is given. If both are
        // null, nothing is attached until addSection or setAdapter is called.
        var adapter: RecyclerView.Adapter<*>? = generateAdapter(source)
        if (adapter != null) {
            setAdapter(adapter)
        } else {
            val section = generateSection(source)
            if (section != null) {
                setSection(section)
            }
        }
        var headerView: View? = ivyListHeader?.run {
            val inflater = LayoutInflater.from(context)
            generateHeader(inflater, this)
        }
        if (headerView != null) {
            ivyListHeader!!.addView(headerView)
        }

        // Last hook, called with views, adapter and header already in place.
        initListLayout(view)
    }

    open fun generateAdapter(list: List<T>): RecyclerView.Adapter<*>? = null
    open fun generateSection(list: List<T>): Section? = null

    open fun initListConfig(config: ListConfig) {}
    open fun initListLayout(view: View) {}
    open fun generateHeader(inflater: LayoutInflater, parent: ViewGroup): View? =
        null

    final override fun initData() {
        if (listConfig.requestDataOnInit) {
            if (listConfig.showLoadingOnInit) {
                showLoading()
            }
            loadData(0)
        }
    }

    open fun loadData(offset: Int) {
        assertInMainThread()
        // With the defaults (clearDataOnRefresh false, clearDataOnListTypeChanged true), a
        // first-page load after the type changes from A to B clears A's items at once. A plain
        // refresh keeps the old items until the new page replaces them in handleResult.
        if (offset == 0 && (listConfig.clearDataOnRefresh
                    || listConfig.clearDataOnListTypeChanged && mLastListType != mListType)
        ) {
            source.clear()
            notifyDataSetChanged(false)
        }
        // Captured now, so a response that arrives after notifyListTypeChanged carries the old
        // type and is rejected.
        val listType = mListType
        generateHttp().formOffset(offset).formLimit(listConfig.pageSize)
            .background(offset > 0).listResult(offset).subscribe { list: List<T>? ->
            val header =
                if (ivyListRefreshLayout != null) ivyListRefreshLayout!!.typedHeader as PeltaRaHeader? else null
            // While the pull header is visibly refreshing, the first page is applied only after
            // the header settles. The listener is registered before finish() starts that settling.
            if (header != null && offset == 0 && header.isRefreshing()) {
                header.setOnSettlingFinishListener({ integer: Int? ->
                    onDataLoadedInternal(
                        list,
                        offset,
                        listType
                    )
                })
                finishRefreshOrLoadMore()
            } else {
                onDataLoadedInternal(list, offset, listType)
                finishRefreshOrLoadMore()
            }
        }
    }

    /**
     * For subclasses that fetch data themselves. The result is posted to the handler, so the list
     * is touched from the handler's thread rather than the caller's.
     */
    protected fun onDataLoaded(
        list: List<T>? = null,
        offset: Int = 0,
        listType: Any? = mListType
    ) {
        mHandler.post {
            onDataLoadedInternal(list, offset, listType)
            finishRefreshOrLoadMore()
        }
    }

    internal fun onDataLoadedInternal(list: List<T>?, offset: Int, listType: Any? = mListType) {
        // A page is accepted only if its type is still current and its offset is 0 or the current
        // end. For example, with 60 items loaded, a late second response for offset 40 fails the
        // check and is dropped instead of duplicating items.
        if (listType == mListType && (offset == 0 || offset == source.size)) {
            mLastListType = listType
            hideLoading()
            handleResult(list, offset, source)
        }
    }

    internal fun finishRefreshOrLoadMore() {
        ivyListRefreshLayout?.finish()
    }

    /**
     * Offset 0 replaces the list; any other offset appends to it.
     */
    protected open fun handleResult(list: List<T>?, offset: Int, sourceList: List<T> = source) {
        assertInMainThread()
        if (offset == 0) {
            source.clear()
        }
        if (list != null) {
            source.addAll(list)
        }

        if (listConfig.autoSettingAutoLoadMore) {
            // A full page keeps auto load-more on. With pageSize 20, a page of 20 keeps it on and
            // a page of 13 turns it off.
            ivyListRefreshLayout?.setAutoLoadMore((list?.size ?: 0) >= listConfig.pageSize)
        }
        if (listConfig.autoSettingNoMoreData) {
            // No-more-data is shown only when a load-more page comes back empty, and it lasts
            // noDataDuration milliseconds.
            ivyListRefreshLayout?.setNoMoreData(
                offset > 0 && (list?.size ?: 0) == 0,
                listConfig.noDataDuration
            )
        }
        notifyDataSetChanged(true)
    }

    /**
     * Must be overridden whenever loadData runs through this default path; otherwise the first
     * load throws.
     */
    open fun generateHttp(): HttpBuilder {
        throw NotImplementedError("Not Implemented")
    }

    /**
     * Only initView calls this, so later changes to listConfig are not pushed to the views here.
     */
    private fun notifyListConfigChanged(rootView: View) {
        listConfig.apply {
            rootView.findViewById<View>(R.id.ivyListRoot)?.setBackgroundColor(bgColor)
            mListType = listTypeInitialize
            ivyListRecyclerView?.setItemDecoration(itemDecoration)
            ivyListRecyclerView?.layoutManager =
                layoutManager ?: LinearLayoutManager(ReadToolApp.sContext)
            ivyListRecyclerView?.setTopMargin(topMargin)

            ivyListRefreshLayout?.setRefreshEnabled(canRefresh)
            // autoLoadMore is applied only when handleResult is not managing auto load-more
            // itself.
            if (!autoSettingAutoLoadMore) {
                ivyListRefreshLayout?.setAutoLoadMore(autoLoadMore)
            }


            if (hasTitleBar) {
                showTitleBar()
                setTitle(title)
                // Transparent means the title bar keeps its existing background.
                if (titleBarColor != Color.TRANSPARENT) {
                    titleBar?.setBackgroundColor(titleBarColor)
                }
            } else {
                hideTitleBar()
            }
        }
    }

    fun notifyDataSetChanged(changeEmptyState: Boolean) {
        if (changeEmptyState) {
            showEmptyView(source.isEmpty())
        }
        mAdapter?.notifyDataSetChanged()
        checkCanLoadMore()
    }

    /**
     * Empty list: load-more is off. Full page or more: it is on. A partial page (for example 7 of
     * 20) waits two handler turns so the RecyclerView can lay out first, and then lets the refresh
     * layout decide from the RecyclerView.
     */
    private fun checkCanLoadMore() {
        val layout = ivyListRefreshLayout
        if (layout != null && listConfig.canLoadMore) {
            if (source.isEmpty()) {
                layout.setLoadMoreEnabled(false)
            } else if (source.size < listConfig.pageSize) {
                val recyclerView = ivyListRecyclerView ?: return
                mHandler.post(object : Runnable {
                    override fun run() {
                        mHandler.post(object : Runnable {
                            override fun run() {
                                layout.setRecyclerViewLoadMoreEnabled(recyclerView)
                            }
                        })
                    }
                })
            } else {
                layout.setLoadMoreEnabled(true)
            }
        }
    }

    /**
     * Hides the empty view and shows loading before reloading from offset 0. Because mLastListType
     * still holds the old type, loadData clears the list when clearDataOnListTypeChanged is set.
     */
    fun notifyListTypeChanged(type: Any?) {
        mListType = type
        showEmptyView(false)
        notifyDataSetChanged(false)
        showLoading()
        loadData(0)
    }

    fun getListType(): Any? {
        return mListType
    }

    protected fun getSourceSize(): Int {
        return source.size
    }

    /**
     * Returns the live backing list, not a copy. Callers that change it must notify the adapter
     * themselves.
     */
    protected fun getSourceList(): List<T> {
        return source
    }

    /**
     * 添加类别
     *
     * @param section 类别
     */
    protected fun addSection(section: Section) {
        // Creates a SectionedRecyclerViewAdapter on first use. This requires any adapter already
        // set to be of that type, or the cast throws.
        if (mAdapter == null) {
            setAdapter(SectionedRecyclerViewAdapter())
        }
        (adapter as SectionedRecyclerViewAdapter?)?.addSection(section)
    }

    /**
     * 设置唯一类别，为空时清空
     *
     * @param section 类别
     */
    protected fun setSection(section: Section?) {
        if (mAdapter == null) {
            setAdapter(SectionedRecyclerViewAdapter())
        } else if (ivyListRecyclerView?.adapter == null) {
            ivyListRecyclerView?.adapter = mAdapter
        }
        (adapter as SectionedRecyclerViewAdapter?)?.apply {
            removeAllSections()
            if (section != null) {
                addSection(section)
            }
        }
    }

    protected fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        mAdapter = adapter
        ivyListRecyclerView?.adapter = mAdapter
    }

    protected fun <T : ViewDataBinding> addBindingHeader(@LayoutRes resId: Int): T {
        // Inflates against the header container for layout params without attaching, then adds the
        // view explicitly. The context falls back from the activity to the container, and then to
        // the application context.
        val context = if (activity != null) activity else ivyListHeader!!.context
        val view = DataBindingUtil.inflate<T>(
            LayoutInflater.from(context ?: ReadToolApp.sContext),
            resId,
            ivyListHeader,
            false
        )
        ivyListHeader!!.addView(view.root)
        return view
    }

    protected fun addHeader(@LayoutRes resId: Int): View {
        val context = if (activity != null) activity else ivyListHeader!!.context
        val view = LayoutInflater.from(context ?: ReadToolApp.sContext)
            .inflate(resId, ivyListHeader, false)
        ivyListHeader!!.addView(view)
        return view
    }

    protected open fun delete(notifyChanged: Boolean = false, predicate: (T) -> Boolean) {
        assertInMainThread()
        val deletePositions: MutableList<Int> = ArrayList()
        val maxIndex = source.lastIndex
        // Walks a reversed copy, so each removeAt uses an index that no earlier removal has
        // shifted, and positions are collected in descending order. For [a,b,c,d] with b and d
        // matching, d is removed at 3 and then b at 1, and the notifications go out in that same
        // order.
        val currentList = ArrayList(source)
        currentList.reverse()
        for ((index, item) in currentList.withIndex()) {
            val position = maxIndex - index
            if (predicate(item)) {
                deletePositions.add(position)
                source.removeAt(position)
            }
        }
        showEmptyView(source.isEmpty())
        try {
            for (deletePosition in deletePositions) {
                mAdapter?.notifyItemRemoved(deletePosition)
            }
            if (notifyChanged) {
                mAdapter?.notifyItemRangeChanged(0, source.size)
            }
        } catch (e: Exception) {
            // Adapter notification errors are rethrown only in non-release builds; in release
            // builds they are swallowed.
            if (!isRelease()) {
                throw RTException("ListFragment delete @$this")
            }
        }
    }

    fun reverseList() {
        source.reverse()
        notifyDataSetChanged(false)
    }

    /**
     * Three modes: a config-supplied custom layout, the default stub with text and image, or
     * hiding. mShowEmpty makes repeated calls with the same value do nothing.
     */
    protected open fun showEmptyView(show: Boolean) {
        if (ivyEmptyStub == null) {
            // The stub is looked up lazily, and the call returns quietly when the fragment has no
            // view.
            ivyEmptyStub = view?.findViewById(R.id.ivyListEmptyStub) ?: return
        }
        if (mShowEmpty == show) {
            return
        }
        mShowEmpty = show
        if (showCustomEmptyLayout) {
            onShowCustomEmptyLayout(show, vEmptyLayout)
        } else if (listConfig.emptyLayout != 0) {
            if (show) {
                ivyEmptyStub!!.setLayoutResource(listConfig.emptyLayout)
                // A ViewStub inflates only once, so showCustomEmptyLayout sends every later call
                // straight to onShowCustomEmptyLayout with the inflated view.
                vEmptyLayout = ivyEmptyStub!!.inflate()
                showCustomEmptyLayout = true
                onShowCustomEmptyLayout(true, vEmptyLayout)
            } else {
                onShowCustomEmptyLayout(false, null)
            }
        } else if (show) {
            val emptyText = listConfig.emptyText
            val emptyImage = listConfig.emptyImage
            // With neither text nor image configured, there is nothing to show, so any earlier
            // empty layout is hidden.
            if (emptyText.isEmpty() && emptyImage == 0) {
                vEmptyLayout?.visibility = View.GONE
                return
            }
            // The default stub is inflated once and reused afterwards.
            if (vEmptyLayout == null) vEmptyLayout = ivyEmptyStub!!.inflate()
            vEmptyLayout?.visibility = View.VISIBLE
            if (emptyText.isNotEmpty()) {
                if (vEmptyText == null) vEmptyText = vEmptyLayout?.findViewById(R.id.ivyListEmptyText)
                vEmptyText?.visibility = View.VISIBLE
                vEmptyText?.text = emptyText
            } else {
                vEmptyText?.visibility = View.GONE
            }
            if (emptyImage != 0) {
                if (vEmptyImage == null) {
                    vEmptyImage = vEmptyLayout?.findViewById(R.id.ivyListEmptyImage)
                }
                vEmptyImage?.visibility = View.VISIBLE
                vEmptyImage?.setImageResource(emptyImage)
            } else {
                vEmptyImage?.visibility = View.GONE
            }
        } else {
            hideViews(vEmptyLayout, vEmptyText, vEmptyImage)
        }
    }

    open fun onShowCustomEmptyLayout(show: Boolean, layout: View?) {}

    override fun getPageName(): String {
        // The page name is the configured title when one exists.
        return if (listConfig.title.isNotEmpty()) listConfig.title else super.getPageName()
    }

    override fun reloadData() {
        showLoading()
        loadData(0)
    }

    /**
     * Data for this fragment goes through loadData, so this entry point is closed.
     */
    protected final override fun requestData() {
        throw UnsupportedOperationException("Use loadData(offset)")
    }

    /**
     * Hook for recommend mode; by default it only ends the refresh.
     */
    open fun getCategoryFloors() {
        finishRefreshOrLoadMore()
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun clazz(): Class<T> =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>

    /**
     * Hook for changing how a page request is turned into a typed list. By default it parses items
     * as clazz().
     */
    protected open fun httpInterceptor(builder: HttpBuilder, offset: Int): Observable<List<T>> {
        return builder.resultList(clazz())
    }

    protected open fun HttpBuilder.listResult(offset: Int): Observable<List<T>> {
        return httpInterceptor(this, offset)
    }

    protected override fun setTitle(title: String?) {
        // Keeps listConfig.title in step, so getPageName reports the title actually shown.
        if (title != null && title != listConfig.title) {
            listConfig.title = title
        }
        super.setTitle(title)
    }

    override fun onEnd() {
        super.onEnd()
        hideLoading()
    }

    override fun getStatusTextColor(): Int? = 0

    override fun showLoading() {
        // Any pending show is replaced, and the dialog appears only after 500 ms. A hideLoading
        // before then cancels it, so fast loads never show a dialog.
        mHandler.removeCallbacks(showLoadingAction)

        mHandler.postDelayed(showLoadingAction, 500)
    }

    override fun showLoading(content: String?) {
        mHandler.removeCallbacks(showLoadingAction)
        // Without an activity nothing is shown. Inside the runnable, an invalid activity is also
        // skipped, and the time is recorded only when the dialog actually opens.
        val activity = activity ?: return
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                if (!Toolkit.isValid(activity)) {
                    return
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = IOSLoadingDialog(activity)
                }
                if (!mLoadingDialog!!.isShowing) {
                    showLoadingTime = SystemClock.uptimeMillis()
                    mLoadingDialog!!.show()
                }

            }
        })
    }

    override fun hideLoading() {
        mHandler.removeCallbacks(showLoadingAction)
        val activity = activity
        if (activity != null) {
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
                        val now = SystemClock.uptimeMillis()
                        // Keep the dialog visible for a minimum time before dismissing it
                        if (now - showLoadingTime <= 300) {
                            // If the dialog has been up for 300 ms or less, hiding is retried so
                            // that it lasts about 315 ms. For example, shown at 1000 and hidden at
                            // 1100, the retry comes 215 ms later at 1315, when the elapsed time of
                            // 315 passes the check and the dialog is dismissed.
                            mHandler.postDelayed({ hideLoading() }, showLoadingTime + 315 - now)
                        } else {
                            mLoadingDialog?.dismiss()
                            mLoadingDialog = null
                        }
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view hierarchy is recreated, so the cached stub and empty views must be looked up
        // and inflated again.
        mShowEmpty = false
        showCustomEmptyLayout = false
        ivyEmptyStub = null
        vEmptyLayout = null
        vEmptyText = null
        vEmptyImage = null
    }

    override fun onDestroy() {
        // Dismissed here so the dialog does not outlive the fragment.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        super.onDestroy()
    }

    private val showLoadingAction = Runnable { showLoading(null) }

    /**
     * Subclasses fill this in initListConfig. It is applied once by notifyListConfigChanged and
     * read later by loading, paging and empty-view logic.
     */
    class ListConfig {
        @DrawableRes
        var emptyImage: Int = 0

        @LayoutRes
        var emptyLayout: Int = 0
        var emptyText = ""
        var itemDecoration: RecyclerView.ItemDecoration? = null
        var layoutManager: RecyclerView.LayoutManager? = null
        /**
         * Used as the request limit, as the full-page threshold for auto load-more, and as the
         * cutoff in checkCanLoadMore.
         */
        var pageSize = 20

        var hasTitleBar = true
        var title = ""
        var showLoadingOnInit = true
        var requestDataOnInit = true
        var clearDataOnListTypeChanged = true
        var clearDataOnRefresh = false
        /**
         * The value mListType starts with, and the type attached to the first requests.
         */
        var listTypeInitialize: Any? = null
        var noDataDuration = 60 * 1000
        var canRefresh = true
        var canLoadMore = true
        var autoLoadMore = true
        /**
         * When these flags are set, handleResult decides auto load-more and no-more-data from each
         * page's size.
         */
        var autoSettingAutoLoadMore = true
        var autoSettingNoMoreData = true
        var topMargin = 0

        @ColorInt
        var bgColor: Int = Enums.bgMain

        @ColorInt
        var titleBarColor = Color.WHITE
    }
}
