/*
 * Wraps Glide behind a fluent API. ImageLoader picks or caches a Manager for an Activity,
 * Fragment, View or the application context. Manager.load turns a model into a Builder with
 * per-model defaults. The Builder keeps options in fields and a bit-flag int until into, submit,
 * preload, getBitmap or remoteViews turns them into a Glide RequestBuilder through build. Building
 * any Manager first runs a one-time Glide setup, so the view-target tag id is set before any
 * request from here. APNG images take a separate download-then-load path with their own target.
 */
package com.peltara.literacy.utils.image

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.util.Pools
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.NotificationTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.example.platformcore.Toolkit
import com.example.platformcore.convertToActivity
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseFragment2
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.network.Http
import com.peltara.literacy.network.HttpDownloader
import com.peltara.literacy.utils.image.apng.APngDrawable
import com.peltara.literacy.utils.image.apng.APngTarget
import com.peltara.literacy.utils.image.glide.GlideUtil
import com.peltara.literacy.utils.image.glide.PreloadTargetCompat
import com.peltara.literacy.utils.image.transformation.BlurTransformation
import com.peltara.literacy.utils.image.transformation.RoundedTransformation
import com.peltara.literacy.utils.image.transformation.StrokeTransformation
import io.reactivex.functions.Consumer
import java.io.File
import java.io.InputStream
import java.net.URL

object ImageLoader: BaseKitK {
    /**
     * Application-context Manager, created lazily by get(). It is not tied to any lifecycle.
     */
    private var mManager: Manager? = null
        /**
         * Guards initGlide so the Glide setup runs once per process. It is checked again inside
         * the lock.
         */
        private var initialized = false
        /**
         * Holds at most two spare transformation lists for build to reuse. SimplePool is not
         * synchronized, so build only acquires and releases on the main thread.
         */
        private val pools: Pools.Pool<ArrayList<Transformation<Bitmap>>> = Pools.SimplePool(2)
        
        fun isMainThread(): Boolean = android.os.Looper.myLooper() == android.os.Looper.getMainLooper()

        fun with(activity: Activity): Manager {
            // Invalid activities fall back to the application-context manager. A BaseActivity
            // keeps the first Manager made for it in cacheImageLoader, so later calls return that
            // same instance. Other activities get a new attached Manager on each call.
            if (!Toolkit.isValid(activity)) {
                return get()
            }
            if (activity is BaseActivity) {
                val cacheImageLoader = activity.cacheImageLoader
                if (cacheImageLoader != null) {
                    return cacheImageLoader
                }
            }
            val manager = if (activity is FragmentActivity) Glide.with(activity) else Glide.with(
                activity
            )
            val imageLoader = Manager(true, manager)
            if (activity is BaseActivity) {
                activity.cacheImageLoader = imageLoader
            }
            return imageLoader
        }

        fun with(v: View): Manager {
            // A view whose context is an Activity shares that activity's Manager. Any other
            // context gives an unattached Manager scoped to the view, and a null context gives the
            // application-context one.
            return v.context?.let {
                if (it is Activity) with(it) else Manager(false, Glide.with(v))
            } ?: get()
        }

        fun with(sf: Fragment): Manager {
            // Without a host activity the application-context Manager is used. BaseFragment2
            // caches its Manager the way BaseActivity does; other fragments get a fresh attached
            // Manager on every call.
            sf.activity ?: return get()
            if (sf is BaseFragment2) {
                val cached = sf.cacheImageLoader
                if (cached != null) return cached
                val manager = Manager(true, Glide.with(sf))
                sf.cacheImageLoader = manager
                return manager
            }
            return Manager(true, Glide.with(sf))
        }

        @Deprecated("Use with()", ReplaceWith(""))
        fun get(): Manager {
            // Created on the first call and reused after that. Its attached is false, so
            // Builder.into will try to move the request onto the view's activity.
            if (mManager == null)
                mManager = Manager(false, Glide.with(context()))
            return mManager!!
        }

