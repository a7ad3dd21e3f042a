/*
 * Reads and writes a few device-level values: the area code in a private SharedPreferences file,
 * the app version from the package manager, and the member's phone from the login state.
 */
package com.peltara.literacy.utils

import android.content.Context
import com.peltara.literacy.BuildConfig
import com.peltara.literacy.entity.user.AreaCodeBean
import com.peltara.literacy.global.ClientN

/**
 * Small settings of the device: the area code last used and the version of the app.
 */
object ConfigUtils {
    private const val PREFS = "config_utils"
    private const val KEY_AREA_CODE = "area_code"
    private const val KEY_AREA_CODE_ID = "area_code_id"

    @JvmStatic
    fun cacheAreaCode(context: Context, bean: AreaCodeBean) {
        // The code and its id are stored together; apply saves in the background, so no result or
        // error comes back.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_AREA_CODE, bean.area_code)
                .putString(KEY_AREA_CODE_ID, bean.area_code_id)
                .apply()
    }

    @JvmStatic
    fun getCurrVersionName(context: Context): String = try {
        // A null versionName or a failed lookup both fall back to the build's version name.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: BuildConfig.VERSION_NAME
    } catch (e: Exception) {
        BuildConfig.VERSION_NAME
    }

    /**
     * The phone number of the logged-in member, as logged in with or as the server gave it.
     */
    @JvmStatic
    fun getPhoneNumber(context: Context): String =
            ClientN.loginBean()?.loginInfo?.phone?.takeIf { it.isNotEmpty() } ?: ClientN.phone()
}
