/*
 * Opens the product page, home and a coin purchase as a logged-in member against a local
 * BackendServer, and checks which pages get started. Started intents are taken in order through
 * AppTestKit.nextStarted or next, and drainStarted throws away starts a test does not check. The
 * buy-button helper requires the button to be fully on screen and at least 40dp tall before it
 * returns the button with its page; the large-screen test reruns it under that configuration. The
 * home test runs pause, purchase, then resume, and expects home to rebuild its course cards with
 * the purchase in place.
 */
package com.peltara.literacy.product

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.entity.CreateOrderBean
import com.peltara.literacy.entity.OrderConfirmDetailBean
import com.peltara.literacy.executor.AppPay
import com.peltara.literacy.executor.SKUJump
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.intro.video.IntroVideoActivity
import com.peltara.literacy.module.school.system.SysList1Activity
import com.peltara.literacy.weex.provider.WXPortraitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The product page shows the SPU's SKUs with their buy buttons; buy opens the order-confirm page; SKU routing of a course not bought; home's 课程理念 plays the intro video, and its floating window and cards lead to the product or, once bought, the course. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Logged in, so pages load as a member.
        server = AppTestKit.start(login = true)
    }


    /**
     * The weex page receives its parameters as a serialised Map under wx_map; the cast assumes
     * that shape.
     */
    @Suppress("UNCHECKED_CAST")
    private fun wxMap(i: Intent) = i.getSerializableExtra("wx_map") as Map<String, Any>

    /** The page as the member sees it: the SKU's title and subtitle, and its buy button on screen, a finger's size, with its word. */
    private fun openShowingTheBuyButton(): Pair<ProductDetailActivity, View> {
        val start = Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java)
            .putExtra("spuId", 502).putExtra("courseId", 102)
        val page = AppTestKit.open<ProductDetailActivity>(start)
        // The SKU's title and subtitle must be shown before the button is looked up, so the list
        // has its data.
        AppTestKit.shown(page) { it == "Letters A-F" }
        AppTestKit.shown(page) { it == "Letters and their sounds" }
        // The first row of the product list holds the buy button.
        val buy = page.findViewById<RecyclerView>(R.id.rvProductList).getChildAt(0).findViewById<View>(R.id.ivBought)
        val onScreen = Rect()
        // getGlobalVisibleRect returns false when nothing of the view is visible. A visible height
        // equal to the full height means the button is not clipped, so a 60px button must show all
        // 60px.
        assertTrue(buy.getGlobalVisibleRect(onScreen) && onScreen.height() == buy.height)
        // 40dp in pixels: at density 2.0 the button must be at least 80px tall.
        assertTrue(buy.height >= 40 * page.resources.displayMetrics.density)
        assertEquals("立即购买", buy.contentDescription)
        return page to buy
    }

    @Test
    fun buyOpensOrderConfirmAndUnboughtCourseRoutesToGoods() {
        val (page, buy) = openShowingTheBuyButton()
        buy.performClick()
        // The tap starts the weex order-confirm page, which carries SKU 603 in its confirmInfo
        // map.
        val confirm = AppTestKit.nextStarted()
        assertEquals(WXPortraitActivity::class.java.name, confirm.component!!.className)
        assertEquals("pages/goods-order-confirm/index.js", confirm.getStringExtra("path"))
        assertEquals(603, (wxMap(confirm)["confirmInfo"] as Map<*, *>)["skuId"])

        // This member has not bought course 101, so routing its course SKU opens the goods detail
        // page of SPU 501.
        SKUJump.jumpToDetail(page, 101, SKUJump.SKU_COURSE_TYPE)
        val goods = AppTestKit.nextStarted()
        assertEquals("pages/goods-product-details/index.js", goods.getStringExtra("path"))
        assertEquals(501, wxMap(goods)["spuId"])
    }

    @Test
    @Config(qualifiers = "large")
    fun largeScreenShowsTheBuyButton() {
        openShowingTheBuyButton()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the card's title is where a finger finds it
    fun homePlaysTheIntroVideoAndItsFloatingWindowOpensItsProductAndABoughtCourseOpensFromHome() {
        // A user who let the app use storage before: else home's script check asks for it when its answer comes,
        // and starting that prompt drops a tap on home not yet handled.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // setup runs create, start and resume; visible attaches the window, so visibility checks
        // and taps work.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible()
        // Discards pages that home started by itself, so the next start checked is the one the tap
        // opens.
        AppTestKit.drainStarted()
        // The first feature, 课程理念, opens the intro video, which plays: its time bar a minute long (the data gives it no length), its time moving on.
        AppTestKit.tap(AppTestKit.until("the features") { home.get().findViewById<RecyclerView>(R.id.rvFeature).getChildAt(0) })
        val intro = AppTestKit.next(IntroVideoActivity::class.java)
        // Compares the zero-padded mm:ss text as strings: "00:05" and "01:10" both sort at or
        // above "00:02", so waiting ends once two seconds have played.
        AppTestKit.runUntil("the intro video's time moving") { intro.findViewById<TextView>(R.id.exo_position).text.toString() >= "00:02" }
        assertEquals("01:00", intro.findViewById<TextView>(R.id.exo_duration).text.toString())
        // Leaving the video returns to home, where the floating window is then waited for.
        AppTestKit.tap(intro, R.id.ivBack)
        val floating = home.get().findViewById<View>(R.id.ivFloatingWindow)
        // Also waits for a click listener, since a tap before the window has one would start
        // nothing.
        AppTestKit.runUntil("the floating window") { floating.isShown && floating.hasOnClickListeners() }
        AppTestKit.tap(floating)
        val product = AppTestKit.next(ProductDetailActivity::class.java)
        AppTestKit.shown(product) { it == "Letters A-F" }

        // Level 1 is bought (with coins) while home shows it for sale; back on home its card opens the course.
        val cards = home.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpCourse)
        // Keeps the cards' current adapter, so the reload can be detected by identity after the
        // purchase.
        val before = AppTestKit.until("the cards") { cards.adapter }
        // Home is paused during the purchase, and the check after resume expects new cards.
        home.pause()
        var paid = false
        // The payment-success broadcast is how the test learns that the coin purchase finished.
        // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps.
        RuntimeEnvironment.getApplication().registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(c: android.content.Context, i: Intent) { paid = true }
        }, android.content.IntentFilter("com.peltara.literacy.wxpay_success"), android.content.Context.RECEIVER_NOT_EXPORTED)
        // Buys course 101 with coins, as a uniform order of one unit of SKU 601.
        AppPay.purchase(home.get(), CreateOrderBean().apply {
            pay_type = "coin"; order_type = "uniform"; product_type = "course"; product_id = 101
            skus = listOf(OrderConfirmDetailBean().apply { id = 601; num = 1 })
        })
        AppTestKit.runUntil("the purchase") { paid }
        home.resume()
        // A different adapter instance means home rebuilt its cards from fresh data.
        AppTestKit.runUntil("home reloaded") { cards.adapter !== before }
        // Drops pages started during the reload, so the next start checked is the card's.
        AppTestKit.drainStarted()
        AppTestKit.tap(AppTestKit.shown(home.get()) { it == "Level 1" })
        // The Level 1 card now opens the course list page instead of the product.
        assertEquals(SysList1Activity::class.java.name, AppTestKit.nextStarted("the course").component!!.className)
    }
}
