package org.cocos2dx.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity (org.cocos2dx.lib), which no registry serves.
 * There is no GL surface and no script engine: the activity lays an empty FrameLayout (mFrameLayout)
 * as its content, and runnables meant for the GL thread run on the main thread.
 */
public class Cocos2dxActivity extends ComponentActivity {

    protected FrameLayout mFrameLayout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    public void runOnGLThread(Runnable runnable) {
        mHandler.post(runnable);
    }
}
