/*
 * Stand-in for the Umeng push SDK (com.umeng.message, with its ACCS/agoo connection layer): the
 * only served version, 6.0.1, is older than the Umeng common 9.x that the app's statistics call
 * (UMConfigure.preInit), which refuses it with a warning to the user. No push service is reachable
 * here: registration gives a device token made on this device, the alias and tags are kept by the
 * agent, and no message arrives. Only the members this project calls.
 */
package com.umeng.message;

import android.content.Context;
import com.umeng.message.tag.TagManager;
import java.util.UUID;

public class PushAgent {
    /** Umeng common 9.x recognises a push SDK of 6.2.0 or later by this field. */
    private static final boolean isZyb = true;
    private static PushAgent instance;

    private final TagManager tagManager = new TagManager();
    private String deviceToken;
    private String alias;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (deviceToken == null) deviceToken = UUID.randomUUID().toString().replace("-", "");
        if (callback != null) callback.onSuccess(deviceToken);
    }

    /** Each alias type holds one alias: a new one replaces the old. */
    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        this.alias = type + ":" + alias;
        if (callback != null) callback.onMessage(true, this.alias);
    }

    /**
     * Does nothing here; the SDK's onAppStart reports the app's launch to the push service.
     */
    public void onAppStart() {
    }

    /**
     * The hours are ignored here; in the SDK they set a window in which notifications come without
     * sound, light or vibration.
     */
    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
    }

    public TagManager getTagManager() { return tagManager; }
    public UmengMessageHandler getMessageHandler() { return messageHandler; }
    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }
    public UmengNotificationClickHandler getNotificationClickHandler() { return notificationClickHandler; }
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { notificationClickHandler = handler; }
    public int getNotificationPlaySound() { return notificationPlaySound; }
    public void setNotificationPlaySound(int value) { notificationPlaySound = value; }
    public int getNotificationPlayLights() { return notificationPlayLights; }
    public void setNotificationPlayLights(int value) { notificationPlayLights = value; }
    public int getNotificationPlayVibrate() { return notificationPlayVibrate; }
    public void setNotificationPlayVibrate(int value) { notificationPlayVibrate = value; }
}
