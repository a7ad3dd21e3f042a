/*
 * Stand-in for the Umeng push vendor channels (org.android.agoo.huawei/mezu/oppo/xiaomi), which
 * no registry serves. No vendor push service is on this device: registering does nothing, and
 * pushes come only through the Umeng push stand-in (com.umeng.message). Only the members this project calls.
 */
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {
    /**
     * Only logs here, where Umeng's class registers with Huawei push.
     */
    public static void register(Application application) {
        Log.i("HuaWeiRegister", "vendor push channel not available on this device");
    }
}
