/*
 * Adds one view after the Cocos activity's normal setup.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity on the Cocos template. It puts a background view behind the game's frame
 * (mFrameLayout), which GameActivity colours while the frame slides in.
 */
public class AppActivity extends Cocos2dxActivity {

    protected View background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point mFrameLayout is attached to a parent; index 0
        // puts the new view first among that parent's children and it fills the whole parent.
        background = new View(this);
        ((ViewGroup) mFrameLayout.getParent()).addView(background, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
