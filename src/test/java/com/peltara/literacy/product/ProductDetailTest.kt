package com.peltara.literacy.product

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.executor.SKUJump
import com.peltara.literacy.weex.provider.WXPortraitActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J11: the product page lists the SPU's SKUs and buy opens the order-confirm page; SKU routing of a course not bought. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Suppress("UNCHECKED_CAST")
    private fun wxMap(i: Intent) = i.getSerializableExtra("wx_map") as Map<String, Any>

    @Test
    fun buyOpensOrderConfirmAndUnboughtCourseRoutesToGoods() {
        val start = Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java)
            .putExtra("spuId", 502).putExtra("courseId", 102)
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, start).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rvProductList)
        AppTestKit.runUntil("the SKU list") { list.childCount == 1 }

        list.getChildAt(0).findViewById<android.view.View>(R.id.ivBought).performClick()
        val confirm = AppTestKit.nextStarted()
        assertEquals(WXPortraitActivity::class.java.name, confirm.component!!.className)
        assertEquals("pages/goods-order-confirm/index.js", confirm.getStringExtra("path"))
        assertEquals(603, (wxMap(confirm)["confirmInfo"] as Map<*, *>)["skuId"])

        SKUJump.jumpToDetail(page, 101, SKUJump.SKU_COURSE_TYPE)
        val goods = AppTestKit.nextStarted()
        assertEquals("pages/goods-product-details/index.js", goods.getStringExtra("path"))
        assertEquals(501, wxMap(goods)["spuId"])
    }
}
