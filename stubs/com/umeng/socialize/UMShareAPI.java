/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. No share
 * service or platform client is reachable here: ShareAction.share() tells its listener that the
 * platform is not installed. Only the members this project calls.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    /** Umeng common 9.x recognises a share SDK of 7.1.0 or later by this field. */
    private static final boolean isZyb = true;
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) this.config = config;
    }

    /** No platform activity was started by this stand-in, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
