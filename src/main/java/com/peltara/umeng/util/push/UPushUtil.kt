/*
 * Wraps the push SDK's PushAgent in a singleton. init stores the agent, registers the device and
 * sets notification defaults; with a config, and only in the main process, it also registers the
 * vendor channels. setAlias, setTags, receiveMessage and notificationClick all work through the
 * stored agent, so they must run after init or they do nothing. onAppStart fetches its own
 * instance and does not need init. The installed handlers build notifications and route clicks,
 * adding and clearing the badge through NotificationUtil.
 */
package com.peltara.umeng.util.push

import android.app.Application
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import com.example.platformcore.utils.image.ImageUtil
import com.example.platformcore.utils.notification.NotificationUtil
import com.peltara.umeng.entity.push.UPushConfigBean
import com.peltara.umeng.listener.push.UNotificationCallback
import com.peltara.umeng.listener.push.UPushAliasCallback
import com.peltara.umeng.listener.push.UPushTagsCallback
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.umeng.message.tag.TagManager
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.xiaomi.MiPushRegistar

object UPushUtil {
    /**
     * Only init sets this, and later methods reach it through safe calls, so calling them before
     * init is silent rather than a crash.
     */
    private var mPushAgent : PushAgent? = null //消息推送类

    /**
     * 初始化友盟推送，config不为空时同时初始化各厂商通道
     */
    fun init(application: Application, config: UPushConfigBean? = null) {
        //获取实例
        mPushAgent = PushAgent.getInstance(application.applicationContext)
        //注册推送服务
        mPushAgent?.register(object : IUmengRegisterCallback {
            // Both registration outcomes are ignored, so the device token is neither stored nor
            // returned.
            override fun onSuccess(deviceToken: String?) {
            }
            override fun onFailure(code: String?, message: String?) {
            }
        })
        //声音
        mPushAgent?.notificationPlaySound = 0
        //呼吸灯
        mPushAgent?.notificationPlayLights = 1
        //震动
        mPushAgent?.notificationPlayVibrate = 2
        //设置免打扰模式
        mPushAgent?.setNoDisturbMode(23, 0, 8, 9)

        //初始化各个厂商推送
        if (config != null) {
            //判断是否主进程
            if(isMainProcess(application.applicationContext)){
                // 小米通道初始化
                MiPushRegistar.register(application.applicationContext, config.miPushAppId, config.miPushAppKey)
                // 魅族通道初始化
                MeizuRegister.register(application.applicationContext, config.mzPushAppId, config.mzPushAppKey)
                // 华为通道初始化
                HuaWeiRegister.register(application)
                // Oppo 通道初始化
                OppoRegister.register(application.applicationContext, config.opPushAppKey, config.opPushAppSecret)
            }
        }
    }

    /**
     * 开启推送并增加推送量统计
     */
    fun onAppStart(context: Context) {
        // Gets its own instance from the given context, so it works whether or not init has run.
        val mPushAgent = PushAgent.getInstance(context)
        mPushAgent.onAppStart()
    }

    /**
     * 添加该设备别名，注意需要自己保证别名唯一性，服务器端也可以根据别名来指定推送。
     */
    fun setAlias(alias: String, callback: UPushAliasCallback? = null) {
        // Registers the alias under the fixed alias type "uid". The callback fires only on
        // success, and failures are dropped without notice.
        mPushAgent?.setAlias(alias, "uid") { isSuccess, message ->
            if (isSuccess) {
                callback?.onSuccess(alias)
            }
        }
    }

    /**
     * 给该设备设置标签：标签与现有不同时先删除现有标签，再添加新标签
     */
    fun setTags(tags: List<String>, callback: UPushTagsCallback? = null) {
        val tagManager = mPushAgent?.tagManager
        // Reads the current tags first. If that read fails or returns null, nothing changes and
        // the callback is not called.
        tagManager?.getTags { success, list ->
            if (!success || list == null) return@getTags
            //前后顺序无关
            if(!tags.equalsListRegardlessOrder(list)){
                // Replacement runs as two chained async steps: delete every current tag, then add
                // the requested ones only if the delete succeeded. For example, current [a, b] and
                // requested [b, c] differ, so a and b are removed and b and c are added. Requested
                // [b, a] would match, so nothing would be sent and the callback would not be
                // called.
                val deleteTagsCallBack = TagManager.TCallBack { isSuccess, result ->
                    if (isSuccess) {
                        // Success is reported only when the add succeeds and the request is
                        // non-empty. For an empty request the old tags are deleted but the
                        // callback never fires.
                        val addTagsCallBack = TagManager.TCallBack { isSuccess, result ->
                            if (isSuccess && tags.isNotEmpty()) {
                                callback?.onSuccess(tags)
                            }
                        }
                        mPushAgent?.tagManager?.addTags(addTagsCallBack, *tags.toTypedArray())
                    }
                }
                mPushAgent?.tagManager?.deleteTags(deleteTagsCallBack, *list.toTypedArray())
            }
        }
    }

