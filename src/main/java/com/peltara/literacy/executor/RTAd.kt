/*
 * Fetches, caches and shows promotional content: a full-screen launch ad with an optional logo, a
 * home-page popup ad, and reminder image popups polled from the server. requestAdData(block)
 * downloads the launch ad picture and logo into the ad directory and records their JSON and URL in
 * shared preferences. showAdInternal later reads that cache to build the launch dialog. The home
 * popup and reminder dialogs are queued into HomePopupManager, and each reports its dismissal back
 * through onHidePopup. The reminder polling runs on a Handler that stays null until init, so any
 * getRemind call made before init posts nothing.
 */
package com.peltara.literacy.executor

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.platformcore.Toolkit
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.BasicActivity
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogRemindBinding
import com.peltara.literacy.databinding.DialogSplashBinding
import com.peltara.literacy.entity.common.RemindDialogBean
import com.peltara.literacy.entity.home.mine.AdPageBean
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.module.home.HomeLifecycle
import com.peltara.literacy.module.home.HomePopupManager
import com.peltara.literacy.network.Http
import com.peltara.literacy.objects.wrapper.LoginRequestWrapper
import com.peltara.literacy.utils.image.ImageLoader

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.io.File

/**
 * 负责Ad相关的处理
 * 包括获取ad，保存值，显示弹窗
 */
object RTAd : BaseKitK {
    /**
     * Reminder polling interval in seconds, multiplied by 1000 when rescheduling. The default of
     * 180 gives a delay of 180000 ms.
     */
    private var requestDialogInterval = 3 * 60L//请求间隔
    /**
     * Null until init, and every post goes through ?., so polling calls made before init are
     * no-ops.
     */
    private var handler: Handler? = null
    private val FREQUENCY_ON_START = "on_start"
    /**
     * Compared with show_frequency. Ads with this value show at most once per day, tracked by a
     * separate preference key for each ad kind.
     */
    private val FREQUENCY_ON_NEW_DAY = "on_new_day"
    /**
     * The ad id is appended to this name, so ad 12 is cached as "adFile12" in the ad directory.
     */
    private val AD_FILE_NAME = "adFile"//保存广告的文件名称
    private val LOGO_FILE_NAME = "logoFile"//保存弹窗logo的文件名称
    private val AD_CHANNEL_NAME = "channelAdFile"//保存频道页广告的文件名称
    /**
     * Each run reschedules itself, so one post keeps the poll going. The request is sent only
     * while the top BasicActivity accepts reminder dialogs, but the next run is scheduled either
     * way.
     */
    private val getRemindTask: Runnable = Runnable {
        val top: BasicActivity? = ActivityUtil.topActivity(BasicActivity::class.java)
        if (top != null && top.isShowRemindDialog()) {
            Http.get("api/mobile/user/member/getRemind")
                .silent()
                .result(RemindDialogBean::class.java)
                .subscribe(Consumer { handleRemindResult(it) })
        }
        // Self-rescheduling step. Callers call removeCallbacks before posting again, which keeps
        // only one chain pending.
        handler?.postDelayed(getRemindTask, requestDialogInterval * 1000)
    }

    @JvmStatic
    fun showAd(activity: BaseActivity): Boolean {
        return showAdInternal(activity)
    }

    @JvmStatic
    fun init(a: BaseActivity) {
        // Handler() binds to the Looper of the calling thread, so the polling runnable runs on the
        // thread that called init.
        handler = Handler()
        // Home popup request. Its result decides whether HomeActivity continues its popup flow now
        // or after the popup closes.
        requestAdData(a)
        // The remind requests made before home (settings, a saved login) found no handler: start
        // the chain now.
        getRemind()
    }

    /**
     * 设置请求提醒弹窗间隔，单位秒
     */
    fun setRequestRemindInterval(interval: Long) {
        // The new interval applies from the next reschedule. Removing the pending run before
        // posting keeps a single chain and starts a request at once.
        requestDialogInterval = interval
        handler?.removeCallbacks(getRemindTask)
        getRemind()
    }

    fun requestRemindImmediately() {
        // Restarts the chain immediately while keeping the current interval.
        handler?.removeCallbacks(getRemindTask)
        getRemind()
    }

    /**
     * 获取弹框提醒
     */
    fun getRemind() {
        // post, not postDelayed, so the first request runs right away and the task itself spaces
        // out later ones.
        handler?.post(getRemindTask)
    }

