/*
 * Stand-in for the Umeng push vendor channels (org.android.agoo.huawei/mezu/oppo/xiaomi), which
 * no registry serves. No vendor push service is on this device: registering does nothing, and
 * pushes come only through the Umeng push stand-in (com.umeng.message). Only the members this project calls.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The Meizu push service never sends here, so a broadcast that arrives is ignored. */
public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
