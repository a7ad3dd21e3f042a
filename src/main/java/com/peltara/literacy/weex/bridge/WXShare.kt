/*
 * Weex JS module that shares content to WeChat. shareToWechat copies title, audio, picture,
 * content and url from the JS map into a ShareDataBean and passes it to UmengShareUtil for the
 * chosen platform. shareToMiniProgram records an analytics event, then through Executors loads and
 * shrinks the cover, builds a mini-program message and posts the WeChat SDK request with runOnUi.
 * A failure in that work ends in a toast.
 */
package com.peltara.literacy.weex.bridge

import android.graphics.Bitmap
import com.example.platformcore.Executors
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.image.ImageUtil
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.BasicActivity
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.login.WXLoginHelper
import com.peltara.literacy.utils.ImageLoaderUtil
import com.peltara.literacy.utils.UmengShareUtil
import com.peltara.umeng.entity.share.ShareDataBean
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.common.WXModule
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXShare : WXModule(),BaseKitK {

    /**
     * Share to wechat friend or timeline.
     *
     * @param map the param<br></br>
     * @param type can be "session" or "timeline"<br></br>
     */

    @JSMethod
    fun shareToWechat(map: HashMap<String, String>, type: String) {
        // Without a BasicActivity on top, the call returns silently and nothing is shared.
        val context = ActivityUtil.topActivity(BasicActivity::class.java) ?: return
        val shareDataBean = ShareDataBean()
        // Absent keys become empty strings, so the bean never gets null fields from the map.
        shareDataBean.title = map["title"] ?: ""
        shareDataBean.audio_url =  map["audio_url"] ?: ""
        shareDataBean.pic_url =  map["pic_url"] ?: ""
        shareDataBean.content =  map["content"] ?: ""
        shareDataBean.url =  map["url"] ?: ""
        val shareData = UmengShareUtil.getInstance().createShareData(shareDataBean)

        // Only "session" and "timeline" map to a platform key; any other type shows an
        // unsupported-channel toast and shares nothing.
        when (type) {
            "session" -> UmengShareUtil.getInstance().shareToPlatform("weixin", shareData,context)
            "timeline" -> UmengShareUtil.getInstance().shareToPlatform("wx_circle", shareData,context)
            else -> toast("暂不支持该渠道的分享功能")
        }
    }

    @JSMethod
    fun shareToMiniProgram(userName:String,path:String,title:String,coverImageUrl:String,desc:String="",source:String="") {

        // desc and source reach only this analytics event; the message description below is fixed.
        RTAnalyze2.onEvent("share","ShareTimes",source,"微信",desc)
        Executors.execute {

            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = "https://www.share-fallback.example/default"
            miniProgramObj.userName = userName     // 小程序原始id
            miniProgramObj.path = path          //小程序页面路径
            miniProgramObj.miniprogramType = 0
            val msg = WXMediaMessage(miniProgramObj)
            msg.title = title
            msg.description = "小程序消息Desc"

            try {
                val networkTarget = ImageLoaderUtil.load(coverImageUrl);
                // get() waits for the loaded bitmap. Scaling to a fixed 200x160 ignores the aspect
                // ratio, so a 1000x500 cover gets squeezed.
                msg.thumbData = ImageUtil.bmpToByteArray(Bitmap.createScaledBitmap(networkTarget.get(), 200, 160, true), true)
                Executors.runOnUi {
                    // The app is registered with appid before sendReq on every share.
                    val api = WXAPIFactory.createWXAPI(ReadToolApp.sContext, null)
                    api.registerApp(WXLoginHelper.appid)

                    val req = SendMessageToWX.Req()
                    req.transaction = WXLoginHelper.buildTransaction("miniProgram")
                    req.message = msg
                    // The scene is always a chat session, whatever the caller wants.
                    req.scene = SendMessageToWX.Req.WXSceneSession

                    api.sendReq(req)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Executors.runOnUi {
                    toast("分享失败")
                }
            }

        }

    }
}
