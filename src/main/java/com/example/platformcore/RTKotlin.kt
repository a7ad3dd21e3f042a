/*
 * Provides top-level Kotlin extension helpers: converting key/value pairs and JSON into Bundle or
 * Map, walking Context wrappers to reach an Activity, adjusting View layout params and margins,
 * conditional TextView and ImageView setters, list comparisons and a wrap-around search, and
 * wrapping HTML fragments in a fixed page template for WebView. Only formatHtml keeps state,
 * caching its template behind a WeakReference so it can be rebuilt after collection. Intent.from
 * and setLayoutLinear fall back on BaseApp.sContext, and from asserts it non-null, so it must be
 * set before they run.
 */
package com.example.platformcore

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.app.BaseApp

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.concurrent.locks.Lock

import org.json.JSONException
import org.json.JSONObject

/**
 * kotlin相关扩展
 */

//----------------------扩展方法----------------------


/**
 * 从[Pair]转换为[Bundle]
 */
fun Array<out Pair<String, Any?>>.toBundle(): Bundle? {
    // An empty array yields null rather than an empty Bundle, so callers must handle a null
    // result.
    if (isEmpty())
        return null
    val bundle = Bundle()
    for ((first, second) in this) {
        // Null values are skipped, and a value that is neither Serializable nor Parcelable falls
        // through the when and is dropped. Serializable is checked first, so String and boxed
        // numbers go through putSerializable; for example ("id" to 5) is stored as a Serializable
        // Integer.
        if (second != null) {
            @Suppress("UNCHECKED_CAST")
            when (second) {
                is Serializable -> bundle.putSerializable(first, second)
                is Parcelable -> bundle.putParcelable(first, second)
            }
        }
    }
    return bundle
}


/**
 * if (isNotEmpty) {}
 */
inline fun <T : Collection<*>?> T.ifNotEmpty(action: (T) -> Unit): Boolean {
    // Null and empty collections both return false without calling action; otherwise action gets
    // the receiver and true is returned, so the result can drive an else branch.
    if (this.isNullOrEmpty())
        return false
    action(this)
    return true
}

/**
 * 不为true时执行action
 */
inline fun Boolean?.otherwise(action: () -> Unit) {
    // Runs action for both false and null; only a true receiver skips it.
    if (this != true)
        action()
}

/**
 * Passes the nullable Boolean to action unchanged, with no branching.
 */
inline fun Boolean?.itself(action: (Boolean?) -> Unit) {
    action(this)
}

/**
 * 跳转到目标页面
 */
inline fun Intent.from(cls: Class<*>): Intent = setComponent(ComponentName(BaseApp.sContext!!, cls))

/**
 * [MutableCollection]集合属性值替换
 */
fun <E, T : MutableCollection<E>> T.replaceAll(collection: Collection<E>) {
    // Clear runs before addAll, so the result holds exactly what the receiver's own addAll accepts
    // from collection; for example a Set receiver drops duplicates.
    clear()
    addAll(collection)
}

/**
 * 判断View是否绑定了window窗体
 */
inline fun View.isAttached(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    // Before KitKat, fall back to checking that the root view has a parent, which holds once the
    // hierarchy has been added to a window.
    isAttachedToWindow
} else {
    rootView != null && rootView.parent != null
}

/**
 * 设置成线性布局
 * 使用默认方向
 */
inline fun RecyclerView.setLayoutLinear(context: Context?) {
    // A null context falls back to BaseApp.sContext; LinearLayoutManager uses its default vertical
    // orientation.
    layoutManager = LinearLayoutManager(context ?: BaseApp.sContext)
}


/**
 * 从上下文寻找Activity实例
 *
 * 从上下文寻找Activity实例，因为存在多层上下文时如ContextWrapper<ContextWrapper<Activity>>,
 * 不能简单使用context as? Activity
 */
inline fun <reified T : Activity?> Context.convertTo(): T? {
    var context: Context? = this
    // Unwraps baseContext one level per pass until a T is found; a Context that is neither T nor a
    // ContextWrapper ends the loop, and the safe cast below then returns null.
    LOOP@ while (context != null) {
        when (context) {
            is T -> break@LOOP
            is ContextWrapper -> context = context.baseContext
        // 没有上级容器的情况下，退出循环，避免下面死循环
            else -> break@LOOP
        }
    }
    return context as? T
}

