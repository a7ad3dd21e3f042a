/*
 * Keeps app settings in one private SharedPreferences file behind a single instance. The typed
 * getters and setters wrap that file directly, and put picks the setter from the value's runtime
 * class. putObject and getObject carry Java-serialized objects as Base64 strings, and the list
 * methods spread a list over numbered keys. The isFirstTime methods pair a stored timestamp with a
 * read-then-write check. Because keys are plain strings, a value must be read back with the getter
 * of the type it was written with.
 */
package com.example.platformcore.utils.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.example.platformcore.Toolkit;
import com.example.platformcore.app.BaseApp;
import com.example.platformcore.utils.DateUtils;
import com.example.platformcore.utils.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * SharedPreferences 读写工具
 */
public class SPUtils {


    /**
     * These keys are non-final, so any code can reassign them, and later reads would then use a
     * different preference.
     */
    public static String JPUSH_TAGS = "JPUSH_TAGS";
    /**
     * This key's value starts with a space, so it differs from "UPUSH_TAGS"; stored data depends
     * on the exact string.
     */
    public static String UPUSH_TAGS = " UPUSH_TAGS";
    /**
     * Reading one of these non-final keys from another class triggers SPUtils class
     * initialisation, which opens the preference file. The static final String constants below are
     * inlined by the compiler and do not trigger it.
     */
    public static String JPUSH_ALIAS = "JPUSH_ALIAS";
    public static String UPUSH_ALIAS = "UPUSH_ALIAS";

    /**
     * All keys name entries in the same file, so a new key must use a string that no other key
     * here uses, or the two would overwrite each other. Because these are compile-time constants,
     * callers hold their own copy of the string, and changing one means recompiling its callers.
     */
    public static final String SP_SHOW_GUIDE_PAGE = "SP_SHOW_GUIDE_PAGE";
    public static final String SP_PHONE_NO = "sp_phone_no";
    public static final String SP_MEMBER_UUID = "member_uuid";
    public static final String SP_TOKEN = "SP_TOKEN";
    public static final String SP_CHANNEL_POPUP_TIME = "SP_CHANNEL_POPUP_TIME";
    public static final String SP_AD_LAST_TIME = "SP_AD_LAST_TIME";
    public static final String SP_AD_NEW = "SP_AD_NEW";
    public static final String SP_AD_LOGO = "SP_AD_LOGO";
    public static final String SP_AD_CHANNEL = "SP_AD_CHANNEL";
    public static final String WX_PAY_RESULT = "WX_PAY_RESULT";
    public static final String DEVICES_ID = "devices_id";
    public static final String VIDEO_HEIGHT = "VIDEO_HEIGHT";
    public static final String IMEI_VALUE = "IMEI_VALUE";
    public static final String IMEI_EMPTY_VALUE = "IMEI_PELTARA";
    public static final String CLEAR_HTTP_CACHE = "CLEAR_HTTP_CACHE";
    public static final String CONTINUE_DOWNLOAD_TIP = "CONTINUE_DOWNLOAD_TIP";
    public static final String SYNC_DOWNLOAD_TIME = "sync_download_time";
    public static final String ENTER_DOWNLOAD_HISTORY = "ENTER_DOWNLOAD_HISTORY";
    public static final String TIP_PLAYER_LRC = "TIP_PLAYER_LRC";
    /**
     * Keys are case-sensitive, so "jpush_alias" here and "JPUSH_ALIAS" above are two separate
     * entries.
     */
    public static final String SP_JPUSH_ALIAS = "jpush_alias";
    public static final String card_video_width = "card_video_width";
    public static final String SP_CITY_CODE = "sp_city_code";
    public static final String SP_DATE_ALBUM_SEARCH_HISTORY = "sp_date_album_search_history";
    public static final String SP_DATE_SEARCH_HISTORY = "sp_date_search_history";
    public static final String SP_AUDIO_CURR_PLAY_MODE = "sp_audio_curr_play_mode";
    public static final String SP_LOCATION_LATITUDE = "location_latitude";
    public static final String SP_LOCATION_LONGITUDE = "location_longitude";
    public static final String SP_SETTINGS_IS_USE_MOBILE_NETWORK = "sp_settings_is_use_mobile_network";
    public static final String SP_SETTING_COMMENT = "sp_setting_comment";
    public static final String SP_SETTING_SUPPORT = "sp_setting_support";
    public static final String SP_SETTING_AT = "sp_setting_at";
    //课程数据上报状态
    public static String COURSE_REPORT_STATE = "course_report_state";
    public static String VERSION_CODES = "version_codes";
    public static String WEEX_TEST_PATH_PORTRAIT_ORIENTATION = "weex-test-path-portrait-orientation";
    /**
     * The value deliberately differs from the constant's name ("text" rather than "test");
     * renaming it would orphan stored data.
     */
    public static String WEEX_TEST_PAGE_PATH = "weex-text-page_path";
    public static String MINIPROGRAM_TEST_PAGE_PATH = "miniprogram_test_page_path";
    public static String MINIPROGRAM_TEST_STATE = "miniprogram_test_state";
    public static String MINIPROGRAM_TEST_MODE = "miniprogram_test_mode";
    public static String MINIPROGRAM_TEST_USERNAME = "miniprogram_test_username";
    public static String SHAN_YAN_LOGIN = "shan_yan_login";
    //权限相关
    public static String ShanYanPermission = "ShanYanPermission";

