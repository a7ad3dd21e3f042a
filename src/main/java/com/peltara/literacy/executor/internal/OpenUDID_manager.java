/*
 * Caches one device id per process. The first sync reads it from private preferences, or creates
 * and saves it; later calls only read the static field.
 */
package com.peltara.literacy.executor.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.security.SecureRandom;

/**
 * Keeps this device's OpenUDID in the "openudid_prefs" file that {@link OpenUDID_service} serves:
 * the stored value, or a new one made from ANDROID_ID (a random one where that is missing or the
 * known broken value).
 */
public class OpenUDID_manager {
    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static String sOpenUDID = null;
    private static boolean sInitialized = false;

    /**
     * The synchronized method and the sInitialized check together mean that concurrent first calls
     * create and store only one id.
     */
    public static synchronized void sync(Context context) {
        if (sInitialized) return;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_KEY, null);
        if (id == null) {
            id = generate(context);
            // apply writes in the background, while the cached value can be used at once.
            prefs.edit().putString(PREF_KEY, id).apply();
        }
        sOpenUDID = id;
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /**
     * Returns null until sync has run.
     */
    public static String getOpenUDID() {
        return sOpenUDID;
    }

    private static String generate(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is used only when it is present, non-empty and not the known broken value.
        if (androidId != null && !androidId.isEmpty() && !BROKEN_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        // This is the hex of a random long without leading zeros, so it can be shorter than 16
        // characters.
        return Long.toHexString(new SecureRandom().nextLong());
    }
}
