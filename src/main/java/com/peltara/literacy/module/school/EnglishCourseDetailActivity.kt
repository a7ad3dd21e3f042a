/*
 * Shows one English course's detail page. It reads the course id and display flags from the
 * launching intent, then fetches course info and any marketing activity in parallel. The combined
 * result fills a collapsing header, a coupon strip and a bottom purchase bar. In req's subscriber,
 * fields such as egCourse, mGroupShopping, the price strings and the has* flags are set first,
 * then one activity handler runs, then handleCommonHeader, then handleBean. handleBean calls
 * checkShowPurchaseView and handleCoupon, so later steps depend on state set by earlier ones. The
 * group list auto-scrolls through an endless adapter driven by a handler-posted runnable, and
 * every purchase opens a Weex order page with a map describing the chosen activity.
 */
package com.peltara.literacy.module.school

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.loadHtmlFit
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.google.android.material.appbar.AppBarLayout
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BA
import com.peltara.literacy.base.BasicActivity
import com.peltara.literacy.databinding.ActivityEnglishCourseDetailBinding
import com.peltara.literacy.databinding.ViewCouponEntranceBinding
import com.peltara.literacy.databinding.ViewGroupShoppingItemBinding
import com.peltara.literacy.entity.GroupShoppingBean
import com.peltara.literacy.entity.school.ActivitiesInfoBean
import com.peltara.literacy.entity.school.CouponNewBean
import com.peltara.literacy.entity.school.EnglishCourseBean
import com.peltara.literacy.entity.school.GroupShoppingItemBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.objects.span.RoundBackgroundColorSpan
import com.peltara.literacy.objects.span.StrikeThroughTextSpan
import com.peltara.literacy.objects.wrapper.ReceiverPair
import com.peltara.literacy.utils.ImageLoaderUtil
import com.peltara.literacy.utils.UmengShareUtil
import com.peltara.literacy.utils.WindowUtil
import com.peltara.literacy.weex.bridge.WeexUtil
import com.peltara.umeng.entity.share.ShareBean
import com.sobot.chat.utils.ToastUtil
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Page binding ActivityEnglishCourseDetailBinding to activity_english_course_detail; the base
 * class BA supplies mBinding, mHandler, self, httpGet and the click routing into processClick.
 */
class EnglishCourseDetailActivity : BA<ActivityEnglishCourseDetailBinding>(R.layout.activity_english_course_detail) {

    /**
     * Course id from the "id" extra; req sends it as product_id and courseId, and the audition and
     * start-learning buttons pass it on when reopening the detail page.
     */
    internal var id = 0
    /**
     * Together with isHidden == 1, a true value makes checkShowPurchaseView hide every purchase
     * bar, whatever the purchase state.
     */
    private var tag = false
    private var isHidden = 0
    /**
     * 0 while the white back and share icons are shown, 1 after switching to the dark ones; the
     * offset listener swaps images only when this state changes, not on every callback.
     */
    private var backIcon = 0
    /**
     * Latest course detail from req; stays null until the first response arrives, and share and
     * the header both check it before use.
     */
    var egCourse: EnglishCourseBean? = null

    /**
     * Activity part of the marketing response; a null id means no activity, and its activity_type
     * picks handleGroup, handleDiscount or handleLimitFree.
     */
    private var mGroupShopping: GroupShoppingBean? = null
    var organizersList: ArrayList<GroupShoppingItemBean>? = null
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * At most one of these three flags is set true per handler; handleCommonHeader,
     * checkShowPurchaseView and handleCoupon all branch on them.
     */
    var hasGroupShopping = false
    var hasDiscount = false
    var hasLimitFree = false
    private var hasBought = false
    private var couponList: ArrayList<CouponNewBean>? = null
    /**
     * Activity price as text, set only by the handlers; handleCommonHeader looks for a '.' in it
     * to size the integer part, so a value without one makes that step throw.
     */
    private var salePrice = ""
    /**
     * Filled from the course's sale_price in req and shown struck through next to the activity
     * price.
     */
    private var originalPrice = ""
    /**
     * Parses end_time strings and also rounds the current time to whole seconds by formatting and
     * reparsing it, so countdowns are computed at second resolution.
     */
    var df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Organizer count from the activity; GroupListAdapter starts per-row countdowns only when it
     * is above zero.
     */
    var groupNum = 0
    /**
     * Group can_join result, defaulting to true when absent; false sends both group-bar buttons to
     * login or showConfirmDialog instead of purchase.
     */
    private var verifyResult = true
    private var showHWBind = false

    /**
     * Starts at -1 so the first next() scrolls to position 0; it only ever increments, and the
     * adapter's modulo maps it back onto real organizers.
     */
    private var currentIndex = -1
    /**
     * Delay in milliseconds between auto-scroll steps of the group list.
     */
    private val interval = 2000L
    /**
     * One shared Runnable instance, so stopScroll's removeCallbacks can cancel exactly what next()
     * posted.
     */
    private val scrollAction: Runnable = Runnable { next() }

    private var shareBean: ShareBean? = null
    internal var activityType = ""

    /**
     * Defaults to "available" when the course has no state; checkShowPurchaseView only treats
     * "not_sale", "expired_sale" and "sold_out" specially.
     */
    private var saleState = ""

    /**
     * The base class shows a progress dialog as this page's refresh indicator.
     */
    override fun getRefreshType(): BasicActivity.RefreshType = BasicActivity.RefreshType.ProgressDialog

