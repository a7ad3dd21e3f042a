/*
 * Provides a layout-driven base activity that ties broadcast receivers, data reloading, the title
 * bar, sharing and image loading to the activity lifecycle. Receivers live in three lists with
 * different lifetimes. Pairs from the subclass hooks and reload actions are registered in onCreate
 * and released in onDestroy. Pairs added through addReceiver are also released in onDestroy, and
 * temporary pairs are registered in onStart and dropped in onStop. Reloads go through reloadData
 * into requestData, triggered by refresh, by reload-action broadcasts, or by onResume once the
 * configured interval has passed since lastReloadMillis.
 */
package com.peltara.literacy.base

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.bumptech.glide.request.target.Target
import com.peltara.library.uilibs.R
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.media.MediaProvider
import com.peltara.library.uilibs.widget.titlebar.IvyTitleBar
import com.peltara.literacy.base.internal.ResultActivity
import com.peltara.literacy.global.Enums
import com.peltara.literacy.network.NetworkChangeReceiver
import com.peltara.literacy.objects.wrapper.ReceiverPair
import com.peltara.literacy.utils.UmengShareUtil
import com.peltara.literacy.utils.ViewUtil2
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.umeng.entity.share.ShareDataBean
import com.peltara.umeng.util.push.UPushUtil
import com.jaeger.library.StatusBarUtil

import java.io.File
import java.net.URL
import java.util.ArrayList

/**
 * Subclasses pass their layout through the secondary constructor and customise behaviour by
 * overriding the open hooks near the end of the class; each lifecycle override here calls through
 * to super.
 */
