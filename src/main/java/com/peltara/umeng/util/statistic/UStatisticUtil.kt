/*
 * Sets up Umeng analytics and its ACCS push channel, and exposes small helpers around them.
 * preInitStatistic configures the ACCS client and calls UMConfigure.preInit. initStatisticConfig
 * then registers the Umeng event and page-length implementations with PageStatisticsUtils, runs
 * UMConfigure.init and sets the page collection mode. getCollectMode translates the integer mode
 * constants to PageMode, and init stores a Context in sContext.
 */
package com.peltara.umeng.util.statistic

import android.annotation.SuppressLint
import android.content.Context

import com.peltara.umeng.entity.statistics.UStatisticConfigBean
import com.peltara.umeng.listener.statistics.UmengEventStatistic
import com.peltara.umeng.listener.statistics.UmengPageLengthStatistic
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.agoo.TaobaoRegister
import com.umeng.analytics.AnalyticsConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.analytics.MobclickAgent.PageMode
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils

/**
 * @description: 初始化友盟统计业务类
 */
object UStatisticUtil {
    /**
     * Static holder for the context passed to init, with the lint warning about a static Context
     * suppressed. Passing an application context keeps an Activity from being held here.
     */
    @SuppressLint("StaticFieldLeak")
    var sContext: Context? = null

    /**
     * 保存 Context
     * */
    fun init(context: Context) {
        sContext = context
    }

    /**
     *  调试模式始终关闭，debug 参数不生效
     * */
    fun initMode(debug: Boolean) {
        MobclickAgent.setDebugMode(false)
    }

    /**
     * 预初始化统计配置
     */
    fun preInitStatistic(context: Context, uStatisticConfigBean: UStatisticConfigBean) {
        // ACCS failures are caught and printed, so UMConfigure.preInit below still runs.
        try {
            val builder = AccsClientConfig.Builder()
            // The key is prefixed, so appKey "abc" becomes "umeng:abc".
            builder.setAppKey("umeng:" + uStatisticConfigBean.appKey)
            builder.setAppSecret(uStatisticConfigBean.appSecret)
            builder.setTag("default")
            ACCSClient.init(context, builder.build())
            // Uses the same tag as the ACCS config built above, so registration goes through that
            // client.
            TaobaoRegister.setAccsConfigTag(context, "default")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //预初始化友盟基础组件库
        UMConfigure.preInit(context, uStatisticConfigBean.appKey, uStatisticConfigBean.appChannel)

    }

    /**
     * 初始化统计相关的配置
     *
     * <p>Application等程序入口处调用</p>
     */
    fun initStatisticConfig(context: Context, uStatisticConfigBean: UStatisticConfigBean) {
        // If anything in this block throws, the exception is only printed and app start continues.
        // Any steps after the failing one, such as setPageCollectionMode, are skipped.
        try {

            //设置事件统计实现
            PageStatisticsUtils.setEventStatisticsInterface(UmengEventStatistic())
            //设置页面时长统计实现
            PageStatisticsUtils.setPageLengthStatisticsInterface(UmengPageLengthStatistic())

            UMConfigure.init(
                context,
                uStatisticConfigBean.appKey,
                uStatisticConfigBean.appChannel,
                UMConfigure.DEVICE_TYPE_PHONE,
                uStatisticConfigBean.appSecret
            )
            MobclickAgent.setPageCollectionMode(
                getCollectMode(uStatisticConfigBean.mode)
            )


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取友盟渠道
     * @return String 友盟渠道号,用于桥接
     */
    fun getUMChannel(context: Context): String {
        val channel: String = AnalyticsConfig.getChannel(context)
        return channel
    }

    /**
     * MODE_STATISTIC_AUTO：自动统计信息的时候对Activity打点
     */
    const val MODE_STATISTIC_AUTO = 0

    /**
     * MODE_STATISTIC_MANUAL：手动调用统计信息的方法
     */
    const val MODE_STATISTIC_MANUAL = 1

    /**
     * MODE_STATISTIC_LEGACY_AUTO：兼容旧版的自动统计模式
     */
    const val MODE_STATISTIC_LEGACY_AUTO = 2

    /**
     * MODE_STATISTIC_LEGACY_MANUAL：兼容旧版的手动统计模式
     */
    const val MODE_STATISTIC_LEGACY_MANUAL = 3

    private fun getCollectMode(mode: Int): PageMode {
        // Unlisted values fall back to AUTO; for example, mode 7 gives PageMode.AUTO, the same as
        // mode 0.
        return when (mode) {
            MODE_STATISTIC_MANUAL -> PageMode.MANUAL
            MODE_STATISTIC_LEGACY_AUTO -> PageMode.LEGACY_AUTO
            MODE_STATISTIC_LEGACY_MANUAL -> PageMode.LEGACY_MANUAL
            MODE_STATISTIC_AUTO -> PageMode.AUTO
            else -> PageMode.AUTO
        }
    }

    fun isMainProcess(context: Context): Boolean {
        // Delegates to UMUtils.isMainProgress, which lets callers run initialisation only in the
        // main process.
        return UMUtils.isMainProgress(context)
    }


}
