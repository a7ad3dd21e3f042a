/*
 * Builds the HTTP request that creates or pays for an order, choosing the endpoint from the bean's
 * order_type and pay_type. Every builder starts from the activity's httpPost, attaches a
 * LoadingPage, adds form fields from the bean, and finally appends every extraData entry through
 * attachParams. The steps are chained with ?. calls, so a null at any point falls through to a
 * bare HttpBuilder that carries only the extraData fields. Only the two-argument constructor sets
 * activity, and each endpoint builder reads it, so getOrderBuilder needs an instance built that
 * way.
 */
package com.peltara.literacy.executor.pay

import com.alibaba.fastjson.JSON
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.base.BasicActivity
import com.peltara.literacy.entity.CreateOrderBean
import com.peltara.literacy.module.login.WXLoginHelper
import com.peltara.literacy.network.HttpBuilder
import com.peltara.literacy.objects.wrapper.LoadingPage

class OrderCreateFactory {
    /**
     * Defaults to "wxPay", so an instance built with the no-argument constructor would take the
     * WeChat branch, which reads the unset activity.
     */
    private var mType = "wxPay"
    private var mBean = CreateOrderBean()
    private lateinit var activity: BasicActivity
    private var extraData = HashMap<String, Any>()

    @Suppress("unused")
    constructor()

    constructor(activity: BasicActivity, bean: CreateOrderBean) {
        this.activity = activity
        mType = bean.order_type
        mBean = bean
        extraData = bean.extra_data
    }

    fun getOrderBuilder(): HttpBuilder {
        // For example, order_type "uniform" with pay_type "coin" goes to submitCoinOrder, while
        // "uniform" with any other pay_type goes to submit. An unknown type returns an empty
        // HttpBuilder with no endpoint and no extraData.
        return when (mType) {
            "wxPay" -> payWXOrderBuilder()
            "groupPay" -> payGroupOrderBuilder()
            "uniform" -> if (mBean.pay_type == "coin") payUniformTBBuilder() else payUniformBuilder() //==coin , 代币支持
            "pay_final" -> payFinalBuilder()
            "thirdPay" -> payThirdOrderBuildr()
            "recharge" -> payRechargeOrderBuilder()
            "tbPay" -> payTabOrderBuilder()
            else -> HttpBuilder()
        }
    }

    /**
     * 尾款支付
     */
    private fun payFinalBuilder(): HttpBuilder {
        // Final-payment request: receiver_id is sent only when non-zero, coupon_user_ids only when
        // non-empty, and remark only when non-null and non-empty, while skus, pay_type, type and
        // orderId are always sent.
        return activity.httpPost("api/goods/order/order/payFinalPresellOrder")?.addLoading(LoadingPage())
            ?.let {
                // The result of form is discarded and the same builder is returned, so this step
                // depends on form adding the field to the builder it is called on.
                if (mBean.receiver_id != 0) it.form("receiver_id", mBean.receiver_id)
                it
            }?.let {
                if (!mBean.coupon_user_ids.isNullOrEmpty()) {
                    it.form("coupon_user_ids", mBean.coupon_user_ids)
                }
                it
            }?.let {
                it.form("skus", mBean.skus)
                    ?.form("pay_type", mBean.pay_type)
                    ?.form("type", mBean.type)
                    ?.form("orderId", mBean.orderId)?.let { b ->
                        val remark = mBean.remark
                        if (remark != null && remark.length > 0) {
                            b.form("remark", remark)
                        }
                        b
                    }
            }?.attachParams()
            ?: HttpBuilder().attachParams()
    }

    /**
     * 通用支付接口
     */
    private fun payUniformBuilder(): HttpBuilder {
        // Same optional-field rules as the final-payment request, but with no orderId.
        return activity.httpPost("api/goods/order/order/submit")
            ?.addLoading(LoadingPage())?.let {
                if (mBean.receiver_id != 0) it.form("receiver_id", mBean.receiver_id)
                it
            }?.let {
                if (!mBean.coupon_user_ids.isNullOrEmpty()) {
                    it.form("coupon_user_ids", mBean.coupon_user_ids)
                }
                it
            }?.let {
                it.form("skus", mBean.skus)
                    ?.form("pay_type", mBean.pay_type)
                    ?.form("type", mBean.type)?.let { b ->
                        val remark = mBean.remark
                        if (remark != null && remark.length > 0) {
                            b.form("remark", remark)
                        }
                        b
                    }
            }
            ?.attachParams()
            ?: HttpBuilder().attachParams()
    }

