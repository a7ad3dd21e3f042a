package com.example.platformcore.utils.env

import com.example.platformcore.app.AppConfig
import com.example.platformcore.utils.env.entity.AppEnvInfoBean

/**
 * 网络请求使用的环境切换工具类
 */
object AppEnvUtil {

    const val ENV_TYPE_RELEASE = "release"
    const val ENV_TYPE_TEST = "alpha"
    const val ENV_TYPE_BETA = "beta"
    const val ENV_TYPE_DIV = "div_host"

    // 环境Bean
    private var envInfo: AppEnvInfoBean? = null

    // 网络请求使用的地址
    private var networkUrl = ""

    /** Without a trailing slash (a custom host may be saved with one): callers join "/" and the path. */
    @JvmStatic
    fun getNetworkUrl(): String = networkUrl.removeSuffix("/")

    @JvmStatic
    fun setNetworkUrl(url: String) {
        networkUrl = url
    }

    /**
     * 初始化app环境
     * @param divHostUrl 自定义地址，为空时使用原始环境的url
     */
    @JvmStatic
    fun initAppEnv(env: AppEnvInfoBean, divHostUrl: String = "") {
        envInfo = env
        // A non-empty custom host wins over the raw environment; an empty one falls back to the
        // URL of rawEnv, so envInfo must be set first.
        networkUrl = if (divHostUrl.isNotEmpty()) divHostUrl else getRawEnvUrl()
    }

    /**
     * 获取指定环境url,默认生产.
     */
    @JvmStatic
    fun getUrlByEnv(env: String): String = when (env) {
        // The custom-host type returns the active networkUrl, not a field of envInfo.
        ENV_TYPE_DIV -> networkUrl
        // Unknown types and a null envInfo end as the release URL or "", never null.
        ENV_TYPE_RELEASE -> envInfo?.releaseUrl
        ENV_TYPE_BETA -> envInfo?.betaUrl
        ENV_TYPE_TEST -> envInfo?.testUrl
        else -> envInfo?.releaseUrl
    } ?: ""

    /**
     * 原始环境是否为正式或 beta 环境.
     */
    @JvmStatic
    fun environmentRawRelease(): Boolean {
        // True for rawEnv "release" or "beta"; a missing envInfo compares as "" and gives false.
        return (envInfo?.rawEnv ?: "") == ENV_TYPE_RELEASE || (envInfo?.rawEnv ?: "") == ENV_TYPE_BETA
    }

    /**
     * 获取环境的原始url.
     * @return 默认返回生产环境的url.
     */
    @JvmStatic
    fun getRawEnvUrl(): String = getUrlByEnv(envInfo?.rawEnv ?: "")

    /**
     * 是否为 release 环境
     */
    @JvmStatic
    fun isRelease(): Boolean {
            // Decided from the active URL only: any host containing ".cn" or an empty URL counts
            // as not release.
            return !networkUrl.contains(".cn") && networkUrl.isNotEmpty()
        }

    /**
     * 是否为当前有效的URL
     */
    @JvmStatic
    fun isValid(hostUrl: String): Boolean {
        return (hostUrl.startsWith("http://") || hostUrl.startsWith("https://"))
    }

    /**
     * The exact opposite of isRelease except for an empty URL, where both are false.
     */
    fun isAlpha(): Boolean = networkUrl.contains(".cn")

    /**
     * Debug builds are always treated as test, whatever the URL.
     */
    @JvmStatic
    fun isTest(): Boolean = (AppConfig.isDebug() || !isRelease())

    /**
     * Whether the URL is one of the configured environments' URLs (release, beta, test).
     */
    @JvmStatic
    fun isConfigEnvUrl(url: String): Boolean =
        url.isNotEmpty() && (url == envInfo?.releaseUrl || url == envInfo?.betaUrl || url == envInfo?.testUrl)

}
