/*
 * A base activity that turns activity results and permission results into one-shot callbacks, runs
 * a photo pick, capture and crop flow, and switches video playback into landscape full screen. For
 * generic results, startForResult stores a lambda and a request code, and onActivityResult clears
 * it before calling it. For photos, an ImageHandler is stored before the camera or gallery is
 * launched. A camera or album result then either delivers the file or launches a crop under
 * REQ_ZOOM, which delivers the cropped file. For video, requestFullScreen saves the status bar
 * state and asks for landscape, onConfigurationChanged applies or undoes full screen, and
 * exitActivity rotates back to portrait before leaving.
 */
package com.peltara.literacy.base.internal

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.file.CompatUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.google.android.exoplayer2.ui.PlayerControlView
import com.peltara.literacy.R
import com.peltara.literacy.databinding.DialogPhotoPickerBinding
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.global.Constants
import com.peltara.literacy.module.jpush.IActivityResult
import com.peltara.literacy.module.video.controller.IVideoControlView
import com.peltara.literacy.utils.ViewUtil2

import io.reactivex.functions.Consumer

import java.io.File

abstract class ResultActivity : ToolActivity() {

    /**
     * Only one permission request is tracked at a time; a later setPermissionCallback overwrites
     * the earlier permission, consumer and code.
     */
    private var consumer: Consumer<String>? = null
    private var permission: String? = null
    private var permissionRequestCode: Int = Constants.REQ_PERMISSION

    /**
     * RED doubles as the marker for "no color saved": resumeStatusBarInfo restores a color only
     * when it differs from RED.
     */
    private var mOldColor = Color.RED
    private var mOldFlag: Int = 0
    private var mSystemUiVisibility: Int = 0
    private var mVideoControl: IVideoControlView? = null
    /**
     * Together with mResultCallback this holds a single pending lambda result; a second
     * startForResult before the first result replaces the first callback.
     */
    private var mRequestCode: Int = 0
    private var mResultCallback: ((Intent) -> Unit)? = null
    private var activityResult: IActivityResult? = null
    /**
     * Carries the in-flight photo request across the camera or album round trip and the crop round
     * trip; it is set to null once a result is delivered.
     */
    private var imageHandler: ImageHandler? = null

    /**
     * startActivityForResult Callback
     */
    fun setActivityResult(callback: IActivityResult) {
        activityResult = callback
    }

    fun setActivityResult(callback: (Intent) -> Unit, code: Int = Constants.REQ_CODE) {
        mResultCallback = callback
        mRequestCode = code
    }

    fun startForResult(i: Intent, cb: (Intent) -> Unit) {
        startForResult(i, Constants.REQ_CODE, cb)
    }

    /**
     * The callback is registered before launching so that the result always finds it.
     */
    fun startForResult(i: Intent, code: Int = Constants.REQ_CODE, cb: (Intent) -> Unit) {
        setActivityResult(cb, code)
        startActivityForResult(i, code)
    }

