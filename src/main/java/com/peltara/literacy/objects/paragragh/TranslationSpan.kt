/*
 * Implements a clickable span over one word of a TextView that looks up its translation and shows
 * it in a popup anchored at the word. onClick measures the word's rect, clears any earlier
 * request, popup or playback through cancel(), then either reuses the cached explains or fetches
 * them before calling showPopup. showPopup attaches the player stored under playerKey, places the
 * window above or below the word, and registers scroll listeners on up to two enclosing
 * RecyclerViews. Its dismiss listener undoes that work and resets popupShowing and popupWindow.
 * Because updateDrawState reads popupShowing, every state change is followed by invalidating the
 * parent view so the highlight is redrawn.
 */
package com.peltara.literacy.objects.paragragh

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.Toolkit
import com.example.platformcore.utils.ResourceUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.databinding.CourseBookTranslationBinding
import com.peltara.literacy.global.Enums
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.network.Http
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.weex.module.test.ClickSpan

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.json.JSONObject

/**
 * start and end are character offsets into the TextView's text and are used to locate the word on
 * screen. spanColor and textColor are the background and text colors used while the popup is open.
 */
class TranslationSpan constructor(
        val word: String,
        val start: Int,
        val end: Int,
        val isLandscape: Boolean = false,
        private val spanColor: Int = Enums.theme_color,
        private val textColor: Int = Enums.text_white)
    : ClickSpan(), BaseKitK {

    private val dismissWhenScroll = true //列表滚动时是否关闭弹窗

    /**
     * When false, onClick ignores taps completely, including notifying the listener.
     */
    var enabled = true
    private var disposable: Disposable? = null

    /**
     * Key under which the MyPlayer instance is looked up; cancel and showPopup must use the same
     * key to reach the same player.
     */
    private val playerKey = "translation_span"

    /**
     * These three fields cache the lookup result. An empty explains means "not loaded", so a
     * lookup that returns no explanations is requested again on every click.
     */
    private var audioUrl = ""
    private var phonetic = ""
    private var explains = ""

    private var popupWindow: PopupWindow? = null
    private var popupShowing = false

    /**
     * Allocated on the first click and reused for later clicks.
     */
    private var rect: Rect? = null

    private var listener: Listener? = null

    fun setOnClickListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Stops the player only if it is playing this span's audio. Dismissing the popup fires its
     * dismiss listener, which releases the player and clears the popup state.
     */
    fun cancel() {
        if (disposable != null && !disposable?.isDisposed!!) {
            disposable?.dispose()
        }
        disposable = null
        MyPlayer.getOrNull(playerKey)?.let {
            if (it.isPlaying(audioUrl))
                it.stop()
        }
        if (popupShowing) {
            popupWindow?.dismiss()
        }
    }

    /**
     * Highlights the word only while its popup is open; otherwise the paint is left unchanged.
     */
    override fun updateDrawState(ds: TextPaint) {
        if (popupShowing) {
            ds.bgColor = spanColor
            ds.color = textColor
        }
    }

    /**
     * The listener is notified before cancel(). The rect is computed first because both the cached
     * path and the network path pass it to showPopup.
     */
    override fun onClick(widget: View) {
        if (widget.context != null && enabled) {
            listener?.onClick(this)

            if (rect == null) {
                rect = Rect()
            }
            ClickSpanUtil.getRect(rect!!, widget as TextView, start, end)
            cancel()

            if (explains.isNotEmpty()) {
                showPopup(widget, rect!!)
            } else {
                // Sends the word as form field "q". The request is tied to the context's lifecycle
                // only when the context is a LifecycleOwner.
                disposable = Http.get("api/audios/resource/book/translation")
                        .setLifecycle((widget.context as? LifecycleOwner)?.lifecycle)
                        .cacheOrNetS()
                        .background()
                        .form("q", word)
                        .result()
                        .subscribe(Consumer<JSONObject> {
                            // Cleared on completion so a later cancel() does not dispose a request
                            // that has already finished.
                            this.disposable = null
                            // A missing errorCode defaults to "202" and counts as failure. No
                            // popup is shown unless errorCode is "0" and a "basic" object is
                            // present.
                            if (it.optString("errorCode", "202") == "0" && it.optJSONObject("basic") != null) {
                                val basic = it.optJSONObject("basic")

                                audioUrl = basic?.optString("us-speech") ?: ""
                                val phonetic = basic?.optString("phonetic")
                                // A phonetic of "abc" is stored as "/abc/"; a blank or missing
                                // phonetic gives "".
                                this.phonetic = if (phonetic.isNullOrBlank()) "" else "/$phonetic/"

                                // Entries are joined with newlines, so ["n. one", "v. two"]
                                // becomes "n. one\nv. two".
                                val explainsBuilder = StringBuilder("")
                                val explainsArray = basic?.optJSONArray("explains")
                                if (explainsArray != null && explainsArray.length() > 0) {
                                    for (j in 0 until explainsArray.length()) {
                                        if (j > 0) {
                                            explainsBuilder.append("\n")
                                        }
                                        explainsBuilder.append(explainsArray.getString(j))
                                    }
                                }
                                explains = explainsBuilder.toString()

                                showPopup(widget, rect!!)
                            }
                        })
            }
        }
    }

    private fun showPopup(parent: View, rect: Rect) {
        val binding = DataBindingUtil.inflate<CourseBookTranslationBinding>(LayoutInflater.from(parent.context), R.layout.course_book_translation, null, false)

        val player = MyPlayer[playerKey]
        // 沿 ContextWrapper 链查找所属的 BaseActivity
        var context: Context? = parent.context
        var activity: BaseActivity? = null
        while (context != null) {
            if (context is BaseActivity) {
                activity = context
                break
            }
            context = if (context is ContextWrapper) context.baseContext else null
        }
        // If no BaseActivity is found, the popup is still shown without attaching the player. If
        // one is found but Toolkit.isValid rejects it, nothing is shown.
        if (activity != null) {
            if (Toolkit.isValid(activity)) {
                player.attach(activity)
            } else {
                return
            }
        }

        val window = PopupWindow(binding.root)
        binding.ivClose.setOnClickListener {
            window.dismiss()
        }
        binding.ivPlay.setOnClickListener {
            if (audioUrl.isNotEmpty()) {
                if (player.isPlaying(audioUrl)) {
                    player.stop()
                } else {
                    player.start(audioUrl)
                }
            }
        }
        player.addListener(object : MyPlayer.Listener {
            override fun onPlay(player: MyPlayer) {
                ImageLoader.with(parent).loadAnim(R.drawable.anim_play_word_green).into(binding.ivPlay)
            }

            override fun onPause(player: MyPlayer) {
                ImageLoader.with(parent).clear(binding.ivPlay)
                binding.ivPlay.setImageResource(R.drawable.book_word_play)
            }
        })

        // Playback starts as soon as the popup is built; afterwards ivPlay toggles between start
        // and stop.
        player.start(audioUrl)
        binding.tvWord.text = word
        binding.tvWordPhonetic.text = phonetic
        binding.tvContent.text = explains
        binding.tvContent.movementMethod = ScrollingMovementMethod()

        // Collects at most the two nearest RecyclerView ancestors, walking upward from the
        // parent's parent.
        val rvList = ArrayList<RecyclerView>(2)
        val onScroll = if (dismissWhenScroll) {
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Dismisses only on real movement while the popup is showing; a zero-delta
                    // callback is ignored.
                    if (popupShowing && (dx != 0 || dy != 0))
                        window.dismiss()
                }
            }.apply {
                var p = parent.parent
                while (rvList.size < 2 && p is View) {
                    if (p is RecyclerView) {
                        rvList.add(p)
                    }
                    p = p.parent
                }
                for (rv in rvList) {
                    rv.addOnScrollListener(this)
                }
            }
        } else {
            null
        }

        // Removes the scroll listeners added above, releases the player, and invalidates the view
        // so the highlight disappears.
        window.setOnDismissListener {
            if (dismissWhenScroll) {
                for (rv in rvList) {
                    rv.removeOnScrollListener(onScroll!!)
                }
            }
            player.release()
            popupShowing = false
            popupWindow = null
            parent.invalidate()
        }
        // Must be set before invalidate so updateDrawState paints the highlight.
        popupShowing = true
        popupWindow = window
        parent.invalidate()

        // A non-null background together with isOutsideTouchable lets a touch outside the window
        // dismiss it.
        window.setBackgroundDrawable(ColorDrawable())
        window.isOutsideTouchable = true
        window.isFocusable = true
        window.contentView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        var offsetX = 0
        var offsetY: Int
        val arrowPosition: Int
        if (isLandscape) {
            arrowPosition = Gravity.BOTTOM
            val width = dip2px(400f)
            val height = WindowManager.LayoutParams.WRAP_CONTENT

            window.width = width
            window.height = height
            binding.tvContent.maxHeight = dip2px(140f)
            val w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val h = View.MeasureSpec.makeMeasureSpec(DeviceUtil.height(), View.MeasureSpec.AT_MOST)
            binding.root.measure(w, h)

            // Places the popup directly above the word. For example, rect.top 900 and a measured
            // height of 300 give offsetY 600.
            offsetY = rect.top - binding.root.measuredHeight

            val paddingTop = if (DeviceUtil.hasNotch())
                Math.max(DeviceUtil.getStatusBarHeight() - ResourceUtil.getPixel(R.dimen.translation_span_margin), 0)
            else
                0
            // Centers the popup horizontally on the word, clamped to at least paddingTop. With
            // centerX 500 and a measured width of 1200, 500 - 600 = -100, which is clamped to 0
            // when there is no notch.
            offsetX = Math.max(rect.centerX() - binding.root.measuredWidth / 2, paddingTop)
        } else {
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT

            window.width = width
            window.height = height

            // A word in the upper half of the screen gets the popup below it with the arrow on
            // top; otherwise the popup goes above it. On a 2000-pixel-high screen, a rect.bottom
            // of 700 gives offsetY 700.
            if (rect.bottom < DeviceUtil.height() / 2) {
                arrowPosition = Gravity.TOP
                offsetY = rect.bottom
            } else {
                arrowPosition = Gravity.BOTTOM

                val w = View.MeasureSpec.makeMeasureSpec(DeviceUtil.width(), View.MeasureSpec.EXACTLY)
                val h = View.MeasureSpec.makeMeasureSpec(DeviceUtil.height(), View.MeasureSpec.AT_MOST)
                binding.root.measure(w, h)

                offsetY = rect.top - binding.root.measuredHeight
            }
        }

        binding.shadow.setCornerRadius(d2p(10f).toFloat())
        // The arrow's x position is relative to the popup's left edge. In portrait, offsetX is 0,
        // so the arrow sits at the word's centerX.
        binding.shadow.setArrowPosition(arrowPosition, rect.centerX() - offsetX, 0)

        window.showAtLocation(parent, Gravity.START or Gravity.TOP, offsetX, offsetY)
    }

    /**
     * Notified on each click while the span is enabled, before any lookup or popup.
     */
    interface Listener {

        fun onClick(span: TranslationSpan)
    }
}
