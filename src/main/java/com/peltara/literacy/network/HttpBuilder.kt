/*
 * Builds and runs one HTTP request as an RxJava stream. The fluent setters collect the method,
 * URL, form fields, files, raw body, cache strategy bits and UI options. A result or subscribe
 * call then passes the builder to HttpFactory.execute, wraps that stream with RTCache under a
 * CacheStrategy, and maps it through the parse function of the chosen variant. Loading, begin,
 * end, empty and fail events go through the private schedulerHandler. Configure everything before
 * calling a result method, because resultInternal reads strategy, url and the flags at that
 * moment.
 */
package com.peltara.literacy.network

import androidx.lifecycle.Lifecycle
import com.example.platformcore.has
import com.example.platformcore.Toolkit
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.reference.ObjectReference
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.global.interfaces.ILoading
import com.peltara.literacy.network.internal.BasicNameValuePair
import com.peltara.literacy.network.internal.FunctionParse
import com.peltara.literacy.network.internal.FunctionParseJson
import com.peltara.literacy.network.internal.FunctionParseList
import com.peltara.literacy.network.internal.FunctionParseObject
import com.peltara.literacy.network.internal.FunctionWithoutParse
import com.peltara.literacy.network.internal.NetworkHandlerOperator
import com.peltara.literacy.network.internal.RTCache
import com.peltara.literacy.network.internal.ResponseResult
import com.peltara.literacy.network.internal.Utils
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads
import org.json.JSONObject

class HttpBuilder() {

    /**
     * Read once when the builder is created; url() prefixes it to relative paths.
     */
    private val baseUrl = AppEnvUtil.getNetworkUrl()

    /**
     * Only formRawContent sets this to true.
     */
    var isRaw = false

    /**
     * Stores the URL exactly as given, without the base URL.
     */
    fun urlRaw(url: String): HttpBuilder {
        this.url = url
        return this
    }

    /**
     * A null argument leaves url unchanged; "user/info" becomes baseUrl + "/user/info", so a
     * leading slash in the argument yields a double slash.
     */
    fun url(url: String?): HttpBuilder {
        url?.let {
            this.url = baseUrl + "/" + url
        }
        return this
    }

    /**
     * Stores the value and then always throws RTException, so the builder is never returned.
     */
    fun timeout(timeout: Long): HttpBuilder {
        this.timeout = timeout
        throw RTException("not support")
    }

    /**
     * When non-null, resultInternal adds an AutoDisposeLifter bound to this lifecycle.
     */
    private var mLifecycle: Lifecycle? = null

    fun setLifecycle(l: Lifecycle?): HttpBuilder {
        this.mLifecycle = l
        return this
    }

    /**
     * Only the three subscribe variants assign this; result(), the callback-style result methods
     * and resultQuietly leave it untouched.
     */
    private var mDisposable: Disposable? = null

    fun getDisposable(): Disposable? = mDisposable

    /**
     * The no-argument constructor also leaves method at METHOD_GET but keeps strategy at NetOnly,
     * so the NetFirst default applies only through this constructor.
     */
    constructor(method: Int) : this() {
        this.method = method
        // A GET builder starts with NetFirst, while POST and upload start at NetOnly, so only GET
        // reads the cache without further setup.
        if (method == METHOD_GET) {
            // GET 请求默认缓存策略
            strategy = CacheStrategy.NetFirst
        }
    }

    fun cache(): HttpBuilder {
        // This ORs in ST and keeps the existing bits; for a GET, NetFirst becomes NetFirstS.
        this.strategy = strategy or CacheStrategy.ST
        return this
    }

    /**
     * Replaces the whole bit set, discarding anything cache() added earlier.
     */
    fun cache(strategy: Int): HttpBuilder {
        this.strategy = strategy
        return this
    }

    /**
     * This setter and the named cache setters below each overwrite strategy rather than adding
     * bits.
     */
    fun cacheNever(): HttpBuilder {
        this.strategy = CacheStrategy.NetOnly
        return this
    }

    fun cacheOrNet(): HttpBuilder {
        this.strategy = CacheStrategy.CacheOrNet
        return this
    }

    fun cacheFirstS(): HttpBuilder {
        this.strategy = CacheStrategy.CacheFirstS
        return this
    }

    /**
     * Sets strategy to the ST bit alone.
     */
    fun cacheNeverS(): HttpBuilder {
        this.strategy = CacheStrategy.ST
        return this
    }

    fun cacheOrNetS(): HttpBuilder {
        this.strategy = CacheStrategy.CacheOrNetS
        return this
    }

    /**
     * Reads the cache synchronously with a key built from the current builder state; unlike
     * resultInternal, it computes the key whatever the strategy bits are, and returns null for
     * null or blank text.
     */
    fun <T> getCache(t: Class<T>): T? {
        val cacheText = RTCache.get(CacheStrategy(this.strategy, Utils.generateKey(this), this.url))
        return if (cacheText.isNullOrBlank()) null else Utils.parse(cacheText, t)
    }