    /**
     * 通用支付接口(代币支付)
     */
    private fun payUniformTBBuilder(): HttpBuilder {
        return activity.httpPost("api/goods/order/order/submitCoinOrder")
            ?.addLoading(LoadingPage())?.let {
                if (mBean.receiver_id != 0) it.form("receiver_id", mBean.receiver_id)
                it
            }?.let {
                if (!mBean.coupon_user_ids.isNullOrEmpty()) {
                    it.form("coupon_user_ids", mBean.coupon_user_ids)
                }
                it
            }?.let {
                it.form("skus", mBean.skus)
                    ?.form("pay_type", mBean.pay_type)
                    ?.form("type", mBean.type)
                    ?.let { b ->
                        var orderId = mBean.orderId
                        // orderId is sent only when the bean's order_type is "pay_final". Optional
                        // receiver_id, coupon_user_ids and remark follow the same rules as in the
                        // other submit requests.
                        if (mBean.order_type == "pay_final") {
                            b.form("orderId", orderId)
                        }
                        b
                    }
                    ?.let { b ->
                        var remark = mBean.remark
                        if (remark != null && remark.length > 0) {
                            b.form("remark", remark)
                        }
                        b
                    }
            }
            ?.attachParams()
            ?: HttpBuilder().attachParams()
    }

    /**
     * 创建订单(微信支付)
     */
    private fun payWXOrderBuilder(): HttpBuilder {
        // Unlike the submit requests, this request takes receiver_id from address_id, sent only
        // when that is non-zero. It always sends the WeChat appid.
        return activity.httpPost("api/goods/order/old/general/createOrderWechat")
            ?.addLoading(LoadingPage())
            ?.form("appSource", mBean.group_order_info.appSource)
            ?.formId(mBean.product_id)
            ?.formType(mBean.product_type)
            ?.form("appid", WXLoginHelper.appid)?.let {
                if (mBean.address_id != 0) it.form("receiver_id", mBean.address_id)
                it
            }
            ?.form("activity", JSON.parseObject(GsonHelper.toJson(mBean.group_order_info)))
            ?.attachParams()
            ?: HttpBuilder().attachParams()
    }

    /**
     * 创建订单(其他订单)
     */
    private fun payThirdOrderBuildr(): HttpBuilder {
        // Same shape as the WeChat request, without appid but with pay_type.
        return activity.httpPost("api/goods/order/old/general/create")
            ?.addLoading(LoadingPage())
            ?.formId(mBean.product_id)
            ?.formType(mBean.product_type)
            ?.form("appSource", mBean.group_order_info.appSource)?.form("pay_type", mBean.pay_type)?.let {
                if (mBean.address_id != 0) it.form("receiver_id", mBean.address_id)
                it
            }
            ?.form("activity", JSON.parseObject(GsonHelper.toJson(mBean.group_order_info)))
            ?.attachParams()
            ?: HttpBuilder().attachParams()
    }

    /**
     * 充值单
     */
    private fun payRechargeOrderBuilder(): HttpBuilder {
        // Recharge request: sends the coin count from conis, plus appSource and pay_type.
        return activity.httpPost("api/goods/order/old/coin/recharge")?.addLoading(LoadingPage())
            ?.form("coins", mBean.conis)
            ?.form("appSource", mBean.group_order_info.appSource)?.let { b ->
                WXLoginHelper.appid?.let {
                    if (mBean.pay_type == "wechat") b.form("appid", it)
                }
                b
            }
            ?.form("pay_type", mBean.pay_type)
            ?.attachParams()
            ?: HttpBuilder().attachParams()
    }

    /**
     * 创建拼团订单
     */
    private fun payGroupOrderBuilder(): HttpBuilder {
        return activity.httpPost("api/goods/order/old/general/createGroupOrder")?.addLoading(LoadingPage())
            ?.formId(mBean.product_id)
            ?.formType(mBean.product_type)
            ?.form("appSource", mBean.group_order_info.appSource)?.let {
                if (mBean.address_id != 0)
                    it.form("receiver_id", mBean.address_id)
                it
            }?.let {
                // Here attachParams runs inside the let. If any earlier call returns null, the
                // elvis fallback still supplies a builder carrying the extraData fields.
                it.form("activity", JSON.parseObject(GsonHelper.toJson(mBean.group_order_info)))
                    ?.form("pay_type", mBean.pay_type)
                    ?.form("group_order_id", mBean.group_order_id)
                    ?.attachParams()
            }
            ?: HttpBuilder().attachParams()
    }

    /**
     * 创建订单(tb支付)
     */
    private fun payTabOrderBuilder(): HttpBuilder {
        return activity.httpPost("api/goods/order/old/coin/payOrder")?.addLoading(LoadingPage())
            ?.formId(mBean.product_id)
            ?.formType(mBean.product_type)
            ?.form("appSource", mBean.group_order_info.appSource)?.let {
                if (mBean.address_id != 0) it.form("receiver_id", mBean.address_id)
                it
            }?.let {
                it.form("activity", JSON.parseObject(GsonHelper.toJson(mBean.group_order_info)))?.let { b ->
                    val orderId = mBean.group_order_id
                    b.let { item ->
                        if (mBean.group_order_info.group != null) {
                            item.form("group_order_id", orderId)
                        }
                        item
                    }
                }?.attachParams()
            }
            ?: HttpBuilder().attachParams()
    }

    /**
     * Adds every extraData key as a form field after the endpoint-specific fields. It also runs on
     * the fallback builder, so extraData is sent even when httpPost returns null.
     */
    private fun HttpBuilder.attachParams(): HttpBuilder {
        var b = this
        extraData.keys.forEach { key ->
            b.form(key, extraData[key])
        }
        return b
    }
}
