/*
 * Builds the ShanYan one-key login screen configuration and wires its extra views. It registers a
 * LoginReceiver on the top BaseActivity, so a login broadcast closes the auth screen. It adds a
 * "切换账号" text whose click opens the login/register page, and an inflated third-party panel whose
 * WeChat button closes the auth screen and starts WeChat login. The builder then sets the
 * navigation bar, logo, number field, login button and privacy text, and returns the result.
 */
package com.peltara.literacy.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.executor.analyze.RTAnalyze2

object SYConfigUtils {

    fun getSYConfig(context: Context): ShanYanUIConfig {

        // The activity is captured once, when the config is built; the click handlers below use
        // this one, not whatever activity is on top when the click happens.
        val activity = ActivityUtil.topActivity()

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.peltara.literacy.ACTION_LOGIN")
        val loginReceiver = LoginReceiver()
        // A new receiver is added on every call; if the top activity is not a BaseActivity, no
        // receiver is registered at all.
        ActivityUtil.topActivity(BaseActivity::class.java)?.addReceiver(loginReceiver, intentFilter)

        //other view
        val drawable = context.resources.getDrawable(R.drawable.shanyan_top_text)

        val drawable2 = context.resources.getDrawable(R.drawable.sy_login_background)

        val drawable4 = context.resources.getDrawable(R.drawable.close_black)
        //闪验授权界面弹窗、悬浮控件
        val mTextView = TextView(context)
        mTextView.text = "切换账号"
        mTextView.setTextColor(Color.parseColor("#00B097"))
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        val mLayoutParams2 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The text sits 147 dp below the top of its RelativeLayout parent, centred horizontally.
        mLayoutParams2.setMargins(0, MathUtil.dip2px(147f), 0, 0)
        mLayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mTextView.layoutParams = mLayoutParams2

        val mdialog = LayoutInflater.from(context).inflate(R.layout.third_party_login, null) as LinearLayout
        val mLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The third-party panel is pinned to the bottom edge, raised 81 dp and centred.
        mLayoutParams.setMargins(0, 0, 0, MathUtil.dip2px(81f))
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mdialog.layoutParams = mLayoutParams

        //webChat
        val webchartBtn = mdialog.findViewById<ImageView>(R.id.iv_wechat_login)!!
        webchartBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                RTAnalyze2.onClick("一键登录","微信登录")
                // If no top activity existed at build time, the click only records the analytics
                // event.
                activity?.let {
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                    // The auth screen is closed before WeChat login starts, so it does not remain
                    // over the WeChat flow.
                    RTUser.wxLogin(it)
                }
            }
        })

        val mUIConfig = ShanYanUIConfig.Builder()
                .setNavColor(Color.WHITE)//设置导航栏颜色
                .setNavText("")//设置导航栏标题
                .setNavTextColor(Color.BLACK)//设置导航栏标题颜色
                .setAuthNavHidden(true)
                .setStatusBarHidden(true)
                .setNavReturnImgPath(drawable4)//设置返回图标
                .setNavReturnBtnOffsetX(21)
                .setNavReturnBtnOffsetY(18)
                .setNavReturnImgHidden(false)//显示返回图标
                .setLogoImgPath(drawable)//设置logo
                .setLogoHeight(29)//logo高度
                .setLogoWidth(94)//logo宽度
                .setLogoOffsetY(0)//logo相对导航栏居中向上偏移量
                .setLogoHidden(false)//设置logo是否隐藏
                //号码栏
                .setNumberColor(Color.parseColor("#222222"))//设置手机号码字体颜色
                .setNumFieldOffsetY(54)
                .setNumberBold(true)
                .setNumberSize(17)//设置手机号码字体大小

                //登陆按钮
                .setLogBtnText("本机号码一键登录")//设置登录按钮文字
                .setLogBtnTextColor(Color.WHITE)//设置登录按钮文字颜色
                .setLogBtnTextSize(15)
                .setLogBtnTextBold(true)
                .setLogBtnImgPath(drawable2)
                .setLogBtnOffsetY(90)
                .setAuthNavHidden(false)
                .setLogBtnWidth(295)
                //协议
                .setPrivacyText("登录即代表您已阅读并同意", "和", "", "", "")
                .setPrivacyOffsetBottomY(27)
                .setCheckBoxHidden(true)
                //切换方式
                .setSloganHidden(true)
                .addCustomView(mTextView, false, false, object : ShanYanCustomInterface {
                    override fun onClick(context1: Context?, view: View?) {
                        RTAnalyze2.onClick("一键登录","关闭")
                        // Throws if there was no top activity when the config was built.
                        PageLauncher.toLoginRegister(activity!!)
                    }
                })

                .addCustomView(mdialog, false, false, null).build()

        return mUIConfig
    }


    /**
     * Closes the auth screen when either the login action or the register-success action arrives;
     * any other action is ignored.
     */
    private class LoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.peltara.literacy.ACTION_LOGIN" || intent?.action == "com.peltara.literacy.REGISTER_SUCCESS") {
                OneKeyLoginManager.getInstance().finishAuthActivity()
            }
        }
    }

}