    /**
     * Returns the raw cached text, or whatever RTCache.get gives when nothing is stored.
     */
    fun getCacheString(): String? {
        return RTCache.get(CacheStrategy(this.strategy, Utils.generateKey(this), this.url))
    }

    fun preCache() {
        // This overwrites any strategy set earlier with CacheOrNetS, then runs silently with no
        // consumer, so errors are not delivered to any callback.
        cacheOrNetS().resultQuietly()
    }

    /**
     * Starts at Int.MAX_VALUE, and nothing shown here reads it.
     */
    var validTime: Int = Int.MAX_VALUE

    @Deprecated("unsupported", replaceWith = ReplaceWith("unsupported"))
    @JvmOverloads
    fun validTime(time: Int, unit: TimeUnit = TimeUnit.SECONDS): HttpBuilder {
        this.validTime = time
        return this
    }

    /**
     * A null value means resultInternal observes on the Android main thread.
     */
    private var observeScheduler: Scheduler? = null
    fun observeOn(scheduler: Scheduler?): HttpBuilder {
        this.observeScheduler = scheduler
        return this
    }

    /**
     * Forces silent mode so no loading or callback events fire; since subscribe() gets no error
     * consumer, RxJava hands any error to RxJavaPlugins.
     */
    fun resultQuietly() {
        this.silent().result().subscribe()
    }

    /**
     * Returns the Disposable and also keeps it for getDisposable(); no error consumer is supplied.
     */
    fun subscribe(consumer: (JSONObject) -> Unit): Disposable {
        mDisposable = this.result()
            .subscribe {
                consumer.invoke(it)
            }
        return mDisposable!!
    }

    /**
     * Returns nothing; the Disposable is reachable only through getDisposable().
     */
    fun <T> subscribeList(t: Class<T>, consumer: (List<T>) -> Unit) {
        mDisposable = this.resultList(t)
            .subscribe {
                consumer.invoke(it)
            }
    }

    fun <T : Any> subscribe(t: Class<T>, consumer: (T) -> Unit) {
        mDisposable = this.result(t)
            .subscribe {
                consumer.invoke(it)
            }
    }

    fun result(): Observable<JSONObject> {
        return this.resultInternal(FunctionParseJson(url))
    }

    fun <T> resultList(t: Class<T>): Observable<List<T>> {
        return this.resultInternal(FunctionParseList(t, url))
    }

    fun <T : Any> result(t: Class<T>): Observable<T> {
        return this.resultInternal(FunctionParseObject(t, url))
    }

    fun resultString(): Observable<String> {
        return this.resultInternal(FunctionWithoutParse(url))
    }

    /**
     * In the alpha environment the error is rethrown inside the error consumer, so errorBlock is
     * not reached; otherwise 166957 is reported with the URL and then errorBlock runs.
     */
    fun result(resultBlock: (JSONObject) -> Unit, errorBlock: (Throwable) -> Unit = {}) {
        this.resultInternal(FunctionParseJson(url)).subscribe({ e ->
            resultBlock.invoke(e)
        }, { e ->
            if (AppEnvUtil.isAlpha()) {
                throw e
            }
            RTBug.postDefinedError(ActivityUtil.topActivity(), 166957, "HttpBuilder result url: " + url)
            errorBlock.invoke(e)
        })
    }

    fun <T> resultList(t: Class<T>, resultBlock: (List<T>) -> Unit, errorBlock: (Throwable) -> Unit = {}) {
        this.resultInternal(FunctionParseList(t, url)).subscribe({ all ->
            resultBlock.invoke(all)
        }, { e ->
            if (AppEnvUtil.isAlpha()) {
                throw e
            }
            RTBug.postDefinedError(ActivityUtil.topActivity(), 166957, "HttpBuilder resultList url: " + url)
            errorBlock.invoke(e)
        })
    }

    /**
     * This variant rethrows in every build that is not release; in release it reports 166893 when
     * Toolkit.isConnected() is true and 166901 otherwise, then calls errorBlock.
     */
    fun <T : Any> result(t: Class<T>, resultBlock: (T) -> Unit, errorBlock: (Throwable) -> Unit = {}) {
        this.resultInternal(FunctionParseObject(t, url)).subscribe({ all ->
            resultBlock.invoke(all)
        }, { e ->
            if (!AppEnvUtil.isRelease()) {
                throw e
            }
            if (Toolkit.isConnected()) {
                RTBug.postDefinedError(ActivityUtil.topActivity(), 166893, "url: $url error: ${e.message} cause: ${e.cause?.message}")
            } else {
                RTBug.postDefinedError(ActivityUtil.topActivity(), 166901, "url: $url error: ${e.message} cause: ${e.cause?.message}")
            }

            errorBlock.invoke(e)
        })
    }

