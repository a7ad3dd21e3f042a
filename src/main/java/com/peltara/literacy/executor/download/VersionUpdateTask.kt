/*
 * Offers an app update as a home popup, downloads the APK while showing progress in a notification
 * and an optional dialog, then hands the file to the system installer. The popup manager calls
 * showPopup, which shows the update dialog. Its OK button sets started and calls start, which goes
 * through the storage permission to doStart, whose download callbacks drive the notification, the
 * progress views and the finish handling. A forced update cannot be dismissed, shows the prompt
 * again after a failure and exits the app after install starts. The started flag and the companion
 * isDownloading flag are the state that links these steps.
 */
package com.peltara.literacy.executor.download

import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.ResourceUtil
import com.example.platformcore.utils.notification.NotificationUtil
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.entity.common.CheckUpdateBean
import com.peltara.literacy.executor.RTLifecycle
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.home.HomePopupManager
import com.peltara.literacy.network.DownloadListener
import com.peltara.literacy.network.Http

import io.reactivex.functions.Consumer

import java.io.File

class VersionUpdateTask(val activity: BaseActivity, private val bean: CheckUpdateBean) : BaseKitK,
    HomePopupManager.Popup {

    /**
     * True from the OK click until doHidePopup clears it. It stops the update dialog's dismiss
     * listener from ending the popup when the dialog was closed to begin a download, and it lets
     * doHidePopup run onHidePopup only once per download.
     */
    private var started = false

    override fun force(): Boolean = bean.forceUpdate

    override fun showPopup(): Boolean {
        showUpdateDialog()
        return true
    }

    /**
     * Several paths can call this (retry, a silent onBegin, onFinish, the progress dialog's
     * dismiss listener). The started guard makes only the first of them release the popup slot.
     */
    private fun doHidePopup() {
        if (started) {
            started = false
            onHidePopup()
        }
    }

    override fun onHidePopup() {
        // Removes every queued VersionUpdateTask from the manager, not just this one, so a
        // duplicate update prompt is not shown afterwards.
        HomePopupManager.removeAll(VersionUpdateTask::class.java)
        super.onHidePopup()
    }

    private fun showUpdateDialog() {
        val _dialog = Dialog(activity)
        val ll = LayoutInflater.from(activity).inflate(R.layout.dialog_update_version, null, false)
        val vContent = ll.findViewById<View>(R.id.vContent)!!
        val tvContent = ll.findViewById<TextView>(R.id.tvContent)!!
        val btnOK = ll.findViewById<View>(R.id.btnOK)!!
        val btnClose = ll.findViewById<View>(R.id.btnClose)!!
        tvContent.text = bean.history
        tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        // A forced update hides the close button and blocks back and outside taps, so OK is the
        // only way out. Otherwise a tap on the full-screen root closes the dialog, and the empty
        // listener on vContent absorbs taps inside the content box.
        if (bean.forceUpdate) {
            hideViews(btnClose)
            _dialog.setCancelable(false)
            _dialog.setCanceledOnTouchOutside(false)
        } else {
            ll.setOnClickListener {
                if (_dialog.isShowing)
                    _dialog.dismiss()
            }
            vContent.setOnClickListener { }
            // Closing without pressing OK ends the popup here. After OK, started is true, so the
            // popup stays held until the download finishes or fails.
            _dialog.setOnDismissListener {
                if (!started) {
                    onHidePopup()
                }
            }
        }
        btnOK.setOnClickListener {
            // Set before dismiss(), because dismiss triggers the listener above, which reads
            // started.
            started = true
            if (_dialog.isShowing)
                _dialog.dismiss()
            RTAnalyze2.onEvent("ClickTimes_UpdateButton_Popup")
            start()
        }
        btnClose.setOnClickListener {
            if (_dialog.isShowing)
                _dialog.dismiss()
        }
        _dialog.show()
        // The window is set up after show(): full-screen size, 0.6 dim and a blank ColorDrawable
        // background, so only the inflated layout is visible.
        _dialog.window!!.run {
            val wm = attributes
            wm.width = WindowManager.LayoutParams.MATCH_PARENT
            wm.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = wm
            setDimAmount(0.6f)
            setBackgroundDrawable(ColorDrawable())
            setContentView(ll)
        }
    }

    override fun hidePopup(): Boolean = true

    override fun priority(): Int = 6

    private var dialog: Dialog? = null
    private var progressBar: ProgressBar? = null
    private var tvPercent: TextView? = null

    /**
     * With silent = true no progress dialog appears and the popup is released as soon as the
     * download begins.
     */
    fun start(silent: Boolean = false) {
        // A non-empty result from requestStorage leads to requestReadStorage, whose callback
        // begins the download. An empty result goes to retry with a permission message.
        RTPermission.requestStorage(activity, Consumer { err ->
            if (err.isNotEmpty()) {
                RTPermission.requestReadStorage(activity, Consumer {
                    doStart(silent)
                })
            } else {
                retry("需要读写存储卡权限，请重试！")
            }
        })
    }

    /**
     * For a forced update this shows a non-empty reason as a toast and shows the prompt again, so
     * the user cannot get past it. Otherwise it only releases the popup, and only if a download
     * was started.
     */
    fun retry(reason: String?) {
        if (bean.forceUpdate) {
            if (!reason.isNullOrEmpty()) {
                toast(reason)
            }
            showUpdateDialog()
        } else {
            doHidePopup()
        }
    }

    private var listener: DownloadListener? = null

    fun doStart(silent: Boolean = false) {
        // isDownloading sits in the companion object, so a download started by any instance blocks
        // a second one until onFinish clears it.
        if (isDownloading) {
            toast("正在下载...")
            return
        }

        // The file name comes from generateApkName, so every download of the same version writes
        // to the same path.
        val apkPath = RTStorage.getExternalPath(FileType.APK) + "/" + generateApkName(bean.name)
        if (!isConnected()) {
            retry("网络连接错误，请重试！")
            return
        }
        val notificationManager = ReadToolApp.sContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var builder_25: NotificationCompat.Builder? = null
        var builder: Notification.Builder? = null


        val noti_title = ResourceUtil.getString(R.string.is_downloading_peltara)
        // Only one builder is created. onUpdate and onData repeat the same SDK check, so each uses
        // the builder made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = NotificationUtil.getChannelNotification(noti_title, "0%").let {
                it.setSmallIcon(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) R.drawable.ic_launcher else R.drawable.notif_status_icon
                )
            }
        } else {
            builder_25 = NotificationUtil.getNotification_25(noti_title, "0%").let {
                it.setSmallIcon(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) R.drawable.ic_launcher else R.drawable.notif_status_icon
                )
            }
        }
        Http.download(bean.url)
            .file(apkPath)
            .start(object : DownloadListener {
                override fun onUpdate(curr: Long, total: Long) {
                    // The percentage uses Long arithmetic before conversion. For example, curr =
                    // 512 and total = 2048 give 100 * 512 / 2048 = 25.
                    val progress = (100 * curr / total).toInt()
                    val notification =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            builder!!.setProgress(100, progress, false)
                                .setContentText("$progress%")
                                .build()
                        } else {
                            builder_25!!.setProgress(100, progress, false)
                                .setContentText("$progress%")
                                .build()
                        }
                    // FLAG_NO_CLEAR keeps the progress notification from being swiped away. All
                    // updates reuse id 2, so they replace one notification.
                    notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
                    notificationManager.notify(2, notification)
                    // The bar is scaled in raw byte counts and not in percent. These views are
                    // null unless the progress dialog is open.
                    progressBar?.run {
                        max = total.toInt()
                        this.progress = curr.toInt()
                    }
                    tvPercent?.run {
                        text = "$progress%"
                    }
                    listener?.onUpdate(curr, total)
                }

                override fun onData(file: File) {
                    val notification =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            builder!!.setProgress(0, 0, false)
                                .setContentText("下载完成").build()
                        } else {
                            builder_25!!.setProgress(0, 0, false)
                                .setContentText("下载完成").build()
                        }
                    notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
                    // The final "done" state is posted and then cancelled straight away, so
                    // nothing is left in the shade once the installer opens.
                    notificationManager.notify(2, notification)
                    notificationManager.cancel(2)
                    progressBar?.run {
                        max = 100
                        progress = 100
                    }
                    tvPercent?.run {
                        text = "100%"
                    }
                    // onFinish runs before install so the flag is cleared and the progress dialog
                    // is closed. A forced update then exits the app, leaving the installer in
                    // front.
                    onFinish()
                    listener?.onData(file)
                    VersionUpdateTask@installApk(file)
                    if (bean.forceUpdate) {
                        activity.exitApp()
                    }
                }

                override fun onFail(msg: String) {
                    notificationManager.cancel(2)
                    if (RTLifecycle.isAppVisible)
                        toast("下载失败，请检查网络后重试")
                    onFinish()
                    // An empty reason makes retry skip its own toast, because a failure toast was
                    // already shown above when the app was visible.
                    VersionUpdateTask@retry("")
                    listener?.onFail(msg)
                }

                override fun onBegin() {
                    super.onBegin()
                    // The busy flag is set only when the download begins, not when doStart is
                    // called, so there is a short window between the two.
                    isDownloading = true
                    listener?.onBegin()
                    if (!silent) {
                        VersionUpdateTask@showProgressDialog()
                    } else {
                        if (started) {
                            VersionUpdateTask@doHidePopup()
                        }
                    }
                }

                override fun onExists(file: File): Boolean {
                    // An outer listener decides how an existing file is handled. Without one, the
                    // default DownloadListener behaviour applies.
                    return listener?.onExists(file) ?: super.onExists(file)
                }

                // The popup is released here only when the progress dialog is still showing. If
                // the user sent the download to the background, the dialog's dismiss listener has
                // already released it.
                private fun onFinish() {
                    isDownloading = false
                    if (dialog != null && dialog!!.isShowing) {
                        VersionUpdateTask@doHidePopup()
                        dialog!!.dismiss()
                    }
                }
            })
    }

    private fun showProgressDialog() {
        val _dialog = Dialog(activity)
        val root = LayoutInflater.from(activity).inflate(R.layout.dialog_update_progress, null, false)
        val vContent = root.findViewById<View>(R.id.vContent)!!
        progressBar = root.findViewById(R.id.progressBar)
        tvPercent = root.findViewById(R.id.tvPercent)

        // Clearing the view references means later onUpdate calls stop updating a dialog that is
        // gone. doHidePopup then frees the popup slot.
        _dialog.setOnDismissListener {
            dialog = null
            tvPercent = null
            progressBar = null
            doHidePopup()
        }
        if (bean.forceUpdate) {
            _dialog.setCancelable(false)
            _dialog.setCanceledOnTouchOutside(false)
        } else {
            // In a non-forced update, tapping the dim area closes the dialog while the download
            // goes on, reported only in the notification.
            root.setOnClickListener {
                if (_dialog.isShowing) {
                    _dialog.dismiss()
                    toast("已进入后台下载，可在通知栏查看进度")
                }
            }
            vContent.setOnClickListener { }
        }
        _dialog.show()
        // The dialog is stored only after show(), so onFinish's isShowing check refers to a
        // visible dialog.
        dialog = _dialog
        _dialog.window!!.run {
            val wm = attributes
            wm.width = WindowManager.LayoutParams.MATCH_PARENT
            wm.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = wm
            setDimAmount(0.6f)
            setBackgroundDrawable(ColorDrawable())
            setContentView(root)
        }
    }

    private fun installApk(apkFile: File) {
        val intent = Intent()
        val apkUri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(ReadToolApp.sContext, "com.peltara.literacy.fileprovider", apkFile)
            intent.run {
                action = Intent.ACTION_INSTALL_PACKAGE
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } else {
            apkUri = Uri.fromFile(apkFile)
            intent.run {
                action = Intent.ACTION_VIEW
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set on both
        // branches.
        ReadToolApp.sContext.startActivity(intent)
    }

    /**
     * For example, "2.1.0" gives "readtool_2.1.0_.apk". A null version is written as the text
     * "null".
     */
    private fun generateApkName(versionName: String?) = "readtool_${versionName}_.apk"

    companion object {
        /**
         * Shared by all instances for the life of the process. It is not reset if the download
         * never calls onData or onFail.
         */
        private var isDownloading = false
    }
}
