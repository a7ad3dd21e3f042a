/*
 * Implements the event sink by forwarding each event to MobclickAgent with its id, its optional
 * parameter map and, for value events, the numeric value.
 */
package com.peltara.umeng.listener.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengEventStatistic implements EventStatisticsInterface {


    @Override
    public void onCountEvent(Context sContext, CountEvent countEvent) {
        // A null map selects the id-only overload, so count events built without parameters still
        // report.
        if (countEvent.getMapValue() == null) {
            MobclickAgent.onEvent(sContext, countEvent.getId());
        } else {
            MobclickAgent.onEvent(sContext, countEvent.getId(), countEvent.getMapValue());
        }
    }

    @Override
    public void onValueEvent(Context sContext, ValueEvent valueEvent) {


        Map<String, String> mapValue = valueEvent.getMapValue();
        MobclickAgent.onEventValue(sContext, valueEvent.getId(), mapValue, valueEvent.getValue());
    }
}