/**
 * 获取tag，Boolean类型，为null，默认false
 */
fun View.getTagBoolean(@IdRes key: Int): Boolean = getTag(key) as? Boolean ?: false

/**
 * Convert JSONObject into Map.
 *
 * @receiver Json Object
 * @return Map of JSON.
 */
@Throws(JSONException::class)
fun JSONObject.toMap(): Map<String, Any> {
    // names() returns null for an object with no keys, so both null and zero length give an empty
    // Map.
    val array = names()
    if (array == null || array.length() == 0) {
        return emptyMap()
    }
    val map = HashMap<String, Any>()
    for (i in 0 until array.length()) {
        val key = array.getString(i)
        // Values are stored as get returns them, so nested JSONObject or JSONArray values stay
        // unconverted and JSON nulls stay as the JSONObject.NULL sentinel.
        map[key] = this[key]
    }
    return map
}

/**
 * 加锁执行block，异常时打印堆栈，最后释放锁
 */
inline fun tryLock(lock: Lock, block: () -> Unit) {
    // Exceptions from block are printed and not rethrown; unlock sits in finally so the lock is
    // released on that path too.
    try {
        lock.lock()
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        lock.unlock()
    }
}

/**
 * 通过下标获取
 */
fun <T> SparseArray<T>.getByIndex(index: Int): T? = get(keyAt(index))
/**
 * 通过下标获取
 */
fun <T> SparseArrayCompat<T>.getByIndex(index: Int): T? = get(keyAt(index))

/**
 * 转化数组为字符串
 *
 * @receiver 普通类型数组
 * @return 形如[a,b,c]的字符串
 */
fun <T> Array<out T>.asString(): String {
    // Elements are rendered with toString and no spaces, for example arrayOf(1, 2, 3) gives
    // "[1,2,3]".
    return joinToString(separator = ",", prefix = "[", postfix = "]")
}

/**
 * 更优雅地生成builder对象
 */
inline fun <T : Any> T.builderWhen(condition: Boolean, action: (T) -> T): T {
    // Lets a builder chain apply action only when condition is true; otherwise the receiver passes
    // through unchanged.
    return if (condition) action(this) else this
}

/**
 * 列表相等判断
 *
 * @param other 用来比较的[List]
 */
infix fun <T> List<T>.equalsList(other: List<T>?): Boolean {
    // A null other counts as size 0, so an empty list equals null. Elements are then compared
    // pairwise with equals, so [1,2] versus [2,1] is false.
    if (this.size != (other?.size ?: 0))
        return false
    this.forEachIndexed { index, t ->
        if (t != other?.get(index))
            return false
    }
    return true
}

/**
 * 列表相等判断,忽略元素排序
 */
infix fun <T> List<T>.equalsListRegardlessOrder(other: List<T>?): Boolean {
    // Same size rule as equalsList, but each element of the receiver only has to appear somewhere
    // in other, so [1,2] versus [2,1] is true.
    if (this.size != (other?.size ?: 0))
        return false
    this.forEach { t ->
        if (!other!!.contains(t))
            return false
    }
    return true
}

/**
 * 获取View纵向中间位置
 */
fun View.centerV(): Int = (top + bottom) / 2
/**
 * 获取View横向中间位置
 */
fun View.centerH(): Int = (left + right) / 2


/**
 * 对View的 margin 进行设置，没有设置的方向使用left的值
 */
inline fun View.setMargins(left: Int, top: Int = left, right: Int = left, bottom: Int = left) {
    // The cast throws if layoutParams is not MarginLayoutParams, so the view must sit in a parent
    // whose params support margins. Reassigning layoutParams requests a new layout; for example
    // setMargins(8) sets all four sides to 8.
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.setMargins(left, top, right, bottom)
    layoutParams = lp
}

/**
 * 设置上方间距
 */
inline fun View.setTopMargin(topMargin: Int) {
    // Same cast requirement as setMargins; only the top margin changes.
    val p = layoutParams as ViewGroup.MarginLayoutParams
    p.topMargin = topMargin
    layoutParams = p
}

/**
 * 设置下方间距
 */
inline fun View.setBottomMargin(bottomMargin: Int) {
    // Same cast requirement as setMargins; only the bottom margin changes.
    val p = layoutParams as ViewGroup.MarginLayoutParams
    p.bottomMargin = bottomMargin
    layoutParams = p
}

