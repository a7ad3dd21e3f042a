/*
 * Lets a web page's JavaScript call native app features: login, app info, sharing, payment,
 * recharge, routing, WeChat mini programs and Weex events. Results go back to the page by loading
 * javascript: URLs that call onNativeLogin, onNativeShare or onNativePaySuccess. JavaScript
 * interface methods run off the main thread, so every UI or WebView call is posted with
 * runOnUiThread. nativePay and nativeRecharge share payCallback: each call unregisters the
 * previous receiver before registering its own, so only the latest payment can report success.
 */
package com.peltara.literacy.module.mall.basic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.webkit.JavascriptInterface

import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.rxbus.RxBus
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.entity.CreateOrderBean
import com.peltara.literacy.entity.common.JSPayBean
import com.peltara.literacy.entity.common.MiniProgramBean
import com.peltara.literacy.entity.school.GroupOrderBean
import com.peltara.literacy.executor.AppPay
import com.peltara.literacy.executor.RTRouter
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.utils.UmengShareUtil
import com.peltara.literacy.weex.bridge.IvyModule
import com.peltara.umeng.entity.share.ShareDataBean
import com.taobao.weex.WXSDKManager

/**
 * Takes the hosting activity, which supplies the UI thread, receivers and the login screen, and
 * the WebView delegate that callbacks are loaded into.
 */
open class BaseJSInjection(internal val activity: BaseActivity, internal val webView: WebViewDelegate) : BaseKitK {

    /**
     * Holds the most recently registered payment receiver so the next pay or recharge call can
     * remove it first.
     */
    internal var payCallback: BroadcastReceiver? = null

    /**
     * Reacts only to the login action string, and checks ClientN.isLogin again, so the page is
     * notified only when a user is actually logged in.
     */
    private val onLoginAction = object : RxBus.Callback<String>() {
        override fun onEvent(t: String?) {
            if (t == "com.peltara.literacy.ACTION_LOGIN") {
                if (ClientN.isLogin()) {
                    notifyLogin()
                }
            }
        }
    }


    /**
     * 判断是否登录
     */
    @JavascriptInterface
    open fun nativeIsLogin(): Boolean {
        return ClientN.isLogin()
    }

    /**
     * 登录方法
     */
    @JavascriptInterface
    open fun nativeLogin() {
        // If the user is already logged in, the page gets onNativeLogin at once. Otherwise it gets
        // it later through onLoginAction.
        println("BaseJsInjection nativeLogin")
        if (ClientN.isLogin()) {
            notifyLogin()
        } else {
            // Subscribes before the login screen opens so the login event that follows is not
            // missed.
            RxBus.getDefault().subscribeAuto(activity, this, onLoginAction) //监听登录事件
            activity.runOnUiThread { RTUser.showLoginRegister(activity, "网页") }
        }
    }

    /**
     * 获取app内信息
     */
    @JavascriptInterface
    open fun nativeGetInfo(key: String): String {
        println("nativeGetInfo nativeGetInfo key: $key")
        val ivyModule = IvyModule()
        // Returns whatever getInfoExtra gives for the key, serialized to JSON for the page.
        return GsonHelper.toJson(ivyModule.getInfoExtra(key))
    }


    /**
     * 分享
     *
     * @param shareData 分享数据
     */
    @JavascriptInterface
    open fun nativeShare(shareData: String) {
        log("nativeShare  $shareData")
        // Malformed JSON gives null, so nothing is shown and no callback reaches the page.
        val bean = GsonHelper.parseOrNull(shareData, ShareDataBean::class.java)
        bean?.let {
            activity.runOnUiThread { UmengShareUtil.getInstance().showShareView(activity, it, object : UmengShareUtil.OnPlatformItemClickedListener {
                override fun onPlatformItemClicked(s: String) {
                    activity.runOnUiThread {
                        log("on js onNativeShare")
                        // Called for any platform picked in the share view. The platform name s is
                        // not passed to the page.
                        webView.loadUrl("javascript:onNativeShare()")
                    }

                }
            }) }
        }
    }


    @JavascriptInterface
    open fun nativeSharePlatform(shareData: String) {
        // Shares straight to the platform named in the data, with no picker and no callback to the
        // page.
        val dataBean = GsonHelper.parseOrNull(shareData, ShareDataBean::class.java)
        dataBean?.let {
            activity.runOnUiThread { UmengShareUtil.getInstance().shareToPlatformInfo(activity, it) }
        }
    }


