package com.peltara.library.uilibs.listener;

/**
 * 容器滚动时的监听
 */
public interface OnScrollStateListener {

    // 到达底部
    void onScrollToBottom();

    // 离开顶部
    void onLeaveFromTop();

    // 到达顶部
    void onScrollToTop();

}
