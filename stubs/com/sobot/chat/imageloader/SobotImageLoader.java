package com.sobot.chat.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Stand-in for the Sobot chat SDK's SobotImageLoader (com.sobot.chat.imageloader): the app's image loader for chats. */
public abstract class SobotImageLoader {

    public interface SobotDisplayImageListener {
        void onSuccess(View view, String path);
    }

    public abstract void displayImage(Context context, ImageView imageView, String path, int loadingResId,
                                      int failResId, int width, int height, SobotDisplayImageListener listener);

    public abstract void displayImage(Context context, ImageView imageView, int targetResId, int loadingResId,
                                      int failResId, int width, int height, SobotDisplayImageListener listener);
}
