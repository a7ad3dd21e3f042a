/*
 * Small working replacement for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry
 * serves: an ImageView that fits its picture, zooms it by pinch up to maximumScale, pans it while
 * zoomed, and reports taps on the picture and flings. Only the members this project calls.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are where the tap fell on the picture, from 0 to 1 of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