abstract class BaseActivity() : ResultActivity(), IvyTitleBar.OnClickListener
        , BaseImageLoader, UmengShareUtil.OnPlatformItemClickedListener {

    // ================================================== region 基础定义
    private var lastReloadMillis: Long = 0 // 上一次刷新数据的当前毫秒数
    private var mBaseDialog: Dialog? = null
    // Receivers that live from onCreate to onDestroy; they are filled from generateReceiver(s) and
    // reload actions and registered together once collected.
    private var receivers: ArrayList<ReceiverPair>? = null
    // addReceiver keeps entries unique per receiver; anything still listed is unregistered in
    // onDestroy.
    private var receiversDynamic: ArrayList<ReceiverPair>? = null // 动态注册的receiver列表
    // Registered on every onStart, then unregistered and cleared in onStop, so the temporary hooks
    // are asked again on each start.
    private var receiversTemp: ArrayList<ReceiverPair>? = null

    // Stays 0 when the no-argument constructor is used; getLayoutId returns it unchanged.
    private var resId = 0

    // endregion

    /**
     * 子类应调用父类的构造方法 layoutId
     * */
    constructor(@LayoutRes resId: Int) : this() {
        this.resId = resId
    }

    // Each image call forwards unchanged to the BaseImageLoader default implementation.
    override fun cancelImageLoad(target: Target<*>) = super.cancelImageLoad(target)
    override fun cancelImageLoad(view: View) = super.cancelImageLoad(view)
    override fun imageLoad(@DrawableRes resourceId: Int) = super.imageLoad(resourceId)
    override fun imageLoad(uri: Uri) = super.imageLoad(uri)
    override fun imageLoad(file: File) = super.imageLoad(file)
    override fun imageLoad(string: String) = super.imageLoad(string)
    override fun imageLoad(url: URL) = super.imageLoad(url)
    override fun imageLoad(model: ByteArray) = super.imageLoad(model)
    override fun imageLoadAPng(@DrawableRes resourceId: Int) = super.imageLoadAPng(resourceId)
    override fun imageLoadAnim(@DrawableRes resourceId: Int) = super.imageLoadAnim(resourceId)
    override fun pauseImageLoad() = super.pauseImageLoad()
    override fun resumeImageLoad() = super.resumeImageLoad()

    protected override fun getLayoutId() = resId

    override fun onRefresh() {
        // 记录刷新时间，供onResume判断是否需要重新加载
        lastReloadMillis = System.currentTimeMillis()
        super.onRefresh()
    }
    // Every reload path, including refresh, reload-action broadcasts and resume reloads, ends in
    // requestData.
    protected override fun reloadData() = requestData()

    /**
     * 为了做方便调试 log起名为refresh
     * */
    fun refresh() {
        log("refresh")
        reloadData()
    }

    /**
     * Activity可视
     * */
    fun isActivityVisible() = mIsActivityVisible

    // region title related

    /**
     * 根据页面的[statusTextColor] 去更新设置状态栏样式
     * */
    protected fun notifyStatusTextColorChanged() {
        // A null colour means the page leaves the status bar untouched.
        val statusTextColor: Int? = getStatusTextColor()
        if (statusTextColor != null) {
            // Video pages in landscape are skipped, so the transparent style and text colour are
            // not reapplied in that orientation.
            if (isVideoActivity()) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return
                }
            }
            ViewUtil2.performStatusTransparent(this)
            ViewUtil2.adjustStatusTextColor(this, statusTextColor)
        }
    }

    /**
     * 布局首次测量完成后回调
     * */
    protected open fun onFirstMeasured() {}

    open fun getStatusTextColor(): Int? = null

    // endregion

    /**
     * 增加动态receiver，在onDestroy方法中统一清除
     * */
    fun addReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        // Must run on the main thread, since the dynamic list has no synchronisation.
        assertInMainThread()

        // Nothing is recorded or registered when Toolkit.isValid rejects this activity.
        if (!Toolkit.isValid(this)) return

        // Looks up the receiver by equality; a match means it was already added.
        var index = -1
        if (receiversDynamic != null) {
            var i = 0
            for (node in receiversDynamic as ArrayList<ReceiverPair>) {
                if (node.receiver == receiver) {
                    index = i
                    break
                }
                i++
            }
        }

        if (index >= 0) {
            // Adding the same receiver again first unregisters and removes the old entry, so the
            // list never holds it twice and the new filter replaces the old one.
            delReceiver(receiver)
        }

        val node = ReceiverPair(receiver, filter)
        if (receiversDynamic == null) receiversDynamic = ArrayList()
        receiversDynamic!!.add(node)

        registerReceiver(receiver, filter)

    }

    // Only receivers recorded by addReceiver are unregistered; an unknown receiver is ignored
    // instead of reaching unregisterReceiver, which throws for receivers that are not registered.
    fun delReceiver(receiver: BroadcastReceiver) {
        assertInMainThread()

        var index = -1
        if (receiversDynamic != null) {
            var i = 0
            for (node in receiversDynamic as ArrayList<ReceiverPair>) {
                if (node.receiver == receiver) {
                    index = i
                    break
                }
                i++
            }
        }

        if (index >= 0) {
            unregisterReceiver(receiver)
            // Removes the first matching entry, at the index the loop stopped on.
            receiversDynamic?.removeAt(index)
        }
    }

    // HTTP work bound to this activity follows its lifecycle.
    override fun getHttpLifecycle(): Lifecycle? = lifecycle

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with MediaProvider.onDestroy under the same usePhotoAlbum check.
        if (usePhotoAlbum()) MediaProvider.onCreate()
        if (launchFromBottom()) {
            // The enter animation set here is mirrored by the exit animation set in finish.
            overridePendingTransition(com.peltara.literacy.R.anim.activity_bottom_in_fast, 0)
        }

        if (isFullScreen()) {
            // The flag is added before super.onCreate runs.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        super.onCreate(savedInstanceState)

        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // The connectivity receiver goes through addReceiver, so it lands in the dynamic list and
        // is released in onDestroy.
        addReceiver(NetworkChangeReceiver(), filter)

        // The single and list hooks both feed the same onCreate-scoped list, and a subclass may
        // return both.
        val receiver = generateReceiver()
        if (receiver != null) {
            if (receivers == null) receivers = ArrayList()
            receivers!!.add(receiver)
        }

        val generatedReceivers = generateReceivers()
        if (generatedReceivers != null) {
            if (receivers == null) receivers = ArrayList()
            receivers!!.addAll(generatedReceivers)
        }

        // Each reload action becomes a receiver that calls reloadData when a broadcast with that
        // action arrives.
        val action = generateReloadAction()
        if (action != null)
            addReloadAction(action)

        val actions = generateReloadActions()
        if (actions != null) {
            for (item in actions) {
                addReloadAction(item)
            }
        }

        // Registration waits until every source has been collected; the !! requires that no pair
        // carries a null receiver or filter.
        if (receivers != null) {
            for (node in receivers as ArrayList<ReceiverPair>) {
                registerReceiver(node.receiver!!, node.filter!!)
            }
        }

        UPushUtil.onAppStart(this)

        // onFirstMeasured is deferred until the layout has been measured once.
        runAfterMeasured(Runnable {
            onFirstMeasured()
        })

        // 更新导航栏的颜色为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // navigationBarColor exists only from API 21, hence the version check.
            window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        }
    }

    // Creates the list even when the action is empty; empty strings add no receiver.
    private fun addReloadAction(action: String) {
        if (receivers == null) receivers = ArrayList()
        if (action.isNotEmpty())
            (receivers as ArrayList<ReceiverPair>).add(ReceiverPair(object: BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    reloadData()
                }
            }, IntentFilter(action)))
    }

    protected override fun onStart() {
        super.onStart()

        // Temporary hooks are queried on every start, since onStop empties the list.
        val receiver = generateReceiverTemp()
        if (receiver != null) {
            if (receiversTemp == null) receiversTemp = ArrayList()
            receiversTemp!!.add(receiver)
        }

        val generatedTempReceivers = generateReceiversTemp()
        if (generatedTempReceivers != null) {
            if (receiversTemp == null) receiversTemp = ArrayList()
            receiversTemp!!.addAll(generatedTempReceivers)
        }

        if (receiversTemp != null) {
            for (node in receiversTemp as ArrayList<ReceiverPair>) {
                registerReceiver(node.receiver!!, node.filter!!)
            }
        }
    }

    // Setting 1 rather than 0 keeps onResume out of its first-time branch, so the elapsed time is
    // huge and the next resume reloads, as long as reloadIntervalOnResume is not negative.
    fun clearReloadInterval() {
        lastReloadMillis = 1
    }

    protected override fun onResume() {
        super.onResume()
        // Flips once, so onFirstResume runs only on the first resume of this instance.
        if (isFirstResume) {
            isFirstResume = !isFirstResume
            onFirstResume()
        }

        notifyStatusTextColorChanged()

        // A negative interval, the default -1, turns resume reloads off.
        val interval = reloadIntervalOnResume()
        if (interval >= 0) {
            val current = System.currentTimeMillis()

            // 0 means no time has been recorded yet, so this resume only starts the clock and does
            // not reload.
            if (lastReloadMillis != 0.toLong()) {
                // Example: with an interval of 60000, a last reload at 1000 and a resume at 70000,
                // 69000 ≥ 60000, so data reloads and the clock moves to 70000; a resume at 30000
                // would not reload.
                if (current - lastReloadMillis >= interval) {
                    reloadData()
                    lastReloadMillis = current
                }
            } else {
                lastReloadMillis = current
            }
        }
    }

    private var isFirstResume = true

    protected open fun onFirstResume() {}

    /**
     * 在onStop做处理是针对执行了onStart的才unregisterReceiver
     * */
    protected override fun onStop() {
        // Unregisters before super.onStop; clearing the list lets the next onStart rebuild it from
        // the hooks instead of registering the same pairs twice.
        if (receiversTemp != null) {
            for (node in receiversTemp!!) {
                unregisterReceiver(node.receiver!!)
            }
        }
        receiversTemp?.clear()
        super.onStop()
    }

    /**
     * 从底部弹出的activity在此反转anim
     * @see Activity.finish()
     * */
    @CallSuper
    override fun finish() {
        // The exit animation is set right after finish so it replaces the default close
        // transition.
        super.finish()
        if (launchFromBottom()) {
            overridePendingTransition(0, com.peltara.literacy.R.anim.activity_bottom_out_fast)
        }
    }

    protected override fun onDestroy() {
        if (usePhotoAlbum()) MediaProvider.onDestroy()

        // Both long-lived lists are unregistered here; temporary receivers were already released
        // in onStop.
        if (receivers != null) {
            for (node in receivers!!) {
                unregisterReceiver(node.receiver!!)
            }
        }
        receivers?.clear()

        if (receiversDynamic != null) {
            for (node in receiversDynamic!!) {
                unregisterReceiver(node.receiver!!)
            }
        }
        receiversDynamic?.clear()

        // Dismisses any loading dialog before the activity is torn down.
        hideLoading()

        super.onDestroy()
    }

    /**
     * 优先交给可见的BaseFragment2处理返回键
     * */
    override fun onBackPressed() {
        // Fragments are asked in manager order; the first attached, visible BaseFragment2 that
        // returns true consumes the press, and the activity stays open.
        val fragments = supportFragmentManager?.fragments
        if (fragments != null) {
            for (fragment in fragments) {
                if (fragment is BaseFragment2) {
                    // 如果Fragment尚未被移除、或者未隐藏，并且该Fragment处理了onBackPressed
                    if (!fragment.isDetached && !fragment.isRemoving && !fragment.isHidden
                            && fragment.onBackPressed(0, this))
                        return
                }
            }
        }

        super.onBackPressed()
    }

    override fun showLoading() {
        // Loading without text passes an empty message.
        showLoading("")
    }

    override fun showLoading(content: String) {
        super.showLoadingDialog(content)
    }

    override fun hideLoading() {
        super.hideLoadingDialog()
    }

    fun log(cb: () -> String) {
        // The message lambda runs only when isRelease() is false, so building the string costs
        // nothing in release.
        if (!AppEnvUtil.isRelease()) log(cb())
    }

    @CallSuper
    override fun onClick(v: View?) {
        // A null view goes straight to the base handler.
        if (v == null) return super.onClick(v)
        when (v.id) {
            R.id.titleBarBack -> onBackClick(v)
            R.id.titleBarIcon -> onIconClick(v)
            // The player button and its state indicator both route to onPlayClick.
            com.peltara.literacy.R.id.titleBarPlayer -> onPlayClick(v)
            R.id.titleBarText -> onTextClick(v)
            com.peltara.literacy.R.id.titleBarPlayerState -> onPlayClick(v)

            else -> super.onClick(v)
        }
    }

    /**
     * 播放图标点击
     * */
    override fun onPlayClick(view: View) {}

    /**
     * 文本点击
     * */
    override fun onTextClick(view: View) {}

    // Final, so subclasses steer back handling through isAutoProcessBack and processClick; auto
    // mode leaves via exitActivity.
    override final fun onBackClick(view: View) {
        if (isAutoProcessBack()) exitActivity()
        else processClick(view)
    }

    /**
     * 当TitleBar的图标进行点击之后，回调该方法
     * */
    override fun onIconClick(view: View) {
        // By default the title bar icon is the share entry point.
        onShareClick(view)
    }

    protected var titleBar: IvyTitleBar? = null
    protected var titleBarRoot: View? = null // titleBar应该加上状态栏的偏移
    protected var titleBarContent: View? = null // titleBar的内容区域
    protected var titleBarBack: View? = null
    protected var titleBarTitle: TextView? = null
    protected var titleBarIcon: ImageView? = null // 所谓TitleBar的其它图标
    protected var titleBarText: TextView? = null
    protected var titleBarCheckIn: ImageView? = null // 签到标识

    override fun initView() {}

    @CallSuper
    protected override fun beforeInit() {
        super.beforeInit()
        // Title bar views are looked up here, so they exist once the rest of initialisation runs.
        initTitleBar()
    }

    final override fun setTitle(title: String?) {
        super.setTitle(title)
        // A null title shows as empty text.
        titleBarTitle?.text = title ?: ""
    }

    /**
     * 提供给部分深色背景设置TitleBar点击/文字颜色 等变更
     * */
    protected fun toDarkTitleBar() {
        titleBarTitle?.setTextColor(Enums.text_white)
        titleBarIcon?.setImageResource(com.peltara.literacy.R.drawable.share_white)
        (titleBarBack as ImageView).setImageResource(com.peltara.literacy.R.drawable.back_white3)

        titleBar?.setBackgroundColor(Color.TRANSPARENT)

        StatusBarUtil.setDarkMode(this)
    }

    /**
     * 提供给部分浅色背景设置TitleBar点击/文字颜色 等变更
     * */
    protected fun toLightTitleBar() {
        titleBarTitle?.setTextColor(Enums.text_dark)
        titleBarIcon?.setImageResource(R.drawable.share)
        (titleBarBack as? ImageView)?.setImageResource(com.peltara.literacy.R.drawable.back_black3)

        titleBar?.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setLightMode(this)
    }

    protected open fun usePhotoAlbum() = false // 是否使用系统相册

    // The cast is unchecked, so the back view must be an ImageView.
    protected val backImage get() = titleBarBack as ImageView

    protected open fun initTitleBar() {
        this.titleBar = findViewById(com.peltara.literacy.R.id.titleBar)

        titleBarRoot = findViewById(R.id.titleBarRoot)
        titleBarContent = findViewById(R.id.titleBarContent)
        titleBarBack = findViewById(R.id.titleBarBack)
        titleBarTitle = findViewById(R.id.titleBarTitle)
        titleBarIcon = findViewById(R.id.titleBarIcon)
        titleBarText = findViewById(R.id.titleBarText)

        // 为标题栏增加偏移量
        titleBarRoot?.apply {
            // The top padding is matched to the status bar height so the content sits below the
            // status bar; setPadding is skipped when the padding already matches.
            val statusBarHeight = DeviceUtil.getStatusBarHeight()
            if (statusBarHeight != paddingTop) {
                setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
            }
        }

        setListeners(titleBarBack, titleBarIcon, titleBarText
                , titleBarCheckIn)
    }

    // region 分享相关
    /**
     * 分享事件的回调
     * */
    private var shareListener: UmengShareUtil.OnPlatformItemClickedListener? = null
    private var shareData: ShareDataBean? = null

    // With setVisibility true, the share icon shows only while the data is non-null, so passing
    // null hides it and onShareClick then does nothing.
    fun setShareData(data: ShareDataBean?, setVisibility: Boolean = true
        , l: UmengShareUtil.OnPlatformItemClickedListener? = null) {
        shareData = data
        shareListener = l
        if (setVisibility) setVisibility(shareData != null, titleBarIcon)
    }

    open fun onShareClick(view: View) {
        shareData?.also {
            // A listener passed to setShareData takes precedence; otherwise this activity's
            // onPlatformItemClicked, a no-op, receives the chosen platform.
            UmengShareUtil.getInstance().showShareView(this, it, shareListener ?: this)
        }
    }

    override fun onPlatformItemClicked(type: String?) {}
    // endregion

    open val screenManagerTag: String get() = ""
    val self: BaseActivity get() = this

    open fun isFullScreen() = false

    /**
     * 控制顶部消息是否可接收
     * */
    fun shouldShowTopMessage() = true

    // region image loader
    var cacheImageLoader: ImageLoader.Manager? = null
    open override fun getImageLoaderManager(): ImageLoader.Manager {
        // A valid activity uses cacheImageLoader when it is set, else a manager bound to this
        // activity; an invalid one falls back to ImageLoader.get().
        return if (Toolkit.isValid(this)) {
            cacheImageLoader ?: ImageLoader.with(this)

        } else {
            ImageLoader.get()
        }
    }

    // endregion

    // region sub view generate

    protected open fun generateReceiver(): ReceiverPair? = null
    // Called on each onStart, so its pair is registered only between start and stop.
    protected open fun generateReceiverTemp(): ReceiverPair? = null

    protected open fun generateReceivers(): List<ReceiverPair>? = null
    protected open fun generateReceiversTemp(): List<ReceiverPair>? = null

    /**
     * 生成Receiver的Action，如果有则添加
     * 注：只支持单个
     * */
    protected open fun generateReloadAction(): String? = null
    /**
     * 生成Receiver的Action，如果有则添加
     * 注：只支持多个或单个
     * */
    protected open fun generateReloadActions(): Iterable<String>? = null

    // endregion

    /**
     * 从底部弹出的Activity需要主动控制返回动画
     * @return 默认false，如果需要从底部弹出的activity演示则需要改为true
     * */
    protected open fun launchFromBottom()  = false

    // Milliseconds between resume reloads; 0 reloads on every resume once a time is recorded, and
    // a negative value disables them.
    protected open fun reloadIntervalOnResume() = -1
}
