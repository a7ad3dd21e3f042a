/*
 * Small working replacement for FloatWindow (com.yhao.floatwindow), which no registry serves: it
 * adds one view to the window manager as a floating window, sized as a share of the screen.
 * Only the members this project calls.
 */
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class FloatWindow {
    private static Window current;

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    /** The window built last, or null when there is none. */
    public static IFloatWindow get() {
        return current;
    }

    /** Takes the window built last off the screen and forgets it. */
    public static void destroy() {
        if (current != null) {
            current.remove();
            current = null;
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        Builder(Context context) {
            this.context = context;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.START | Gravity.TOP;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** @param screenType 0: a share of the screen's width, 1: of its height */
        public Builder setWidth(int screenType, float ratio) {
            params.width = (int) (screenSide(screenType) * ratio);
            return this;
        }

        /** @param screenType 0: a share of the screen's width, 1: of its height */
        public Builder setHeight(int screenType, float ratio) {
            params.height = (int) (screenSide(screenType) * ratio);
            return this;
        }

        public Builder setX(int x) {
            params.x = x;
            return this;
        }

        public Builder setY(int y) {
            params.y = y;
            return this;
        }

        /** Shown over other apps too: an overlay window (the app needs the overlay permission). */
        public Builder setDesktopShow(boolean show) {
            // A false value only picks TYPE_PHONE here, where FloatWindow also hides a window that
            // is not for the desktop while the app is in the background.
            params.type = show && Build.VERSION.SDK_INT >= 26
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            return this;
        }

        /**
         * Replaces the window built before, where FloatWindow keys windows by tag and throws when
         * a second one is built under the same tag.
         */
        public void build() {
            destroy();
            current = new Window(context, view, params);
        }

        private int screenSide(int screenType) {
            DisplayMetrics m = context.getResources().getDisplayMetrics();
            return screenType == 0 ? m.widthPixels : m.heightPixels;
        }
    }

    private static class Window implements IFloatWindow {
        private final WindowManager windowManager;
        private final View view;
        private final WindowManager.LayoutParams params;
        private boolean added;

        Window(Context context, View view, WindowManager.LayoutParams params) {
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            this.view = view;
            this.params = params;
        }

        @Override
        public void show() {
            // No permission is asked for here: without the overlay permission addView fails, where
            // FloatWindow first asks the user for it.
            if (!added) {
                windowManager.addView(view, params);
                added = true;
            }
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            view.setVisibility(View.GONE);
        }

        void remove() {
            if (added) {
                windowManager.removeView(view);
                added = false;
            }
        }
    }
}
