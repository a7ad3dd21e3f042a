/*
 * Stand-in for the Umeng push SDK (com.umeng.message, with its ACCS/agoo connection layer): the
 * only served version, 6.0.1, is older than the Umeng common 9.x that the app's statistics call
 * (UMConfigure.preInit), which refuses it with a warning to the user. No push service is reachable
 * here: registration gives a device token made on this device, the alias and tags are kept by the
 * agent, and no message arrives. Only the members this project calls.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The page a vendor channel opens for a tapped offline notification: it hands the intent on to onMessage. */
public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
