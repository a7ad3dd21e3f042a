/*
 * Stand-in for the Youzan mall SDK (com.youzan.androidsdk, com.youzan.androidsdkx5), which no
 * registry serves. The mall page is a plain X5 WebView; no Youzan page script talks back to it
 * here, so subscribed events are kept but never fired. Only the members this project calls.
 */
package com.youzan.androidsdk.event;

/** What YouzanBrowser.subscribe takes. */
public abstract class Event {
}