        private fun context(): Context {
            return ReadToolApp.sContext
        }

        /**
         * Preloads through the application-context manager with the default Builder options. w and
         * h default to the original image size.
         */
        fun preload(url: String, w: Int = Target.SIZE_ORIGINAL, h: Int = Target.SIZE_ORIGINAL) {
            get().load(url).preload(w, h)
        }

        fun decodeSize(path: String, input: Point? = null): Point? {
            // Reads only the image header: with inJustDecodeBounds no bitmap is allocated, and the
            // size lands in outWidth and outHeight. If the file can't be decoded, BitmapFactory
            // leaves those at -1, so the result is (-1, -1) rather than null. Passing input fills
            // that Point instead of allocating a new one.
            if (path.isBlank()) {
                return null
            }
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            return if (input != null) {
                input.set(options.outWidth, options.outHeight)
                input
            } else {
                Point(options.outWidth, options.outHeight)
            }
        }

        /**
         * Same header-only decode for a stream, without the blank check, so an unreadable stream
         * yields (-1, -1). The stream is read but not closed here.
         */
        fun decodeSize(stream: InputStream, input: Point? = null): Point? {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(stream, null, options)
            return if (input != null) {
                input.set(options.outWidth, options.outHeight)
                input
            } else {
                Point(options.outWidth, options.outHeight)
            }
        }

        private fun initGlide() {
            // Fast path without locking. The second check inside the lock stops two threads that
            // both saw false from running setup twice. Glide.get forces Glide's singleton to
            // initialize, and the tag id is set here so it is in place before any request made
            // through a Manager.
            if (initialized) return
            synchronized(ImageLoader::class.java) {
                if (!initialized) {
                    Glide.get(ReadToolApp.sContext)
                    ViewTarget.setTagId(R.id.ivy_glide_view_target_id)
                    initialized = true
                }
            }
        }

