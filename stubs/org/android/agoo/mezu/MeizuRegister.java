/*
 * Stand-in for the Umeng push vendor channels (org.android.agoo.huawei/mezu/oppo/xiaomi), which
 * no registry serves. No vendor push service is on this device: registering does nothing, and
 * pushes come only through the Umeng push stand-in (com.umeng.message). Only the members this project calls.
 */
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {
    /**
     * Only logs here; appId and appKey are ignored.
     */
    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "vendor push channel not available on this device");
    }
}
