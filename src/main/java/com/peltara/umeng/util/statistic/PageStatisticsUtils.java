/*
 * Static front end for analytics that checks its inputs and then delegates to two process-wide
 * sinks, one for value events and one for page-duration tracking. Both sinks are static fields set
 * through the two setters, and every later call reads them, so the setters must run first; until
 * then each call only logs and drops the event. Value events also need the context held by
 * UStatisticUtil and are dropped while it is null. Each successful delegation is followed by an
 * info log of what was sent.
 */
package com.peltara.umeng.util.statistic;

import android.app.Activity;
import android.util.Log;

import com.peltara.umeng.listener.statistics.EventStatisticsInterface;
import com.peltara.umeng.listener.statistics.PageLengthStatisticsInterface;
import com.peltara.umeng.listener.statistics.ValueEvent;

import java.util.Map;

public class PageStatisticsUtils {
    public static final String TAG = "StatisticsUtils";

    /**
     * Receives activity and page calls; it stays null until setPageLengthStatisticsInterface runs
     * and is replaced by each later call.
     */
    private static PageLengthStatisticsInterface pageLengthStatisticsInterface;
    /**
     * Receives value events; it stays null until setEventStatisticsInterface runs.
     */
    private static EventStatisticsInterface eventStatisticsInterface;


    public static void setPageLengthStatisticsInterface(PageLengthStatisticsInterface mPageLengthStatisticsInterface) {
        pageLengthStatisticsInterface = mPageLengthStatisticsInterface;
    }

    public static void setEventStatisticsInterface(EventStatisticsInterface mEventStatisticsInterface) {
        PageStatisticsUtils.eventStatisticsInterface = mEventStatisticsInterface;
    }


    /**
     * @param id       事件的ID
     * @param mapValue 事件的参数
     * @param value    事件的值
     */
    public static void onValueEvent(String id, Map<String, String> mapValue, int value) {
        // The context is read again when the event is delegated, so it is checked first; a missing
        // context drops the event before the id or the sink is examined.
        if (UStatisticUtil.INSTANCE.getSContext() == null) {
            Log.i("StatisticUtil", "onCountEvent: ReadToolApp.sContext==null");
            return;
        }
        // id must be non-null because isEmpty is called on it directly; an empty id is logged and
        // dropped.
        if (id.isEmpty()) {
            Log.i(TAG, "onCountEvent: 传入id为null");
            return;
        }
        if (eventStatisticsInterface == null) {
            Log.i(TAG, "onCountEvent: statisticsInterFace没有初始化");
        } else {
            // mapValue must be non-null here, since the log after delegation calls toString on it.
            eventStatisticsInterface.onValueEvent(UStatisticUtil.INSTANCE.getSContext(), new ValueEvent(id, mapValue, value));
            Log.i(TAG, "事件Id: " + id + " ,map 参数: " + mapValue.toString() + " ,value = " + value);
        }
    }

    /**
     * @param id    事件的ID
     * @param value 事件的值
     */
    public static void onValueEvent(String id, int value) {
        if (UStatisticUtil.INSTANCE.getSContext() == null) {
            Log.i(TAG, "onCountEvent: ReadToolApp.sContext为空");
            return;
        }
        if (id.isEmpty()) {
            Log.i(TAG, "onCountEvent: 传入id为null");
            return;
        }
        if (eventStatisticsInterface == null) {
            Log.i(TAG, "onCountEvent: statisticsInterFace没有初始化");
            return;
        }
        // Runs the same checks as the map overload but builds the ValueEvent without a parameter
        // map.
        eventStatisticsInterface.onValueEvent(UStatisticUtil.INSTANCE.getSContext(), new ValueEvent(id, value));
        Log.i(PageStatisticsUtils.class.getSimpleName(), "事件Id: " + id + " ,map 参数: " + " ,value = " + value);
    }


    /**
     * @param activity 在对应的activity的OnResume()方法中传入对应的activity
     */
    public static void onActivityResume(Activity activity) {
        // A null activity is dropped before the sink check, so it never reaches the sink.
        if (activity == null) {
            Log.i(TAG, "onActivityResume activity为空");
            return;
        }
        // A missing sink is logged at error level, unlike the info-level logs for bad input, and
        // the call is skipped.
        if (pageLengthStatisticsInterface == null) {
            Log.e(TAG, "onActivityResume pageLengthStatisticsInterface is null");
        } else {
            pageLengthStatisticsInterface.onActivityResume(activity);
            Log.i(TAG, " onActivityResume " + activity.getClass().getSimpleName());
        }
    }

    /**
     * @param activity 在对应的activity的onPause()方法中 传入对应的activity
     */
    public static void onActivityPause(Activity activity) {
        if (activity == null) {
            Log.i(TAG, "onActivityPause activity为空");
            return;
        }
        if (pageLengthStatisticsInterface == null) {
            Log.e(TAG, "onActivityPause pageLengthStatisticsInterface is null");
        } else {
            pageLengthStatisticsInterface.onActivityPause(activity);
            Log.i(TAG, " onActivityPause " + activity.getClass().getSimpleName());
        }
    }

    /**
     * @param pageId 在对应的Fragment的onResume()方法中传入   当前fragment的名称
     */
    public static void onPageStart(String pageId) {
        // pageId must be non-null because isEmpty is called on it directly; an empty name is
        // logged and dropped.
        if (pageId.isEmpty()) {
            Log.i(TAG, "onPageStart pageName为空");
            return;
        }
        if (pageLengthStatisticsInterface == null) {
            Log.e(TAG, "onPageStart pageLengthStatisticsInterface is null");
        } else {
            pageLengthStatisticsInterface.onPageStart(pageId);
            Log.i(TAG, " onPageStart " + pageId);
        }
    }

    /**
     * @param pageId 在对应的fragment的onDestroy()方法中加入当前fragment的pageName
     */
    public static void onPageEnd(String pageId) {
        // Runs the same checks as onPageStart, so the call never reaches the sink if the name is
        // empty or the sink is unset.
        if (pageId.isEmpty()) {
            Log.i(TAG, "onPageEnd pageName为空");
            return;
        }
        if (pageLengthStatisticsInterface == null) {
            Log.e(TAG, "onPageEnd pageLengthStatisticsInterface is null");
        } else {
            pageLengthStatisticsInterface.onPageEnd(pageId);
            Log.i(TAG, " onPageEnd " + pageId);
        }
    }


}