        /**
         * Pairs a Glide RequestManager with attached, which says whether it is bound to an
         * Activity or Fragment lifecycle. Builders copy both values, and attached decides whether
         * into re-resolves the manager from the target view.
         */
        class Manager(
            val attached: Boolean,
            val manager: RequestManager,
        ) {
            init {
                initGlide()
            }

            /**
             * Local resources, byte arrays and files get no placeholder or error image (id 0),
             * high priority and no disk cache. String, Uri, URL and generic models keep the
             * Builder defaults: default_square placeholder and error, normal priority, and Glide's
             * own disk caching.
             */
            fun load(@DrawableRes resourceId: Int): Builder {
                return Builder(this, resourceId)
                    .replace()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            }

            fun loadAnim(@DrawableRes resourceId: Int): Builder {
                // Keeps the resource defaults but decodes at original size, since resize stores
                // Target.SIZE_ORIGINAL for both sides.
                return load(resourceId).sizeOriginal()
            }

            fun load(uri: Uri): Builder {
                return Builder(this, uri)
            }

            fun load(url: URL): Builder {
                return Builder(this, url)
            }

            fun load(model: ByteArray): Builder {
                return Builder(this, model)
                    .replace()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            }

            fun load(string: String): Builder {
                return Builder(this, string)
            }

            fun load(file: File): Builder {
                return Builder(this, file)
                    .replace()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            }

            fun loadGeneric(any: Any): Builder {
                return Builder(this, any)
            }

            fun load(builder: Builder): Builder {
                // Rebinds an existing Builder to this Manager's RequestManager and attached state.
                // All of its options are kept.
                return builder.attach(this)
            }

            /**
             * APNG 支持
             */
            fun loadApngFromNetwork(
                src: String,
                view: ImageView,
                isLoop: Boolean = false,
                apngEndListener: Consumer<APngDrawable>? = null,
                cb: ((String, String)->Unit)? = null
            ) {
                // The cache name comes from a SHA-1 of src, so the same URL always maps to the
                // same file in the APngInternal cache directory. localPath is the storage: form of
                // that name, and it is what gets handed to load(String).
                val hash = "img_" + MD5Utils.sha1(src)
                val localFile = File(
                    RTStorage.concat(
                        RTStorage.getCachePath("APngInternal"),
                        hash
                    )
                )
                val localPath = RTStorage.concat("storage:", hash)

                // Runs when the animation ends. In loop mode it reloads the cached file and passes
                // itself as the end listener, so each end starts another run; if the cached file
                // is gone it downloads again, without cb. Otherwise the end is forwarded to
                // apngEndListener.
                val listener = object: Consumer<APngDrawable> {
                    override fun accept(t: APngDrawable?) {
                        if (isLoop) {
                            if (localFile.exists()) {
                                load(localPath).hidePlaceHolder().apng(this).stopOnInvisible().into(view)
                            } else {
                                loadApngFromNetwork(src, view, isLoop, apngEndListener)
                            }
                        } else {
                            apngEndListener?.accept(t)
                        }
                    }
                }

                // The download writes to localFile. On success, cb receives both the storage: path
                // and the absolute file path before the APNG load starts.
                Http.download2(src)
                    .file(localFile)
                    .start(object : HttpDownloader.Listener {
                        override fun onTaskSuccess(task: HttpDownloader.Task, file: File) {
                            cb?.invoke(localPath, localFile.absolutePath)
                            load(localPath).hidePlaceHolder().apng(listener).stopOnInvisible().into(view)
                        }

                        override fun onTaskFail(
                            task: HttpDownloader.Task,
                            msg: String,
                            error: Exception?
                        ) {
                            // On failure the error is reported and src is loaded as a normal image
                            // without the apng flag, so no end listener fires.
                            RTBug.postDefinedError(ActivityUtil.topActivity(), 166917,
                                "ImageLoader loadApngFromNetwork src: $src localPath: $localPath localFilePath: ${localFile.absolutePath} msg: $msg cause: ${error?.cause?.message}"
                            )
                            load(src).hidePlaceHolder().stopOnInvisible().into(view)
                        }
                    })
            }

            /**
             * Pausing affects every request of the shared RequestManager, including those from
             * other Builders on the same Manager.
             */
            fun pause() {
                manager.pauseRequests()
            }

            fun resume() {
                manager.resumeRequests()
            }

            fun resumeIfNeeded() {
                if (manager.isPaused) {
                    resume()
                }
            }

            fun isPaused(): Boolean {
                return manager.isPaused
            }

            fun clear(view: View) {
                manager.clear(view)
            }

            fun clear(target: Target<*>) {
                manager.clear(target)
            }
        }

        /**
         * Collects options for one model; nothing reaches Glide until build runs. privateFlag
         * starts as FLAG_DEFAULT, with the fill-after and OSS bits set.
         */
        class Builder(m: Manager, private val model: Any) {
            private var manager: RequestManager = m.manager
            private var attached: Boolean
            private var privateFlag = FLAG_DEFAULT
            private var listener: RequestListener<*>? = null
            /**
             * Placeholder and error default to default_square. When a placeholder drawable is set,
             * build prefers it over placeholderId.
             */
            private var placeholderId = R.drawable.default_square
            private var placeholder: Drawable? = null
            private var hidePlaceHolder: Boolean = false
            private var errorId = R.drawable.default_square
            /**
             * A uniform corner radius. When it is above 0, build uses it instead of the four
             * per-corner values.
             */
            private var roundingRadius: Int = 0
            private var topLeft: Float = 0f
            private var topRight: Float = 0f
            private var bottomRight: Float = 0f
            private var bottomLeft: Float = 0f
            private var strokeWidth: Float = 0f
            private var strokeColor: Int = 0
            private var priority = Priority.NORMAL
            /**
             * -1 means no explicit size, which is distinct from Target.SIZE_ORIGINAL. At -1 on
             * both sides, build skips override and allows rounded corners.
             */
            private var width = -1
            private var height = -1
            private var strategy = DownsampleStrategy.CENTER_OUTSIDE
            /**
             * scaleType accepts only CENTER_CROP, CENTER_INSIDE, FIT_CENTER or null; null means no
             * crop transformation.
             */
            private var scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP
            /**
             * Null leaves Glide's own disk cache strategy in place.
             */
            private var diskCacheStrategy: DiskCacheStrategy? = null
            private var apngEndListener: Consumer<APngDrawable>? = null

