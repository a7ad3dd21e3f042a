/*
 * Stand-in for the Chuanglan ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which no
 * registry serves. The carrier's part is the device's own: a SIM that is ready and the number
 * TelephonyManager gives for it (line 1, read with READ_PHONE_STATE). The login token stands for
 * that number ("flash-" and the number), as the backend stand-in reads it. Only the members this
 * project calls.
 */
package com.chuanglan.shanyan_sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class OneKeyLoginManager {
    /** The answer when the device has no SIM ready or no number: callers read any other code than their success codes as a failure. */
    public static final int NOT_AVAILABLE = -1;
    public static final String NOT_AVAILABLE_MESSAGE = "one-key login is not available on this device";
    /** Init and pre-fetch succeeded. */
    public static final int PREPARED = 1022;
    /** The auth page opened; the login tap answers the same code with the token. */
    public static final int SUCCESS = 1000;
    /** The user left the auth page. */
    public static final int CANCELLED = 1011;
    public static final String VERSION = "2.3.6.4";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private Context context;
    private String appId = "";
    private String phone;
    private ShanYanUIConfig config;
    private OneKeyLoginListener loginListener;
    private boolean finishOnLogin;
    private WeakReference<Activity> authPage = new WeakReference<>(null);

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        boolean sim = telephony().getSimState() == TelephonyManager.SIM_STATE_READY;
        if (listener != null) listener.getInitStatus(sim ? PREPARED : NOT_AVAILABLE, sim ? "初始化成功" : NOT_AVAILABLE_MESSAGE);
    }

    /** Reads the SIM's number; answers it masked, as the carrier does. */
    public void getPhoneInfo(GetPhoneInfoListener listener) {
        phone = readNumber();
        if (listener == null) return;
        if (phone == null) listener.getPhoneInfoStatus(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE);
        else listener.getPhoneInfoStatus(PREPARED, "{\"number\":\"" + masked() + "\",\"telecom\":\"" + telecom() + "\"}");
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    /** Opens the auth page for the SIM's number; its login tap answers [loginListener]. */
    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (phone == null) phone = readNumber();
        if (phone == null || config == null) {
            if (openListener != null) openListener.getOpenLoginAuthStatus(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE);
            return;
        }
        this.finishOnLogin = finishOnLogin;
        this.loginListener = loginListener;
        context.startActivity(new Intent(context, ShanYanOneKeyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (openListener != null) openListener.getOpenLoginAuthStatus(SUCCESS, "{\"number\":\"" + masked() + "\"}");
    }

    public void finishAuthActivity() {
        Activity page = authPage.get();
        if (page != null && !page.isFinishing()) page.finish();
        authPage = new WeakReference<>(null);
    }

    // ---- the auth page's part ----

    /** The auth page as shown: what it draws, with the number it stands for. */
    public ShanYanUIConfig onAuthPageShown(Activity page) {
        authPage = new WeakReference<>(page);
        return config;
    }

    public String maskedNumber() {
        return masked();
    }

    public String carrierTerms() {
        switch (telecom()) {
            case "CUCC": return "联通统一认证服务条款";
            case "CTCC": return "天翼账号服务与隐私协议";
            default: return "中国移动认证服务条款";
        }
    }

    /** The login tap: the token fields for the number, then the page closes if the app asked so. */
    public void onLoginTapped(Activity page) {
        String token = "flash-" + phone;
        String timestamp = String.valueOf(System.currentTimeMillis());
        String randoms = UUID.randomUUID().toString();
        String result = "{\"appId\":\"" + appId + "\",\"accessToken\":\"" + token + "\",\"telecom\":\"" + telecom()
                + "\",\"timestamp\":\"" + timestamp + "\",\"randoms\":\"" + randoms + "\",\"sign\":\""
                + sha256(appId + token + telecom() + timestamp + randoms) + "\",\"version\":\"" + VERSION
                + "\",\"device\":\"" + Build.MODEL + "\",\"token\":\"" + token + "\"}";
        if (finishOnLogin) finishAuthActivity();
        if (loginListener != null) loginListener.getOneKeyLoginStatus(SUCCESS, result);
    }

    public void onAuthPageLeft() {
        authPage = new WeakReference<>(null);
        if (loginListener != null) loginListener.getOneKeyLoginStatus(CANCELLED, "用户取消登录");
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private String readNumber() {
        if (context == null || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || telephony().getSimState() != TelephonyManager.SIM_STATE_READY) return null;
        String n = telephony().getLine1Number();
        if (n == null) return null;
        // The SDK gets the number from the carrier over mobile data; this reads the SIM's line-1
        // number instead. For example, "+86 138-0000-0000" keeps only its digits, "8613800000000".
        // Being 13 digits long with a leading 86, it drops to "13800000000", which passes the
        // 11-digit check.
        n = n.replaceAll("[^0-9]", "");
        if (n.startsWith("86") && n.length() == 13) n = n.substring(2);
        return n.matches("1\\d{10}") ? n : null;
    }

    private String masked() {
        // For example, "13800000000" is answered as "138****0000".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The carrier of the SIM, by its operator code (MCC+MNC). */
    private String telecom() {
        String op = telephony().getSimOperator();
        if (op == null) return "CMCC";
        switch (op) {
            case "46001": case "46006": case "46009": return "CUCC";
            case "46003": case "46005": case "46011": return "CTCC";
            default: return "CMCC";
        }
    }

    private static String sha256(String s) {
        try {
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