    /**
     * onActivityResult dispatcher for all child activity
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        log("onActivityResult result:$resultCode request:$requestCode")
        // Cleared before it is invoked, so it fires exactly once for the next result, whatever its
        // request or result code.
        activityResult?.let {
            activityResult = null
            it.onActivityResult(requestCode, resultCode, data)
        }

        // The lambda is discarded on any result but invoked only for its own code with RESULT_OK;
        // a mismatching result still drops it. Null data becomes an empty Intent.
        mResultCallback?.let {
            log("onActivityResult mResultCallback  mRequestCode:$mRequestCode")
            mResultCallback = null
            val req = mRequestCode
            mRequestCode = 0
            if (requestCode == req && resultCode == Activity.RESULT_OK) {
                it.invoke(data ?: Intent())
            }
        }

        // deal with image choose and result
        imageHandler?.takeIf { resultCode == Activity.RESULT_OK }?.let {
            // Only RESULT_OK results reach this dispatch.
            when (requestCode) {
                Constants.REQ_CAMERA -> {
                    // file() returns the cached File that takePhoto passed to the camera as
                    // EXTRA_OUTPUT, so this is where the camera wrote.
                    val photo = it.file()
                    if (it.crop) {
                        if (photo.exists()) {
                            // The handler is kept (not cleared) because the crop result under
                            // REQ_ZOOM still needs its consumer and the same file.
                            startPhotoZoom(CompatUtil.getUriForFile(photo), it)
                        }
                    } else {
                        // The handler is dropped before the existence check, so a missing photo
                        // ends the request without calling the consumer.
                        clearPhotoConsumer()
                        if (photo.exists()) it.photoConsumer.accept(photo)
                    }
                }

                Constants.REQ_ALBUM -> {
                    if (data != null && data.data != null) {
                        if (it.crop) {
                            startPhotoZoom(data.data, it)
                        } else {
                            clearPhotoConsumer()
                            // A File is built from the returned Uri's path, and the consumer is
                            // called only if that path exists on disk.
                            val s = data.data!!.path
                            val pic = File(
                                s
                            )
                            if (pic.exists()) {
                                it.photoConsumer.accept(pic)
                            }
                        }
                    }
                }

                Constants.REQ_ZOOM -> {
                    clearPhotoConsumer()
                    // This is the same cached file that startPhotoZoom gave the crop activity as
                    // its output.
                    val photo: File = it.file()
                    if (photo.exists()) {
                        // SPUtils remembers the last delivered crop path. The new path replaces it
                        // and the older file is deleted unless it is the same file, so only the
                        // newest cropped image is kept.
                        val path = SPUtils.getInstance()
                            .getString(
                                SPUtils.APP_ENG_REPORT_PIC_PATH,
                                ""
                            )
                        val f =
                            File(
                                path
                            )
                        SPUtils.getInstance()
                            .put(
                                SPUtils.APP_ENG_REPORT_PIC_PATH,
                                photo.getAbsolutePath()
                            )
                        if (f.exists() && photo.getAbsolutePath() != f.absolutePath) {
                            f.delete()
                        }
                        it.photoConsumer.accept(photo)
                    }
                }

                else -> clearPhotoConsumer()
            }
        }
    }

    /**
     * setPermissionCallback registers the callback for a permission request result
     */
    fun setPermissionCallback(permission: String, consumer: Consumer<String>?, code: Int = Constants.REQ_PERMISSION) {
        // These values are read and cleared by onRequestPermissionsResult.
        this.permission = permission
        this.consumer = consumer
        permissionRequestCode = code
    }