    public static String APP_DEBUG_COCOS_GAME = "app_debug_cocos_game";//是否对cocos游戏进行调试
    public static String APP_COCOS_GAME = "app_cocos_game";//cocos游戏的模式

    public static String USE_NEXT = "use_next";
    public static String COURSE_EARLY_TIME_TAG = "course_early_time_tag";
    public static String COURSE_EARLY_DURATION = "course_early_duration";
    public static String OLD_WEEX_VERSION_UUID = "old_weex_version_uuid";
    public static String NEW_WEEX_VERSION_UUID = "new_weex_version_uuid";
    public static String APP_FEEDBACK_DATE = "app_feedback_date";
    public static String LAST_VERSION = "last_version";
    public static String WEEX_VERSION = "weex_version";
    public static String WEEX_ZIP_VERSION = "weex_zip_version";
    public static String ENG_VIDEO_CUE = "eng_video_cue";
    public static String AUDIO_HOME_ENTRANCE = "audio_home_entrance";
    public static String ENG_VIDEO_TRANSLATE = "eng_video_translate";
    public static String ENG_LYRIC_SCROLL_TIP_STATE = "eng_lyric_scroll_tip_state";
    //RN配置环境
    public static String CONFIG_ENV_OPPOSITE = "CONFIG_ENV_OPPOSITE";
    //是否在基础域名前缀测试状态
    public static String IS_IN_BASE_URL_PREFIX_TESTING = "is_in_base_url_prefix_testing";
    /**
     * This is an empty string, so using it as a key reads and writes the preference named "".
     */
    public static String HOST_CONFIG_ENV_CHOOSING = "";
    //测试域名地址前缀
    public static String TEST_BASE_URL_PREFIX = "test_base_url_preix";
    //测试记录之前输入的自定义BaseUrlPrefix
    public static String TEST_URL_PREFIX_RECORD = "test_url_prefix";
    public static String APP_SET_COOKIE = "app_set_cookie";
    public static String APP_ENG_REPORT_PIC_PATH = "app_eng_report_pic_path";
    public static String APP_VERSION_NAME = "APP_VERSION_NAME";
    //搜索硬件结果历史
    public static String APP_HARDWARE_SEARCH_HISTORY = "app_hardware_search_history";
    //晴豆展示列表
    public static String QING_BEAN_SHOW_LIST = "qing_bean_show_list";
    /**
     * Here the name and the stored key differ ("tip" versus "speak"). Only the string matters for
     * existing data.
     */
    public static String ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE = "eng_landscape_speak_state";
    public static String ENG_LANDSCAPE_HIGH_LIGHT_STATE = "eng_landscape_high_light_state";
    public static String ENG_LANDSCAPE_FULL_SCREEN_STATE = "eng_landscape_full_screen_state";
    public static String BOOK_LANDSCAPE_STATE = "book_landscape_state";
    public static String BOOK_VERTICAL_STATE = "book_vertical_state";
    public static String BOOK_LANDSCAPE_SPEAK_TIP_STATE = "book_landscape_speak_tip_state";
    //绘本录音报告引导状态
    public static String BOOK_LANDSCAPE_SPEAK_GUIDE_TIP_STATUS = "book_landscape_speak_guide_tip_status";
    public static String BOOK_LANDSCAPE_RECORD_SCORE_TIP_STATE = "book_landscape_recod_score_tip_state";
    public static String BOOK_LANDSCAPE_AUTO_PAGING = "book_landscape_auto_paging";
    public static String BOOK_LANDSCAPE_BOTTOM_TIP_STATE = "book_landscape_bottom_tip_state";
    public static String BABY_NAME_TIP_STATE = "baby_name_tip_state";
    //是否使用老的webview的js
    public static String USE_OLD_JS = "use_old_js";
    public static String USE_ZIP_JS = "use_zip_js";
    public static String mineHistoryTip = "mineHistoryTip";
    public static String loginRewardAutoShow = "loginRewardAutoShow";
    /**
     * 打开课程卡的注意事项
     */
    public static String course_card_show_guidance = "course_card_show_guidance";
    public static String familyShowPlayerTip = "familyShowPlayerTip";
    /**
     * 读精灵【补差价】提示
     */
    public static String SP_BOOK_PUBLISH_TIP = "sp_book_publish_tip";
    public static String engTipMerge = "engTipMerge";
    /**
     * 读精灵教材更换提示
     */
    public static String earlyNotice = "earlyNotice";
    /**
     * 读精灵-习题题目切换题目
     */
    public static String courseBookAutoPage = "courseBookAutoPage";
    /**
     * 读精灵-绘本高亮显示
     */
    public static String courseBookHighLight = "courseBookHighLight";
    /**
     * 读精灵-绘本自动播放
     */
    public static String courseBookAutoPlay = "courseBookAutoPlay";
    /**
     * 读精灵配音高亮显示
     */
    public static String dubbingHighLight = "dubbingHighLight";
    /**
     * 读精灵配音自动播放
     */
    public static String dubbingAutoPlay = "dubbingAutoPlay";
    public static String userProtocol = "userProtocol";
    public static String youzanAutoLogin = "youzanAutoLogin";
    public static final String APP_USER_AGENT_KEY = "app_user_agent_key";
    public static final String APP_GUEST_TOKEN = "app_guest_token";
    public static final String APP_GUEST_PSEUDO_MEM_ID = "app_guest_pseudo_mem_id";
    public static final String APP_FIRST_SHOW_SETTING = "app_first_show_setting";

