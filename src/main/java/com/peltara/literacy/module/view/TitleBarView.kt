/*
 * A composite title bar that inflates its own layout, caches its child views, and lets callers
 * toggle back, exit, news, settings, share and search controls through fluent setters that return
 * the same instance. At construction, optional XML attributes set the title and the visibility of
 * the search and share areas. A scroll offset passed to processBgAlpha fades the bar background
 * and divider in, using the height recorded in onSizeChanged, while the second back icon fades
 * out. setActivity must run before the keyboard helpers or the cancel button can act, because it
 * supplies the input method manager and the activity to finish. Share taps send guests to login
 * and everyone else to the share sheet.
 */
package com.peltara.literacy.module.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.example.platformcore.utils.ResourceUtil
import com.example.platformcore.utils.StringUtils
import com.example.platformcore.view.util.ViewUtil
import com.peltara.library.uilibs.listener.OnPerformListener
import com.peltara.library.uilibs.widget.editText.RichEditText
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView
import com.peltara.literacy.R
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.utils.UmengShareUtil
import com.peltara.umeng.entity.share.ShareDataBean

@Deprecated("")
class TitleBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mRlContainer: View? = null
    private var mTvTitle: IvyCustomFontTextView? = null
    private var mFlBack: View? = null
    private var mFlExit: View? = null
    private var mFlNews: View? = null
    private var mTvNewsNotify: View? = null
    private var mIbBack: ImageButton? = null
    private var mIvBackSecond: View? = null
    private var mViewDividerLine: View? = null
    private var mIvShareSecond: View? = null
    private var mIvSetting: View? = null
    /**
     * Bar height in pixels. It stays 0 until the first layout pass calls onSizeChanged.
     */
    private var mHeight: Float = 0.toFloat()
    /**
     * Upper bound for the faded alpha, in 0..1. setMaxAlphaValue converts a 0-255 value into this
     * range.
     */
    private var mMaxAlphaValue = 1.0f

    private var mRlShare: View? = null

    private var mFlSearch: View? = null
    private var mLlSearchDetail: View? = null
    private var mRetSearch: RichEditText? = null
    private var mIvClear: View? = null
    private var mTvCancel: View? = null

    /**
     * Set only by setActivity. The cancel button finishes this activity and does nothing while it
     * is null.
     */
    private var mActivity: Activity? = null

    private var mOnSearchEmptyListener: OnPerformListener? = null

    private var mBackClickListener: OnBackClickListener? = null
    private var mExitClickListener: OnExitClickListener? = null
    private var mNewsClickListener: OnNewsClickListener? = null
    private var mSettingClickListener: OnSettingClickListener? = null
    private var mShareClickListener: OnShareClickListener? = null

    /**
     * Assigned only in setActivity. Calling showSoftInput or toggleKeyboard before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mInputMethodManager: InputMethodManager

    init {
        init(context, attrs)
    }

    /**
     * Default listener for setShareEvent. Its callback does nothing, but because it is non-null, a
     * share tap gets past the null check and opens the share sheet.
     */
    private val platformItemClickedListener: UmengShareUtil.OnPlatformItemClickedListener =
        object : UmengShareUtil.OnPlatformItemClickedListener {
            override fun onPlatformItemClicked(platformName: String?) {
            }
        }

    /**
     * Records the laid-out height so that processBgAlpha can map a scroll offset onto the bar's
     * own height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mHeight = h.toFloat()
    }

    /**
     * Inflates the layout without attaching it, looks up every child view, wires the search field,
     * clear button and cancel button, and then adds the layout as the only child. XML attributes
     * are applied last because their setters use the views found above.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val view = ViewUtil.inflate(R.layout.public_layout_title_bar, false)
        mRlContainer = ViewUtil.find(view, R.id.rl_public_title_bar_container)
        mFlBack = ViewUtil.find(view, R.id.back)
        mIbBack = ViewUtil.find<ImageButton>(view, R.id.ib_back)
        mIvBackSecond = ViewUtil.find(view, R.id.iv_back_second)
        mFlExit = ViewUtil.find(view, R.id.fl_mall_exit)
        mFlNews = ViewUtil.find(view, R.id.fl_news)
        mTvNewsNotify = ViewUtil.find(view, R.id.v_news_notify)
        mTvTitle = ViewUtil.find<IvyCustomFontTextView>(view, R.id.tvTitle)
        mIvSetting = ViewUtil.find(view, R.id.iv_setting)
        mRlShare = ViewUtil.find(view, R.id.rl_share_container)
        mIvShareSecond = ViewUtil.find(view, R.id.iv_share_second)
        mFlSearch = ViewUtil.find(view, R.id.flSearch)
        mLlSearchDetail = ViewUtil.find(view, R.id.llSearchDetail)
        mRetSearch = ViewUtil.find(view, R.id.retSearch)
        mIvClear = ViewUtil.find(view, R.id.ivClear)
        mRetSearch?.setOnRichEditTextChangeListener(object : RichEditText.OnRichEditTextChangeListener{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //空实现
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The empty-search listener fires only when the field holds no text, so a
                // deletion that leaves some text does not trigger it.
                if (!s.isNullOrEmpty()) {
                    mIvClear?.setVisibility(View.VISIBLE)
                } else {
                    mIvClear?.setVisibility(View.VISIBLE)
                    mOnSearchEmptyListener?.onNext()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                //空实现
            }
        })
        // Setting empty text raises onTextChanged with empty text, so tapping clear also notifies
        // the empty-search listener.
        mIvClear?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mRetSearch!!.setText("")
            }
        })
        mTvCancel = ViewUtil.find(view, R.id.tvCancel)
        mTvCancel?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mActivity?.finish()
            }
        })
        mViewDividerLine = ViewUtil.find(view, R.id.viewDividerLine)
        addView(view)

        if (attrs != null) {
            // The numeric indices are positions within R.styleable.TitleBarView. Recycling the
            // TypedArray after reading is required by the platform.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView)
            val title = ta.getText(4)
            if (!StringUtils.isNull(title)) {
                setTitle(title)
            }

            val showSearch = ta.getBoolean(1, false)
            setShowSearch(showSearch)
            val showSearchDetail = ta.getBoolean(2, false)
            setShowSearchDetail(showSearchDetail)
            val showShare = ta.getBoolean(3, false)
            setShowShare(showShare)
            ta.recycle()
        }
    }

    fun setTitle(@StringRes resId: Int) {
        mTvTitle!!.setText(resId)
    }

    /**
     * The text is applied only when isNull reports false.
     */
    fun setTitle(text: String) {
        if (isNull(text)) {
            return
        }
        mTvTitle!!.text = text
    }

    fun setTitleMarquee() {
        ViewUtil.setTextViewMarquee(mTvTitle)
    }

    /**
     * Sets the text first and then enables marquee scrolling on the same TextView.
     */
    fun setTitleMarquee(title: String) {
        if (isNull(title)) {
            return
        }
        mTvTitle!!.text = title
        ViewUtil.setTextViewMarquee(mTvTitle)
    }

    private fun setTitle(title: CharSequence) {
        if (isNull(title)) {
            return
        }
        mTvTitle!!.text = title
    }

    /**
     * Both colour setters skip silently when the view is missing and still return this, so calls
     * can be chained.
     */
    fun setBgColorResource(@ColorRes resId: Int): TitleBarView {
        if (mRlContainer != null) {
            mRlContainer!!.setBackgroundResource(resId)
        }
        return this
    }

    fun setTextColorResource(@ColorRes resId: Int): TitleBarView {
        if (mTvTitle != null) {
            mTvTitle!!.setTextColor(ResourceUtil.getColor(resId))
        }
        return this
    }

    /**
     * Stores the activity for the cancel button and gets the input method manager from it. Call
     * this before showSoftInput or toggleKeyboard.
     */
    fun setActivity(activity: Activity): TitleBarView {
        mActivity = activity
        val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mInputMethodManager = imm
        return this
    }

    /**
     * 显示输入法
     */
    fun showSoftInput() {
        // Shows the keyboard for the search field, which needs focus first, for example via
        // setShowSearchDetail(true).
        mInputMethodManager.showSoftInput(mRetSearch, 0)
    }

    /**
     * 切换输入法
     */
    fun toggleKeyboard() {
        mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * The share container and the second share icon are always shown or hidden together.
     */
    fun setShowShare(isShow: Boolean): TitleBarView {
        if (isShow) {
            mRlShare!!.visibility = View.VISIBLE
            mIvShareSecond!!.visibility = View.VISIBLE
        } else {
            mRlShare!!.visibility = View.GONE
            mIvShareSecond!!.visibility = View.GONE
        }
        return this
    }

    fun setShowSearch(isShow: Boolean): TitleBarView {
        if (isShow) {
            mFlSearch!!.visibility = View.VISIBLE
        } else {
            mFlSearch!!.setVisibility(View.GONE)
        }
        return this
    }

    /**
     * Focus is requested before the detail row becomes visible, so that a following showSoftInput
     * call targets the search field.
     */
    fun setShowSearchDetail(isShow: Boolean): TitleBarView {
        if (isShow) {
            mRetSearch!!.requestFocus()
            mLlSearchDetail!!.visibility = View.VISIBLE
        } else {
            mLlSearchDetail!!.visibility = View.GONE
        }
        return this
    }

    /**
     * Installs the same click logic on both share views and replaces any handler set earlier by
     * setOnShareClickListener. A null data or an explicit null listener turns each tap into a
     * no-op.
     */
    fun setShareEvent(
            activity: Activity?,
            data: ShareDataBean?,
            listener: UmengShareUtil.OnPlatformItemClickedListener? =
            platformItemClickedListener
    ) {
        // Held in a mutable local so that the first tap without an activity stores the app's
        // current activity, and later taps from either view reuse it.
        var activity: Activity? = activity
        mRlShare!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (data == null || listener == null) {
                    return
                }
                if (activity == null) {
                    // 获取Activity
                    activity = ReadToolApp.instance.currentActivity
                }

                // 显示分享界面
                if (ClientN.isGuest()) {
                    RTUser.showLoginRegister()
                } else {
                    val shareData = UmengShareUtil.getInstance().createShareData(data)
                    UmengShareUtil.getInstance().showShareView(activity, shareData, listener)
                }
            }
        })

        mIvShareSecond!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (data == null || listener == null) {
                    return
                }

                if (activity == null) {
                    // 获取Activity
                    activity = ReadToolApp.instance.currentActivity

                }

                // 显示分享界面
                if (ClientN.isGuest()) {
                    RTUser.showLoginRegister()
                } else {
                    val shareData = UmengShareUtil.getInstance().createShareData(data)
                    UmengShareUtil.getInstance().showShareView(activity, shareData, listener)
                }
            }
        })
    }

    /**
     * Switches between the two end states of processBgAlpha. A transparent bar shows only the
     * second back icon, and an opaque bar hides it.
     */
    fun setBgAlpha(isTransparent: Boolean) {
        if (isTransparent) {
            mRlContainer!!.alpha = 0f
            mViewDividerLine!!.alpha = 0f
            mIvBackSecond!!.alpha = 1f
        } else {
            mRlContainer!!.alpha = 1f
            mViewDividerLine!!.alpha = 1f
            mIvBackSecond!!.alpha = 0f
        }
    }

    /**
     * Fades the bar in as y grows toward the bar height. Example: with height 200 and max alpha 1,
     * y = 50 gives ds = 150 * 1 / 200 = 0.75, so the container and divider get alpha 0.25 and the
     * second back icon gets 0.75. Any y of 200 or more gives full max alpha. Before the first
     * layout the height is 0, so any y ≥ 0 goes to the else branch.
     */
    fun processBgAlpha(y: Int) {
        if (y < mHeight) {
            val ds = (mHeight - y) * mMaxAlphaValue / mHeight
            mRlContainer!!.alpha = mMaxAlphaValue - ds
            mViewDividerLine!!.alpha = mMaxAlphaValue - ds
            mIvBackSecond!!.alpha = ds
        } else {
            mRlContainer!!.alpha = mMaxAlphaValue
            mViewDividerLine!!.alpha = mMaxAlphaValue
            mIvBackSecond!!.alpha = 0f
        }
    }

    /**
     * 设置最大透明度
     *
     * @param value 大小0-255，值越大越不透明：0（完全透明），255（完全不透明）
     */
    fun setMaxAlphaValue(value: Int) {
        // Divides by 255 without clamping. For example, 128 becomes about 0.502, so the caller
        // must keep the value within 0-255.
        mMaxAlphaValue = value.toFloat() / 255
    }

    fun setBackIcon(@DrawableRes resId: Int) {
        if (mIbBack != null) {
            mIbBack!!.setImageResource(resId)
        }
    }

    /**
     * Shows or hides both back controls together, while setShowSecondBack makes them mutually
     * exclusive.
     */
    fun setShowBack(isShow: Boolean): TitleBarView {
        if (isShow) {
            mFlBack!!.visibility = View.VISIBLE
            mIvBackSecond!!.visibility = View.VISIBLE
        } else {
            mFlBack!!.visibility = View.GONE
            mIvBackSecond!!.visibility = View.GONE
        }
        return this
    }

    fun setShowSecondBack(isShow: Boolean): TitleBarView {
        if (isShow) {
            mFlBack!!.visibility = View.GONE
            mIvBackSecond!!.visibility = View.VISIBLE
        } else {
            mFlBack!!.visibility = View.VISIBLE
            mIvBackSecond!!.visibility = View.GONE
        }
        return this
    }

    fun setShowDividerLine(isShow: Boolean): TitleBarView {
        if (isShow) {
            mViewDividerLine!!.visibility = View.VISIBLE
        } else {
            mViewDividerLine!!.visibility = View.GONE
        }
        return this
    }

    fun setShowNews(isShow: Boolean): TitleBarView {
        if (isShow) {
            mFlNews!!.visibility = View.VISIBLE
        } else {
            mFlNews!!.visibility = View.GONE
        }
        return this
    }

    fun setShowSetting(isShow: Boolean): TitleBarView {
        if (isShow) {
            mIvSetting!!.visibility = View.VISIBLE
        } else {
            mIvSetting!!.visibility = View.GONE
        }
        return this
    }

    /**
     * 设置是否显示新闻通知
     *
     * @param isShow 是否显示
     */
    fun setShowNewsNotify(isShow: Boolean) {
        if (isShow) {
            mTvNewsNotify!!.visibility = View.VISIBLE
        } else {
            mTvNewsNotify!!.visibility = View.GONE
        }
    }

    /**
     * Both back views report to the same stored listener, which receives whichever view was
     * tapped.
     */
    fun setOnBackClickListener(backClickListener: OnBackClickListener) {
        mBackClickListener = backClickListener
        mFlBack!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                mBackClickListener!!.onBackClick(v)
            }
        })
        mIvBackSecond!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                mBackClickListener!!.onBackClick(v)
            }
        })
    }

    fun setOnExitClickListener(exitClickListener: OnExitClickListener) {
        mExitClickListener = exitClickListener
        mFlExit!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                mExitClickListener!!.onExitClick(v)
            }
        })
    }

    fun setOnNewsClickListener(newsClickListener: OnNewsClickListener) {
        mNewsClickListener = newsClickListener
        mFlNews!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                mNewsClickListener!!.onNewsClick(v)
            }
        })
    }

    fun setOnSettingClickListener(settingClickListener: OnSettingClickListener) {
        mSettingClickListener = settingClickListener
        mIvSetting!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mSettingClickListener!!.onSettingClick(v)
            }
        })
    }

    /**
     * Reuses the settings slot: it makes the slot visible, casts it to ImageView to change the
     * icon, and replaces any listener set by setOnSettingClickListener.
     */
    fun setCustomButton(@DrawableRes resId: Int, listener: View.OnClickListener) {
        setShowSetting(true)
        (mIvSetting as ImageView).setImageResource(resId)
        mIvSetting!!.setOnClickListener(listener)
    }

    /**
     * Replaces the share-sheet handlers set by setShareEvent, because a view keeps only one click
     * listener. Whichever of the two methods runs last decides what a share tap does.
     */
    fun setOnShareClickListener(shareClickListener: TitleBarView.OnShareClickListener) {
        mShareClickListener = shareClickListener
        mRlShare?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mShareClickListener?.onShareClick(v)
            }
        })
        mIvShareSecond?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mShareClickListener?.onShareClick(v)
            }
        })
    }

    /**
     * Notified from onTextChanged whenever the search field's text becomes null or empty,
     * including after the clear button is tapped.
     */
    fun setOnSearchTextEmptyListener(listener: OnPerformListener){
        mOnSearchEmptyListener = listener
    }

    /**
     * The listener is attached directly to the search field, so IME actions such as search or done
     * reach the caller without going through this class.
     */
    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener){
        mRetSearch?.setOnEditorActionListener(listener)
    }

    /**
     * Returns the search text with leading and trailing whitespace trimmed.
     */
    fun getSearchText(): String{
        return mRetSearch?.text.toString().trim()
    }

    private fun startBarcodePage(activity: Activity) {
    }

    /**
     * Returns false for every input, so the title setters that consult it always apply their text.
     */
    fun isNull(any: Any): Boolean {
        return false
    }

    /**
     * Each of the following callbacks receives the view that was tapped. For back and share, this
     * can be either of the two views wired to the same listener.
     */
    interface OnBackClickListener {
        fun onBackClick(view: View)
    }

    interface OnExitClickListener {
        fun onExitClick(view: View)
    }

    interface OnNewsClickListener {
        fun onNewsClick(view: View)
    }

    interface OnSettingClickListener {
        fun onSettingClick(view: View)
    }

    interface OnShareClickListener {
        fun onShareClick(view: View)
    }
}
