/*
 * Opens a Sobot customer-service chat from caller-supplied settings. initSobot must run first,
 * because it both initializes the SDK and stores the Context that openCustomerService checks
 * before anything else. openCustomerService copies the SobotParams fields into an Information
 * object, installs the Glide-backed image loader, opens the chat in the given Activity, and then
 * sets the title mode and a hyperlink listener that passes URL clicks to the caller's callback.
 * The stored context is singleton state that nothing here clears.
 */
package com.peltara.plugins.flutter_plugin_sobot

import android.app.Activity
import android.content.Context
import android.util.Log
import com.peltara.plugins.flutter_plugin_sobot.imageloader.SobotIvyImageLoader
import com.sobot.chat.ZCSobotApi
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode
import com.sobot.chat.api.model.Information
import com.sobot.chat.listener.NewHyperlinkListener
import com.sobot.chat.utils.SobotBitmapUtil
import java.util.HashMap
import java.util.HashSet

object SobotManager {

    /**
     * Set only by initSobot; being non-null is the only check that initialization happened.
     */
    private var context: Context? = null

    fun initSobot(context: Context, appkey: String, uid: String) {
        //初始化
        ZCSobotApi.initSobotSDK(context, appkey, uid)
        SobotManager.context = context
    }

    /**
     * Holds everything openCustomerService needs; activity is used both to open the chat and for
     * the title-mode call that follows.
     */
    class SobotParams(
        var appKey: String,
        var activity: Activity,
        var customField1: String = "android",
        var deviceName: String,
        var user_tels: String,
        var isArtificialIntelligence: Boolean = false,
        var artificialIntelligenceNum: Int = 5,
        var isUseVoice: Boolean = true,
        var isUseRobotVoice: Boolean = false,
        var service_mode: Int = -1,
        var mobilePrefixId: String,
        var transferKeyWord: HashSet<String>,
        var onUrlClick: (String) -> Boolean
    )

    fun openCustomerService(sobotParams: SobotParams) {
        /**
         * Without a prior initSobot call, this logs an error and returns before any SDK call, so
         * no chat opens.
         */
        if (context == null) {
            Log.e(SobotManager::class.java.name, "客服系统未初始化")
            return
        }

        val information = Information()
        //使用机器人 接入智齿后台配置的机器人标识
        information.setApp_key(sobotParams.appKey); // 必填，其他参数选填

        //设置图片下载工具
        SobotBitmapUtil.setImageLoader(SobotIvyImageLoader());

        /**
         * Only the customField1 and customField2 keys are filled in; no other custom fields are
         * set here.
         */
        val customFields =
            HashMap<String, String>()
        customFields["customField1"] =
            sobotParams.customField1 //设置[平台类型] 默认标题名称为：终端类型 。该标识一定要与智齿后台的渠道管理的终端类型一致。否则无法传递给后台，界面上也不显示
        //设备名称
        customFields["customField2"] = sobotParams.deviceName
        information.setCustomer_fields(customFields)

        //用户联系电话，用来保持回呼
        information.setUser_tels(sobotParams.user_tels)
        //是否开启智能机器人，true开启，false关闭
        information.setArtificialIntelligence(sobotParams.isArtificialIntelligence)
        information.setArtificialIntelligenceNum(sobotParams.artificialIntelligenceNum) // 设置转人工按钮
        information.setUseVoice(sobotParams.isUseVoice); //true开启语音转发
        information.setUseRobotVoice(sobotParams.isUseRobotVoice)//机器人回答内容的语音播报
        information.setService_mode(sobotParams.service_mode)
        val params = HashMap<String, String?>()
        params["mobilePrefixId"] = sobotParams.mobilePrefixId
        information.setParams(params)

        information.setTransferKeyWord(sobotParams.transferKeyWord) //会话中输入该关键词后直接转人工

        /**
         * The title mode and hyperlink listener below are applied only after this call opens the
         * chat.
         */
        ZCSobotApi.openZCChat(sobotParams.activity, information)

        //使用默认标题显示模式
        ZCSobotApi.setChatTitleDisplayMode(
            sobotParams.activity,
            SobotChatTitleDisplayMode.Default,
            "",
            true
        )

        //扩展超链点击监听（超链点击时将会回调该接口）
        ZCSobotApi.setNewHyperlinkListener(object : NewHyperlinkListener {
            // A null URL is passed on as an empty string, so the callback always gets a non-null
            // value, and its Boolean goes back to the SDK unchanged.
            override fun onUrlClick(url: String?): Boolean {
                //返回true时。SDK内部不会自动跳转。return false时，会自动触发
                return sobotParams.onUrlClick(url ?: "")
            }


            // Email and phone clicks always return false and are never forwarded to sobotParams.
            override fun onEmailClick(email: String?) = false

            override fun onPhoneClick(phone: String?) = false

        })
    }

}
