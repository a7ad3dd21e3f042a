/*
 * Base fragment that takes an optional layout id, binds a shared title bar's child views and sends
 * their clicks to overridable hooks. It also reloads data on resume when a subclass opts in, and
 * keeps broadcast receivers registered for the life of the fragment's view. Every reload path
 * (refresh, a broadcast or onResume) goes through reloadData, which stamps lastReloadMillis before
 * calling requestData. Receivers are collected and registered in onViewCreated and unregistered in
 * onDestroyView, both on the host activity. setShareData decides whether the title bar icon shows
 * and what the share panel receives.
 */
package com.peltara.literacy.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.widget.titlebar.IvyTitleBar
import com.peltara.literacy.objects.wrapper.ReceiverPair
import com.peltara.literacy.utils.UmengShareUtil
import com.peltara.literacy.utils.UmengShareUtil.OnPlatformItemClickedListener
import com.peltara.literacy.utils.ViewUtil2
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.umeng.entity.share.ShareDataBean

abstract class BaseFragment2 : BaseFragment, IvyTitleBar.OnClickListener, BaseKitK, BaseImageLoader, OnPlatformItemClickedListener {

    /**
     * Zero means no reload time has been recorded yet, so the next qualifying onResume records the
     * time instead of reloading.
     */
    private var lastReloadMillis: Long = 0
    /**
     * Stays 0 when the no-argument constructor is used, and getLayoutId returns it unchanged.
     */
    private var resId: Int = 0
    /**
     * Null until onViewCreated adds a pair. It is reset to null in onDestroyView so a recreated
     * view starts with a fresh list.
     */
    private var receivers: ArrayList<ReceiverPair>? = null

    protected var titleBar: IvyTitleBar? = null
    protected var titleBarRoot: View? = null
    protected var titleBarContent: View? = null
    protected var titleBarBack: View? = null
    protected var titleBarTitle: TextView? = null
    protected var titleBarIcon: ImageView? = null
    protected var titleBarText: TextView? = null
    protected var titleBarCheckIn: ImageView? = null
    protected var titleBarTextLeft: TextView? = null

    private var shareData: ShareDataBean? = null
    private var shareListener: OnPlatformItemClickedListener? = null
    /**
     * Read only by getImageLoaderManager when no activity is attached.
     */
    var cacheImageLoader: ImageLoader.Manager? = null

    /** The data binding of the fragment's layout, null for a plain layout. */
    val binding: androidx.databinding.ViewDataBinding?
        @JvmName("bindingValue") get() = mViewDataBinding

    protected fun now(): Long {
        return System.currentTimeMillis()
    }

    @LayoutRes
    protected override fun getLayoutId(): Int {
        return resId
    }

    constructor() : super()

    constructor(@LayoutRes resId: Int) {
        this.resId = resId
    }

    fun refresh() {
        reloadData()
    }

    protected override fun reloadData() {
        // The time is stamped before requestData so that onResume measures its interval from this
        // reload.
        lastReloadMillis = System.currentTimeMillis()
        requestData()
    }

    override fun getHttpLifecycle(): Lifecycle? {
        return lifecycle
    }

    protected fun notifyStatusTextColorChanged() {
        activity?.let {
            ViewUtil2.adjustStatusTextColor(it, getStatusTextColor())
        }
    }

    open fun getStatusTextColor(): Int? {
        return null
    }

    open fun onBackPressed(from: Int, activity: FragmentActivity?): Boolean {
        return false
    }

    @CallSuper
    override fun onClick(v: View?) {
        // Both player ids go to onPlayClick. Any id not matched here, including a null view, falls
        // through to the parent's onClick.
        when (v?.id) {
            R.id.titleBarBack -> onBackClick(v!!)
            R.id.titleBarIcon -> onIconClick(v!!)
            R.id.titleBarText -> onTextClick(v!!)
            com.peltara.literacy.R.id.titleBarPlayerState -> onPlayClick(v!!)
            com.peltara.literacy.R.id.titleBarPlayer -> onPlayClick(v!!)
            R.id.titleBarTextLeft -> onLeftTextCClick(v!!)
            else -> super.onClick(v)
        }
    }

    open fun onLeftTextCClick(view: View) {

    }

    override fun onPlayClick(view: View) {

    }

    override fun onTextClick(view: View) {

    }

    // Any non-zero value lets the next onResume reload once the interval has passed
    fun clearReloadInterval() {
        lastReloadMillis = 1
    }

    /**
     * A negative value turns resume reloading off. Zero reloads on every resume after the first.
     */
    open fun reloadIntervalOnResume(): Int {
        return -1
    }

    override fun onResume() {
        super.onResume()
        val interval = reloadIntervalOnResume()
        if (interval >= 0) {
            val now = System.currentTimeMillis()
            if (lastReloadMillis != 0L) {
                // For example, with an interval of 5000, a last reload at 10000 and a resume at
                // 14000, the gap is 4000, so nothing happens. A resume at 16000 reloads and stamps
                // 16000.
                if (now - lastReloadMillis >= interval) {
                    reloadData()
                    lastReloadMillis = now
                }
            } else {
                lastReloadMillis = now
            }
        }
    }