    /**
     * onRequestPermission dispatcher for all child activity
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Snapshots are taken because the fields are cleared before the consumer runs.
        val p = permission
        val c = consumer
        log("onRequestPermissionsResult $p, $requestCode, ${grantResults.firstOrNull()}")
        // Only the first requested permission and the first grant result are checked. A result
        // that does not match leaves the stored callback in place.
        if (requestCode == permissionRequestCode && p != null && permissions.firstOrNull() == p) {
            permission = null
            consumer = null
            // On grant the consumer receives the permission name, and on denial it receives an
            // empty string; callers treat an empty value as "denied". Granting write storage also
            // runs RTStorage.init.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                if (permissions.firstOrNull() == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    RTStorage.init()
                }
                c?.accept(p)
            } else c?.accept("")
        }
        // super is called for every result, matched or not.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * ===============================
     * 权限申请
     * ===============================
     */
    /**
     * @param consumer Consumer<File> 裁剪成功返回文件
     */
    // 申请读存储卡权限后打开图册
    fun choosePhotoAndCrop(
        aspectX: Int, aspectY: Int, outputX: Int, outputY: Int, consumer: Consumer<File>
    ) {
        // The handler is created only after read permission is granted, so a denial leaves any
        // earlier handler untouched.
        RTPermission.requestReadStorage(this) {
            if (isEmpty(it)) {
                // 没有授予权限
                return@requestReadStorage
            }

            // 启动图册
            imageHandler = ImageHandler(consumer, aspectX, aspectY, outputX, outputY)
            // This must be set before file() is first called, because file() caches its result.
            // With false, each crop output gets a new "peltara" name based on the current
            // millisecond count.
            imageHandler?.isTemp = false
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, Constants.REQ_ALBUM)
        }
    }

    /**
     * @param consumer Consumer<File> 成功返回文件
     */
    protected fun showPhotoPicker(consumer: Consumer<File>) {
        // Both album and camera choices use ImageHandler defaults: crop enabled, a 1000:1000 ratio
        // (1:1) and 164×164 output.
        val alert = AlertDialog.Builder(this).create()
        val binding =
            DataBindingUtil.inflate<DialogPhotoPickerBinding>(LayoutInflater.from(this) as LayoutInflater,
                R.layout.dialog_photo_picker,
                null,
                false)
        binding.btnCancel.setOnClickListener { v ->
            alert?.dismiss()
        }

        binding.btnAlbum.setOnClickListener(View.OnClickListener { v ->
            alert?.dismiss()
            RTPermission.requestReadStorage(this) {
                if (isEmpty(it)) {
                    // 没有授予权限
                    return@requestReadStorage
                }

                // 启动图册
                imageHandler = ImageHandler(consumer)
                imageHandler?.isTemp = false
                val i = Intent(Intent.ACTION_PICK, null)
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                startActivityForResult(i, Constants.REQ_ALBUM)
            }
        })

        binding.btnTakePhoto.setOnClickListener { v ->
            alert?.dismiss()
            takePhoto(ImageHandler(consumer))
        }

        // The window is styled after show(). Its content is replaced by the binding root, and
        // MATCH_PARENT width with BOTTOM gravity gives a full-width sheet at the bottom.
        alert.show()
        val window = alert.window!!
        val params = window.attributes
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable())
        window.setContentView(binding.root)
    }

    protected fun takePhoto(size: Int, photoConsumer: Consumer<File>) {
        // Only the output size changes; the aspect stays at the default 1000:1000, so the crop is
        // square at size×size.
        takePhoto(ImageHandler(photoConsumer).apply {
            isTemp = false
            outputX = size
            outputY = size
        })
    }

    /**
     * image handler
     */
    protected fun takePhoto(imageHandler: ImageHandler) {
        // Camera permission is requested first and storage permission second. The handler is
        // stored and the camera launched only after both are granted.
        RTPermission.requestCamera(this) {
            if (isEmpty(it)) {
                toast("请设置拍照权限")
                return@requestCamera
            }
            RTPermission.requestStorage(this) { write ->
                if (isEmpty(write)) {
                    toast("请设置读写存储卡权限")
                } else {
                    this.imageHandler = imageHandler
                    // isTemp is forced to false here whatever the caller set, so the file gets a
                    // timestamped name.
                    this.imageHandler?.isTemp = false
                    val intent1 = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // The file is created through file() here and the same cached File is read
                    // back under REQ_CAMERA, so the handler must not change between the two.
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, CompatUtil.getUriForFile(imageHandler.file()))
                    startActivityForResult(intent1, Constants.REQ_CAMERA)
                }
            }
        }
    }

    private fun clearPhotoConsumer() {
        imageHandler = null
    }

    /**
     * For a camera photo, the input Uri and the EXTRA_OUTPUT file are the same file, so the crop
     * overwrites the photo in place. For an album pick, the output is a newly named file. On API
     * 24 and above, read and write access to the input Uri is granted to the crop activity.
     */
    private fun startPhotoZoom(uri: Uri?, imageHandler: ImageHandler) {
        val i = Intent("com.android.camera.action.CROP")
        i.setDataAndType(uri, "image/*")
        i.putExtra("crop", "true")
        if (Build.VERSION.SDK_INT >= 24) {
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // aspectX aspectY 是宽高的比例
        i.putExtra("aspectX", imageHandler.aspectX)
        i.putExtra("aspectY", imageHandler.aspectY)
        // outputX outputY 是裁剪图片宽高
        i.putExtra("outputX", imageHandler.outputX)
        i.putExtra("outputY", imageHandler.outputY)
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageHandler.file()))
        i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        startActivityForResult(i, Constants.REQ_ZOOM)
    }

    /**
     * crop defaults to true, so every flow shown here goes through startPhotoZoom unless the
     * caller sets crop to false.
     */
    protected class ImageHandler(
        val photoConsumer: Consumer<File>,
        var aspectX: Int = 1000,
        var aspectY: Int = 1000,
        var outputX: Int = 164,
        var outputY: Int = 164,
    ) {
        var isTemp = true
        var crop = true
        private var file: File? = null
        /**
         * The file is created lazily and cached. isTemp is read only on the first call, which
         * keeps the camera output, the crop output and the result handling on one path.
         */
        fun file(): File {
            if (file != null) {
                return file!!
            }
            file = if (isTemp) {
                File(
                    RTStorage.getExternalPath(
                        FileType.IMAGE as FileType,
                        "tempFile"
                    )
                )
            } else {
                File(
                    RTStorage.getExternalPath(
                        FileType.IMAGE as FileType,
                        "peltara" + System.currentTimeMillis()
                    )
                )
            }
            return file!!
        }
    }
    /**
     * ==============沉浸式===============
     */
    /**
     * 切换到横屏全屏播放视频，子类需重写 isVideoActivity
     *
     * @param exoControl 视频控制器
     */
    open fun requestFullScreen(exoControl: IVideoControlView?) {
        // This only saves state and requests landscape. The actual switch happens in
        // onConfigurationChanged, which runs for rotation only if the activity declares that it
        // handles orientation changes; otherwise the activity is recreated.
        if (!isVideoActivity()) throw IllegalStateException("You Should override method isVideoActivity !!")
        storeStatusBarInfo()
        mVideoControl = exoControl
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    protected open fun onEnterFullScreen() {
        mVideoControl?.toLandscape()
        hideVideoStatusBar()
        // While in full screen, the status bar follows the player controls: it is hidden when they
        // are GONE and shown in any other state.
        mVideoControl?.setControlVisibilityListener(object : PlayerControlView.VisibilityListener {
            override fun onVisibilityChange(visibility: Int) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
                if (visibility == View.GONE) {
                    hideVideoStatusBar()
                } else {
                    showVideoStatusBar()
                }
            }
        })
    }

    /**
     * Clearing mVideoControl lets the next exitActivity finish the activity instead of rotating.
     */
    protected open fun onExitFullScreen() {
        mVideoControl?.toPortrait()
        resumeStatusBarInfo()
        mVideoControl?.setControlVisibilityListener(null)
        mVideoControl = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isVideoActivity()) return

        // Landscape enters full screen; any other orientation exits it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onEnterFullScreen()
        } else {
            onExitFullScreen()
        }
    }

    /**
     * The status bar color is saved only when the window draws it itself, meaning it is not
     * translucent and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. Otherwise mOldColor stays at the
     * RED marker.
     */
    private fun storeStatusBarInfo() {
        val decorView: View = window.getDecorView()
        mSystemUiVisibility = decorView.getSystemUiVisibility()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mOldFlag = window.getAttributes().flags
            if (mOldFlag and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS == 0 &&
                mOldFlag and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0
            ) {
                mOldColor = window.getStatusBarColor()
            }
            log("storeStatusBarInfo  " + Integer.toHexString(mSystemUiVisibility))
            log("storeStatusBarFlags " + Integer.toHexString(mOldFlag))
            log("storeStatusBarColor " + Integer.toHexString(mOldColor))
        }
    }

    /**
     * This undoes showVideoStatusBar's flag changes. Translucency is re-added if it was set
     * before, and the bar-background flag is cleared if it was unset before. The saved values are
     * then reset to their markers.
     */
    private fun resumeStatusBarInfo() {
        val decorView: View = window.getDecorView()
        decorView.setSystemUiVisibility(mSystemUiVisibility)
        mSystemUiVisibility = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mOldFlag and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            if (mOldFlag and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS == 0) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            if (mOldColor != Color.RED) {
                window.setStatusBarColor(mOldColor)
            }
            mOldColor = Color.RED
            mOldFlag = 0
        }
    }

    private fun hideVideoStatusBar() {
        ViewUtil2.hideStatus(window.decorView)
    }

    private fun showVideoStatusBar() {
        ViewUtil2.showStatus(window.decorView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // A color of 0 is fully transparent, so the shown bar draws over the video.
            window.statusBarColor = 0
        }
    }

    /**
     * Subclasses return true to enable full screen; otherwise requestFullScreen throws and
     * rotation is ignored.
     */
    open fun isVideoActivity() = false

    /**
     * In landscape full screen, back first requests portrait. onConfigurationChanged then calls
     * onExitFullScreen, which clears mVideoControl, so the next exitActivity reaches super and
     * leaves.
     */
    override fun exitActivity() {
        if (mVideoControl == null || !isVideoActivity()) {
            super.exitActivity()
        } else {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                super.exitActivity()
            }
        }
    }
}
