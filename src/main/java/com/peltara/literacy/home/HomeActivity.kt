/*
 * Builds the home page and keeps it current. initView binds the views, builds the tab bar and
 * hands the page to HomeLifecycle. requestData fetches the home data, and showHome binds it to the
 * course pager, the feature row and the floating window; each click goes to SKUJump,
 * ProductDetailActivity or PageLauncher. Two flags are acted on in onResume: a purchase broadcast
 * sets checkRefreshData so the data is fetched again, and setFromOtherActivityBackIsCheckGuide
 * makes the return run the guide through popupDataAfter. HomeLifecycle is also told of resume,
 * pause and destroy.
 */
package com.peltara.literacy.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltara.literacy.R
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTAd
import com.peltara.literacy.executor.SKUJump
import com.peltara.literacy.home.adapter.HomeAdapter
import com.peltara.literacy.home.adapter.HomeFeatureAdapter
import com.peltara.literacy.home.entity.HomeBean
import com.peltara.literacy.home.transform.ScaleInTransformer
import com.peltara.literacy.mine.MineActivity
import com.peltara.literacy.module.home.HomeLifecycle
import com.peltara.literacy.module.home.HomeTabBean
import com.peltara.literacy.objects.wrapper.ReceiverPair
import com.peltara.literacy.product.ProductDetailActivity
import com.peltara.literacy.utils.image.ImageLoader
import io.reactivex.functions.Consumer

/**
 * The home page: the course cards, the feature icons, the floating window and the bottom tabs.
 * [HomeLifecycle] runs the first-start work (protocol dialog, permissions, popups) in it.
 */
class HomeActivity : BaseActivity(R.layout.activity_home) {

    /**
     * Bound in initView; any use before initView runs throws.
     */
    private lateinit var vpCourse: ViewPager2
    private lateinit var rvFeature: RecyclerView
    private lateinit var ivFloatingWindow: ImageView
    private lateinit var llTabs: LinearLayout

    /**
     * The last home data passed to showHome; replaced on each load.
     */
    private var homeBean: HomeBean? = null
    /**
     * Checked and cleared in onResume, so one setting runs the guide once.
     */
    private var fromOtherActivityBackIsCheckGuide = false
    /**
     * Set by the purchase broadcast. onResume clears it and fetches the data again, so the reload
     * waits until the page is visible.
     */
    private var checkRefreshData = false
    /**
     * Rebuilt by initTabs. Index 0 is the course tab and 1 the mine tab, and onTabClick relies on
     * that order.
     */
    private val tabs = mutableListOf<HomeTabBean>()

    override fun isFullScreen() = true

    override fun initView() {
        // The !! after each lookup means the layout must hold all four ids, or initView throws.
        vpCourse = findViewById<ViewPager2>(R.id.vpCourse)!!
        rvFeature = findViewById<RecyclerView>(R.id.rvFeature)!!
        ivFloatingWindow = findViewById<ImageView>(R.id.ivFloatingWindow)!!
        llTabs = findViewById<LinearLayout>(R.id.llTabs)!!
        vpCourse.setPageTransformer(ScaleInTransformer(0.85f))
        rvFeature.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        initTabs()
        // The views and tabs already exist when HomeLifecycle.onCreate receives the page.
        HomeLifecycle.onCreate(this)
        // Without a splash ad to show, the first-show work starts now; otherwise when the ad closes.
        if (!RTAd.showAd(this)) HomeLifecycle.onFirstShow(this)
    }