    /**
     * Uses the same error routing as the object variant above, but delivers the unparsed body.
     */
    fun resultString(resultBlock: (String) -> Unit, errorBlock: (Throwable) -> Unit = {}) {
        this.resultInternal(FunctionWithoutParse(url)).subscribe({ all ->
            resultBlock.invoke(all)
        }, { e ->
            if (!AppEnvUtil.isRelease()) {
                throw e
            }
            if (Toolkit.isConnected()) {
                RTBug.postDefinedError(ActivityUtil.topActivity(), 166893, "url: $url error: ${e.message} cause: ${e.cause?.message}")
            } else {
                RTBug.postDefinedError(ActivityUtil.topActivity(), 166901, "url: $url error: ${e.message} cause: ${e.cause?.message}")
            }
            errorBlock.invoke(e)
        })
    }

    /**
     * Pipeline order: network stream, then cache wrapping, parsing, handler events, the global
     * error hook, io subscription, and finally observation on the chosen scheduler.
     */
    private fun<T : Any> resultInternal(parseFunction: FunctionParse<ResponseResult, T>): Observable<T> {
        // The cache key is computed only when US or ST is set; for any other strategy it stays
        // empty.
        val cacheKey = if (strategy.has(CacheStrategy.US) || strategy.has(CacheStrategy.ST)) Utils.generateKey(this) else ""
        val cacheStrategy = CacheStrategy(strategy, cacheKey, url)
        // The parser gets the same CacheStrategy object that RTCache.wrap uses.
        parseFunction.cacheStrategy = cacheStrategy
        // The builder itself is passed, so execute sees the method, url, params and files as they
        // stand now.
        val data: Observable<ResponseResult> = HttpFactory.execute(this)
        var res = RTCache.wrap(data, cacheStrategy)
            .map(parseFunction)
            .lift(NetworkHandlerOperator(schedulerHandler, false))
            .doOnError(NetworkConfig.errorCatcher)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(observeScheduler ?: AndroidSchedulers.mainThread())
        // The lifecycle lifter is applied after observeOn, at the end of the chain.
        if (mLifecycle != null) {
            res = res.lift<T>(AutoDisposeLifter(mLifecycle!!))
        }
        return res
    }

    /**
     * A public var: changing it after construction does not reset strategy to match.
     */
    var method = METHOD_GET

    var url = ""

    /**
     * Keeps every call in order, duplicates included; getParams later collapses them by name.
     */
    private val form = ArrayList<BasicNameValuePair>()

    /**
     * Filled only by formFile, which requires METHOD_UPLOAD.
     */
    val files = ArrayList<FileInput>()

    /**
     * Starts from NetworkConfig's public params and then lays form entries over them, so the last
     * entry for a name wins: formLimit() then formLimit(50) sends 50.
     */
    fun getParams(containsFixed: Boolean = hasFixed): HashMap<String, Any> {
        val all = NetworkConfig.getPublicParams(containsFixed, noToken)
        for (p in form) {
            all[p.name] = p.value
        }
        return all
    }

    /**
     * Suppresses onBegin and onEnd only, whereas silent also suppresses onEmpty and onFail.
     */
    private var background = false

    /**
     * Defaults to 20000; timeout() is the only writer, and it throws.
     */
    var timeout: Long = 20000L
        private set

    /**
     * Default for getParams' containsFixed; removeFixParams clears it.
     */
    private var hasFixed = true

    fun silent(b: Boolean = true): HttpBuilder {
        this.silent = b
        return this
    }

    fun background(bg: Boolean = true): HttpBuilder {
        this.background = bg
        return this
    }

    private var mLoading: ILoading? = null

    @JvmOverloads
    fun addLoading(loading: ILoading?, weak: Boolean = false): HttpBuilder {
        this.mLoading = loading
        return this
    }

    /**
     * Starts as NetworkConfig.defaultHandler; addCallback(null) keeps that default.
     */
    private var callback: ObjectReference<out NetworkHandler> = NetworkConfig.defaultHandler

    @JvmOverloads
    fun addCallback(handler: NetworkHandler?, weak: Boolean = false): HttpBuilder {
        handler?.let {
            // With a weak reference, the ?. calls in schedulerHandler skip the handler once get()
            // yields null.
            this.callback = if (weak) ObjectReference(weak = handler) else ObjectReference(strong = handler)
        }
        return this
    }

    private var errorHandler: ObjectReference<out Consumer<String>>? = null

    /**
     * Wraps the lambda in a Consumer that is held strongly.
     */
    fun handleError(consumer: (String) -> Unit): HttpBuilder = handleError(Consumer { consumer(it) })

