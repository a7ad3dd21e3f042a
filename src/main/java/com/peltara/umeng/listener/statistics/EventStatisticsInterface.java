/*
 * Sink contract that receives count events and value events, each with a Context for reporting.
 */
package com.peltara.umeng.listener.statistics;

import android.content.Context;

public interface EventStatisticsInterface {

    /**
     * 计数型的时间统计
     *
     * @param countEvent Map是计数型的 上下文 参数
     */
    void onCountEvent(Context sContext, CountEvent countEvent);

    void onValueEvent(Context sContext, ValueEvent valueEvent);
}