            init {
                // attached is copied from the Manager here and replaced again by attach.
                attached = m.attached
            }

            fun attach(m: Manager): Builder {
                manager = m.manager
                attached = m.attached
                return this
            }

            // ---- placeholder / error ----

            fun placeholder(@DrawableRes resourceId: Int = 0): Builder {
                // Choosing a resource drops any drawable set earlier, because build prefers a
                // non-null drawable.
                placeholderId = resourceId
                placeholder = null
                return this
            }

            fun placeholder(drawable: Drawable): Builder {
                placeholder = drawable
                return this
            }

            fun hidePlaceHolder(): Builder {
                hidePlaceHolder = true
                return this
            }

            fun error(@DrawableRes resourceId: Int = 0): Builder {
                errorId = resourceId
                return this
            }

            fun replace(@DrawableRes resourceId: Int = 0): Builder {
                // With the default 0, both placeholder and error become 0, so nothing shows before
                // loading or on failure.
                return placeholder(resourceId).error(resourceId)
            }

            // ---- round & circle ----

            fun circle(): Builder {
                // In build, circle crop takes precedence over both uniform and per-corner
                // rounding, and it forces FIT_CENTER downsampling.
                return addFlag(FLAG_CIRCLE)
            }

            fun round(roundingRadius: Int): Builder {
                // Applied only when no size was set through resize or sizeOriginal.
                this.roundingRadius = roundingRadius
                return this
            }

            fun round(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): Builder {
                this.topLeft = topLeft
                this.topRight = topRight
                this.bottomRight = bottomRight
                this.bottomLeft = bottomLeft
                return this
            }

            fun roundTopLeft(radius: Float): Builder {
                topLeft = radius
                return this
            }

            fun roundTopRight(radius: Float): Builder {
                topRight = radius
                return this
            }

            fun roundBottomRight(radius: Float): Builder {
                bottomRight = radius
                return this
            }

            fun roundBottomLeft(radius: Float): Builder {
                bottomLeft = radius
                return this
            }

            fun stroke(width: Float, color: Int): Builder {
                // The stroke is drawn only when width is above 0 and color is not transparent.
                // build pairs it with either the uniform radius or the corner values.
                strokeWidth = width
                strokeColor = color
                return this
            }

            // ---- image properties ----

            fun rgb565(): Builder {
                return addFlag(FLAG_PREFER_RGB565)
            }

            fun priority(priority: Priority): Builder {
                this.priority = priority
                return this
            }

            fun blur(): Builder {
                // Blur also requests a thumbnail, but with thumbnailCallback false, so the
                // listener is not added to the thumbnail request.
                addFlag(FLAG_BLUR)
                this.thumbnail(false)
                return this
            }

            fun resize(width: Int, height: Int): Builder {
                this.width = width
                this.height = height
                return this
            }

            fun cancelOSS(): Builder {
                // Clears the OSS bit that FLAG_DEFAULT sets, so into never sets
                // GlideUtil.OSS_RESIZE for this Builder.
                return delFlag(FLAG_OSS)
            }

            // ---- apng ----

            fun apng(endListener: Consumer<APngDrawable>? = null): Builder {
                // APNG loads drop the crop and disable downsampling. build then turns off both
                // caches and throws if more than one transformation was collected.
                this.cancelCrop()
                    .downsample(DownsampleStrategy.NONE)
                apngEndListener = endListener
                addFlag(FLAG_APNG)
                return this
            }