    /**
     * Static initialisers run in textual order, so sInstance is built before mSP. If mSP's
     * initialiser throws, class initialisation fails and every later use of SPUtils throws
     * NoClassDefFoundError.
     */
    private static final SPUtils sInstance = new SPUtils();

    /**
     * Every instance method works on the static mSP, so this instance holds no state of its own.
     */
    public static SPUtils getInstance() {
        return sInstance;
    }

    /**
     * Returns the shared file; remove reads mSP directly, which is the same object.
     */
    private SharedPreferences getSharedPreferences() {
        return mSP;
    }

    /**
     * Every accessor shares this single "config" file. It is created at class load, so
     * BaseApp.sContext must already be set before SPUtils is first touched.
     */
    private static final SharedPreferences mSP = BaseApp.INSTANCE.getSContext().getSharedPreferences("config", Context.MODE_PRIVATE);

    /**
     * The value is written with putString, so the key holds a String that only getObject or
     * getString can read.
     */
    @Deprecated
    public void putObject(String key, @Nullable Serializable value) {
        // A null value stores "" rather than removing the key, so getString then returns ""
        // instead of its default.
        if (value == null) {
            putString(key, "");
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // writeObject throws NotSerializableException, an IOException, when the object graph
            // holds a non-serializable field; the catch then leaves the previously stored value
            // untouched.
            oos.writeObject(value);
            // The Java-serialized bytes are Base64-encoded so they fit in a string preference.
            // Changing the class of the stored object can make later reads fail.
            String b64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            putString(key, b64);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing baos has no effect on its bytes, and the Base64 string is already stored, so
            // the close order here does not change the result.
            IOUtils.closeQuietly(baos);
            IOUtils.closeQuietly(oos);
        }
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    public <T extends Serializable> T getObject(String key) {
        // A missing key reads as null here rather than "", unlike getString(key).
        String decoded = getString(key, null);
        if (Toolkit.INSTANCE.isEmpty(decoded)) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and that happens
        // outside the try block, so it reaches the caller.
        byte[] b64 = Base64.decode(decoded.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(b64);
        ObjectInputStream ois = null;
        T value = null;
        try {
            ois = new ObjectInputStream(bais);
            // The cast to T is unchecked because of erasure, so a stored object of another class
            // passes here and fails with ClassCastException at the caller's assignment instead.
            value = (T) ois.readObject();
        } catch (Exception e) {
            // Covers readObject failures such as InvalidClassException after the stored class has
            // changed, or ClassNotFoundException; the method then returns null.
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(bais);
            IOUtils.closeQuietly(ois);
        }
        return value;
    }

    /**
     * The parameter is any key; a missing entry reads as false.
     */
    public boolean getBoolean(String bookVerticalState) {
        return getBoolean(bookVerticalState, false);
    }

    @SuppressWarnings("SameParameterValue")
    public boolean getBoolean(String key, boolean defValue) {
        // SharedPreferences throws ClassCastException when the entry exists but was written with
        // another type, for example a key stored by putString and read here.
        return getSharedPreferences().getBoolean(key, defValue);
    }


    /**
     * Stores the value under the preference type that matches its class; any other object is
     * stored as its string form, and null as an empty string.
     */
    public void put(String key, Object value) {
        // The checks go by runtime class: put(key, 5) stores an int, so getLong(key, 0) on it
        // throws ClassCastException, and put(key, 5L) is needed to store a long.
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            getSharedPreferences().edit().putFloat(key, (Float) value).apply();
        } else {
            // Everything else is stored as its toString: a Double 1.5 becomes the string "1.5",
            // and a String passes through unchanged.
            putString(key, value == null ? "" : value.toString());
        }
    }

    public void putBoolean(String key, boolean value) {
        // All writes use apply(), which returns before the data is on disk. Values are visible to
        // readers in this process immediately, but they can be lost if the process dies right
        // away.
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * The default s is returned only when the key is absent; a key holding "" returns "".
     */
    public String getString(String key, String s) {
        return getSharedPreferences().getString(key, s);
    }

    public String getString(String key) {
        return getString(key, "");
    }


    /**
     * Passing null as the value removes the entry, as SharedPreferences.Editor defines, so a later
     * read returns the getter's default.
     */
    public void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    /**
     * A missing entry reads as 0, the same value an explicit 0 gives, so callers cannot tell the
     * two apart.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int value) {
        return getSharedPreferences().getInt(key, value);
    }


    public void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    /**
     * Stores the list as a "<key>_size" int plus one "<key>_item_<i>" string per element, each
     * written by its own apply(). Shrinking a list leaves the old higher-index items in place;
     * they are just no longer read because the size caps the loop. A null list throws before
     * anything is written.
     */
    public void putStringList(String key, List<String> stringList) {
        //第一步，存储数组大小
        getSharedPreferences().edit().putInt(key + "_size", stringList.size()).apply();

        // For key "h" and ["a", "b"] this writes h_size = 2, h_item_0 = "a" and h_item_1 = "b".
        // Each item is its own edit, so n items cost n + 1 apply calls.
        for (int i = 0; i < stringList.size(); i++) {
            // A null element removes h_item_i, so ["a", null] reads back through getStringList as
            // ["a", ""].
            getSharedPreferences().edit().putString(key + "_item_" + i, stringList.get(i)).apply();
        }
    }

    /**
     * Reads back the "<key>_size" / "<key>_item_<i>" layout written by putStringList. A missing
     * size yields an empty list, and a missing item comes back as "" rather than null.
     */
    public List<String> getStringList(String key) {
        List<String> resultList = new ArrayList<>();
        // The size entry is read with getInt, so it must have been written as an int, which
        // putStringList does.
        int size = getInt(key + "_size", 0);
        for (int i = 0; i < size; i++) {
            resultList.add(getString(key + "_item_" + i));
        }
        return resultList;
    }

    /**
     * @param spKey
     * @return true表示当天第一次，否则false
     */
    public boolean isFirstTimeToday(String spKey) {
        // Reading and writing happen in one call: the first call on a day returns true and stores
        // the current time, and a second call the same day returns false. Day boundaries follow
        // isToday, so calls at 23:59 and at 00:01 both return true.
        boolean isFirst = false;
        long lastTime = getLong(spKey, 0);
        Date date = new Date(lastTime);
        // lastTime 0 means nothing was stored. A stored time later than now on another day also
        // counts as not today and returns true.
        if (lastTime == 0 || !DateUtils.isToday(date)) {
            //和上次更新的日子不属于同一天
            isFirst = true;
        }
        if (isFirst) {
            putLong(spKey, System.currentTimeMillis());
        }
        return isFirst;
    }

    /**
     * Returns true and stores the current time only when at least intervalHour hours have passed
     * since the stored timestamp. Calling it is therefore not read-only: a true result resets the
     * window.
     */
    public boolean isFirstTime(String spKey, float intervalHour) {
        boolean isFirst = false;
        long lastTime = getLong(spKey, 0);
        // Worked numbers: intervalHour 0.5 needs currentTime - lastTime to be at least 1,800,000
        // ms. A missing key gives lastTime 0, so the difference is the whole epoch time and the
        // first call returns true.
        long currentTime = System.currentTimeMillis();
        // Logs the key and both times on every call, whether or not the window has passed.
        Toolkit.log("DateUtils", "isFirstTime " + spKey + "," + lastTime + "," + currentTime);

        // 小时换算为毫秒
        if ((currentTime - lastTime) >= intervalHour * 3600000f) {
            // A stored time ahead of the clock makes the difference negative, so the method keeps
            // returning false until that time is intervalHour behind. With intervalHour 0, any
            // call at or after the stored time returns true.
            isFirst = true;
            putLong(spKey, currentTime);
        }
        return isFirst;
    }

    /**
     * Removes the entry whatever type it holds; the getters then return their defaults.
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.remove(key);
        editor.apply();
    }

    //在key对应的时间点进行更新(距离上次更新24小时才会返回true,第一次返回true)
    @Deprecated
    public boolean isFirstTime(String spKey) {
        // This is a rolling 24-hour window, not a calendar day: calls at 23:00 and at 09:00 the
        // next morning give true then false, where isFirstTimeToday would give true twice.
        return isFirstTime(spKey, 24);
    }
}
