/*
 * Sink contract for page-duration tracking, fed by activity resume and pause calls and by named
 * page start and end calls.
 */
package com.peltara.umeng.listener.statistics;

import android.app.Activity;

public interface PageLengthStatisticsInterface {


    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onPageStart(String pageId);

    void onPageEnd(String pageId);
}
