package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.listener.NewHyperlinkListener;

/**
 * Stand-in for the Sobot customer-service chat SDK's ZCSobotApi (com.sobot.chat), which no registry
 * serves. There is no chat service here: init keeps the app key, openZCChat opens no chat screen
 * (it logs which app key it was asked for), and the title mode and link listener are kept.
 */
public class ZCSobotApi {

    private static final String TAG = "ZCSobotApi";
    private static String sAppKey;
    private static SobotChatTitleDisplayMode sTitleDisplayMode;
    private static NewHyperlinkListener sHyperlinkListener;

    /**
     * Only the app key is kept; the context and partnerid go unused, while the Sobot SDK sets
     * itself up with them.
     */
    public static void initSobotSDK(Context context, String appkey, String partnerid) {
        sAppKey = appkey;
    }

    public static void openZCChat(Context context, Information information) {
        if (sAppKey == null) {
            Log.e(TAG, "openZCChat before initSobotSDK");
            return;
        }
        Log.i(TAG, "no chat service here; chat for app key " + information.getApp_key() + " not opened");
    }

    public static void setChatTitleDisplayMode(Context context, SobotChatTitleDisplayMode mode, String content, boolean isShowAvatar) {
        sTitleDisplayMode = mode;
    }

    public static void setNewHyperlinkListener(NewHyperlinkListener listener) {
        sHyperlinkListener = listener;
    }
}