    /**
     * 处理推送消息
     */
    fun receiveMessage(resourceId: Int) {
        // Turns each incoming message into a Notification, using resourceId as the small icon and
        // the default large icon. The handler takes effect only once it is assigned to the agent
        // below.
        val messageHandler = object : UmengMessageHandler() {
            override fun getNotification(context: Context, msg: UMessage): Notification {
                val title = msg.title
                val text = msg.text
                var icon: Bitmap = BitmapFactory.decodeResource(context.resources, resourceId)
                // A non-empty message image replaces the resource bitmap, but only the builder_id
                // 1 branch uses this icon.
                if (msg.img.isNotEmpty()) {
                    icon = ImageUtil.getBitMBitmap(msg.img)
                }
                // builder_id 1 is the only style that shows the message image. Any other value
                // takes the plain branch.
                if (msg.builder_id == 1) {
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Android O and later require a channel id, which is taken from
                        // NotificationUtil.
                        val channelId = NotificationUtil.createJPushChannel()
                        Notification.Builder(context, channelId).setContentTitle(title)
                            .setContentText(text).setSmallIcon(resourceId)
                            .setLargeIcon(icon).setAutoCancel(true).build()
                    } else {
                        // Below O no channel is used, and the badge is added here; the O and later
                        // path never calls addBadge.
                        NotificationUtil.addBadge()
                        Notification.Builder(context).setContentTitle(title).setContentText(text)
                            .setSmallIcon(resourceId).setLargeIcon(icon).setAutoCancel(true).build()
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = NotificationUtil.createJPushChannel()
                        return Notification.Builder(context, channelId).setContentTitle(title)
                            .setContentText(text).setSmallIcon(resourceId)
                            .setLargeIcon(BitmapFactory.decodeResource(context.resources, resourceId))
                            .setAutoCancel(true).build()
                    } else {
                        NotificationUtil.addBadge()
                        val builder = Notification.Builder(context).setContentTitle(title)
                            .setContentText(text).setSmallIcon(resourceId)
                            .setLargeIcon(
                                BitmapFactory.decodeResource(
                                    context.resources,
                                    resourceId
                                )
                            )
                            .setPriority(Notification.PRIORITY_HIGH).setAutoCancel(true)
                        // This check sits inside the pre-O branch, so the empty vibrate pattern
                        // applies only from Lollipop up to just below O.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder.setVibrate(LongArray(0))
                        }
                        return builder.build()
                    }
                }
            }
        }
        // Replaces any handler set by an earlier call. If init never ran, no handler is set.
        mPushAgent?.messageHandler = messageHandler
    }

    /**
     * 自定义打开通知行为
     */
    fun notificationClick(callback: UNotificationCallback? = null) {
        // Each of the four click overrides clears the badge and reads the "app_url" extra. A
        // non-empty value goes to the callback instead of the SDK's default action, so with a null
        // callback such clicks do nothing. Otherwise the default action runs.
        val notificationClickHandler = object : UmengNotificationClickHandler() {
            override fun launchApp(context: Context?, msg: UMessage?) {
                NotificationUtil.delBadge()
                val app_url = msg?.extra?.get("app_url")
                if(!app_url.isNullOrEmpty()) {
                    callback?.onAppLaunch(app_url)
                } else {
                    super.launchApp(context, msg)
                }
            }

            override fun openActivity(context: Context?, msg: UMessage?) {
                NotificationUtil.delBadge()
                val app_url = msg?.extra?.get("app_url")
                if(!app_url.isNullOrEmpty()) {
                    callback?.onAppLaunch(app_url)
                } else {
                    super.openActivity(context, msg)
                }
            }

            override fun openUrl(context: Context?, msg: UMessage?) {
                NotificationUtil.delBadge()
                val app_url = msg?.extra?.get("app_url")
                if(!app_url.isNullOrEmpty()) {
                    callback?.onAppLaunch(app_url)
                } else {
                    super.openUrl(context, msg)
                }
            }

            override fun dealWithCustomAction(context: Context?, msg: UMessage?) {
                NotificationUtil.delBadge()
                val app_url = msg?.extra?.get("app_url")
                if(!app_url.isNullOrEmpty()) {
                    callback?.onAppLaunch(app_url)
                } else {
                    super.dealWithCustomAction(context, msg)
                }
            }
        }
        // Like the message handler, this takes effect only if init has already created the agent.
        mPushAgent?.notificationClickHandler = notificationClickHandler
    }

    /**
     * 判断当前是否为主进程
     */
    fun isMainProcess(context: Context): Boolean {
        // Delegates to the SDK's process check. init uses it so that vendor channels register only
        // in the main process.
        return UMUtils.isMainProgress(context)
    }
}
