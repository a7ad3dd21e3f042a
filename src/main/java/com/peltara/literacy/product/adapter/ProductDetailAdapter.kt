/*
 * Binds each SKU of a product into a list row that shows its price, a title and subtitle, and a
 * buy button. Data enters through the constructor's SKU list, and the parent ProductBean is
 * supplied separately through setProductBean. That bean must be set before rows are bound, because
 * onBind reads it for the level name and the spu scope. A tap on the button either opens the Weex
 * order-confirm page or asks the user to log in.
 */
package com.peltara.literacy.product.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.ResourceUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.library.uilibs.Utils
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.databinding.ItemProductDetailBinding
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.product.entity.ProductBean
import com.peltara.literacy.product.entity.ProductSkuBean
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.weex.bridge.WeexUtil
import java.text.DecimalFormat

class ProductDetailAdapter(
    override val activity: BaseActivity,
    val skuList: MutableList<ProductSkuBean>
)
    : BaseBindingAdapter<ProductSkuBean,ItemProductDetailBinding>
        (skuList, R.layout.item_product_detail){

    /**
     * Read on every bind and every tap. While it is null, no title is written and the order type
     * is sent as an empty string.
     */
    private var productBean: ProductBean? = null

    fun setProductBean(bean: ProductBean?) {
        productBean = bean
    }


    override fun onBind(binding: ItemProductDetailBinding, bean: ProductSkuBean, pos: Int, holder: BaseBindingHolder) {

        try {
            // sale_price is parsed with 0f passed as the default and printed with no decimals, so
            // "128.00" becomes "128" and the row shows "128元".
            val price = DecimalFormat("0").format(MathUtil.parseFloat(bean.sale_price, 0f))
            val priceString = SpannableString("${price}元")
            // Both spans cover only the last character, the 元 unit, so the number keeps its
            // default style.
            priceString.setSpan(ForegroundColorSpan(Color.parseColor("#B05B00")),priceString.length - 1,priceString.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Tablets take the size from a dimension resource. Other devices use 14sp converted to
            // pixels.
            priceString.setSpan(AbsoluteSizeSpan(
                if (DeviceUtil.isPad())
                    ResourceUtil.getSize(R.dimen.sp_sp_21).toInt()
                else
                    Utils.sp2px(activity,14f).toInt()
            ),priceString.length - 1,priceString.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.tvPrice.text = priceString
        }catch (e:Exception){

        }

        // getLevelName returns "" when no attribute matches, so title is null only when
        // productBean is unset. In either case the title views are left as they were.
        val title = productBean?.getLevelName(bean.id)
        if (title!=null&&title.isNotEmpty()){
            // level name holds the title and the subtitle separated by two spaces
            val titleList = title.split("  ")
            // For a value such as "Level 1  Ages 3-4", both parts are set. Without a double space,
            // titleList[1] throws, so the title is set and the subtitle is left unchanged.
            try {
                binding.tvTitle.text = titleList[0]
                binding.tvSubTitle.text = titleList[1]
            }catch (e:Exception){

            }
        }

        // Both states load an image into the same ivBought view. Only the already-bought group is
        // shown or hidden.
        if (bean.already_purchase){
            showView(binding.gvAlreadyBought)
            ImageLoader.with(activity).load(R.drawable.product_course_already_bought).into(binding.ivBought)
        }else{
            hideView(binding.gvAlreadyBought)
            ImageLoader.with(activity).load(R.drawable.product_course_bought).into(binding.ivBought)
        }
        binding.ivBought.setOnClickListener{
            // The listener reads already_purchase when the tap happens, so a purchased SKU's
            // button does nothing.
            if (bean.already_purchase) return@setOnClickListener
            RTAnalyze2.onClick("课程介绍","立即购买")
            // The skuId and the spu scope are nested under confirmInfo for the order-confirm page.
            if (ClientN.isLogin()){
                val params = hashMapOf<String,Any?>().apply {
                    put("confirmInfo", hashMapOf<String, Any?>().apply {
                        put("skuId",bean.id)
                        put("type",productBean?.spu?.scope?:"")
                        put("nativeFrom","课程引导详情")
                    })
                }
                WeexUtil.launch(activity, "pages/goods-order-confirm/index.js", params)
            }else RTUser.showLoginRegister(activity)
        }

    }

}
