/*
 * A clickable text span that looks up its word through the host activity's HTTP helper and shows a
 * translation popup pointing at the word. onClick records where the word sits, queries the
 * translation endpoint with cache-or-network, and hands a successful reply to showPopup. showPopup
 * fills a data-bound layout with the phonetic and meanings, starts the pronunciation, and places
 * the popup above or below the word. It also ties dismissal to sideways scrolling of nearby lists.
 * The popupShowing flag is shared by showPopup, its dismiss listener and updateDrawState, and
 * highlights the word while the popup is open.
 */
package com.peltara.literacy.objects.span

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.databinding.CourseBookTranslationBinding
import com.peltara.literacy.global.Enums
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.objects.paragragh.ClickSpanUtil
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.weex.module.test.ClickSpan

import io.reactivex.functions.Consumer

import org.json.JSONArray
import org.json.JSONObject

class BookClickSpan constructor(val word: String, val start: Int, val end: Int) : ClickSpan(), BaseKitK {

    //点击的Rect位置
    private var rect: Rect? = null

    /**
     * Set true just before the popup is shown and false in its dismiss listener; each change is
     * followed by invalidating the TextView so the highlight is redrawn.
     */
    private var popupShowing = false

    /**
     * The paint is changed only while the popup is open; otherwise it is left untouched.
     */
    override fun updateDrawState(ds: TextPaint) {
        if (popupShowing) {
            ds.bgColor = Enums.theme_color
            ds.color =  Enums.text_white
        }
    }

    override fun onClick(widget: View) {
        widget.context ?: return
        // The same Rect object is reused across clicks and emptied before being filled again.
        if (rect == null) {
            rect = Rect()
        } else {
            rect!!.setEmpty()
        }
        val textView = widget as TextView
        // The span's character range is passed with the reused rect; later placement reads its
        // top, bottom and centerX.
        ClickSpanUtil.getRect(rect, textView, start, end)
        // The click requires a BaseActivity somewhere in the context chain, because the HTTP
        // helper lives there; without one this throws.
        val activity = findBaseActivity(textView.context) ?: throw NullPointerException()
        val baseActivity = activity as BaseActivity
        val queryGet = baseActivity.httpGet("api/audios/resource/book/translation")
        queryGet.cacheOrNetS()
                .form("q", word)
                .result()
                .subscribe(Consumer<JSONObject?> { obj: JSONObject? ->
                    if (obj!!.optString("errorCode", "202") != "0" || obj.optJSONObject("basic") == null) {
                        return@Consumer
                    }
                    showPopup(widget, rect ?: throw  NullPointerException(), obj)
                })
    }

    // 沿着ContextWrapper链查找BaseActivity
    private fun findBaseActivity(context: Context?): Activity? {
        var ctx = context
        while (ctx != null) {
            if (ctx is BaseActivity) {
                return ctx
            }
            // Unwraps one ContextWrapper layer per loop pass and stops at the first context that
            // is not a wrapper.
            ctx = if (ctx is ContextWrapper) ctx.baseContext else null
        }
        return null
    }

    private fun showPopup(parent: View, rect: Rect, json: JSONObject) {
        //获取基本翻译信息
        val basicObj = json.optJSONObject("basic")
        val url = basicObj?.optString("us-speech") ?: ""
        val phonetic = basicObj?.optString("phonetic")
        // A phonetic such as "abc" is shown as "/abc/"; a null or blank phonetic gives an empty
        // string.
        val phoneticText = if (phonetic.isNullOrBlank()) "" else "/${phonetic}/"
        val binding: CourseBookTranslationBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.course_book_translation, null, false)

        //播放器
        val myPlayer: MyPlayer = MyPlayer["course_book_translation"]
        // The player is attached to the activity's lifecycle only when a BaseActivity is found.
        findBaseActivity(parent.context)?.let {
            myPlayer.attach(it as LifecycleOwner)
        }