    @JvmOverloads
    fun handleError(consumer: Consumer<String>, weak: Boolean = false): HttpBuilder {
        this.errorHandler = if (weak) ObjectReference(weak = consumer) else ObjectReference(strong = consumer)
        return this
    }

    /**
     * Lifted into every request by resultInternal; it reads silent and background when each event
     * fires and posts the work to Http.handler().
     */
    private val schedulerHandler: NetworkHandler = object : NetworkHandler {
        override fun onBegin() {
            if (silent || background) {
                return
            }
            Http.handler().post {
                mLoading?.showLoading()
                callback.get()?.onBegin()
            }
        }

        override fun onEnd() {
            if (silent || background) {
                return
            }
            Http.handler().post {
                mLoading?.hideLoading()
                callback.get()?.onEnd()
            }
        }

        override fun onEmpty() {
            if (silent) {
                return
            }
            Http.handler().post {
                callback.get()?.onEmpty()
            }
        }

        override fun onFail(errorMsg: String) {
            if (silent) {
                return
            }
            Utils.log("Scheduler onFail : $errorMsg,    $url")
            Http.handler().post {
                // A registered errorHandler takes precedence, so only one of it and the callback
                // receives each failure message.
                val consumer = errorHandler?.get()
                if (consumer != null) {
                    consumer.accept(errorMsg)
                } else {
                    callback.get()?.onFail(errorMsg)
                }
            }
        }
    }

    /**
     * Passed to getPublicParams; set by formNoToken.
     */
    private var noToken = false

    /**
     * A bit set tested with has() and combined with or in cache().
     */
    var strategy = CacheStrategy.NetOnly

    var rawContent = ""

    fun form(key: String, value: Any?): HttpBuilder {
        form.add(BasicNameValuePair(key, value))
        return this
    }

    /**
     * Int overload so that Int arguments resolve here instead of the Any? version.
     */
    fun form(key: String, value: Int?): HttpBuilder {
        form.add(BasicNameValuePair(key, value))
        return this
    }

    @JvmOverloads
    fun formLimit(limit: Int = 20) = form("limit", limit)

    /**
     * Uses 100000 as the limit value.
     */
    fun formMaxLimit() = form("limit", 100000)

    fun formId(id: String?) = form("id", id)

    fun formId(id: Int?) = form("id", id)

    fun formIds(l: List<Int>) = form("ids", l)

    fun formType(type: String?) = form("type", type)

    /**
     * Unlike the String overload, a null Int is turned into the text "null" by toString().
     */
    fun formType(type: Int?) = form("type", type.toString())

    fun formFormatNew() = form("format", "new")

    fun formInclude(value: String?) = form("includes", value)

    /**
     * A null offset is sent as 0.
     */
    fun formOffset(offset: Int?) = form("offset", offset ?: 0)

    /**
     * Skips nulls, whereas form() adds null values as entries.
     */
    fun formIfNotNull(key: String, value: Any?): HttpBuilder {
        if (value != null) {
            form(key, value)
        }
        return this
    }

    fun formNoToken(): HttpBuilder {
        noToken = true
        return this
    }

    fun removeFixParams(): HttpBuilder {
        hasFixed = false
        return this
    }

    /**
     * A null map adds nothing, but null values inside the map are added.
     */
    fun formMap(map: Map<String, Any?>?): HttpBuilder {
        if (map != null) {
            for (e in map) {
                form(e.key, e.value)
            }
        }
        return this
    }

    /**
     * The condition is evaluated only when value is non-null.
     */
    fun formWhen(key: String, value: Any?, condition: () -> Boolean): HttpBuilder {
        if (value != null && condition()) {
            form(key, value)
        }
        return this
    }

    /**
     * Allowed only for POST; form fields added earlier stay in the form list.
     */
    fun formRawContent(content: String): HttpBuilder {
        if (method != METHOD_POST) {
            throw RTException("error methor when form raw content")
        }
        isRaw = true
        this.rawContent = content
        return this
    }

    @JvmOverloads
    fun formFile(file: File, key: String = "files"): HttpBuilder {
        if (method != METHOD_UPLOAD) {
            throw IllegalStateException("formFile error method $method")
        }
        files.add(FileInput(key, file.name, file))
        return this
    }

    /**
     * Checked by every schedulerHandler event and set by silent() and resultQuietly().
     */
    private var silent = false


    /**
     * Integer method codes; the constructor compares against METHOD_GET, formRawContent against
     * METHOD_POST and formFile against METHOD_UPLOAD.
     */
    companion object {
        const val METHOD_GET = 8
        const val METHOD_POST = 9
        const val METHOD_UPLOAD = 10
    }

    /**
     * One multipart file: the form key, the file name taken from file.name, and the file itself.
     */
    class FileInput(var key: String, var filename: String, var file: File) {

        override fun toString(): String {
            return "FileInput{ key=$key, fileName=$filename, file=$file }"
        }
    }

}
