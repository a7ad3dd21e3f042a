/*
 * When EngUtil.supportInteraction is 1, fetches a lesson's game manifest and its video info and
 * reports them together as one JSON string; otherwise it reports null at once. The saved game
 * version is read from a debug or release preference key suffixed with the game type.
 * Observable.zip waits for both requests and emits one GameUpdateInfoBean holding both results,
 * which GsonHelper serializes for the callback.
 */
package com.peltara.literacy.module.school.eng

import com.example.platformcore.app.AppConfig
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.entity.cocos.GameUpdateInfoBean
import com.peltara.literacy.entity.cocos.GameVersionBean
import com.peltara.literacy.entity.cocos.GameVideoBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

internal class GameInfoConsumer(private val lesson: EngLessonBean,
                                private val http: BaseNet, private val silent: Boolean,
                                private val callback: Consumer<String?>): Consumer<Boolean> {
    override fun accept(b: Boolean) {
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
            // With no saved version, the game_version parameter is left out rather than sent
            // blank.
            if (!cocossGame.isNullOrEmpty()) {
                getVersion.form("game_version", cocossGame)
            }
            val getVersionObservable = getVersion.result(GameVersionBean::class.java)
            // The video is looked up by the lesson's content_id, while the manifest is looked up
            // by its gameType.
            val getVideoObservable = http.httpGet("api/game/cocos/getVideo").silent(silent).form("videoId", lesson.content_id)
                .result(GameVideoBean::class.java)

            Observable.zip(getVersionObservable, getVideoObservable,
                BiFunction { t1: GameVersionBean, t2: GameVideoBean ->
                    val obj = GameUpdateInfoBean()
                    obj.version_info = t1
                    obj.video_info = t2
                    return@BiFunction obj
                })
                .subscribe {
                    callback.accept(GsonHelper.toJson(it))
                }
        } else {
            callback.accept(null)
        }
    }
}
