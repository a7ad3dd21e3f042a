/*
 * Stand-in for the Youzan mall SDK (com.youzan.androidsdk, com.youzan.androidsdkx5), which no
 * registry serves. The mall page is a plain X5 WebView; no Youzan page script talks back to it
 * here, so subscribed events are kept but never fired. Only the members this project calls.
 */
package com.youzan.androidsdk.event;

import android.content.Context;
import android.content.Intent;

/** The mall page asks for a file or photo; the chosen one goes back through receiveFile. */
public abstract class AbsChooserEvent extends Event {
    public abstract void call(Context context, Intent chooserIntent, int requestCode);
}
