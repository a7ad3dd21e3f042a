/*
 * Stand-in for the Youzan mall SDK (com.youzan.androidsdk, com.youzan.androidsdkx5), which no
 * registry serves. The mall page is a plain X5 WebView; no Youzan page script talks back to it
 * here, so subscribed events are kept but never fired. Only the members this project calls.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

/** The mall page asks for the shop login; needLogin tells whether the user must sign in first. */
public abstract class AbsAuthEvent extends Event {
    public abstract void call(Context context, boolean needLogin);
}