    fun handleRemindResult(bean: RemindDialogBean) {
        // An id of 0 means there is nothing to remind. Nothing is shown and nothing is marked as
        // reminded.
        if (bean.id == 0) {
            return
        }
        // Checked again because the top activity can change while the request is in flight.
        val top: BasicActivity = ActivityUtil.topActivity(BasicActivity::class.java) ?: return
        if (!top.isShowRemindDialog()) {
            return
        }

        // A tap on the picture sets the statistics source and routes to app_url only when it is
        // non-empty.
        showDialog(bean.pic_url, LoginRequestWrapper(listener = View.OnClickListener {
            RTStatistics.setFrom("悬浮窗")
            if (bean.app_url.isNotEmpty()) {
                RTRouter.launchUri(top, bean.app_url)
            }
        }))

        //标记为已提示
        Http.post("api/mobile/user/member/reminded")
            .formId(bean.id)
            .resultQuietly()
    }

    /**
     * 显示提醒弹窗
     */
    private fun showDialog(url: String, listener: View.OnClickListener) {
        // Uses whatever activity is on top, not necessarily the BasicActivity checked above. The
        // mark-as-reminded request is sent right after this call, before the image has loaded.
        val activity = ActivityUtil.topActivity() ?: return
        ImageLoader.with(activity)
            .load(url)
            .submit(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The image loads asynchronously, so the activity may have finished before it
                    // arrives. In that case no popup is queued.
                    if (!Toolkit.isValid(activity)) {
                        return
                    }
                    // The popup is only queued here. HomePopupManager decides when to call
                    // showPopup, using priority 8.
                    var popup = object : HomePopupManager.Popup {
                        private var mDialog: Dialog? = null
                        override fun showPopup(): Boolean {
                            val dialog = AlertDialog.Builder(activity).create()
                            val dataBinding = DataBindingUtil.inflate<DialogRemindBinding>(
                                LayoutInflater.from(activity),
                                R.layout.dialog_remind,
                                null,
                                false
                            )
                            //关闭
                            dataBinding.root.setOnClickListener {
                                if (dialog.isShowing) {
                                    dialog.dismiss()
                                }
                            }
                            //设置一下bitmap
                            dataBinding.ivPic.setImageBitmap(bitmap)
                            // A tap on the picture closes the dialog first, then runs the caller's
                            // click action.
                            dataBinding.ivPic.setOnClickListener { view ->
                                if (dialog.isShowing) {
                                    dialog.dismiss()
                                }
                                listener.onClick(view)
                            }
                            // Reporting the dismissal lets HomePopupManager move on to its next
                            // popup.
                            dialog.setOnDismissListener {
                                onHidePopup()
                            }
                            // Checked again at show time because the popup may wait in the queue.
                            // Returning false means no dialog was shown.
                            if (!Toolkit.isValid(activity)) {
                                return false
                            }
                            dialog.show()
                            mDialog = dialog
                            // The window is read after show(), and the layout flags and content
                            // view are applied to it at that point.
                            val window = dialog.window!!

                            //设置全屏
                            val params = window.attributes
                            params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                            window.attributes = params
                            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                            // A ColorDrawable with no color set is transparent, so only the
                            // inflated layout is visible.
                            window.setBackgroundDrawable(ColorDrawable())
                            window.setContentView(dataBinding.root)
                            return true
                        }

                        // Returns true even when no dialog was ever shown.
                        override fun hidePopup(): Boolean {
                            mDialog?.apply {
                                if (isShowing) {
                                    dismiss()
                                }
                            }
                            return true
                        }

                        override fun priority(): Int {
                            return 8
                        }
                    }
                    HomePopupManager.add(popup)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
    }

    /**
     * 请求Ad页面数据
     */
    private fun requestAdData(a: BaseActivity) {
        // Each path lets HomeActivity continue its popup flow. A failed request and a popup that
        // is not queued call popupDataAfter here, and a queued popup calls it when dismissed.
        Http.get("api/audios/ad/advertise/getPopup")
            .handleError(Consumer {
                (a as? HomeActivity)?.popupDataAfter()
            })
            .result(AdPageBean::class.java)
            .subscribe(Consumer { ad ->
                RTAnalyze2.onEvent("Display_MainPage_Pop", "", RTAnalyze2.getUserType(), ad.title)
                if (!showChannelInternal(a, ad)) {
                    (a as? HomeActivity)?.popupDataAfter()
                }
            })
    }

    /**
     * 请求Ad页面数据
     */
    fun requestAdData(block: () -> Unit) {
        // Sends screen metrics so the server can size the picture. With density 3.0 and height
        // 2400, adLogoHeight is 360 and adHeight is 2040. block signals completion on error, when
        // there is no ad, or when saveAd finishes. saveLogo runs separately and block does not
        // wait for it.
        val width = DeviceUtil.getDeviceWidth()
        val height = DeviceUtil.getDeviceHeight()
        val density = DeviceUtil.density()
        val adLogoHeight: Int = (120 * density).toInt()
        Http.get("api/audios/ad/advertise/getAdPage")
            .form("width", width)
            .form("height", height)
            .form("density", density)
            .form("adLogoHeight", adLogoHeight)
            .form("adHeight", height - adLogoHeight)
            .form("brand_name", DeviceUtil.getBrand())
            .handleError(Consumer { block() })
            .resultString()
            .subscribe(Consumer<String> { result ->
                FileUtil.checkAndMkdirs(getAdDir())
                // Unparseable JSON is treated the same as id -1. Clearing both keys makes
                // showAdInternal find no ad.
                val bean = GsonHelper.parseOrNull(result, AdPageBean::class.java)
                if (bean == null || bean.id == -1) {//无广告，清除本地所有持久化的ad数据
                    SPUtils.getInstance().put("SP_AD_NEW", "")
                    SPUtils.getInstance().put("SP_AD_LOGO", "")
                    block()
                    return@Consumer
                }
                //存储LOGO
                saveLogo(bean)
                //存储广告相关的
                saveAd(result, bean, block)
            }, Consumer<Throwable> {
                block()
            }, Action {})
    }

    /**
     * 保存广告
     */
    fun saveAd(adJson: String, bean: AdPageBean, block: () -> Unit = {}) {
        //已经保存过，不再保存
        val ad = getAd()
        // Cached ad equal to the new one, so nothing changes.
        if (bean == ad) {
            block()
            return
        }
        //图片已经存在,只保存ad信息
        if (bean.pic_url == ad?.pic_url && getAdFile(bean).exists()) {
            SPUtils.getInstance().put("SP_AD_NEW", adJson)
            block()
            return
        }
        // The same id reuses the same file name, so the new picture overwrites it. Clearing the
        // JSON first keeps the launch dialog from showing while the download is pending or if it
        // fails.
        if (bean.id == ad?.id) {//相同ID，清除广告页面，防止新的广告显示了旧的广告
            SPUtils.getInstance().put("SP_AD_NEW", "")
        }
        // The JSON is stored only once the file exists, and block runs on both success and error.
        Http.download(bean.pic_url).file(getAdFile(bean).path)?.result(true)?.subscribe(Consumer { file ->
            if (file.exists()) {//必须在成功的情况下
                SPUtils.getInstance().put("SP_AD_NEW", adJson)
            }
            block()
        }, Consumer<Throwable> { block() }, Action {})
    }

    /**
     * 保存Logo,直接检查是否需要更新Logo
     */
    fun saveLogo(bean: AdPageBean) {
        // SP_AD_LOGO holds the URL of the last logo whose download completed.
        val logoUrl = bean.logo_pic_url
        //删除logo
        if (logoUrl.isBlank()) {
            SPUtils.getInstance().put("SP_AD_LOGO", "")
            FileUtil.delete(getLogoFile())
            return
        }

        // Already downloaded, so no request is made.
        if (logoUrl == SPUtils.getInstance().getString("SP_AD_LOGO")) {
            return
        }

        //下载新的logo
        SPUtils.getInstance().put("SP_AD_LOGO", "")
        val download = Http.download(logoUrl)
        val file = download.file(getLogoFile().path)
        file?.result(true)?.subscribe(Consumer { uploadFile ->
            if (uploadFile.exists()) {//必须在成功的情况下
                SPUtils.getInstance().put("SP_AD_LOGO", logoUrl)
            }
        }, Consumer<Throwable> {}, Action {})
    }

    fun getAdDir(): String = RTStorage.getPath2(FileType.AD)

    /**
     * One cached picture per ad id.
     */
    private fun getAdFile(ad: AdPageBean) = File(getAdDir(), "$AD_FILE_NAME${ad.id}")

    private fun getLogoFile() = File(getAdDir(), LOGO_FILE_NAME)

    private fun getAd(): AdPageBean? {
        // Empty or invalid JSON gives null, which showAdInternal treats as no ad.
        val json = SPUtils.getInstance().getString("SP_AD_NEW")
        return GsonHelper.parseOrNull(json, AdPageBean::class.java)
    }

    /**
     * 供启动页面调用，显示广告页面
     * @return 显示返回true,表示已经显示，不显示则返回false
     */
    private fun showAdInternal(activity: BaseActivity): Boolean {
        //如果没有同意用户协议，那么就不展示广告
        if (!SPUtils.getInstance().getBoolean(SPUtils.userProtocol, false)) {
            // Launch ads are shown only after the user-agreement flag has been set to true.
            return false
        }
        // Both the JSON and the picture file must be present. saveAd writes the JSON only after
        // the download succeeds.
        val ad = getAd() ?: return false
        val adFile = getAdFile(ad)
        if (!adFile.exists()) {//检查图片是否存在
            return false
        }
        //如果显示的频率为每天一次，那么判断保存记录的时间是否今天
        if (ad.show_frequency == FREQUENCY_ON_NEW_DAY && !SPUtils.getInstance().isFirstTimeToday("SP_AD_LAST_TIME")) {
            return false
        }

        //需要显示
        val logoFile = getLogoFile()

        //初始化dataBinding
        val adLayoutBinding = getAdLayoutBinding(activity)
        //初始化dialog
        val dialog = Dialog(activity, R.style.splashDialogStyle)

        //点击关闭按钮，那么关闭弹窗
        fun closeAdDialog() {
            // Shared by the skip button and the ad tap, so a dialog that is already closed is not
            // dismissed twice.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        //弹窗显示后开始倒计时
        dialog.setOnShowListener { adLayoutBinding.btnSkip.start() }
        //点击关闭按钮关闭弹窗
        adLayoutBinding.btnSkip.setOnClickListener { closeAdDialog() }
        //时间结束关闭弹窗
        adLayoutBinding.btnSkip.setOnCountFinishListener {
            // The countdown can end after the activity is gone, in which case nothing is
            // dismissed.
            if (Toolkit.isValid(activity)) {
                dialog.dismiss()
            }
        }
        adLayoutBinding.btnSkip.setDuration(AD_SHOW_DURATION)//5秒

        //获取广告图
        val adBitmap: Bitmap? = BitmapFactory.decodeFile(adFile.absolutePath)
        // decodeFile returns null for an unreadable file, leaving the image view empty while the
        // dialog still shows.
        adLayoutBinding.ivAd.setImageBitmap(adBitmap)
        //点击广告，那么关闭弹窗，并且进入相应页面
        adLayoutBinding.ivAd.setOnClickListener {
            RTStatistics.setSourceFrom("启动广告")
            RTStatistics.setAudioFrom("启动广告")
            RTStatistics.setVideoFrom("启动广告")
            closeAdDialog()
            // The dialog is closed before the target page is launched. The dismiss listener then
            // starts the home first-show logic.
            PageLauncher.launch(activity, ad.app_url)
            RTAnalyze2.onClickAd(ad.id.toString(), ad.title)
        }

        //是否有logo
        if (logoFile.exists()) {
            val logoBitmap = BitmapFactory.decodeFile(logoFile.absolutePath)
            // The custom logo replaces the default one only when it decodes. Otherwise the default
            // logo stays visible.
            if (logoBitmap != null) {
                adLayoutBinding.ivLogo.visibility = View.GONE
                adLayoutBinding.ivCustomLogo.visibility = View.VISIBLE
                adLayoutBinding.ivCustomLogo.setImageBitmap(logoBitmap)
            }
        }

        //在弹窗消失的时候开始首屏逻辑
        dialog.setOnDismissListener { HomeLifecycle.onFirstShow(activity) }

        //不允许点击其他位置关闭弹窗
        dialog.setCancelable(false)
        //开始展示
        dialog.show()

        // Display events are logged after show() returns.
        RTAnalyze2.onDisplayUri(ad.app_url, "启动广告")
        RTAnalyze2.onDisplayAd(ad.id.toString(), ad.title)

        //设置全屏
        dialog.window!!.also { dialogWindow ->
            dialogWindow.setWindowAnimations(R.style.dialog_anim_fade_out)
            // Window flags are applied after show(), the same order the reminder dialog uses.
            val params = dialogWindow.attributes
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            dialogWindow.attributes = params
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            dialogWindow.setContentView(adLayoutBinding.root)
        }
        //显示了广告
        return true
    }

    private fun getAdLayoutBinding(activity: Activity) = DataBindingUtil.inflate<DialogSplashBinding>(
        LayoutInflater.from(activity),
        R.layout.dialog_splash,
        null,
        false
    )

    /**
     * 下载并保存频道页广告
     */
    private fun saveChannelAd(bean: AdPageBean) {
        // Follows the same three cases as saveAd, but stores the serialized bean under
        // "SP_AD_CHANNEL". In the same-picture case it does not check the file.
        val localAd =
            GsonHelper.parseOrNull(SPUtils.getInstance().getString("SP_AD_CHANNEL"), AdPageBean::class.java)
        if (bean == localAd) {
            return
        }
        if (bean.pic_url == localAd?.pic_url) {
            SPUtils.getInstance().put("SP_AD_CHANNEL", GsonHelper.toJson(bean))
            return
        }
        // The same id means the same file name. Clearing the key hides the old entry while the new
        // picture downloads.
        if (bean.id == localAd?.id) {//相同ID，清除广告页面，防止新的广告显示了旧的广告
            SPUtils.getInstance().put("SP_AD_CHANNEL", "")
        }
        Http.download(bean.pic_url).file(getAdChannelFile(bean).path)?.result(true)?.subscribe(Consumer { file ->
            if (file.exists()) {//必须在成功的情况下
                SPUtils.getInstance().put("SP_AD_CHANNEL", GsonHelper.toJson(bean))
            }
        })
    }

    private fun getAdChannelFile(ad: AdPageBean) = File(getAdDir(), "$AD_CHANNEL_NAME${ad.id}")

    /**
     * 显示频道页广告
     */
    fun showChannelInternal(a: BaseActivity, ad: AdPageBean): Boolean {
        if (!Toolkit.isValid(a)) {
            return false
        }
        //数据错误，不展示
        if (ad.id == -1 || ad.pic_url.isEmpty()) {
            return false
        }
        //如果显示的频率为每天一次，那么判断保存记录的时间是否今天
        if (ad.show_frequency == FREQUENCY_ON_NEW_DAY && !SPUtils.getInstance().isFirstTimeToday("SP_CHANNEL_POPUP_TIME")) {
            return false
        }
        //需要显示
        HomePopupManager.add(
            ChannelPopup(
                a,
                ad
            )
        )
        return true
    }

    /**
     * Queued with priority 4. HomePopupManager calls showPopup, and the dialog is built only then.
     */
    private class ChannelPopup(val a: Activity, val ad: AdPageBean) : HomePopupManager.Popup, BaseKitK {
        private var mDialog: Dialog? = null
        override fun showPopup(): Boolean {
            mDialog = object : IvyDialog(a, R.layout.dialog_channel_ad) {
                override fun onViewCreated(view: View) {
                    val ivCloseBtn: View = view.findViewById<View>(R.id.ivCloseBtn)!!
                    val ivPic: ImageView = view.findViewById<ImageView>(R.id.ivPic)!!

                    // Loads straight from the URL rather than from the channel file cache.
                    ImageLoader.with(a).load(ad.pic_url).into(ivPic)

                    //点击图片跳转
                    ivPic.setOnClickListener {
                        //设置为点击了频道弹窗返回不弹窗激励的状态
                        (a as? HomeActivity)?.setFromOtherActivityBackIsCheckGuide(true)
                        RTAnalyze2.onEvent(
                            "click",
                            "ClickTimes_PopupAD",
                            RTAnalyze2.getUserType(),
                            ad.id.toString(),
                            ad.title
                        )
                        // Navigates first, then dismisses, which triggers the dismiss listener
                        // below.
                        PageLauncher.launch(a, ad.app_url)
                        dismiss()
                    }

                    //点击关闭按钮，关闭弹窗
                    ivCloseBtn.setOnClickListener {
                        dismiss()
                    }

                    //关闭后要进行激励弹窗的逻辑检查
                    setOnDismissListener {
                        (a as? HomeActivity)?.popupDataAfter()
                        onHidePopup()
                    }
                }
            }
            // The exposure event is logged just before show() and counts each time showPopup is
            // called.
            RTAnalyze2.onEvent(
                "display",
                "ExposureTimes_PopupAD",
                RTAnalyze2.getUserType(),
                ad.id.toString(),
                ad.title
            )
            mDialog?.show()
            return true
        }

        override fun hidePopup(): Boolean {
            mDialog?.apply {
                if (isShowing) {
                    // Dismissing here also runs the dismiss listener, so popupDataAfter and
                    // onHidePopup fire.
                    mDialog?.dismiss()
                }
            }
            return true
        }

        override fun priority(): Int {
            return 4
        }
    }

    /**
     * Passed to the skip button's setDuration as the countdown length.
     */
    private const val AD_SHOW_DURATION = 5 // 广告的秒数
}
