/*
 * Page-duration statistics passed to Umeng's MobclickAgent, one call per callback. Activity resume
 * and pause should come in pairs, as should onPageStart and onPageEnd with the same page id, since
 * durations are measured between each pair.
 */
package com.peltara.umeng.listener.statistics;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class UmengPageLengthStatistic implements PageLengthStatisticsInterface {

    @Override
    public void onActivityResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onPageStart(String pageId) {
        MobclickAgent.onPageStart(pageId);
    }

    @Override
    public void onPageEnd(String pageId) {
        MobclickAgent.onPageEnd(pageId);
    }
}
