/*
 * Small working replacement for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry
 * serves: an ImageView that fits its picture, zooms it by pinch up to maximumScale, pans it while
 * zoomed, and reports taps on the picture and flings. Only the members this project calls.
 */
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
