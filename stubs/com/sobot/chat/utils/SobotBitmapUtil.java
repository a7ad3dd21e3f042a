package com.sobot.chat.utils;

import com.sobot.chat.imageloader.SobotImageLoader;

/** Stand-in for the Sobot chat SDK's SobotBitmapUtil (com.sobot.chat.utils): holds the image loader chats use. */
public class SobotBitmapUtil {

    private static SobotImageLoader sImageLoader;

    /**
     * Kept; nothing here loads images.
     */
    public static void setImageLoader(SobotImageLoader loader) {
        sImageLoader = loader;
    }
}
