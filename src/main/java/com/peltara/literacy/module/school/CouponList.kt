/*
 * Shows a bottom-sheet dialog that lists coupons and lets the user claim or use each one. The
 * companion's show sets the lateinit list and callback before the dialog is shown, and
 * onViewCreated then attaches an adapter over that same list. Each row either posts a claim
 * request or closes the dialog and opens a Weex page to use the coupon. Claiming updates the row's
 * bean in place, so later clicks read the new count. The callback runs whenever the view is
 * destroyed.
 */
package com.peltara.literacy.module.school

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltara.library.uilibs.dialog.bottom.BottomDialog
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.databinding.DialogCouponListBinding
import com.peltara.literacy.databinding.ViewCouponItemBinding
import com.peltara.literacy.entity.Label
import com.peltara.literacy.entity.school.CouponNewBean
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.weex.bridge.WeexUtil

class CouponList : BottomDialog(), BaseNet {
    /**
     * Shared with the inner Adapter, which reads it directly, so bean changes made on a claim stay
     * visible to that adapter.
     */
    private lateinit var list: ArrayList<CouponNewBean>
    private var mBinding: DialogCouponListBinding? = null

    private lateinit var callback: ()->Unit
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_coupon_list, container, false)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is set only through show; a dialog created any other way has no data and closes
        // at once.
        if (!::list.isInitialized) {
            dismiss()
            return
        }
        mBinding?.apply {
            couponRecycler.layoutManager = LinearLayoutManager(activity)
            couponRecycler.adapter = Adapter(activity!!)

            tvCouponClose.setOnClickListener { dismiss() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    inner class Adapter(a: Activity) : BaseBindingAdapter<CouponNewBean, ViewCouponItemBinding>(list, R.layout.view_coupon_item), View.OnClickListener {
        override fun onClick(v: View?) {
        }

        override fun onBind(binding: ViewCouponItemBinding, bean: CouponNewBean, pos: Int, holder: BaseBindingHolder) {
            binding.rtCouponBtn.setOnClickListener(this)
            // A scope of "all" gets label type 7, and any other scope gets type 8.
            if (bean.used_scope == "all") {
                binding.hlCouponLabel.setLabel(Label(type = 7))
            } else {
                binding.hlCouponLabel.setLabel(Label(type = 8))
            }

            // A null threshold means the coupon has no minimum spend; otherwise the threshold is
            // shown as the minimum amount.
            if (bean.threshold_price == null)
                binding.tvCouponItemUseCondition.text = "无门槛"
            else
                binding.tvCouponItemUseCondition.text = "满¥${bean.threshold_price}可用"

            val s = "¥${bean.discount_price}"
            val string = SpannableString(s)
            // The span starts at index 1, so only the amount is enlarged to 27dp and the ¥ sign
            // keeps its default size; for "¥20", only "20" is enlarged.
            string.setSpan(AbsoluteSizeSpan(27, true), 1, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvCouponItemPrice.text = string

            binding.tvCouponCourseName.text = bean.activity_name

            // Each time string must contain a space, and only the part before the first space is
            // kept, so "A B" becomes "A".
            binding.tvCouponDuration.text = "${bean.create_time.substring(0, bean.create_time.indexOf(' '))}至${bean.used_end_time.substring(0, bean.used_end_time.indexOf(' '))}"

            // A row can still be claimed while claimed copies are fewer than the per-user limit;
            // per_count 3 and collected_num 1 shows the claim button.
            if (bean.per_count > bean.collected_num) {
                binding.rtCouponBtn.text = "领取"
                binding.ivCouponReceivedLabel.visibility = View.GONE
            } else {
                binding.rtCouponBtn.text = "去使用"
                binding.ivCouponReceivedLabel.visibility = View.VISIBLE
            }
            // This listener replaces the one set above. It reads bean on every click, so the
            // branch follows the current collected_num.
            binding.rtCouponBtn.setOnClickListener {
                if (ClientN.isLogin()) {
                    if (bean.per_count <= bean.collected_num) {
                        val map = HashMap<String, Any?>()
                        if (bean.used_scope == "all") {
                            map["couponType"] = "general"
                        } else {
                            map["couponType"] = "goods"
                        }
                        // The Weex page gets the coupon type and id; the dialog is dismissed
                        // before the page is launched.
                        map["couponId"] = bean.id
                        dismiss()
                        WeexUtil.launch(activity as Activity?, "pages/coupon-use/index.js", map)
                    } else {
                        // A claim is keyed by the coupon's activity id, not by its coupon id.
                        httpPost("api/mobile/coupon/coupon/acquireCoupon").form("activityId", bean.activity_id).subscribe {
                            val code = it.optString("code")
                            // a non-empty code signals a failed acquisition
                            if (code.isNotEmpty()) {
                                toast("领取优惠券过程发生错误")
                            } else {
                                // Only the local bean is updated. With per_count 2 and
                                // collected_num 1, the count becomes 2, the toast reports 0 left,
                                // and the check below switches the row to "use".
                                bean.collected_num++
                                toast("领取成功，还剩" + (bean.per_count - bean.collected_num) + "张优惠券可以领取")

                                if (bean.per_count == bean.collected_num) {
                                    binding.rtCouponBtn.text = "去使用"
                                    binding.ivCouponReceivedLabel.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                } else RTUser.showLoginRegister("优惠券列表")
            }
        }
    }

    override fun onDestroyView() {
        // Runs the caller's callback, when one was set, every time the view is destroyed, before super.
        if (::callback.isInitialized) callback.invoke()
        super.onDestroyView()
    }

    companion object {
        fun show(activity: BaseActivity, list: List<CouponNewBean>, cb:()->Unit) {
            val list = CouponList().apply {
                // The cast needs the caller to pass an ArrayList; any other List implementation
                // throws here.
                this.list = list as ArrayList<CouponNewBean>
                this.callback = cb
            }
            list.show(activity.supportFragmentManager, "course coupon list")
        }
    }
}
