/*
 * Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a small
 * working replacement with only the members this project calls, written from its callers.
 */
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

/**
 * What a header may ask of its layout.
 */
public interface RefreshKernel {
    /**
     * Animates the layout's offset (the spinner) to endSpinner; null when it is already there.
     */
    ValueAnimator animSpinner(int endSpinner);
}
