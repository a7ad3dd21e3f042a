/*
 * Contract for a list page that loads its rows in pages by offset. The implementer builds the
 * request in generateHttp, loads a page with loadDataOffset and receives the rows in handleResult
 * together with the offset used. The other members describe how the list looks (adapter, section,
 * empty state, title bar) and whether refresh and load-more are allowed.
 */
package com.peltara.literacy.base.list

import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.network.HttpBuilder
import com.peltara.literacy.utils.sectioned.Section
import io.reactivex.Observable
import java.lang.reflect.ParameterizedType

/**
 * A list page loaded in pages of [pageSize] items by offset from [generateHttp].
 */
interface PagedList<T> {

    /**
     * Default page size 20; pageSize returns it unless overridden, so overriding either one
     * changes the size.
     */
    val mLimit: Int get() = 20

    fun pageSize(): Int = mLimit

    fun generateHttp(): HttpBuilder

    fun generateDivider(): RecyclerView.ItemDecoration?

    fun refreshData()

    fun loadData()

    fun loadDataOffset(offset: Int)

    fun handleResult(list: List<T>?, offset: Int)

    fun notifyDataSetChanged()

    fun onTypeChanged(type: String?)

    fun showEmptyView(show: Boolean)

    fun addSection(section: Section?)

    fun canLoadMore(): Boolean

    fun canRefresh(): Boolean

    fun generateAdapter(list: List<T>): RecyclerView.Adapter<*>?

    fun generateSection(list: List<T>): Section?

    fun generateEmptyText(): String?

    fun generateEmptyResId(): Int?

    fun generateBgColor(): Int?

    fun generateTitle(): String?

    fun generateMarginTop(): Int?

    fun hasTitleBar(): Boolean

    fun requestDataOnInit(): Boolean

    /**
     * Whether a refresh empties the list before the new page arrives.
     */
    fun clearDataOnRefresh(): Boolean = false

    /**
     * Parses the page as a list of the item type the implementing class declares for T.
     */
    @Suppress("UNCHECKED_CAST")
    fun listResult(http: HttpBuilder, offset: Int): Observable<List<T>> {
        // Works only when the implementer's direct superclass is generic with the item class as
        // its first type argument; for example, extending a base list class of LessonBean gives
        // LessonBean. Any other case throws ClassCastException. The offset parameter is not used
        // here.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        return http.resultList(type)
    }
}