/**
 * 设置左侧间距
 */
inline fun View.setLeftMargin(left: Int) {
    // Same cast requirement as setMargins; only the left margin changes.
    val p = layoutParams as ViewGroup.MarginLayoutParams
    p.leftMargin = left
    layoutParams = p
}

/**
 * 设置右侧间距
 */
inline fun View.setRightMargin(right: Int) {
    // Same cast requirement as setMargins; only the right margin changes.
    val p = layoutParams as ViewGroup.MarginLayoutParams
    p.rightMargin = right
    layoutParams = p
}

/**
 * 设置View高度
 */
inline fun View.setParamsHeight(height: Int) {
    // Mutates the existing params in place, then reassigns them so the view requests layout;
    // layoutParams must already be non-null.
    layoutParams = layoutParams.apply {
        this.height = height
    }
}

/**
 * 设置View宽度
 */
inline fun View.setParamsWidth(width: Int) {
    // Same pattern as setParamsHeight, applied to width.
    layoutParams = layoutParams.apply {
        this.width = width
    }
}

/**
 * 设置ImageView图片资源并立即开始动画
 */
inline fun ImageView.setImageAndStart(@DrawableRes resId: Int) {
    // The cast expects resId to be an animation-list drawable; any other drawable type throws
    // ClassCastException.
    setImageResource(resId)
    (drawable as AnimationDrawable).start()
}

/**
 * 获取当前元素之后，与predicate相匹配的数组的下标
 *
 * 如果无匹配项则返回-1
 */
inline fun <T> List<T>.indexOfNext(current: Int? = null, predicate: (T) -> Boolean): Int {
    // A null or negative current means the search starts at index 0; otherwise it starts just
    // after current and wraps around, testing current itself last.
    val index = if (current != null && current >= 0) current else -1
    repeat(size) { i ->
        val j = (i + index + 1) % size
        if (predicate(get(j))) {
            return j
        }
    }
    return -1
}

/**
 * 设置ImageView图片资源
 *
 * @param first true 选择[resId0],否则为[resId1]
 */
inline fun ImageView.setImageResource(first: Boolean, @DrawableRes resId0: Int, @DrawableRes resId1: Int) {
    if (first) {
        setImageResource(resId0)
    } else {
        setImageResource(resId1)
    }
}

/**
 * 代替针对TextView的if语句
 */
inline fun TextView.setTextWhen(str: String?, prefix: String? = null, suffix: String? = null, condition: (text: String?) -> Boolean) {
    // When condition rejects str, the TextView is left untouched and keeps its old text.
    if (!condition(str))
        return
    // Prefix and suffix are added only when non-null, and a null str that passes the condition
    // sets empty text; for example str "5", prefix "$", suffix ".00" gives "$5.00".
    val text = if (str != null) {
        var text = str
        prefix?.apply {
            text = prefix + text
        }
        suffix?.apply {
            text += suffix
        }
        text
    } else null
    setText(text ?: "")
}

/**
 * 代替针对TextView的if语句
 */
inline fun TextView.setTextWhen(str: String?, prefix: String? = null, suffix: String? = null) {
    // Unlike the other overload, the skip test is Toolkit.isEmpty(str) rather than a caller
    // lambda; a skip leaves the current text in place.
    if (Toolkit.isEmpty(str))
        return
    val text = if (str != null) {
        var text = str
        prefix?.apply {
            text = prefix + text
        }
        suffix?.apply {
            text += suffix
        }
        text
    } else null
    setText(text ?: "")
}

/**
 * 加载被处理过的Html
 */
inline fun WebView.loadHtmlFit(html: String) = loadHtml(formatHtml(html))

/**
 * 加载html
 */
inline fun WebView.loadHtml(text: String) = loadDataWithBaseURL(null, text, "text/html", "utf-8", null)

/**
 * Holds the built template weakly so it can be reclaimed under memory pressure; formatHtml
 * rebuilds and re-caches it whenever get() returns null.
 */
private var formatHtmlTemplate: WeakReference<String>? = null

/**
 * 将html字符串进行处理，避免图片媒体等超出webView实际大小
 */
