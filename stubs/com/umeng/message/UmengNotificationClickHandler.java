/*
 * Stand-in for the Umeng push SDK (com.umeng.message, with its ACCS/agoo connection layer): the
 * only served version, 6.0.1, is older than the Umeng common 9.x that the app's statistics call
 * (UMConfigure.preInit), which refuses it with a warning to the user. No push service is reachable
 * here: registration gives a device token made on this device, the alias and tags are kept by the
 * agent, and no message arrives. Only the members this project calls.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.umeng.message.entity.UMessage;

/** What a tap on a notification does, by the message's action. */
public class UmengNotificationClickHandler {
    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openActivity(Context context, UMessage message) {
        if (message.activity == null || message.activity.isEmpty()) return;
        context.startActivity(new Intent().setClassName(context, message.activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openUrl(Context context, UMessage message) {
        if (message.url == null || message.url.isEmpty()) return;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(message.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