    protected open fun generateReceiver(): ReceiverPair? {
        return null
    }

    protected open fun generateReloadAction(): String? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass's own receiver pair, if any, is added first. The lazily created list is
        // shared with the reload-action receiver below.
        generateReceiver()?.apply {
            if (this@BaseFragment2.receivers == null) {
                this@BaseFragment2.receivers = ArrayList()
            }
            this@BaseFragment2.receivers!!.add(this)
        }

        // An empty action string is skipped, so it registers no receiver.
        generateReloadAction()?.takeIf { it.isNotEmpty() }?.let { action ->
            if (this@BaseFragment2.receivers == null) {
                this@BaseFragment2.receivers = ArrayList()
            }

            this@BaseFragment2.receivers!!.add(ReceiverPair().apply {
                filter = IntentFilter(action)
                receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        reloadData()
                    }
                }
            })
        }

        receivers?.forEach {
            // Uses activity!!, so this throws if the view is created while the fragment is
            // detached.
            activity!!.registerReceiver(it.receiver, it.filter)
        }
    }

    override fun onDestroyView() {
        // Unregisters from the same activity before clearing the list, so a later onDestroyView
        // has nothing left to unregister twice.
        receivers?.forEach {
            activity!!.unregisterReceiver(it.receiver)
        }
        receivers = null
        super.onDestroyView()
    }

    @CallSuper
    override fun setTitle(title: String?) {
        super.setTitle(title)
        // A null title is shown as an empty string.
        titleBarTitle?.text = title ?: ""
    }

    protected override fun initTitleBar(view: View) {
        titleBar = view.findViewById(com.peltara.literacy.R.id.titleBar)
        titleBarRoot = view.findViewById(R.id.titleBarRoot)
        titleBarContent = view.findViewById(R.id.titleBarContent)
        titleBarBack = view.findViewById(R.id.titleBarBack)
        titleBarTitle = view.findViewById(R.id.titleBarTitle)
        titleBarIcon = view.findViewById(R.id.titleBarIcon)
        titleBarText = view.findViewById(R.id.titleBarText)
        titleBarTextLeft = view.findViewById(R.id.titleBarTextLeft)

        titleBarRoot?.let {
            val statusBarHeight = DeviceUtil.getStatusBarHeight()
            // Sets the top padding to the status bar height so the bar sits below it. It only
            // writes when the value differs, and doing so also zeroes the left, right and bottom
            // padding.
            if (statusBarHeight != it.paddingTop) {
                it.setPadding(0, statusBarHeight, 0, 0)
            }
        }

        setListeners(titleBarBack, titleBarIcon, titleBarText, titleBarCheckIn, titleBarTextLeft)
    }

    protected fun hideTitleBar() {
        titleBar?.visibility = View.GONE
    }

    protected fun showTitleBar() {
        titleBar?.visibility = View.VISIBLE
    }

    /**
     * The icon click always opens sharing, and onShareClick does nothing unless share data was
     * set.
     */
    override fun onIconClick(view: View) {
        onShareClick(view)
    }

    /**
     * A subclass can take over the back click by returning true from onBackPressed, which receives
     * 1 here. Otherwise auto-back exits a BasicActivity, finishes any other activity, or pops the
     * fragment back stack when detached. With auto-back off, the click goes to processClick.
     */
    final override fun onBackClick(view: View) {
        if (onBackPressed(1, activity)) {
            return
        }

        if (isAutoProcessBack()) {
            val ac = activity
            if (ac != null) {
                if (ac is BasicActivity) {
                    ac.exitActivity()
                } else {
                    ac.finish()
                }
            } else {
                fragmentManager?.popBackStack()
            }
        } else {
            processClick(view)
        }

    }

    /**
     * When setVisibility is true, null data hides the icon. A null listener makes the share panel
     * report to this fragment instead.
     */
    fun setShareData(data: ShareDataBean?, setVisibility: Boolean = true, l: OnPlatformItemClickedListener? = null) {
        shareData = data
        shareListener = l
        if (setVisibility) {
            setVisibility(shareData != null, titleBarIcon)
        }
    }

    open fun onShareClick(view: View) {
        activity?.let { act ->
            shareData?.let { data ->
                UmengShareUtil.getInstance().showShareView(act, data, shareListener
                        ?: this@BaseFragment2)
            }
        }
    }

    override fun onPlatformItemClicked(type: String?) {

    }

    override fun getImageLoaderManager(): ImageLoader.Manager {
        // Prefers a loader bound to the attached activity. When detached, it falls back to
        // cacheImageLoader, then to one bound to this fragment.
        return activity?.let {
            ImageLoader.with(activity as Activity)
        } ?: run {
            cacheImageLoader ?: ImageLoader.with(this)
        }
    }
}
