/*
 * Stand-in for the Umeng push SDK (com.umeng.message, with its ACCS/agoo connection layer): the
 * only served version, 6.0.1, is older than the Umeng common 9.x that the app's statistics call
 * (UMConfigure.preInit), which refuses it with a warning to the user. No push service is reachable
 * here: registration gives a device token made on this device, the alias and tags are kept by the
 * agent, and no message arrives. Only the members this project calls.
 */
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {
    /** There is no server to connect to: the configuration's tag is all that comes back. */
    public static synchronized String init(Context context, AccsClientConfig config) throws AccsException {
        return config.tag;
    }
}
