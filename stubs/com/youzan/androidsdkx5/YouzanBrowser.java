/*
 * Stand-in for the Youzan mall SDK (com.youzan.androidsdk, com.youzan.androidsdkx5), which no
 * registry serves. The mall page is a plain X5 WebView; no Youzan page script runs here, so a
 * subscribed event fires only when the host plays the page's part (askLogin, as a shop page asks
 * the app for its member's login). Only the members this project calls, and those two host calls.
 */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.Event;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    private final List<Event> events = new ArrayList<>();
    private YouzanToken token;

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the shop login for the pages this view loads. */
    public void sync(YouzanToken token) {
        // Only stored: nothing here writes the token or cookie into the page, as the SDK's sync
        // does.
        this.token = token;
    }

    /** Drops the shop login. */
    public void syncNot() {
        token = null;
    }

    /** The shop login now synced into the page, or null. */
    public YouzanToken getSyncedToken() {
        return token;
    }

    /** What a shop page does when it needs the member: asks each subscribed auth listener. */
    public void askLogin(boolean needLogin) {
        for (Event event : new ArrayList<>(events)) {
            if (event instanceof AbsAuthEvent) {
                ((AbsAuthEvent) event).call(getContext(), needLogin);
            }
        }
    }

    public void subscribe(Event event) {
        events.add(event);
    }

    /** No chooser was asked for by a page here, so there is nothing to hand the file to. */
    public void receiveFile(int requestCode, Intent data) {
    }
}
