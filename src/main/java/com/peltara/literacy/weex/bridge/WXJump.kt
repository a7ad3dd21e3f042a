/*
 * Weex module that lets JavaScript open native screens. Most methods look up the top BasicActivity
 * and return silently when there is none. Map arguments from JS become beans by serializing them
 * to JSON with GsonHelper and parsing the result back. Web lessons get a URL built from the map,
 * while work screens take their fields from a parsed EngWorkBean.
 */
package com.peltara.literacy.weex.bridge

import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.BasicActivity
import com.peltara.literacy.entity.school.eng.BookMySpeakingBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.entity.school.eng.EngWorkBean
import com.peltara.literacy.executor.RTRouter
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.module.school.eng.EngWebActivity
import com.peltara.literacy.module.school.eng.record.EngDubbingWorkActivity
import com.peltara.literacy.module.school.eng.speak.BookSpeakingWorkActivity
import com.peltara.literacy.weex.provider.WXIvyModule
import com.taobao.weex.annotation.JSMethod

class WXJump : WXIvyModule(), BaseKitK {
    @JSMethod
    fun jumpToNative(uri:String) {
        val topActivity = ActivityUtil.topActivity(BasicActivity::class.java)
        // The URI goes unchanged to RTRouter; nothing happens when no BasicActivity is on top.
        if (topActivity != null) {
            RTRouter.launchUri(topActivity, uri)
        }
    }

    @JSMethod
    @Throws(Exception::class)
    fun jumpToNativeWeb(map: HashMap<String, Any?>) {
        val topActivity = ActivityUtil.topActivity(BasicActivity::class.java) ?: return
        val courseIdObj = map["courseId"]
        // Any non-Int value, including a missing key, gives courseId 0.
        val courseId = (courseIdObj as? Int) ?: 0
        val lessonObj = map["lesson"]
        // Without a lesson entry there is nothing to open, so no screen is launched.
        if (lessonObj == null) return
        // Round-trips the lesson through JSON. If parsing yields null, the ids below are appended
        // to the URL as "null".
        val bean = GsonHelper.parseObject(
            GsonHelper.toJson(lessonObj),
            EngLessonBean::class.java
        )
        // Alpha builds use the test host. Example: courseId 5, content 12, unit 3 and node 7 give
        // ...?courseId=5&contentId=12&unitId=3&nodeId=7&source=android&token=..., with a fixed
        // fallback string when ClientN.token() is empty.
        val url = (if (AppEnvUtil.isAlpha()) {
            "http://m.test-host.example"
        } else {
            "https://m.app-host.example"
        }).plus("/age3/rich_text/?courseId=").plus(courseId)
            .plus("&contentId=").plus(bean?.content_id)
            .plus("&unitId=").plus(bean?.parent_id)
            .plus("&nodeId=").plus(bean?.node_id)
            .plus("&source=android")
            .plus("&token=")
            .plus(
                if (ClientN.token().isNotEmpty()) ClientN.token() else "PLACEHOLDER_TOKEN"
            )

        // The node id and finish flag default to 0 when the bean is null.
        EngWebActivity.start(
            topActivity,
            url,
            courseId,
            bean?.node_id ?: 0,
            bean?.is_finished ?: 0
        )
    }

    @JSMethod
    fun openEnglishLesson(json:String) {
        // Unlike the other jumps, this uses the module's own activity, which must be a
        // BaseActivity because it is cast.
        val activity = getActivity() ?: return
        EngUtil.openEnglishLesson(activity as BaseActivity, json)
    }

    @JSMethod
    fun jumpToSpeakingWork(map: HashMap<String, Any?>) {
        val topActivity = ActivityUtil.topActivity(BasicActivity::class.java) ?: return
        val mapInfo = getEngWorkInfo(map)
        // A missing user_audio is replaced by an empty BookMySpeakingBean.
        BookSpeakingWorkActivity.start(
            topActivity,
            mapInfo.user_audio ?: BookMySpeakingBean(),
            mapInfo.content_id,
            mapInfo.node_id,
            mapInfo.unit_title,
            mapInfo.cover,
            mapInfo.unit_cover,
            mapInfo.back_pic,
            mapInfo.course_id,
            mapInfo.current_unit_id,
            mapInfo.content_type
        )
    }

    @JSMethod
    fun jumpToDubbingWork(map: HashMap<String, Any?>) {
        val topActivity = ActivityUtil.topActivity(BasicActivity::class.java) ?: return
        val mapInfo = getEngWorkInfo(map)
        EngDubbingWorkActivity.start(
            topActivity,
            mapInfo.content_id,
            mapInfo.back_pic,
            mapInfo.course_id,
            mapInfo.current_unit_id,
            mapInfo.content_type,
            mapInfo.is_history_works,
            mapInfo.monday
        )
    }

    /**
     * Shared by both work jumps; unparseable input yields a default EngWorkBean, so callers never
     * receive null.
     */
    private fun getEngWorkInfo(map: HashMap<String, Any?>): EngWorkBean {
        return GsonHelper.parseOrNull(
            GsonHelper.toJson(map),
            EngWorkBean::class.java
        ) ?: EngWorkBean()
    }

    @JSMethod
    fun jumpToPickCourse() {
        ActivityUtil.topActivity()?.let {

        }
    }
}
