/*
 * Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a small
 * working replacement with only the members this project calls, written from its callers.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * Translate: the header sits above the content and moves down with it. FixedFront: the header
 * stays at the top, drawn over the content, which does not move.
 */
public enum SpinnerStyle {
    /**
     * Lacks the library's Scale, FixedBehind and MatchLayout.
     */
    Translate,
    FixedFront
}
