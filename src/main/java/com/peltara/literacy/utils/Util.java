/*
 * Static helpers for the app, none of which keep state apart from the double-click guard's single
 * timestamp, which is shared by all callers. They cover a storage path, the distribution channel
 * read from manifest meta-data, a compact timestamp string, installed-app checks used by the share
 * panel, showing the soft keyboard and launching the area-code picker with its transition.
 */
package com.peltara.literacy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltara.literacy.R;
import com.peltara.literacy.global.Constants;
import com.peltara.literacy.global.ReadToolApp;
import com.peltara.literacy.login.activity.ChooseAreaCodeActivity;
import com.peltara.literacy.module.login.WXLoginHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Util {

    public static String getSDCard() {
        String sdDir = null;
        // Returns the external storage path when its state is mounted, otherwise the download
        // cache directory path.
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory().getPath();
        } else {
            sdDir = Environment.getDownloadCacheDirectory().getPath();
        }
        return sdDir;
    }

    /*
     * 友盟渠道：
     */
    public static String getChannelName(Context ctx) throws PackageManager.NameNotFoundException {
        // Logs every application meta-data entry, then returns UMENG_CHANNEL as a string. WEBSITE
        // is returned only when the package manager or application info is null. A missing key
        // throws NullPointerException from requireNonNull, and an unknown package throws
        // NameNotFoundException.
        PackageManager packageManager = ctx.getPackageManager();
        if (packageManager != null) {
            //注意此处为ApplicationInfo 而不是 ActivityInfo,因为友盟设置的meta-data是在application标签中，而不是某activity标签中，所以用ApplicationInfo
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                for (String key : applicationInfo.metaData.keySet()) {
                    Log.d("MetaData", "Key: " + key + " value: " + applicationInfo.metaData.get(key));
                }
                return Objects.requireNonNull(applicationInfo.metaData.get("UMENG_CHANNEL")).toString();

            }
        }
        return "WEBSITE";
    }

    /**
     * 获取当前日期--精确到毫秒
     *
     * @return String 时间
     */
    public static String getSaveTimeStr() {
        // Four S letters pad milliseconds to four digits, so 123 ms becomes 0123, giving an
        // 18-digit string.
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSSS", Locale.getDefault());
        return df.format(new Date());
    }

    /**
     * One timestamp shared by every caller, so an accepted click anywhere starts the window for
     * all other guarded clicks.
     */
    private static long lastEventTime = 0;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    /**
     * 防止多次点击
     * @param timeSpace
     * @return
     */
    public static boolean isFastDoubleClick(int timeSpace) {
        long currentTime = System.currentTimeMillis();
        long userClickedInterval= currentTime - lastEventTime;
        // Example with timeSpace 500: last accepted at 1000 ms, a call at 1300 gives 300, so it is
        // fast and the timestamp is kept; a call at 1600 gives 600, so it is accepted and the
        // timestamp moves to 1600. An interval of zero or less counts as not fast and resets the
        // timestamp.
        if (0 < userClickedInterval && userClickedInterval< timeSpace) {
            return true;
        } else {
            lastEventTime = currentTime;
            return false;
        }
    }

    /**
     * 检查是否安装APP
     *
     * @param context Context
     * @param pkgName App包名
     * @return 安装返回true, 没安装返回false
     */
    public static boolean checkAppAvailable(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;

        // Linear scan over the names of installed packages, requested with flags 0; the list can
        // be limited by Android's package visibility rules.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        //参数 0 ,表示要查询的信息,等于0是基本信息
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals(pkgName)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    /**
     * 检测微信
     *
     * @param context
     * @return
     */
    public static boolean checkWXAvailable(Context context) {
        // First asks the WeChat SDK, built with WXLoginHelper's app id, whether the app is
        // installed; if not, falls back to scanning installed packages for the same package name.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, WXLoginHelper.INSTANCE.getAppid());
        if (api.isWXAppInstalled() && api.isWXAppInstalled()) {
            return true;
        }
        return checkAppAvailable(context, "com.tencent.mm");
    }

    /**
     * 自动弹出键盘
     *
     * @param focusEditText 输入焦点 EditText
     */
    public static void setSoftKeyBoardUp(EditText focusEditText) {
        // Focus is requested before showSoftInput so the keyboard attaches to this field;
        // SHOW_IMPLICIT lets the system decline to show it.
        focusEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) ReadToolApp.sContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void startAreaCodeActivityForResult(Activity activity) {
        if (activity == null) {
            return;
        }
        // REQUEST_CODE_CHOOSE_AREA_CODE is the request code the caller will receive in
        // onActivityResult.
        ChooseAreaCodeActivity.launchForResult(activity, Constants.REQUEST_CODE_CHOOSE_AREA_CODE);
        // Applied right after the launch so the picker enters from the bottom using these
        // animations.
        activity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_exit);
    }

}
