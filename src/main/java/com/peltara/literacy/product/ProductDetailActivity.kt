/*
 * A course introduction page that reads spuId and courseId from its intent. It fetches the
 * course's rich-text detail and the product data together, then shows the HTML in a web view above
 * a horizontal list of SKUs. A receiver for the login-state and payment-success broadcasts only
 * sets checkRefreshData, and onResume turns that flag into a new requestData call. onStop reports
 * the time since initView as a browsing-duration event. The two WebView extensions at the end
 * format and load HTML strings.
 */
package com.peltara.literacy.product

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.platformcore.formatHtml
import com.example.platformcore.setLeftMargin
import com.example.platformcore.setRightMargin
import com.example.platformcore.setTopMargin
import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityProductDetailBinding
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.objects.wrapper.LoadingPage
import com.peltara.literacy.objects.wrapper.ReceiverPair
import com.peltara.literacy.product.adapter.ProductDetailAdapter
import com.peltara.literacy.product.entity.ProductBean
import com.peltara.literacy.product.entity.ProductSkuBean
import com.tencent.smtt.sdk.WebView

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import org.json.JSONObject

/**
 * 课程介绍页
 */
class ProductDetailActivity : BA<ActivityProductDetailBinding>(R.layout.activity_product_detail) {

    companion object {
        /**
         * The ids travel as intent extras under the keys spuId and courseId, which initView reads
         * back.
         */
        @JvmStatic
        fun start(a: Activity?, spuId: Int, courseId: Int) {
            PageLauncher.start(a, ProductDetailActivity::class.java,
                "spuId" to spuId, "courseId" to courseId)
        }
    }

    private var spuId = 0
    private var courseId = 0
    /**
     * Set by the broadcast receiver and cleared in onResume, so a refresh waits until the page is
     * resumed.
     */
    private var checkRefreshData: Boolean = false
    private var startIntroVideoBrowsingTime: Long = 0//记录进入界面时间

    private lateinit var productAdp: ProductDetailAdapter
    /**
     * The same list instance is handed to the adapter, so requestData changes it in place and then
     * notifies the adapter.
     */
    private var listProduct: ArrayList<ProductSkuBean> = arrayListOf()

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun generateReceiver(): ReceiverPair? {
        return ReceiverPair().apply {
            filter = IntentFilter("com.peltara.literacy.LOGIN_STATE_CHANGED").apply {
                addAction("com.peltara.literacy.wxpay_success")
            }
            receiver = object :BroadcastReceiver(){
                override fun onReceive(context: Context, intent: Intent) {
                    //登录远程之后，或支付成功后，刷新当前页面内容。
                    checkRefreshData = true
                }
            }
        }
    }

    override fun initView(binding: ActivityProductDetailBinding) {
        super.initView(binding)
        // A missing intent or extra leaves the id at 0.
        spuId = intent?.getIntExtra("spuId",0)?:0
        courseId = intent?.getIntExtra("courseId",0)?:0
        RTAnalyze2.onDisplay("课程介绍")
        setListeners(binding.ivBack,binding.flBackTop)

        // The back-to-top button appears only after scrolling past twice the screen height, for
        // example 3840px on a 1920px-tall screen.
        val maxHeight:Int = resources.displayMetrics.heightPixels*2
        binding.svContent.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                if(scrollY>maxHeight){
                    showView(mBinding?.flBackTop)
                }else hideView(mBinding?.flBackTop)

            }
        })

        // The 24dp side margins are added only when the device is neither an all-screen device nor
        // a pad.
        if(!DeviceUtil.isAllScreenDevice(this@ProductDetailActivity)&&!DeviceUtil.isPad()){
            val defaultMargin = dip2px(24f).toInt()
            with(binding.rlProductContent){
                setLeftMargin(defaultMargin)
                setRightMargin(defaultMargin)
            }
            with(binding.wvDetail){
                setLeftMargin(defaultMargin)
                setRightMargin(defaultMargin)
            }
        }
        // Posted so that the content area has been laid out and has a real height. For example, on
        // a phone a height of 1000px gives a top margin of int(276.3) = 276px.
        binding.rlProductContent.post {
            val scale = if(DeviceUtil.isPad()) 0.2766f else 0.2763f//内容区顶部边距按背景高度比例计算
            binding.flProductContent.setTopMargin((binding.rlProductContent.height*scale).toInt())
        }

        productAdp = ProductDetailAdapter(this@ProductDetailActivity, listProduct)
        binding.rvProductList.layoutManager = LinearLayoutManager(this@ProductDetailActivity,LinearLayoutManager.HORIZONTAL,false)
        binding.rvProductList.adapter = productAdp

        startIntroVideoBrowsingTime = System.currentTimeMillis()
    }

    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            R.id.ivBack -> {
                super.exitActivity()
            }
            R.id.flBackTop -> {
                RTAnalyze2.onClick("课程介绍","返回顶部")
                mBinding?.let { binding->
                    binding.svContent?.fullScroll(View.FOCUS_UP)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before requesting, so several broadcasts received while the page was
        // away cause only one reload.
        if(checkRefreshData){
            checkRefreshData = false
            requestData()
        }
    }

    override fun onStop() {
        super.onStop()
        analyzeData()
    }

    override fun requestData() {
        super.requestData()
        // Each fetch gets its own LoadingPage, bound to whichever activity is on top when
        // requestData runs.
        val textFetch = httpGet("api/goods/shop/common/getRichText")
            .form("table_name", "c_course").form("field", "w_detail")
            .form("table_row_id", courseId)
            .addLoading(LoadingPage()).result()

        val courseFetch = httpGet("api/goods/shop/search/goods/getSpu")
            .form("spuId",spuId)
            .addLoading(LoadingPage()).result(ProductBean::class.java)

        // zip emits a single pair only after both the rich text and the product have arrived, so
        // the page is filled in one step.
        Observable
            .zip(textFetch, courseFetch, BiFunction<JSONObject, ProductBean, Pair<JSONObject, ProductBean>> { t1: JSONObject, t2: ProductBean ->
                Pair(t1, t2)
            })
            .subscribe(Consumer { pair->
                //设置图文内容
                pair.first.optString("text")?.apply {
                    // An empty text field leaves the web view as it was.
                    if(this.isNotEmpty()) mBinding?.wvDetail?.loadHtmlFit(this)
                }
                //设置该课程下的所有商品
                listProduct.clear()
                // The SKU list is replaced rather than appended to, so repeated refreshes do not
                // duplicate items.
                listProduct.addAll(pair.second.skus)
                productAdp.setProductBean(pair.second)
                productAdp.notifyDataSetChanged()
            })


    }

    private fun analyzeData() {//用于统计内容
        var stopStartIntroTime = System.currentTimeMillis()
        // Whole seconds by integer division, so 65400ms gives 65. The start time is the one
        // recorded at the end of initView.
        var introTotalTime = (stopStartIntroTime - startIntroVideoBrowsingTime) / 1000
        RTAnalyze2.onEvent("Duration_CourseIntroduction_Browsingtime", "", RTAnalyze2.getUserType(), introTotalTime.toString())
    }
}

/**
 * The HTML passes through formatHtml before loading.
 */
fun WebView.loadHtmlFit(html:String) = loadHtml(formatHtml(html))
fun WebView.loadHtml(text:String) {
    // Loaded as UTF-8 text/html with no base URL and no history URL.
    loadDataWithBaseURL(
        null,
        text,
        "text/html",
        "utf-8",
        null
    )
}