        //创建弹框
        val contentView = binding.root
        val window = PopupWindow(contentView)
        binding.ivClose.setOnClickListener { window.dismiss() }//取消
        binding.ivPlay.setOnClickListener {
            if (url.isNotEmpty()) {
                if (myPlayer.isPlaying(url)) {
                    myPlayer.stop()
                } else {
                    myPlayer.start(url)
                }
            }
        }//播放
        // Swaps the play icon between an animation while audio plays and a still image when it
        // pauses.
        myPlayer.addListener(object : MyPlayer.Listener {
            override fun onPlay(myPlayer: MyPlayer) {
                ImageLoader.with(parent).loadAnim(R.drawable.anim_play_word_green).into(binding.ivPlay)
            }

            override fun onPause(myPlayer: MyPlayer) {
                ImageLoader.with(parent).load(R.drawable.book_word_play).into(binding.ivPlay)
            }
        })
        // Pronunciation starts as soon as the popup is built, without waiting for a tap.
        myPlayer.start(url)
        binding.tvWord.text = word
        binding.tvWordPhonetic.text = phoneticText
        val sb: StringBuilder = StringBuilder()
        val explains: JSONArray? = basicObj?.optJSONArray("explains")
        if (explains != null && explains.length() > 0) {
            // Meanings are joined with newlines, so ["n. a", "v. b"] becomes "n. a\nv. b".
            for (i in 0 until explains.length()) {
                if (i > 0) sb.append("\n")
                sb.append(explains.getString(i))
            }
        }
        binding.tvContent.text = sb.toString()
        binding.tvContent.movementMethod = ScrollingMovementMethod()
        window.width = FrameLayout.LayoutParams.MATCH_PARENT
        window.height = FrameLayout.LayoutParams.WRAP_CONTENT
        // A transparent background, together with the outside-touchable and focusable flags, lets
        // an outside touch or Back close the window.
        window.setBackgroundDrawable(ColorDrawable())
        window.isOutsideTouchable = true
        window.isFocusable = true
        // 布局延伸到状态栏下方
        contentView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // 滚动的时候取消弹框
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only horizontal movement (dx != 0) closes the popup; purely vertical scrolling
                // leaves it open.
                if (dx != 0 && window.isShowing) {
                    window.dismiss()
                }
            }
        }
        val recyclerList = mutableListOf<RecyclerView>()
        var p = parent.parent
        // Walks up the ancestors and collects at most the two nearest RecyclerViews, stopping at
        // the first parent that is not a View.
        while (recyclerList.size < 2 && p is View) {
            if (p is RecyclerView) {
                recyclerList.add(p)
            }
            p = p.getParent()
        }
        recyclerList.forEach { it.addOnScrollListener(scrollListener) }
        // Dismissing undoes the setup: it detaches the scroll listeners, releases the player and
        // clears the highlight.
        window.setOnDismissListener {
            recyclerList.forEach { it.removeOnScrollListener(scrollListener) }
            myPlayer.release()
            popupShowing = false
            parent.invalidate()
        }
        popupShowing = true
        parent.invalidate()

        var gravity: Int
        val y: Int

        // If the word's bottom is above mid-screen, the popup goes below it. With a height of 2000
        // and bottom 800, y is 800 and the arrow points up.
        if (rect.bottom < DeviceUtil.height() / 2) {
            y = rect.bottom
            gravity = Gravity.TOP
        } else {
            // The layout is not laid out yet, so it is measured at full screen width to find its
            // height. With top 1500 and a measured height of 600, y is 900.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtil.width(), View.MeasureSpec.EXACTLY)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtil.height(), View.MeasureSpec.AT_MOST)
            binding.root.measure(widthMeasureSpec, heightMeasureSpec)
            y = rect.top - binding.root.measuredHeight
            gravity = Gravity.BOTTOM
        }
        binding.shadow.setCornerRadius(d2p(10f))
        // The arrow is placed horizontally at the centre of the tapped word.
        binding.shadow.setArrowPosition(gravity, rect.centerX(), 0)
        binding.shadow.setArrowSize(d2p(16f), d2p(14f))
        // The popup is always anchored from the top, so y is the window's offset below the top in
        // both cases.
        window.showAtLocation(parent, Gravity.TOP, 0, y)

    }
}
