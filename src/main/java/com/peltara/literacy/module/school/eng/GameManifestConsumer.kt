/*
 * Fetches only a lesson's game version manifest, wraps it in a GameUpdateInfoBean with no video
 * info set, and passes its JSON to the callback. The saved version comes from a preference key
 * chosen by AppConfig.isDebug and the lesson's gameType, and it is added as game_version only when
 * non-empty. When EngUtil.supportInteraction is not 1, nothing happens and the callback is never
 * called.
 */
package com.peltara.literacy.module.school.eng

import com.example.platformcore.app.AppConfig
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.entity.cocos.GameUpdateInfoBean
import com.peltara.literacy.entity.cocos.GameVersionBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import io.reactivex.functions.Consumer

internal class GameManifestConsumer(private val lesson: EngLessonBean,
                                    private val http: BaseNet, private val silent: Boolean,
                                    private val callback: Consumer<String?>): Consumer<Boolean> {
    /**
     * The Boolean argument is ignored, so the call acts only as a trigger.
     */
    override fun accept(b: Boolean?) {
        if (EngUtil.supportInteraction == 1) {
            //获取本地保存的已下载版本数据
            val cocossGame: String? =
                if (AppConfig.isDebug()) {
                    SPUtils.getInstance().getString(SPUtils.APP_DEBUG_COCOS_GAME + "_" + lesson.gameType, "")
                } else {
                    SPUtils.getInstance().getString(SPUtils.APP_COCOS_GAME + "_" + lesson.gameType, "")
                }
            val getVersion = http.httpGet("api/game/cocos/getManifest").silent(silent)
                .form("game", lesson.gameType)
            if (!cocossGame.isNullOrEmpty()) {
                getVersion.form("game_version", cocossGame)
            }

            getVersion.result(GameVersionBean::class.java)
                .subscribe {
                    val obj = GameUpdateInfoBean()
                    obj.version_info = it
                    callback.accept(GsonHelper.toJson(obj))
                }
        }
    }
}