    /**
     * Broadcast action names handed to the base class for this page; the payment-success action is
     * also the one generateReceiver listens for.
     */
    override fun generateReloadActions(): MutableIterable<String>? = arrayListOf(
        "com.peltara.literacy.wxpay_success",
        "com.peltara.literacy.LOGIN_STATE_CHANGED"
    )

    /**
     * On a payment-success broadcast the whole page is refetched, so hasBought is updated and the
     * bottom bar switches to its owned state.
     */
    override fun generateReceiver(): ReceiverPair? {
        return ReceiverPair().apply {
            filter = IntentFilter("com.peltara.literacy.wxpay_success")
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    requestData()
                }
            }
        }
    }

    /**
     * Public entry the receiver and base class call; it only delegates to req.
     */
    public override fun requestData() {
        req()
    }

    /**
     * Reads launch extras and wires the toolbar; the id read here is what req later sends to both
     * endpoints.
     */
    override fun initView(binding: ActivityEnglishCourseDetailBinding) {
        id = intent.getIntExtra("id", 0)
        tag = intent.getBooleanExtra("tag", false)
        isHidden = intent.getIntExtra("isHiddenPayView", 0)
        showHWBind = intent.getBooleanExtra("hw_bind_tip", false)
        binding.run {
            ivEnglishLessonBack.setOnClickListener(this@EnglishCourseDetailActivity)
            ivEnglishLessonShare.setOnClickListener(this@EnglishCourseDetailActivity)

            //状态栏高度
            val statusHeight = DeviceUtil.getStatusBarHeight()-MathUtil.dip2px(4f)
            //actionbar 高度
            val actionBarHeight = DeviceUtil.getActionBarSize()
            //两高度相加设为最终的背景高度
            ivEnglishCourseToolbarBackground.layoutParams.height = statusHeight + actionBarHeight

            // Fades the toolbar background and title as the app bar collapses: alpha = scrolled /
            // (total - toolbar). Example: total 600px, toolbar 150px, offset -225 gives 225 / 450
            // = 0.5.
            englishCourseAppBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    //全部高度
                    val totalHeight = appBarLayout.measuredHeight
                    //可见区域高度
                    val visibleHeight = englishCourseToolBar.measuredHeight
                    //偏移的高度
                    if (totalHeight == 0 || visibleHeight == 0) {
                        return
                    }
                    val scrolledHeight = abs(verticalOffset)
                    //透明度百分比
                    var alpha = scrolledHeight.toFloat() / (totalHeight - visibleHeight).toFloat()
                    // Offsets beyond the collapsible range would give alpha above 1, so it is
                    // capped at fully opaque.
                    if (alpha > 1) {
                        alpha = 1f
                    }
                    //改变标题栏透明度
                    ivEnglishCourseToolbarBackground.alpha = alpha
                    tvEnglishLessonTitle.alpha = alpha


                    // Past 30dp the icons switch to the dark set, and back below it to the white
                    // set; at exactly the threshold neither branch runs, so the current icons
                    // stay.
                    val threshold = MathUtil.dip2px(30f)
                    if (backIcon == 0 && scrolledHeight > threshold) {
                        ivEnglishLessonBack.setImageResource(R.drawable.back)
                        ivEnglishLessonShare.setImageResource(R.drawable.share)
                        backIcon = 1
                    } else if (backIcon == 1 && scrolledHeight < threshold) {
                        ivEnglishLessonBack.setImageResource(R.drawable.back_white2)
                        ivEnglishLessonShare.setImageResource(R.drawable.share_white)
                        backIcon = 0
                    }

                }
            })


            // The audition view also routes into processClick.
            vAudition.setOnClickListener(this@EnglishCourseDetailActivity)
        }
    }

    /**
     * Handles back, share and audition clicks registered in initView.
     */
    override fun processClick(v: View?) {
        when (v?.id) {
            R.id.ivEnglishLessonBack -> exitActivity()
            R.id.ivEnglishLessonShare -> {
                // Sharing needs a loaded course with shareData; the created shareBean is kept in a
                // field so MyOnPlatformItemClickedListener can send it once a platform is picked.
                if (egCourse == null) return
                egCourse?.shareData?.let {
                    shareBean = UmengShareUtil.getInstance().createShareData(it)
                    UmengShareUtil.getInstance().showShareView(this, shareBean, MyOnPlatformItemClickedListener())
                } ?: return
            }
            // Guests are sent to login. Others get a source tag, plus an analytics event only for
            // content_type "word", and the detail page is reopened with this id, true and the
            // content type.
            R.id.vAudition -> {
                if (ClientN.isGuest()) {
                    RTUser.showLoginRegister("英语课_试听")
                } else {
                    RTStatistics.setSourceFrom("英语课详情试听")
                    if (egCourse?.content_type == "word") {
                        RTAnalyze2.onEvent("display_audition", "", "", (egCourse?.title
                            ?: ""), egCourse?.id?.toString() ?: "")
                    }
                    PageLauncher.toEnglishCourseDetailPage(this@EnglishCourseDetailActivity, id, true, egCourse?.content_type
                        ?: "", "英语课详情试听")
                }
            }
        }
    }

    /**
     * Returns false so the base class does not run its automatic play animation for this page.
     */
    override fun isAutoProcessPlayAnim(): Boolean {
        return false
    }

    override fun pageName(): String {
        return "ECDetail"
    }

    /**
     * Fires the marketing-activity and course-info GETs and zips them, so the subscriber runs only
     * once both have emitted and EnglishCourseAndGroupCombiner has merged them.
     */
    internal fun req() {
        val req = httpGet("api/goods/order/old/market/marketActivity").form("product_type","course").form("product_id",id)
            .result(ActivitiesInfoBean::class.java)

        val req2 = httpGet("api/mobile/course/yaya/purchaseInfo").form("courseId", id).result(EnglishCourseBean::class.java)

        Observable.zip(req, req2, EnglishCourseAndGroupCombiner())
            .subscribe(
                Consumer { combined ->
                    mBinding?.run {
                        egCourse = combined.getEnglishCourseDetail
                        mGroupShopping = combined.activitiesInfo?.activity
                        // The course's own sale_price becomes the original price, because the
                        // activity handlers derive the lower activity price into salePrice.
                        originalPrice = egCourse?.sale_price ?: ""
                        hasBought = egCourse?.hasBought ?: false
                        saleState = egCourse?.saleState ?: "available"
                        couponList = combined.activitiesInfo?.coupons
                        // A missing verify result counts as allowed to join, so buttons go
                        // straight to purchase.
                        verifyResult = mGroupShopping?.group?.verify_result?.can_join ?: true
                        groupNum = mGroupShopping?.group?.organizer_total ?: 0
                        // An owned course hides all activity UI and clears the flags, whatever
                        // activity the server returned.
                        if (hasBought) {
                            hasGroupShopping = false
                            hasDiscount = false
                            hasLimitFree = false
                            englishCourseHeader?.llGroupShopping?.visibility = View.GONE
                            englishCourseHeader?.llGroupList?.visibility = View.GONE
                            englishCourseHeader?.activityContent?.visibility = View.GONE
                        } else {
                            when {
                                // No activity id is treated the same as owned: flags off and all
                                // activity sections hidden.
                                mGroupShopping?.id == null -> {
                                    hasGroupShopping = false
                                    hasDiscount = false
                                    hasLimitFree = false
                                    englishCourseHeader?.llGroupShopping?.visibility = View.GONE
                                    englishCourseHeader?.llGroupList?.visibility = View.GONE
                                    englishCourseHeader?.activityContent?.visibility = View.GONE
                                }
                                else -> {
                                    // Activity content and the group entry are shown first, and
                                    // each handler then hides what does not apply to its type.
                                    englishCourseHeader?.activityContent?.visibility = View.VISIBLE
                                    englishCourseHeader?.llGroupShopping?.visibility = View.VISIBLE
                                    englishCourseHeader?.llGroupList?.visibility = View.GONE

                                    // Any other activity_type runs no handler, so
                                    // handleCommonHeader works with whatever flags and salePrice
                                    // are already set.
                                    when (mGroupShopping?.activity_type) {
                                        "limit_free" -> {
                                            handleLimitFree()
                                        }
                                        "group" -> {
                                            handleGroup()
                                        }
                                        "limit_buy" -> {
                                            handleDiscount()
                                        }
                                    }
                                    // Runs after the handler because it reads the flags and
                                    // salePrice that the handler sets.
                                    handleCommonHeader()
                                }
                            }
                        }

                        // Runs on every branch, so the purchase bar, title, cover and coupons are
                        // refreshed even when the activity UI is hidden.
                        handleBean()
                    }
                }
            )
    }

    /**
     * Sets up a group-buy activity: the price is the course price minus the activity discount,
     * then the organizer list and its auto-scroll are configured.
     */
    private fun handleGroup() {
        activityType = "group"

        hasGroupShopping = true
        hasDiscount = false
        hasLimitFree = false
        mBinding?.run {
            this.englishCourseHeader.llActivityBackground.setBackgroundColor(Color.parseColor("#FF875F"))
            this.englishCourseHeader.tvCountviewBackground.setTextColor(Color.parseColor("#FF875F"))
            this.englishCourseHeader.cvCountdownBtn.setSuffixTextColor(Color.parseColor("#FF875F"))
            this.englishCourseHeader.cvCountdownBtn.setTimeBgColor(Color.parseColor("#FF875F"))

            // Locale.US keeps '.' as the decimal separator that handleCommonHeader searches for.
            // Example: 99 - 30 formats as "69.00", and 20 - 30 gives -10.00, which the next line
            // turns into "0.00".
            salePrice = String.format(Locale.US, "%.2f", MathUtil.parseFloat(egCourse?.sale_price) - MathUtil.parseFloat(mGroupShopping?.discount))
            salePrice = if (salePrice.toFloat() < 0) "0.00" else salePrice

            organizersList = mGroupShopping?.group?.organizers

            // With zero organizers, both the group entry and the list are hidden and no adapter or
            // scroll is set up.
            if (mGroupShopping?.group?.organizer_total == 0) {
                this.englishCourseHeader.llGroupShopping.visibility = View.GONE
                this.englishCourseHeader.llGroupList.visibility = View.GONE
            } else {
                // At most the first six organizers are kept for the looping list.
                if (mGroupShopping?.group?.organizer_total?:0 > 6) {
                    organizersList = organizersList?.take(6) as ArrayList<GroupShoppingItemBean>
                }

                this.englishCourseHeader.llGroupShopping.visibility = View.VISIBLE
                this.englishCourseHeader.llGroupList.visibility = View.VISIBLE
                this.englishCourseHeader.groupShoppingListAmount.text = "${mGroupShopping?.group?.organizer_total}人正在拼单，可直接参与"

                this.englishCourseHeader.rvGroupList.setHasFixedSize(true)
                this.englishCourseHeader.rvGroupList.itemAnimator = DefaultItemAnimator()
                // SmoothScrollLayoutManager routes smoothScrollToPosition through
                // EnglishCourseDetailSmoothScroller for each auto-scroll step.
                mLayoutManager = SmoothScrollLayoutManager(this@EnglishCourseDetailActivity)
                mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                this.englishCourseHeader.rvGroupList.layoutManager = mLayoutManager
                this.englishCourseHeader.rvGroupList.adapter = GroupListAdapter(this@EnglishCourseDetailActivity)

                var intentAdjustHeight = this.englishCourseHeader.rvGroupList.layoutParams

                // Above two organizers, the list is fixed at 144dp (two times the 72dp per
                // organizer used below) and auto-scrolls. Otherwise the height is count × 72dp,
                // e.g. 1 gives 72dp, and no scrolling starts.
                if (mGroupShopping?.group?.organizer_total?:0 > 2) {
                    intentAdjustHeight.height = MathUtil.dip2px(144f)
                    this.englishCourseHeader.rvGroupList.layoutParams = intentAdjustHeight
                    startScroll()
                } else {
                    var showAmount = mGroupShopping?.group?.organizer_total?:0
                    intentAdjustHeight?.height = MathUtil.dip2px(showAmount * 72f)
                    this.englishCourseHeader.rvGroupList.layoutParams = intentAdjustHeight
                }

                // Opens the Weex group-list page for this activity id; the !! relies on the id
                // being non-null, which req checked before calling handleGroup.
                this.englishCourseHeader.tvGroupShoppingList.setOnClickListener(object :View.OnClickListener {

                    override fun onClick(v: View?) {
                        var paramMap: HashMap<String, Any?>  = HashMap()
                        paramMap["activityId"] = mGroupShopping?.id!!
                        WeexUtil.launch(self, "pages/group-list/index.js", paramMap)
                    }
                })

                // Opens the Weex group rule page with the same activityId parameter.
                this.englishCourseHeader.tvGroupRule.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        var paramMap: HashMap<String, Any?>  = HashMap()
                        paramMap["activityId"] = mGroupShopping?.id!!
                        WeexUtil.launch(self, "pages/group-img/index.js", paramMap)
                    }
                })

            }

            // The discount label shows group_num, the group size, and the remaining-stock text is
            // hidden for group buys.
            this.englishCourseHeader.courseDiscountLabel.text = "${mGroupShopping?.group_num}人拼团"
            this.englishCourseHeader.remainAmount.visibility = View.GONE
        }
    }

    /**
     * Clears any pending step before starting, so repeated handleGroup calls after a reload never
     * leave two scroll loops running.
     */
    private fun startScroll() {
        stopScroll()
        next()
    }

    /**
     * Cancels the pending scroll step; the loop stays stopped until startScroll runs again.
     */
    internal fun stopScroll() {
        mHandler.removeCallbacks(scrollAction)
    }

    /**
     * Advances one position, smooth-scrolls there and reposts itself, giving a step every interval
     * ms; if the binding is gone, nothing is reposted and the loop ends.
     */
    private fun next() {
        mBinding?.englishCourseHeader?.rvGroupList?.run {
            currentIndex++
            smoothScrollToPosition(currentIndex)
            mHandler.postDelayed(scrollAction, interval)
        }
    }

    /**
     * Sets up a limited-time discount: the price comes straight from the activity's sale_price,
     * clamped to "0.00" if negative, and the group UI is hidden.
     */
    private fun handleDiscount() {
        mBinding?.run {
            activityType = "limit_buy"

            hasGroupShopping = false
            hasDiscount = true
            hasLimitFree = false
            this.englishCourseHeader.llGroupShopping.visibility = View.GONE
            this.englishCourseHeader.llGroupList.visibility = View.GONE
            salePrice = mGroupShopping?.sale_price!!.toString()
            salePrice = if (salePrice.toFloat() < 0) "0.00" else salePrice

            this.englishCourseHeader.courseDiscountLabel.text = "限时折扣"
            // Remaining stock is shown only when limit_count is present, as limit_count -
            // used_count; e.g. 50 and 12 give 38. used_count is then required non-null.
            if (mGroupShopping?.limit_count == null) {
                this.englishCourseHeader.remainAmount.visibility = View.GONE
            } else {
                this.englishCourseHeader.remainAmount.visibility = View.VISIBLE
                this.englishCourseHeader.remainAmount.text = "仅剩${mGroupShopping?.limit_count!!.minus(
                    mGroupShopping?.used_count!!
                )}个"
            }
            this.englishCourseHeader.llActivityBackground.setBackgroundColor(Color.parseColor("#FA6E78"))
            this.englishCourseHeader.tvCountviewBackground.setTextColor(Color.parseColor("#FA6E78"))
            this.englishCourseHeader.cvCountdownBtn.setSuffixTextColor(Color.parseColor("#FA6E78"))
            this.englishCourseHeader.cvCountdownBtn.setTimeBgColor(Color.parseColor("#FA6E78"))
        }
    }

    /**
     * Sets up a limited-free activity: salePrice takes the course's own price, the activities
     * content block is hidden, and hasLimitFree later makes the course count as owned.
     */
    private fun handleLimitFree() {
        mBinding?.run {
            activityType = "limit_free"

            hasGroupShopping = false
            hasDiscount = false
            hasLimitFree = true
            this.englishCourseHeader.llGroupShopping.visibility = View.GONE
            this.englishCourseHeader.llGroupList.visibility = View.GONE
            salePrice = egCourse?.sale_price!!.toString()
            salePrice = if (salePrice.toFloat() < 0) "0.00" else salePrice

            this.englishCourseHeader.courseDiscountLabel.text = "限时免费"

            this.englishCourseHeader.llActivitiesContent.visibility = View.GONE
            this.englishCourseHeader.llActivityBackground.setBackgroundColor(Color.parseColor("#FA6E78"))
            this.englishCourseHeader.tvCountviewBackground.setTextColor(Color.parseColor("#FA6E78"))
            this.englishCourseHeader.cvCountdownBtn.setSuffixTextColor(Color.parseColor("#FA6E78"))
            this.englishCourseHeader.cvCountdownBtn.setTimeBgColor(Color.parseColor("#FA6E78"))
        }
    }

    /**
     * Draws the header price and starts the activity countdown, all inside one try block so that
     * any failure skips the remaining steps silently.
     */
    private fun handleCommonHeader() {
        mBinding?.run {
            try {
                // Discount or group: "¥69.00" gets 27dp on indices 1 up to the '.', i.e. "69", and
                // the original price is struck through over its whole length.
                if (hasGroupShopping || hasDiscount) {
                    val text1 = "¥$salePrice"
                    val spannableString1 = SpannableString(text1)
                    val decimalPointIdx = text1.indexOf('.')
                    spannableString1.setSpan(AbsoluteSizeSpan(27, true), 1, decimalPointIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    this.englishCourseHeader.courseDisaccount.text = spannableString1

                    val text2 = "¥$originalPrice"
                    val spannableString2 = SpannableString(text2)
                    spannableString2.setSpan(StrikethroughSpan(), 0, text2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    this.englishCourseHeader.courseOriginalPrice.text = spannableString2
                } else {
                    // Limit-free uses a padded string: "99.00" becomes " ¥99.00  " with the '.' at
                    // index 4. The 27dp size covers 2–4 ("99"), and three StrikeThroughTextSpan
                    // ranges cover 0–2, 2–4 and 4 to length-1 with the sizes shown.
                    var text1 = " ¥$salePrice  "
                    val spannableString1 = SpannableString(text1)
                    val decimalPointIdx = text1.indexOf('.')
                    spannableString1.setSpan(AbsoluteSizeSpan(27, true), 2, decimalPointIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString1.setSpan(StrikeThroughTextSpan(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), 13f, 20f), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableString1.setSpan(StrikeThroughTextSpan(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), 20f, 20f), 2, decimalPointIdx, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableString1.setSpan(StrikeThroughTextSpan(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), 13f, 20f), decimalPointIdx, spannableString1.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    this.englishCourseHeader.courseDisaccount.text = spannableString1
                }

                // Countdown length is end_time minus the current time at second resolution; e.g.
                // an end of 12:00:00 with now 11:59:30 gives 30000 ms.
                val endtime = df.parse(mGroupShopping?.end_time)
                val currenttime = df.parse(df.format(Date()))
                var countdowntime = endtime?.time!! - currenttime?.time!!

                this.englishCourseHeader.cvCountdownBtn.start(countdowntime)

                // The end listener receives this activity and the binding so it can update the
                // page when the timer runs out.
                this.englishCourseHeader.cvCountdownBtn.setOnCountdownEndListener(
                    EnglishCourseDetailHeaderCountdownListener(this@EnglishCourseDetailActivity, this)
                )
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Refreshes the purchase bar first, then fills the header only if a course is loaded; coupons
     * are handled last, inside that same course check.
     */
    private fun handleBean() {
        checkShowPurchaseView()
        mBinding?.run {
            this.englishCourseHeader.let { header ->
                egCourse?.let { course ->

                    val payTip = if (!hasBought && !hasLimitFree) {
                        "不拥有"
                    } else {
                        "拥有"
                    }
                    RTStatistics.onEventPair("display_EC", *arrayOf("From" to RTStatistics.sourceFrom, "SaleType" to "单独售卖", "OwnType" to payTip, "CourseName" to egCourse?.id.toString()))

                    // Share becomes visible only once a course is loaded, matching the null check
                    // in processClick.
                    setVisibility(true, ivEnglishLessonShare)
                    tvEnglishLessonTitle.text = egCourse?.title

                    // For course_type 1, an edition title containing a character in U+4E00–U+9FA5
                    // is used as is; otherwise it is wrapped in a numbered period label. That
                    // prefix then gets a rounded green background span before the title.
                    if (this@EnglishCourseDetailActivity.egCourse?.course_type == 1) {
                        val editionName = if (Pattern.compile("[\u4e00-\u9fa5]").matcher(course.edition_title).find()) {
                            course.edition_title
                        } else {
                            "第${course.edition_title}期"
                        }
                        val spannableString = SpannableString("$editionName ${course.title}")
                        spannableString.setSpan(
                            RoundBackgroundColorSpan(
                                Color.parseColor("#00B097"),
                                Color.parseColor("#00B097"),
                                13f,
                                18f
                            ),
                            0,
                            editionName!!.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        header.tvLessonContentTitle.text = spannableString
                    } else {
                        header.tvLessonContentTitle.text = course.title
                    }

                    // The subtitle view is shown and filled only when sub_title is non-empty.
                    setVisibility(!isEmpty(course.sub_title), header.tvLessonContentInfo) {
                        header.tvLessonContentInfo.text = this@EnglishCourseDetailActivity.egCourse?.sub_title
                    }

                    ImageLoaderUtil
                        .load(this@EnglishCourseDetailActivity.egCourse?.cover)
                        .fitCenterCrop()
                        .into(header.ivLessonCover)

                    val detail = this@EnglishCourseDetailActivity.egCourse
                    // Course_type 1 adds the start time to the sell line; other types show only
                    // unit count and participant count.
                    if (detail?.course_type == 1) {
                        header.courseSellInfo.text = "${detail?.startTimeFormatted}开课·共${detail?.unit_num}课时·${detail?.userCount}人已参加"
                    } else {
                        header.courseSellInfo.text = "共${detail?.unit_num}课时·${detail?.userCount}人已参加"
                    }

                    // The course HTML is loaded into the intro web view, and detail must be
                    // non-null here.
                    wvEnglishCourseIntro.loadHtmlFit(this@EnglishCourseDetailActivity.egCourse?.detail!!)

                    handleCoupon()
                }
            }
        }
    }

    /**
     * Shows the coupon strip only when coupons exist and the course is neither bought nor
     * limit-free.
     */
    private fun handleCoupon() {
        mBinding?.run {
            this.englishCourseHeader.let {
                if (couponList.isNullOrEmpty() || hasBought || hasLimitFree) {
                    it.llCouponEntrance.visibility = View.GONE
                } else {
                    it.llCouponEntrance.visibility = View.VISIBLE

                    it.rvCouponEntrance.setHasFixedSize(true)
                    it.rvCouponEntrance.itemAnimator = DefaultItemAnimator()
                    mLayoutManager = LinearLayoutManager(this@EnglishCourseDetailActivity)
                    mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    it.rvCouponEntrance.layoutManager = mLayoutManager
                    // The coupon Adapter is created only in this branch, after couponList was
                    // checked non-empty, because its constructor dereferences couponList.
                    it.rvCouponEntrance.adapter = Adapter(this@EnglishCourseDetailActivity)

                    it.ivCouponMore.setOnClickListener(EnglishCourseDetailCouponClickListener(this@EnglishCourseDetailActivity))
                }
            }
        }
    }

    /**
     * Picks the bottom bar from tag/isHidden, ownership, course_type, saleState and the activity
     * flags, in that order of precedence.
     */
    private fun checkShowPurchaseView() {
        if (tag || isHidden == 1) {
            mBinding?.liCoursePurchase?.visibility = View.GONE
            mBinding?.liCoursePurchaseSuccess?.visibility = View.GONE
            mBinding?.gtvPurchaseSuccess?.visibility = View.GONE
        } else {
            if (!hasBought && !hasLimitFree) {
                // Course_type 3 shows the single success-style button with a join label and no
                // price, even when not bought.
                if (egCourse?.course_type == 3) {
                    mBinding?.liCoursePurchase?.visibility = View.GONE
                    mBinding?.liCoursePurchaseSuccess?.visibility = View.VISIBLE
                    mBinding?.gtvPurchaseSuccess?.visibility = View.VISIBLE
                    mBinding?.gtvPurchaseSuccess?.text = "参加课程"
                    mBinding?.gtvPurchaseSuccess?.setOnClickListener(EnglishCourseDetailPurchaseClickListener(this@EnglishCourseDetailActivity))
                } else {
                    mBinding?.liCoursePurchaseSuccess?.visibility = View.GONE
                    mBinding?.gtvPurchaseSuccess?.visibility = View.GONE
                    mBinding?.liCoursePurchase?.visibility = View.VISIBLE

                    // For the three special sale states, the price bar and both group buttons are
                    // replaced by the stopSale button, and it only shows a toast when clicked.
                    if (saleState == "not_sale") {
                        mBinding?.ivEnglishLessonBottom?.visibility = View.GONE
                        mBinding?.stopSale?.visibility = View.VISIBLE
                        mBinding?.gtvGroupAlonePurchase?.visibility = View.GONE
                        mBinding?.gtvGroupCommunityPurchase?.visibility = View.GONE

                        mBinding?.stopSale?.text = "即将开售"
                        mBinding?.stopSale?.setOnClickListener(object : View.OnClickListener {

                            override fun onClick(p0: View?) {
                                ToastUtil.showLongToast(
                                    self,
                                    "该课程还未开始售卖"
                                )
                            }
                        })
                    } else if (saleState == "expired_sale") {
                        mBinding?.ivEnglishLessonBottom?.visibility = View.GONE
                        mBinding?.stopSale?.visibility = View.VISIBLE
                        mBinding?.gtvGroupCommunityPurchase?.visibility = View.GONE
                        mBinding?.gtvGroupAlonePurchase?.visibility = View.GONE

                        mBinding?.stopSale?.text = "已停止售卖"
                        mBinding?.stopSale?.setOnClickListener(object : View.OnClickListener {

                            override fun onClick(p0: View?) {
                                ToastUtil.showLongToast(
                                    self,
                                    "该课程已经停止销售"
                                )
                            }
                        })
                    } else if (saleState == "sold_out") {
                        mBinding?.ivEnglishLessonBottom?.visibility = View.GONE
                        mBinding?.stopSale?.visibility = View.VISIBLE
                        mBinding?.gtvGroupCommunityPurchase?.visibility = View.GONE
                        mBinding?.gtvGroupAlonePurchase?.visibility = View.GONE

                        mBinding?.stopSale?.text = "已售罄"
                        mBinding?.stopSale?.setOnClickListener(object : View.OnClickListener {

                            override fun onClick(p0: View?) {
                                ToastUtil.showLongToast(
                                    self,
                                    "该课程已经售罄"
                                )
                            }
                        })
                    } else {
                        // Group buy shows two buttons: one with originalPrice for buying alone,
                        // and one with salePrice and group_num for the group purchase.
                        if (hasGroupShopping) {
                            mBinding?.ivEnglishLessonBottom?.visibility = View.GONE
                            mBinding?.stopSale?.visibility = View.GONE
                            mBinding?.gtvGroupAlonePurchase?.visibility = View.VISIBLE
                            mBinding?.gtvGroupCommunityPurchase?.visibility = View.VISIBLE

                            val text1 = "¥$originalPrice 单独购买"
                            val spannableString1 = SpannableString(text1)
                            // Holds the first space index, not a decimal point, so the 18dp span
                            // covers the whole price, e.g. "¥99.00".
                            val decimalPointIdx = text1.indexOf(' ')
                            spannableString1.setSpan(AbsoluteSizeSpan(18, true), 0, decimalPointIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            mBinding?.gtvGroupAlonePurchase?.text = spannableString1

                            val text2 = "¥$salePrice ${mGroupShopping?.group_num}人拼团"
                            val spannableString2 = SpannableString(text2)
                            val decimalPointIdx2 = text2.indexOf(' ')
                            spannableString2.setSpan(AbsoluteSizeSpan(18, true), 0, decimalPointIdx2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            mBinding?.gtvGroupCommunityPurchase?.text = spannableString2

                            // With verifyResult true, a plain purchase with an empty activity map
                            // is made; otherwise guests go to login and members get
                            // showConfirmDialog.
                            mBinding?.gtvGroupAlonePurchase?.setOnClickListener(object : View.OnClickListener {

                                override fun onClick(v: View?) {
                                    if (verifyResult) {
                                        purchase("course", egCourse?.launchId?:0, HashMap())
                                    } else {
                                        if (ClientN.isGuest()) {
                                            RTUser.showLoginRegister("英语课_购买按钮")
                                        } else {
                                            showConfirmDialog()
                                        }
                                    }
                                }
                            })

                            // The group purchase nests organizerId 0 under "group" in the activity
                            // map; the same verifyResult gate applies.
                            mBinding?.gtvGroupCommunityPurchase?.setOnClickListener(object : View.OnClickListener {

                                override fun onClick(v: View?) {
                                    if (verifyResult) {
                                        var paramMap: HashMap<String, Any?>  = HashMap()
                                        var subMap: HashMap<String, Any?>  = HashMap()
                                        subMap["organizerId"] = 0
                                        paramMap["group"] = subMap
                                        purchase("course", egCourse?.launchId?:0, paramMap)
                                    } else {
                                        if (ClientN.isGuest()) {
                                            RTUser.showLoginRegister("英语课_购买按钮")
                                        } else {
                                            showConfirmDialog()
                                        }
                                    }
                                }
                            })
                        } else if (hasDiscount) {
                            mBinding?.ivEnglishLessonBottom?.visibility = View.VISIBLE
                            mBinding?.stopSale?.visibility = View.GONE
                            mBinding?.gtvGroupAlonePurchase?.visibility = View.GONE
                            mBinding?.gtvGroupCommunityPurchase?.visibility = View.GONE

                            mBinding?.payAmount?.text = "¥$salePrice"
                            val spannableString = SpannableString("¥$originalPrice")
                            spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            mBinding?.originalPayAmount?.text = spannableString

                            mBinding?.ivEnglishLessonBottom?.setOnClickListener(object : View.OnClickListener {

                                override fun onClick(v: View?) {
                                    var paramMap: HashMap<String, Any?>  = HashMap()
                                    paramMap["limit_buy"] = mGroupShopping?.id!!
                                    purchase("course", egCourse?.launchId?:0, paramMap)
                                }
                            })
                        } else {
                            mBinding?.ivEnglishLessonBottom?.visibility = View.VISIBLE
                            mBinding?.stopSale?.visibility = View.GONE
                            mBinding?.gtvGroupCommunityPurchase?.visibility = View.GONE
                            mBinding?.gtvGroupAlonePurchase?.visibility = View.GONE

                            mBinding?.payAmount?.text = egCourse?.sale_price

                            val original_price = egCourse?.original_price
                            if (original_price?.isNotEmpty()!!) {
                                val spannableString = SpannableString(" $original_price ")
                                spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                mBinding!!.originalPayAmount.text = spannableString
                            } else {
                                mBinding?.originalPayAmount?.text = original_price
                            }

                            mBinding?.ivEnglishLessonBottom?.setOnClickListener(object : View.OnClickListener {

                                override fun onClick(v: View?) {
                                    purchase("course", egCourse?.launchId?:0, HashMap())
                                }
                            })
                        }
                    }
                }
            } else {
                mBinding?.liCoursePurchase?.visibility = View.GONE
                mBinding?.liCoursePurchaseSuccess?.visibility = View.VISIBLE
                mBinding?.gtvPurchaseSuccess?.visibility = View.VISIBLE
                mBinding?.gtvPurchaseSuccess?.text = "开始学习"
                mBinding?.gtvPurchaseSuccess?.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(p0: View?) {
                        if (ClientN.isGuest()) {
                            RTUser.showLoginRegister("英语课_购买按钮")
                        } else {
                            RTStatistics.setSourceFrom("购买成功-开始学习")
                            finish()
                            PageLauncher.toEnglishCourseDetailPage(this@EnglishCourseDetailActivity, id, true, egCourse?.content_type?:"", "购买成功-开始学习")
                        }
                    }
                })
            }
        }
    }

    /**
     * Guests are sent to login. A productId of 0, meaning launchId was missing, does nothing;
     * otherwise the Weex confirm-order page gets type, productId and the activity map.
     */
    private fun purchase(type: String, productId: Int, activitiesMap: HashMap<String, Any?>) {
        if (ClientN.isGuest()) {
            RTUser.showLoginRegister("英语课_购买按钮")
        } else {
            if (productId == 0) return

            var paramMap: HashMap<String, Any?>  = HashMap()
            paramMap["type"] = type
            paramMap["productId"] = productId
            paramMap["exclusiveActivity"] = activitiesMap
            WeexUtil.launch(self, "pages/confirm-order/index.js", paramMap)
        }
    }

    /**
     * Dialog result 1 opens the Weex group-view page with the user's group_order_id, or 0 if it is
     * absent; other results do nothing.
     */
    private fun showConfirmDialog() {
        WindowUtil.showConfirmDialog(self, "您已参与拼团, 快去邀请好友参团吧!!!", "确认", "取消") {
            when(it) {
                1 -> {
                    var paramMap: HashMap<String, Any?>  = HashMap()
                    paramMap["organizerId"] = mGroupShopping?.group?.verify_result?.group?.group_order_id?:0
                    WeexUtil.launch(self, "pages/group-view/index.js", paramMap)
                }
            }
        }
    }

    /**
     * Shares the shareBean prepared in processClick to whichever platform the user picked.
     */
    private inner class MyOnPlatformItemClickedListener :
        UmengShareUtil.OnPlatformItemClickedListener {
        override fun onPlatformItemClicked(shareMedia: String?) {
            UmengShareUtil.getInstance().shareToPlatform(shareMedia, shareBean, self)
        }

    }

    /**
     * Linear layout manager whose smooth scrolls use EnglishCourseDetailSmoothScroller and whose
     * vertical scrolling can be switched off through setCanScrollState.
     */
    inner class SmoothScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
        var canScroll = true

        override fun smoothScrollToPosition(
            recyclerView: RecyclerView?,
            state: RecyclerView.State?,
            position: Int
        ) {
            // Each call builds a new scroller aimed at the requested position and starts it.
            val smoothScroller: RecyclerView.SmoothScroller = EnglishCourseDetailSmoothScroller(recyclerView!!, recyclerView?.context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }

        /**
         * Vertical scrolling needs both the canScroll flag and the default orientation check.
         */
        override fun canScrollVertically(): Boolean {
            return canScroll && super.canScrollVertically()
        }

        fun setCanScrollState(scrollState: Boolean) {
            this.canScroll = scrollState
        }
    }

    /**
     * Endless organizer list: it reports Int.MAX_VALUE items and maps each position back onto
     * organizersList, which must be non-null when the adapter is built.
     */
    inner class GroupListAdapter(override val activity: EnglishCourseDetailActivity) : BaseBindingAdapter<GroupShoppingItemBean, ViewGroupShoppingItemBinding>(organizersList!!, R.layout.view_group_shopping_item), View.OnClickListener {

        override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
            // An empty list returns early, which avoids the modulo by zero below.
            if (organizersList?.size == 0) return
            // the list is endless, so positions wrap around the real organizer count
            onBind(holder.getBinding() as ViewGroupShoppingItemBinding, list[position % organizersList?.size!!], position, holder)
        }

        override fun onBind(binding: ViewGroupShoppingItemBinding, bean: GroupShoppingItemBean, pos: Int, holder: BaseBindingHolder) {
            ImageLoaderUtil.load(bean.avatar_url).into(binding.riCourseGroupShoppingUserPic)
            binding.tvGroupShoppingUsername.text = bean.user_nick
            // Members still needed = group_num - follower_count; e.g. 3 and 1 give 2.
            binding.tvGroupShoppingInfo.text = "还剩${bean.group_num - bean.follower_count}人成团"

            // Same second-resolution countdown as the header: end_time minus the current time.
            val endtime = df.parse(bean.end_time)
            val currenttime = df.parse(df.format(Date()))
            var countdowntime = endtime?.time!! - currenttime?.time!!

            // Row timers start only when the activity reports organizers.
            if (groupNum > 0) {
                binding.cvGroupShopping.start(countdowntime)

                binding.cvGroupShopping.setOnCountdownEndListener(
                    EnglishCourseDetailGroupListCountdownListener(this, holder, bean)
                )
            }

            // The join entry gets a listener that carries this row's organizer bean.
            binding.groupShoppingEntrance.setOnClickListener(EnglishCourseDetailGroupListClickListener(this, bean))
        }

        /**
         * Returns a practically endless count, so currentIndex can keep rising during auto-scroll
         * without reaching the end.
         */
        override fun getItemCount(): Int {
            return Int.MAX_VALUE
        }

        override fun onClick(p0: View?) {

        }
    }

    /**
     * Horizontal coupon strip adapter over couponList, with each item's click handled by
     * EnglishCourseDetailAdapterClickListener.
     */
    inner class Adapter(override val activity: EnglishCourseDetailActivity) : BaseBindingAdapter<CouponNewBean, ViewCouponEntranceBinding>(couponList!!, R.layout.view_coupon_entrance), View.OnClickListener {

        override fun onClick(view: View?) {
        }

        override fun onBind(binding: ViewCouponEntranceBinding, bean: CouponNewBean, pos: Int, holder: BaseBindingHolder) {
            // A null threshold_price shows the no-threshold text with the discount; otherwise the
            // text shows the threshold price and the discount.
            if (bean.threshold_price == null) {
                binding.tvCouponInfo.text = "无门槛 减${bean.discount_price}"
            } else {
                binding.tvCouponInfo.text = "满${bean.threshold_price}减${bean.discount_price}"
            }

            binding.root.setOnClickListener(EnglishCourseDetailAdapterClickListener(this))
        }
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity?, id: Int, tag: Boolean = false, isHiddenPayView: Int = 0, showHWBind: Boolean = false) {
            PageLauncher.start(activity, EnglishCourseDetailActivity::class.java,
                    "id" to id,
                    "tag" to tag,
                "isHiddenPayView" to isHiddenPayView,
                "hw_bind_tip" to showHWBind)
        }
    }
}