            fun fillAfter(b: Boolean): Builder {
                return setFlag(b, FLAG_FILL_AFTER)
            }

            /**
             * 取消 fillAfter，设置 [FLAG_STOP_ON_INVISIBLE]，
             * 并按 notice 设置或清除 [FLAG_NOTICE_ON_INVISIBLE]
             */
            fun stopOnInvisible(notice: Boolean = false): Builder {
                fillAfter(false)
                addFlag(FLAG_STOP_ON_INVISIBLE)
                setFlag(notice, FLAG_NOTICE_ON_INVISIBLE)
                return this
            }

            /**
             * 不调整大小，保持原始尺寸
             */
            fun sizeOriginal(): Builder {
                // SIZE_ORIGINAL is not -1, so build still calls override and also skips rounded
                // corners.
                return this.resize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            }

            // ---- thumbnail ----

            fun thumbnail(thumbnailCallback: Boolean = true): Builder {
                // FLAG_THUMBNAIL_INVOKE decides whether buildThumbnail also attaches the listener
                // to the thumbnail request.
                addFlag(FLAG_THUMBNAIL)
                setFlag(thumbnailCallback, FLAG_THUMBNAIL_INVOKE)
                return this
            }

            // ---- crop ----

            fun scaleType(t: ImageView.ScaleType?): Builder {
                // Any other ScaleType throws RTException. null is allowed and means no crop.
                if (t != null && t != ImageView.ScaleType.CENTER_CROP
                    && t != ImageView.ScaleType.CENTER_INSIDE && t != ImageView.ScaleType.FIT_CENTER
                ) {
                    throw RTException("illegal param")
                }
                scaleType = t
                return this
            }

            fun centerInside(): Builder {
                scaleType(ImageView.ScaleType.CENTER_INSIDE)
                // The downsample strategy is kept in step with the chosen crop, so the decoded
                // size suits the transformation.
                return downsample(DownsampleStrategy.CENTER_INSIDE)
            }

            fun centerCrop(): Builder {
                scaleType(ImageView.ScaleType.CENTER_CROP)
                return downsample(DownsampleStrategy.CENTER_OUTSIDE)
            }

            fun fitCenter(): Builder {
                scaleType(ImageView.ScaleType.FIT_CENTER)
                return downsample(DownsampleStrategy.FIT_CENTER)
            }

            fun cancelCrop(): Builder {
                return scaleType(null)
            }

            fun downsample(strategy: DownsampleStrategy): Builder {
                this.strategy = strategy
                return this
            }

            // ---- cache ----

            fun diskCacheStrategy(diskCacheStrategy: DiskCacheStrategy): Builder {
                this.diskCacheStrategy = diskCacheStrategy
                return this
            }

            fun skipMemoryCache(): Builder {
                return addFlag(FLAG_SKIP_MEMORY)
            }

            // ---- listener ----

            fun addListener(listener: RequestListener<Drawable>): Builder {
                // Only one listener is kept. A later addListener or addBitmapListener replaces it.
                this.listener = listener
                return this
            }

            fun addBitmapListener(listener: RequestListener<Bitmap>): Builder {
                this.listener = listener
                // Makes getGlideBuilder use asBitmap, so the request's resource type matches the
                // listener's type.
                return addFlag(FLAG_IS_BITMAP)
            }

            fun tag(tag: Any?): Builder {
                return this
            }

            // ---- option ----

