package com.peltara.literacy.base

import android.app.Activity
import android.content.Context
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.DateUtils
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.bugreport.RTBugManager
import com.peltara.literacy.executor.RTLifecycle
import com.peltara.literacy.global.ClientN

/**
 * 在线 Java Crash 自动捕捉
 *
 */
object RTBug {

    /**
     * 初始化 RTBug 建议在 Application 中初始化
     * @param context API context
     * @param isTest 是否为测试
     */
    fun init(context: Context, isTest: Boolean) {
        RTBugManager.init(context, BUGLY_APP_ID, isTest)
    }

    /**
     * 出发 crash 测试,看是否能够捕获
     */
    fun testJavaCrash() {
        RTBugManager.testCrash()
    }

    /**
     * 设置 tag 以标记程序异常错误
     *
     * @param tagId Tag ID
     */
    fun setTag(activity: Activity?, tagId: Int) {
        activity?.let {
            RTBugManager.setTag(it, tagId)
        }
    }

    /**
     * 上报错误信息
     *
     * @param tagId       TAG ID
     * @param errorDetail 错误信息
     * @param alphaForce  强制发送信息
     */
    fun postDefinedError(activity: Activity?, tagId: Int, errorDetail: String, alphaForce: Boolean = false) {
        activity?.let {
            // Skips reporting while the app is not visible.
            if(!RTLifecycle.isAppVisible) return
            // Outside release builds, reports are sent only when alphaForce is set.
            if (!alphaForce && !AppEnvUtil.isRelease()) return

            // Reset to 0 once used as the tag, so it is left out of the message prefix; otherwise
            // it is prepended to the report.
            var tagIdTmp = tagId

            // 只选着每周的第一个APP baseActivity 进行追加错误提示 Feedback
            val lastFeedbackDate = SPUtils.getInstance().getString("${SPUtils.APP_FEEDBACK_DATE}_${ClientN.user()?.id}", "")
            if (lastFeedbackDate.isNotEmpty()) {
                try {
                    // Within the same week as the stored feedback date, the report is tagged as
                    // feedback and keeps the original tag in its text.
                    val sameWeek = DateUtils.isSameWeek(DateUtils.parseDate(DateUtils.formatSystemDate(System.currentTimeMillis())),
                            DateUtils.parseDate(SPUtils.getInstance().getString("${SPUtils.APP_FEEDBACK_DATE}_${ClientN.user()?.id}", "")))
                    if (sameWeek) {
                        setTag(it, TAG_FEEDBACK)
                    } else {
                        setTag(it, tagIdTmp)
                        tagIdTmp = 0
                    }
                } catch (e: Exception) {
                    // A date that fails to parse is treated like a different week.
                    e.printStackTrace()
                    setTag(it, tagIdTmp)
                    tagIdTmp = 0
                }
            } else {
                setTag(it, tagIdTmp)
                tagIdTmp = 0
            }

            RTBugManager.postReport("${if (tagIdTmp != 0) tagIdTmp else ""} ${getLogPrefix(it)} $errorDetail")
        }
    }

    /**
     * Adds the phone number, connectivity and activity name to every report.
     */
    private fun getLogPrefix(context: Activity): String =
            "phone: ${ClientN.user()?.user_telephone} network: ${Toolkit.isConnected()} activity: ${context.localClassName}"

    /**
     * BUGLY ID，和后台的 APP id 需要对应，不然无法接收错误信息
     */
    const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"

    /** 不细分 */
    const val TAG_DEFAULT = 167517

    /** APP 反馈 */
    const val TAG_FEEDBACK = 167516

    /** BK_网络未连接*/
    const val TAG_NETWORK_NONE = 166901



    /** API URL 参数解析&加载错误 */
    const val TAG_API = 166893
    const val TAG_DATA = 167184
    const val TAG_HTTP = 166957


    /** 播放器错误 */
    const val TAG_PLAYER = 166894



    /** BK_QB Tasklist 为空继续读取indexfloor*/
    const val TAG_Q_TASK_LIST_EMPTY = 166895
    /** BK_QB Tasklist 没有适配的数据*/
    const val TAG_Q_TASK_LIST_NO_MATCHED_TASK = 166897
    /** BK_QB Tasklist 参数为null*/
    const val TAG_Q_TASK_LIST_PARAMETER_ERROR = 166898
    /** BK_Weex NO EXISTS*/
    const val TAG_WEEX = 166903
    /** BK_APP 不认识的参数 */
    const val TAG_APP_URL_NOT_RECOGNIZE = 166904
    /** BK_App 参数类型不正确 */
    const val TAG_APP_URL_PARAMETER_TYPE = 166905
    /** BK_深链类型没有适配 */
    const val TAG_APP_DEEP_LINK = 166908
    /** BK_深链 未识别的课程类型 */
    const val TAG_APP_NOT_RECOGNIZED_LESSON_TYPE = 166909
    /** BK_消息实体请求类型错误 */
    const val TAG_API_MODEL_PARAMETER_TYPE_PARSE_ERROR = 166912

    /** BK_楼层类型没有对应的资源 */
    const val TAG_FLOOR_TYPE_NOT_MATCHED_RESOURCE = 166911

    /** BK_图片加载错误 */
    const val TAG_IMG_LOAD = 166913

    /** BK_APNG 加载错误 */
    const val TAG_APNG_LOAD = 166915

    /** BK_支付 错误 */
    const val TAG_PAY = 166916

    /** BK_文件下载错误 */
    const val TAG_DOWNLOAD = 166917

    /** BK_Cocos 错误 */
    const val TAG_COCOS = 166919
    /** BK_Oral 错误 */
    const val TAG_ORAL = 166918

    const val TAG_CLING = 166923
    /**WebView 文件加载&*/
    const val TAG_WEB_VIEW = 166924


    /** BK_Weex3 TAG assets crash*/
    const val TAG_WEEX_UPDATE = 167549
    /** BK_Weex4 ：：上传图片，上传失败 */
    const val TAG_UPLOAD = 167552

    const val TAG_DEVICE_INFO_SEND_FAILURE = 174087

    /** 1.X 友盟分享数据错误 */
    const val TAG_UMENG_SHARE = 167762

    /** BK_其他 */
    const val TAG_OTHER = 166959





}