    /**
     * After a purchase the cards change (the bought course opens): the page reloads when it shows
     * again, as the product page does.
     */
    override fun generateReceiver(): ReceiverPair? {
        return ReceiverPair().apply {
            filter = IntentFilter("com.peltara.literacy.wxpay_success")
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    checkRefreshData = true
                }
            }
        }
    }

    override fun requestData() {
        // The response is parsed into HomeBean and handed to showHome on success.
        httpGet(API_HOME)
                .result(HomeBean::class.java)
                .subscribe(Consumer { showHome(it) })
    }

    private fun showHome(bean: HomeBean) {
        homeBean = bean
        // A new adapter is set on each load, so a reload after a purchase rebuilds every card.
        // Courses that are opened, or have no detail page, go straight to SKUJump; the others open
        // ProductDetailActivity with spu_id and the course id.
        vpCourse.adapter = HomeAdapter(this, bean.courses) { _, pos ->
            bean.courses.getOrNull(pos)?.let { course ->
                if (course.opened || !course.show_detail) SKUJump.jumpToDetail(this, course.id, SKUJump.SKU_COURSE_TYPE, "首页")
                else ProductDetailActivity.start(this, course.spu_id, course.id)
            }
        }
        // Hidden features are filtered out first. The click handler indexes the same filtered list
        // as the adapter, so a tap at position 2 opens the third shown feature, not the third one
        // in feature_list.
        val features = bean.feature_list.filter { it.is_show }
        rvFeature.adapter = HomeFeatureAdapter(this, features) { _, pos ->
            features.getOrNull(pos)?.let { PageLauncher.launch(this, it.app_url) }
        }
        val floating = bean.floating_window
        // The window shows only when it has a non-empty picture. Otherwise it is hidden, which
        // also removes one left over from an earlier load.
        if (floating != null && floating.pic_url.isNotEmpty()) {
            showView(ivFloatingWindow)
            ImageLoader.with(this).load(floating.pic_url).into(ivFloatingWindow)
            ivFloatingWindow.setOnClickListener { PageLauncher.launch(this, floating.app_url) }
        } else {
            hideView(ivFloatingWindow)
        }
    }

    private fun initTabs() {
        // Cleared first, so a second call adds no duplicate tabs or views.
        tabs.clear()
        tabs.add(HomeTabBean().apply { title = getString(R.string.home_tab_course) })
        tabs.add(HomeTabBean().apply { title = getString(R.string.home_tab_mine) })
        llTabs.removeAllViews()
        tabs.forEachIndexed { index, tab ->
            val tv = TextView(this)
            tv.text = tab.title
            tv.gravity = Gravity.CENTER
            tv.textSize = 16f
            // Only the first tab starts highlighted.
            tv.setTextColor(tab.getTextColor(index == 0))
            tv.setOnClickListener { onTabClick(index) }
            // Width 0 with weight 1 splits the bar evenly, so each of the two tabs takes half.
            llTabs.addView(tv, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    private fun onTabClick(index: Int) {
        // The course tab is this page; the mine tab opens the parents' centre.
        if (index == 1) PageLauncher.start(this, MineActivity::class.java)
    }

    override fun onResume() {
        super.onResume()
        HomeLifecycle.onResume(this)
        // Each flag is cleared before its work runs, so it fires once per setting.
        if (checkRefreshData) {
            checkRefreshData = false
            requestData()
        }
        if (fromOtherActivityBackIsCheckGuide) {
            fromOtherActivityBackIsCheckGuide = false
            popupDataAfter()
        }
    }

    override fun onPause() {
        // HomeLifecycle is told before the base class pauses; onDestroy below uses the same order.
        HomeLifecycle.onPause(this)
        super.onPause()
    }

    override fun onDestroy() {
        HomeLifecycle.onDestroy(this)
        super.onDestroy()
    }

    /**
     * Called once the home popups (ads) are done: the guide may show now.
     */
    fun popupDataAfter() {
        HomeLifecycle.onGuide()
    }

    /**
     * Set when a popup sent the user to another page, so the guide check runs on coming back.
     */
    fun setFromOtherActivityBackIsCheckGuide(check: Boolean) {
        fromOtherActivityBackIsCheckGuide = check
    }

    /**
     * After the protocol is accepted and storage permission asked for: load the page again, now
     * that storage and the device ids are available.
     */
    fun userProtocolRequestPermissionAfter() {
        reloadData()
    }

    /**
     * Clicks on this page go to the listeners set in showHome and initTabs.
     */
    override fun processClick(v: View?) {}

    companion object {
        /**
         * The relative path that requestData passes to httpGet.
         */
        const val API_HOME = "api/m-course/literacy/home"
    }
}