            fun getBitmap(w: Int = Target.SIZE_ORIGINAL, h: Int = Target.SIZE_ORIGINAL): Bitmap? {
                // Blocks until the bitmap is ready, so it can't run on the main thread. Any
                // exception, including interruption, is printed and null is returned. This always
                // uses asBitmap, whatever FLAG_IS_BITMAP says.
                return try {
                    build(manager.asBitmap()).submit(w, h).get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            fun preload(w: Int = Target.SIZE_ORIGINAL, h: Int = Target.SIZE_ORIGINAL) {
                // Uses the drawable or bitmap request chosen by the listener type. The
                // layout-param sizing and thumbnail steps of into(imageView) are not applied here.
                build(getGlideBuilder()).into(PreloadTargetCompat(manager, w, h))
            }

            fun <T : Target<Bitmap>> submit(target: T) {
                // Always builds a bitmap request and loads it into a target the caller supplies.
                build(manager.asBitmap()).into(target)
            }

            @SuppressLint("CheckResult")
            fun into(imageView: ImageView) {
                // An unattached Builder tries to move onto the activity behind the view:
                // ImageLoader.with(activity).load(this) rebinds this Builder. If that Manager is
                // attached, the call recurses once with attached now true. For an invalid
                // activity, with() returns the application manager, attached stays false, and the
                // request is logged and goes on with the current manager.
                if (!attached) {
                    val context = imageView.context
                    val activity: Activity? = context?.convertToActivity()
                    if (activity?.let { ImageLoader.with(it).load(this).attached } == true) {
                        into(imageView)
                        return
                    }
                    Toolkit.log(
                        "ImageLoader",
                        "into model:$model, attached:$attached, ${ActivityUtil.topActivity()}"
                    )
                }
                val builder = build(getGlideBuilder())
                // Non-APNG requests size themselves from the layout params. Example: width
                // MATCH_PARENT and height WRAP_CONTENT, with no resize call, gives
                // override(SIZE_ORIGINAL, SIZE_ORIGINAL). Fixed sizes with the OSS bit set and no
                // original-size override set GlideUtil.OSS_RESIZE. A width or height of 0 skips
                // both branches.
                if (!hasFlag(FLAG_APNG)) {
                    val layoutParams = imageView.layoutParams
                    if (layoutParams != null && layoutParams.width != 0 && layoutParams.height != 0) {
                        // 宽或高为 wrap_content 时按原始大小加载
                        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            if (width == -1 && height == -1) {
                                builder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            }
                        } else {
                            // oss 支持
                            if (hasFlag(FLAG_OSS) && width != Target.SIZE_ORIGINAL && height != Target.SIZE_ORIGINAL) {
                                builder.set(GlideUtil.OSS_RESIZE, 1)
                            }
                        }
                    }
                    if (hasFlag(FLAG_THUMBNAIL)) {
                        buildThumbnail(builder)
                    }
                    builder.into(imageView)
                } else {
                    // APNG requests skip layout sizing and thumbnails and load into APngTarget.
                    val target = APngTarget(imageView)
                    (builder as RequestBuilder<Drawable>).into(target)
                }
            }

            private fun buildThumbnail(builder: RequestBuilder<Any>) {
                // The thumbnail loads the same model and copies all the main request's options
                // through apply, then is marked with GlideUtil.THUMBNAIL. The main placeholder is
                // cleared so the thumbnail shows in its place.
                val thumb = getGlideBuilder().load(model).apply(builder).set(GlideUtil.THUMBNAIL, true)
                if (listener != null && hasFlag(FLAG_THUMBNAIL_INVOKE)) {
                    thumb.addListener(listener as RequestListener<Any>?)
                }
                builder.placeholder(0)
                builder.thumbnail(thumb)
            }

            private fun getGlideBuilder(): RequestBuilder<Any> {
                // The resource type follows FLAG_IS_BITMAP, so a listener set by addBitmapListener
                // matches the request. The casts erase the type for build.
                return if (hasFlag(FLAG_IS_BITMAP)) {
                    manager.asBitmap() as RequestBuilder<Any>
                } else {
                    manager.asDrawable() as RequestBuilder<Any>
                }
            }

            /**
             * Applies the collected options in a fixed order: model, placeholder, error and
             * priority, caches, listener, format, size, APNG settings, downsampling, then
             * transformations.
             */
            fun<T> build(builder: RequestBuilder<T>): RequestBuilder<T> {
                val b = builder.load(model)

                // hidePlaceHolder takes precedence over both forms of placeholder.
                if (hidePlaceHolder) {
                    b.placeholder(null)
                } else {
                    if (placeholder == null) {
                        b.placeholder(placeholderId)
                    } else {
                        b.placeholder(placeholder)
                    }
                }
                b.error(errorId).priority(priority)

                if (hasFlag(FLAG_SKIP_MEMORY)) {
                    builder.skipMemoryCache(true)
                }

                if (diskCacheStrategy != null) {
                    builder.diskCacheStrategy(diskCacheStrategy!!)
                }

                if (listener != null) {
                    builder.addListener(listener as RequestListener<T>?)
                }
                if (hasFlag(FLAG_PREFER_RGB565)) {
                    builder.format(DecodeFormat.PREFER_RGB_565)
                }
                // Any value other than -1 counts as set; sizeOriginal passes Target.SIZE_ORIGINAL
                // through here.
                if (width != -1 || height != -1) {
                    builder.override(width, height)
                }

                val apng: Boolean = hasFlag(FLAG_APNG)
                val blur: Boolean = hasFlag(FLAG_BLUR)

                if (apng) {
                    // APNG frames are never cached in memory or on disk, whatever cache options
                    // were set earlier. A_FILL_AFTER carries the fill-after bit, which
                    // FLAG_DEFAULT turns on unless fillAfter(false) or stopOnInvisible cleared it.
                    builder.diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .set(GlideUtil.APNG, true)
                        .set(GlideUtil.A_FILL_AFTER, hasFlag(FLAG_FILL_AFTER))

                    val hasStopOnInvisible = hasFlag(FLAG_STOP_ON_INVISIBLE)
                    // The APNG listener is added only when there is an end callback or
                    // stop-on-invisible is set. It goes on top of any listener already added.
                    if (apngEndListener != null || hasStopOnInvisible) {
                        builder.addListener(ApngRequestListener(this, hasStopOnInvisible, apngEndListener) as RequestListener<T>)
                    }
                }

                var transformations: ArrayList<Transformation<Bitmap>>? = null
                // 主线程复用对象池中的列表
                if (ImageLoader.isMainThread()) {
                    transformations = pools.acquire()
                }
                if (transformations == null) {
                    transformations = ArrayList<Transformation<Bitmap>>()
                }

                // Set before the circle branch, so circle can replace it with FIT_CENTER.
                builder.downsample(strategy)

                if (scaleType != null) {
                    // The crop is added first, so blur, rounding and stroke act on the cropped
                    // bitmap.
                    when (scaleType) {
                        ImageView.ScaleType.CENTER_CROP -> {
                            transformations.add(CenterCrop())
                        }
                        ImageView.ScaleType.CENTER_INSIDE -> {
                            transformations.add(CenterInside())
                        }
                        ImageView.ScaleType.FIT_CENTER -> {
                            transformations.add(FitCenter())
                        }
                        else -> {}
                    }
                }

                if (blur) {
                    builder.set(GlideUtil.BLUR, true)
                    transformations.add(BlurTransformation.DEFAULT)
                }

                val circle = hasFlag(FLAG_CIRCLE)
                if (circle) {
                    builder.downsample(DownsampleStrategy.FIT_CENTER)
                    transformations.add(CircleCrop())
                } else if (width == -1 && height == -1) {
                    if (roundingRadius > 0) {
                        transformations.add(RoundedCorners(roundingRadius))
                    } else if (topLeft > 0 || topRight > 0 || bottomRight > 0 || bottomLeft > 0) {
                        transformations.add(RoundedTransformation(topLeft, topRight, bottomRight, bottomLeft))
                    }
                }

                if (strokeWidth > 0 && strokeColor != Color.TRANSPARENT) {
                    // With a uniform radius and no circle, the stroke follows that radius on all
                    // corners. Otherwise it takes the circle flag and the per-corner values, which
                    // stay 0 unless set.
                    if (!circle && roundingRadius > 0) {
                        transformations.add(
                            StrokeTransformation(strokeWidth, strokeColor, circle, roundingRadius.toFloat(), roundingRadius.toFloat(), roundingRadius.toFloat(), roundingRadius.toFloat())
                        )
                    } else {
                        transformations.add(
                            StrokeTransformation(strokeWidth, strokeColor, circle, topLeft, topRight, bottomRight, bottomLeft)
                        )
                    }
                }

                // APNG allows at most one collected transformation, and even that one is not
                // applied, because transform runs only for non-APNG requests.
                if (apng && transformations.size > 1) {
                    throw RTException("apng 暂时不支持任何转换")
                }
                if (!apng) {
                    if (!transformations.isEmpty()) {
                        // toTypedArray copies the list into a new array, so clearing the list and
                        // returning it to the pool below doesn't affect the request.
                        builder.transform(*transformations.toTypedArray())
                    }
                }
                // Released only on the main thread, matching the acquire above. A list made new
                // because the pool was empty also goes into the pool, which holds up to two.
                if (ImageLoader.isMainThread()) {
                    transformations.clear()
                    pools.release(transformations)
                }
                return builder
            }

            /**
             * 加载到通知栏的 RemoteViews
             */
            fun remoteViews(
                view: RemoteViews,
                viewId: Int,
                notificationId: Int,
                notification: Notification
            ) {
                // Loads as a bitmap into a NotificationTarget, which sets it on viewId in the
                // RemoteViews and re-posts the notification under notificationId.
                val builder = manager.asBitmap()
                build(builder).into(
                    NotificationTarget(
                        ReadToolApp.sContext,
                        viewId,
                        view,
                        notification,
                        notificationId
                    )
                )
            }

            private fun addFlag(flag: Int): Builder {
                // Each flag is a single bit, so OR sets one without touching the others.
                privateFlag = privateFlag or flag
                return this
            }

            fun hasFlag(flag: Int): Boolean {
                // True only when every bit of flag is set, so a combined mask checks all of its
                // bits.
                return privateFlag and flag == flag
            }

            private fun delFlag(flag: Int): Builder {
                // AND with the inverted mask clears just those bits. Example: stopOnInvisible on
                // the default 0x810 clears 0x10 and adds 0x20; clearing 0x40 changes nothing, so
                // the result is 0x820.
                privateFlag = privateFlag and flag.inv()
                return this
            }

            private fun setFlag(set: Boolean, flag: Int): Builder {
                return if (set) addFlag(flag) else delFlag(flag)
            }

            companion object {
                /**
                 * Each flag is a distinct bit so they can be combined in privateFlag.
                 */
                private const val FLAG_BLUR = 0x1
                private const val FLAG_THUMBNAIL = 0x2
                private const val FLAG_THUMBNAIL_INVOKE = 0x4
                private const val FLAG_APNG = 0x8
                private const val FLAG_FILL_AFTER = 0x10
                private const val FLAG_STOP_ON_INVISIBLE = 0x20
                private const val FLAG_NOTICE_ON_INVISIBLE = 0x40
                private const val FLAG_PREFER_RGB565 = 0x80
                private const val FLAG_CIRCLE = 0x100
                private const val FLAG_SKIP_MEMORY = 0x200
                private const val FLAG_IS_BITMAP = 0x400
                private const val FLAG_OSS = 0x800
                /**
                 * Equals 0x810, so fill-after and OSS are on for every new Builder.
                 */
                private const val FLAG_DEFAULT = FLAG_FILL_AFTER or FLAG_OSS
            }
        }
}
