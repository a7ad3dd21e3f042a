/*
 * Loads app settings and configuration over HTTP and exposes them to the rest of the app. init
 * starts two independent requests. The settings request is parsed by parseConfig into a ConfigBean
 * and updates the ad reminder interval. The config request stores its global settings into
 * SPUtils. Other helpers fetch single setting keys, read cached settings synchronously and upload
 * files.
 */
package com.peltara.literacy.executor

import com.example.platformcore.Executors
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.base.BaseObject
import com.peltara.literacy.entity.UrlBean
import com.peltara.literacy.entity.common.ConfigBean
import com.peltara.literacy.entity.common.MiniProgramRegisterBean
import com.peltara.literacy.entity.common.NewConfigBean
import com.peltara.literacy.entity.home.BottomTabBean
import com.peltara.literacy.network.CacheStrategy
import com.peltara.literacy.network.Http
import com.peltara.literacy.network.HttpBuilder
import io.reactivex.Observable
import org.json.JSONObject
import java.io.File

object RTCommon: BaseObject() {

	private var defaultCat: String = "APP"
	/**
	 * The settings keys sent by getAppConfig and getSettings. parseConfig reads its fields from
	 * the objects stored under these keys in the response.
	 */
	private var defaultKeys: String = "literacy_alert,literacy_other_urls,literacy_mianzeshengming,distribute_center,launch_mini_program"

	/**
	 * Both requests start without waiting for each other, so their results may arrive in either
	 * order.
	 */
	fun init() {
		getSettings()
		getConfig()
	}

	fun upload(file: File): HttpBuilder {
		return Http.upload("api/mobile/tool/fileUpload")
						.formFile(file, "file")
	}

	fun uploadFile(file: File): Observable<UrlBean> {
		return upload(file).result(UrlBean::class.java)
	}

	/**
	 * Returns null when the cached string is empty; otherwise it parses the string with
	 * parseConfig and does not resolve tabs.
	 */
	fun getAppConfig(cat: String = defaultCat, keys: String = defaultKeys): ConfigBean? {
		val get = Http.get("api/core/other/setting/getSettings")
						.form("cat", cat)
						.form("keys", keys)
						.formNoToken()
						.getCacheString()
		return if (isEmpty(get)) {
			null
		} else {
			parseConfig(JSONObject(get))
		}
	}

	fun getAppConfig(cb: (ConfigBean) -> Unit) {
		// Same request as init but with cache strategy CacheOrNetS instead of ST, and the parsed
		// config is handed back to the caller.
		getSettings(cacheStrategy = CacheStrategy.CacheOrNetS, cb = cb)
	}

	@JvmOverloads
	fun getAloneConfig(cat: String = defaultCat, key: String = "", cb: (JSONObject) -> Unit) {
		// Uses cacheNever, whereas getSingleCache uses cacheOrNetS for the same request.
		getSingle(cat, key).cacheNever().subscribe(cb)
	}

	fun getSingleCache(key: String): JSONObject? {
		val string = getSingle(defaultCat, key).cacheOrNetS().getCacheString()
		// A cached string that is not valid JSON makes the JSONObject constructor throw a
		// JSONException.
		return if (string.isNullOrEmpty()) { null } else { JSONObject(string) }
	}

	fun getSingle(cat: String = defaultCat, key: String): HttpBuilder {
		return Http.get("api/core/other/setting/getSetting")
						.form("cat", cat)
						.form("key", key)
						.formNoToken()
	}

	/**
	 * cb defaults to null, so init can call this just to refresh the reminder interval. Parsing
	 * runs inside Executors.execute, and its ConfigBean is what cb receives.
	 */
	private fun getSettings(cacheStrategy: Int = CacheStrategy.ST, cb: ((ConfigBean) -> Unit)? = null) {
		Http.get("api/core/other/setting/getSettings")
						.form("cat", defaultCat)
						.form("keys", defaultKeys)
						.formNoToken()
						.cache(cacheStrategy)
						.silent()
						.subscribe {
							Executors.execute {
								val cfg = parseConfig(it, true)
								// The reminder interval is set on every response, before cb is
								// invoked.
								RTAd.setRequestRemindInterval(cfg.dialogInterval)
								cfg
							}.subscribe { _cfg ->
								cb?.invoke(_cfg)
							}
						}
	}

	private fun getConfig() {
		Http.get("api/core/other/setting/getConfig")
				.cache(CacheStrategy.ST)
				.result(NewConfigBean::class.java)
				.subscribe { _cfg ->

					_cfg.global_setting?.apply {

						SPUtils.getInstance().put("app_children_lock", children_lock)
						SPUtils.getInstance().put("app_video_progress_bar", video_progress_bar)

					}?: kotlin.run {

						SPUtils.getInstance().put("app_children_lock", false)
						SPUtils.getInstance().put("app_video_progress_bar", "")

					}

				}
	}

	internal fun parseConfig(json: JSONObject, resolveTabs: Boolean = false): ConfigBean {
		val conf = ConfigBean()
		// A missing object keeps the ConfigBean default for dialogInterval and gives an empty
		// string for each URL. If the object is present but the key is not, optLong returns 0 and
		// optString returns an empty string.
		conf.dialogInterval = json.optJSONObject("literacy_alert")?.optLong("request_second") ?: conf.dialogInterval
		conf.userProtocolUrl = json.optJSONObject("literacy_other_urls")?.optString("user_protocol_url") ?: ""
		conf.privacyUrl = json.optJSONObject("literacy_other_urls")?.optString("privacy_url") ?: ""
		conf.shop_url = json.optJSONObject("literacy_other_urls")?.optString("shop_url") ?: ""
		conf.myIncomeUrl = json.optJSONObject("distribute_center")?.optString("url") ?: ""

		// registerObj is either a JSONObject or a new MiniProgramRegisterBean, and Gson parses
		// whatever its toString produces.
		val registerObj = json.optJSONObject("launch_mini_program")?.optJSONObject("register") ?: MiniProgramRegisterBean()
		conf.register = GsonHelper.parseObject(registerObj.toString(), MiniProgramRegisterBean::class.java) as MiniProgramRegisterBean

		return conf
	}

	private fun resolveBottomTabs(list: List<BottomTabBean>?) {
		if (!list.isNullOrEmpty()) {
			list.forEach {
				it.download()
			}
		}
	}

}