fun formatHtml(src: String): String {
    // Reuses the cached template while it is still reachable; otherwise it builds the literal and
    // stores a fresh WeakReference to it via also.
    val template = (formatHtmlTemplate?.get()) ?: """<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no" />
<meta http-equiv="pragma" content="no-cache">
<meta http-equiv="Cache-Control" content="no-cache, must-revalidate">
<link rel="icon" href="favicon.ico" type="image/x-icon">
<link rel="shortcut icon" href="favicon.ico" type="image/x-icon">
<title></title>
<link rel="stylesheet" type="text/css" href="//cdn-assets.vendor.example/common/editor.min.css">
<style type="text/css">
html,body{
padding: 0;
margin: 0;
-webkit-tap-highlight-color: rgba(0, 0, 0, 0);
-moz-tap-highlight-color: rgba(0, 0, 0, 0);
-ms-tap-highlight-color: rgba(0, 0, 0, 0);
-o-tap-highlight-color: rgba(0, 0, 0, 0);
tap-highlight-color: rgba(0, 0, 0, 0);
-webkit-user-select: none;
/* Chrome all / Safari all /opera15+*/
-moz-user-select: none;
/* Firefox all */
-ms-user-select: none;
/* IE 10+ */
user-select: none;
width: 100%;
height: 100%;
}
.mwarp{
min-width: 240px;
max-width: 640px;
width: 100%;
padding: 0;
box-sizing: border-box;
border: none !important;
}
.mwarp p{
display: block;
margin: 0rem 0;
}
.mwarp img{
display: block;
max-width: 100%;
margin-left: auto;
margin-right: auto;
}
@media print{
body{display:none}
}
.article-box{
background-color: #fff;
padding: 0;
box-sizing: border-box;
}
@media screen and (max-width: 320px) {
.article-box{
padding: 0;
}
}
section{
max-width: 100%;
}
.html-content {
position: relative;
overflow: hidden;
color: #3e3e3e;
max-width: 100%!important;
box-sizing: border-box!important;
-webkit-box-sizing: border-box!important;
word-wrap: break-word!important;
}
</style>
</head>
<body ondragstart="return false" onselectstart="return false" style="cursor:pointer;-moz-user-select: none;user-select:none;margin: 0;" oncontextmenu="return false">
<link rel="stylesheet" href="//cdn-assets.vendor.example/quill/dist/quill.snow.css" />
<div class="article-box">
            <div class="mwarp wangEditor-containe html-content" style="margin: 0 auto;">
<div class="wangEditor-txt" style="margin-top: 0;padding-top:0;padding-bottom:0;">
<div>replaceHtml</div>
</div>
</div>
</div>
</body>
</html>""".also { formatHtmlTemplate = WeakReference(it) }
    // Only the first occurrence of the placeholder replaceHtml is replaced, case-sensitively, and
    // src is inserted as given.
    return template.replaceFirst("replaceHtml", src, false)
}

/**
 * 基于[Canvas]做文本的横纵向居中
 */
fun Canvas.drawTextCenter(text: String, x: Float, top: Float, bottom: Float, paint: Paint) {
    // fontMetrics.top is negative and fontMetrics.bottom positive relative to the baseline, so
    // (top + bottom - fm.top - fm.bottom) / 2 is the baseline that centers the text between top
    // and bottom. With top 0, bottom 100, fm.top -40 and fm.bottom 10, y is 65 and the glyphs span
    // 25 to 75.
    val fontMetrics = paint.fontMetrics
    val y = (top + bottom - fontMetrics.top - fontMetrics.bottom) / 2
    drawText(text, x, y, paint)
}

/**
 * 从上下文寻找Activity实例
 *
 * 从上下文寻找Activity实例，因为存在多层上下文时如ContextWrapper<ContextWrapper<Activity>>,
 * 不能简单使用context as? Activity
 */
fun Context.convertToActivity(): Activity? {
    // Non-generic counterpart of convertTo for Activity, usable where a reified type parameter is
    // unavailable; same unwrapping and null result.
    var context: Context? = this
    LOOP@ while (context != null) {
        when (context) {
            is Activity -> break@LOOP
            is ContextWrapper -> context = context.baseContext
        // 没有上级容器的情况下，退出循环，避免下面死循环
            else -> break@LOOP
        }
    }
    return context as? Activity
}

/**
 * 是否含有某个标识位
 */
fun Int.has(flag: Int): Boolean {
    // True only when every bit of flag is set; for example 0b0110.has(0b0010) is true, but
    // has(0b0011) is false, and has(0) is always true.
    return this.and(flag) == flag
}