    /**
     * 支付
     *
     * @param payJson Json数据
     */
    @JvmOverloads
    @JavascriptInterface
    fun nativePay(payJson: String?, appSource: String = "") {
        // An empty payload ends the call silently.
        if (isEmpty(payJson)) return
        GsonHelper.parseOrNull(payJson!!, JSPayBean::class.java)?.let {
            // Falls back to a new GroupOrderBean so appSource can always be set and
            // group_order_info is never null.
            val groupOrder = it.activity ?: GroupOrderBean()
            groupOrder.appSource = appSource
            // One receiver handles both order creation and payment success.
            val filter = IntentFilter("com.peltara.literacy.wxpay_success")
            filter.addAction("com.peltara.literacy.wxorder.create.success")
            activity.runOnUiThread {
                // Without this removal, an earlier receiver would stay registered and could also
                // call onNativePaySuccess.
                payCallback?.let { activity.delReceiver(it) }
                val payType = it.payType
                val rec = object : BroadcastReceiver() {
                    var tid = ""

                    override fun onReceive(context: Context?, intent: Intent?) {
                        when (intent?.action) {

                            "com.peltara.literacy.wxorder.create.success" -> {
                                // For wechat, tid is taken from the order-creation broadcast.
                                // Other pay types take it from the success broadcast. For example,
                                // an alipay payment ignores creation and reads tid at success.
                                if (payType == "wechat") {
                                    tid = intent.getStringExtra("tid")!!
                                }
                            }

                            "com.peltara.literacy.wxpay_success" -> {
                                if (payType != "wechat") {
                                    tid = intent.getStringExtra("tid")!!
                                }
                                // If a wechat success arrives before any creation broadcast, tid
                                // is still "" and the page receives onNativePaySuccess('').
                                activity.runOnUiThread { webView.loadUrl("javascript:onNativePaySuccess('" + tid + "')") }
                            }
                        }
                    }
                }
                payCallback = rec
                // The receiver is registered before the purchase starts so no broadcast from it
                // arrives unheard.
                activity.addReceiver(rec, filter)
                val orderBean = CreateOrderBean()
                orderBean.pay_type = payType
                orderBean.product_id = it.productId
                orderBean.product_type = it.productType
                orderBean.address_id = it.addressId
                orderBean.product_title = it.title
                orderBean.group_order_info = groupOrder
                orderBean.group_order_id = it.groupOrderId
                // Purchase starts after every order field, including the group order info, is
                // filled from the parsed payload.
                AppPay.purchase(activity, orderBean)
            }
        }
    }

    /**
     * 课品充值
     *
     * @param payJson Json数据
     */
    @JavascriptInterface
    fun nativeRecharge(payJson: String?) {
        if (isEmpty(payJson)) return
        GsonHelper.parseOrNull(payJson!!, JSPayBean::class.java)?.let {
            val filter = IntentFilter("com.peltara.literacy.wxpay_success")
            filter.addAction("com.peltara.literacy.wxorder.create.success")
            activity.runOnUiThread {
                payCallback?.let { activity.delReceiver(it) }

                // Here tid is a local variable captured by the receiver, unlike the receiver field
                // in nativePay. It follows the same wechat and non-wechat rules.
                var tid = ""
                val payType = it.payType

                val rec = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        when (intent?.action) {

                            "com.peltara.literacy.wxorder.create.success" -> {
                                if (payType == "wechat") {
                                    tid = intent.getStringExtra("tid")!!
                                }
                            }

                            "com.peltara.literacy.wxpay_success" -> {
                                if (payType != "wechat") {
                                    tid = intent.getStringExtra("tid")!!
                                }
                                activity.runOnUiThread { webView.loadUrl("javascript:onNativePaySuccess('" + tid + "')") }
                            }
                        }
                    }
                }
                payCallback = rec
                activity.addReceiver(rec, filter)

                // Recharge sends only coins and payType. No order bean is built.
                AppPay.reCharge(activity, it.coins, it.payType)
            }
        }
    }


    /**
     * 页面跳转
     */
    @JavascriptInterface
    open fun nativeJump(uri: String) {
        // The URI from the page is passed unchanged to the router.
        RTRouter.launchUri(activity, uri)
    }

    /**
     * 跳转到微信小程序
     */
    @JavascriptInterface
    open fun nativeLaunchWXMiniProgram(params: String) {
        // An empty string returns at once. An unparsable one also does nothing, because
        // parseOrNull gives null.
        if (isEmpty(params)) return
        GsonHelper.parseOrNull(params,MiniProgramBean::class.java)?.let {walkBean->
            walkBean.apply {
                IvyModule().launchWXMiniProgram(username,path,extraData)
            }
        }
    }

    /**
     * 播放视频调用 WEEX
     */
    @JavascriptInterface
    open fun nativeVideoEvent(json : String){
        // Wraps the raw JSON string under the key value and fires IvyWebViewVideoEvent on every
        // Weex instance. A null instance list fires nothing.
        val instances = WXSDKManager.getInstance().wxRenderManager.allInstances
        val map = HashMap<String,Any>()
        map["value"] = json
        instances?.forEach {
            it.fireGlobalEventCallback("IvyWebViewVideoEvent",map)
        }
    }

    /**
     * Fires IvyWebViewFinished on all Weex instances, with the JSON under value.
     */
    @JavascriptInterface
    open fun toastMessage(json: String) {
        val instances = WXSDKManager.getInstance().wxRenderManager.allInstances
        val map = HashMap<String,Any>()
        map["value"] = json
        instances?.forEach {
            it.fireGlobalEventCallback("IvyWebViewFinished",map)
        }
    }

    /**
     * Fires IvyWebViewJumpEvent on all Weex instances, with the JSON under value.
     */
    @JavascriptInterface
    open fun weexJump(json: String) {
        val instances = WXSDKManager.getInstance().wxRenderManager.allInstances
        val map = HashMap<String,Any>()
        map["value"] = json
        instances?.forEach {
            it.fireGlobalEventCallback("IvyWebViewJumpEvent",map)
        }
    }

    /**
     * Shared by nativeLogin and onLoginAction. The page's onNativeLogin is always invoked on the
     * UI thread.
     */
    private fun notifyLogin() {
        activity.runOnUiThread { webView.loadUrl("javascript:onNativeLogin()") }
    }
}
