/*
 * Account settings screen that loads the user's phone number, area code and WeChat nickname from
 * the server and binds them to the layout. The page is opened through ClientN.runIfLogin. The data
 * loads once in initData and again each time a "modify_phone_num" broadcast arrives; the receiver
 * is registered in initData and unregistered in onDestroy. The presenter opens the change-number
 * page with the number last stored in mPhoneNum. When the response carries both an area code and
 * an area code id, the pair is cached in local config.
 */
package com.peltara.literacy.setting

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.example.platformcore.utils.StringUtils
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityAccountManagerBinding
import com.peltara.literacy.entity.user.AreaCodeBean
import com.peltara.literacy.entity.user.WeixinUserInfoBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.user.activity.ModifyPhoneNumActivity
import com.peltara.literacy.utils.ConfigUtils
import java.lang.ref.WeakReference

class AccountManagerActivity : BA<ActivityAccountManagerBinding>(R.layout.activity_account_manager) {

    companion object {
        fun launch(a: Activity) {
            ClientN.runIfLogin(a) {
                PageLauncher.start(a, AccountManagerActivity::class.java)
            }
        }
    }

    /**
     * Reloads the account data on each "modify_phone_num" broadcast, so a changed number shows up
     * on this screen.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getWeiXinUserInfo()
        }
    }

    /**
     * Number shown on screen and passed to the change-number page. It stays empty until the first
     * response has been filled in.
     */
    private var mPhoneNum: String = ""

    override fun initView(binding: ActivityAccountManagerBinding) {
        sPageName = "Account"
        mBinding?.setDefAreaCode(RTUser.getAreaBean().area_code)
        mBinding?.setPresenter(Presenter(this))
        setListeners(binding.ivBack)
    }

    override fun initData() {
        val intentFilter = IntentFilter("modify_phone_num")
        // Registered before the first load, and must stay paired with unregisterReceiver in
        // onDestroy.
        registerReceiver(mReceiver, intentFilter)
        getWeiXinUserInfo()
    }

    override fun processClick(v: View?) {
        super.processClick(v)
        if (v?.getId() == R.id.ivBack) {
            super.exitActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mReceiver)
    }

    class Presenter(val activity: AccountManagerActivity) {

        /**
         * toModifyPhoneNumPage reads the activity through this reference and does nothing if it
         * has been cleared.
         */
        private val manageActivityWeakReference: WeakReference<AccountManagerActivity> = WeakReference(activity)

        fun toModifyPhoneNumPage(view: View?) {
            val activity = manageActivityWeakReference.get()
            if (activity != null) {
                ModifyPhoneNumActivity.launch(activity, activity.mPhoneNum)
            }
        }
    }

    private fun getWeiXinUserInfo() {
        httpGet("api/core/user/member/memberAccount")
            .result()
            .subscribe {
                val phone = it.optString("phone")
                val areaCode = it.optString("area_code")
                val wechatNickname = it.optString("wechat_nickname")
                val bean = WeixinUserInfoBean()
                // A non-empty nickname is taken to mean a bound WeChat account; otherwise the bind
                // fields keep the bean's defaults.
                if (!isEmpty(wechatNickname)) {
                    bean.is_bind_weixin = "1"
                    bean.member_wx_nick_name = wechatNickname
                }
                bean.phone_num = phone
                bean.area_code = areaCode
                // Only "+86" gets an area code id here. For any other code, fillData caches the
                // area only if area_code_id is non-null by StringUtils.isNull.
                if ("+86" == areaCode) {
                    bean.area_code_id = "1"
                }
                fillData(bean)
            }
    }

    private fun fillData(weixinUserInfo: WeixinUserInfoBean) {
        mBinding?.setWeixinUserInfoBean((weixinUserInfo))
        mPhoneNum = weixinUserInfo.phone_num
        // With no phone from the server, the locally stored number is masked, keeping the first 3
        // and the part from index 7 on. For example, "13812345678" becomes "138****5678". A
        // stored number shorter than 7 characters is not used.
        if (StringUtils.isNull(mPhoneNum)) {
            var phone: String = ConfigUtils.getPhoneNumber(getApplicationContext())
            if (phone.length >= 7) {
                mPhoneNum = "${phone.substring(0, 3)}****${phone.substring(7, phone.length)}"
            }
        }
        // Writes the possibly masked number back into the bean that was already bound above.
        weixinUserInfo.phone_num = mPhoneNum
        val area_code = weixinUserInfo.area_code
        val area_code_id = weixinUserInfo.area_code_id
        if (!StringUtils.isNull(area_code) && !StringUtils.isNull(area_code_id)) {
            val bean = AreaCodeBean()
            bean.area_code = area_code
            bean.area_code_id = area_code_id
            ConfigUtils.cacheAreaCode(getApplicationContext(), bean)
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

}
