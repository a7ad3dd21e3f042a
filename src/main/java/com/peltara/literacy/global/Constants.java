/*
 * Gathers the app's shared constants: extra keys, request codes, parameter lists, user-facing
 * network error texts, order types and app store package names. As interface fields, each one is
 * implicitly public, static and final. Each value here is a compile-time constant, so it is copied
 * into every class that reads it, and changing one needs those classes rebuilt.
 */
package com.peltara.literacy.global;

public interface Constants {

    String PELTARA_PACKAGE_NAME = "com.peltara.literacy";

//    =====================微信相关==========================================
    /*微信包名*/
    String PACKAGE_NAME_WEIXIN = "com.tencent.mm";
    /*微信分享，登录时调用的appId*/
    String WEIXIN_APP_ID = "WEIXIN_APP_ID_PLACEHOLDER";
    /*微信分享，登录时调用的appSecret*/
    String WEIXIN_APP_SECRET = "WEIXIN_APP_SECRET_PLACEHOLDER";

    /** 有赞相关 **/
    String YOUZAN_CLIENT_ID = "YOUZAN_CLIENT_ID_PLACEHOLDER";
    String YOUZAN_APP_KEY = "YOUZAN_APP_KEY_PLACEHOLDER";

    /** 有赞商品商品链接 **/
    String MALL_YOUZAN_URL_GOODS = "/goods";

    String EXTRA_LIST = "extra_list";//跳转下载音频，专辑列表携带的参数
    String EXTRA_TYPE = "extra_type";//跳转播放器携带的参数

    int REQUEST_CODE_CHOOSE_AREA_CODE = 261; // 请求码_选择地区码

//    跳转到会员界面具体的请求码
    int REQUEST_CODE_TO_MY_MEMBER = 1;

//    一个点击事件间隔最大时间(ms)
    int MAX_CLICK_INTERVAL_TIME = 500;

//    更新时，刷新的间隔 (就是要隔多久才能更新一次)
    long REFRESH_TIMEOUT = 15 * 60;

//   广播类型 跳转启动模式不同类型
    String IS_NORMAL_LAUNCH = "is_normal_launch";
//   跳转launcher界面启动广播
    String LAUNCH_MAIN_WITH_INDEX = "launch_main_with_index";
//   是否需要展示splash界面的广播通知
    String IS_NEED_SHOW_SPLASH_SCREEN = "is_need_show_splash_screen";

    //权限请求相关
    public static final int REQ_PERMISSION = 20202;
    /**
     * The camera, album, zoom and code request codes sit beside REQ_PERMISSION. All of them differ
     * from each other and from 261 and 1 above, so one result handler can branch on them.
     */
    public static final int REQ_CAMERA = 20020;
    public static final int REQ_ALBUM = 20021;
    public static final int REQ_ZOOM = 20022;
    public static final int REQ_CODE = 20010;

    //网络错误信息
    String NETWORK_ERROR_SERVICE_ERROR = "服务器正在升级中，请稍后重试"; // no cache 服务端出错  404等

    /**
     * These error texts are shown to users exactly as written, so any edit changes the visible
     * wording.
     */
    String NETWORK_ERROR_UNCONNECTED = "无可用网络";
    String NETWORK_ERROR_UNCONNECTED_CLICK_BTN = "网络不畅，请稍后重试";

    String NETWORK_ERROR_TIMEOUT = "网络不畅，请刷新重试";      // have cache

    String NETWORK_ERROR_NOCACHE_UNCONNECTED = "无网络，请连接网络后重试"; // no cache
    String NETWORK_ERROR_NOCACHE_TIMEOUT = "网速太慢连接超时，请稍后重试"; //当有缓存服务端无异常，当没有缓存服务端异常

    String NETWORK_ERROR_CACHED_TIMEOUT = "网络不畅，请检查网络";      // have cache

    String NETWORK_ERROR_CACHED_UNCONNECTED = "无可用网络，你可以听已下载的音频";

    String DOWNLOAD_ERROR = "下载失败，请检查网络后重试";

    String ACCOUNT = "Account";
    String ORDER_PAY_FINAL = "pay_final";

    //新订单优化请求参数
    String ORDER_CREATE_TYPE_WX = "wxPay";
    /**
     * Order creation types are distinct strings, so one can be told from another by equals.
     */
    String ORDER_CREATE_UNIFORM = "uniform";
    String ORDER_CREATE_TYPE_TB = "tbPay";

    String ORDER_CREATE_TYPE_THIRD = "thirdPay";
    String ORDER_CREATE_TYPE_RECHARGE = "recharge";
    String ORDER_CREATE_TYPE_GROUP = "groupPay";



    /**
     * The value is the regular expression \? (an escaped question mark), meant for String.split.
     * Used as a literal search text, it would instead match a backslash followed by ?.
     */
    String SYMBOL_SPLIT_URL_PARAMS = "\\?";         //url的参数拼接符

    /**
     * These keys pass the title, phone number and area-code values from one screen to another.
     */
    String DELIVER_ACTIVITY_TITLE = "title";
    String DELIVER_PHONE = "deliver_phone";             //获取验证码或校验验证码的手机号
    String DELEVER_PHONE_NUM = "delever_phone_num";  //手机号
    String DELIVER_AREA_CODE = "deliver_area_code";   // 获取验证码或校验验证码的地区码
    String DELIVER_AREA_CODE_BEAN = "deliver_area_code_bean";

    /**
     * This holds the same text as PELTARA_PACKAGE_NAME; joined with APP_NAME_SUBFIX it gives
     * com.peltara.literacy.apk.
     */
    String APP_NAME_PREFIX = "com.peltara.literacy";                //前缀
    String APP_NAME_SUBFIX = ".apk";                                //后缀
    String DELIVER_COMMON_URL = "url";                                //传递URL
    String PAGE_NAME_USE_REDEEM_CODE = "UseRedeemCode";

    String MODIFY_PHONE_NUMBER = "ModifyPhoneNumber";

    String ExtraResult = "extra_result";

    /**
     * These values are readable display texts rather than keys, naming the entry point that opened
     * the member screen.
     */
    String OPEN_MY_MEMBER_FORM_PLAYER_MEMBER_EXCLUSIVE = "播放器【会员专享】按钮"; // 从播放器的会员专享按钮点击进入会员购买界面
    String OPEN_MY_MEMBER_FORM_ALBUM_DETAIL = "专辑详情【立即开通】按钮"; // 从专辑详情的【立即开通】按钮,点击进入会员界面

    /**
     * Audio list type codes run from -1 through 9 with no repeats, so each list source maps to
     * exactly one int.
     */
    int FAMILY_AUDIO_LIST_TYPE_NONE = -1;    //值无作用 专辑
    int FAMILY_AUDIO_LIST_TYPE_SINGLE_BOOK = 0;    //值无作用 专辑
    int FAMILY_AUDIO_LIST_TYPE_SONG_LIST = 1;// 最新评论 下载评论 家庭助手的助眠列表 跳过来的都是播放列表
    int FAMILY_AUDIO_LIST_TYPE_SLEEP_LIST = 2;    //睡前晚安 千奇百搭
    int FAMILY_AUDIO_LIST_TYPE_DOWNLOADED_LIST_AUDIO = 3;    //我的下载音频
    int FAMILY_AUDIO_LIST_TYPE_LIKE_LIST = 4;               //我的喜欢
    int FAMILY_AUDIO_LIST_TYPE_RADIO_LIST = 5;               //直播  特殊处理
    int FAMILY_AUDIO_LIST_TYPE_PLAY_LIST = 6;               //播放队列
    int FAMILY_AUDIO_LIST_TYPE_ADD_FEED = 7;               //添加了播放历史
    int FAMILY_AUDIO_LIST_TYPE_DOWNLOADED_LIST_ALBUM = 8;    //我的下载专辑
    int FAMILY_AUDIO_LIST_TYPE_AUTHORITY_RECORD = 9;    // 权威妈妈课录音

    /**
     * Thirteen app store package names follow, each a different package string.
     */
    String MARKET_HW_PACKAGE_NAME = "com.huawei.appmarket";               // 华为　
    String MARKET_SAMSUNG_PACKAGE_NAME = "com.sec.android.app.samsungapps";// 三星
    String MARKET_OPPO_PACKAGE_NAME = "com.oppo.market";                   // 0pp0
    String MARKET_VIVO_PACKAGE_NAME = "com.bbk.appstore";                  // Vivo
    String MARKET_MEIZU_PACKAGE_NAME = "com.meizu.mstore" ;                // 魅族
    String MARKET_TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader" ;        // 应用宝
    String MARKET_BAI_DU_PACKAGE_NAME = "com.baidu.appsearch" ;            // 百度
    String MARKET_WANDOUJIA_PACKAGE_NAME = "com.wandoujia.phoenix2";      // 豌豆荚
    String MARKET_THREE_SIX_ZERO_PACKAGE_NAME = "com.qihoo.appstore" ;    // 360
    String MARKET_GOOGLE_PACKAGE_NAME = "com.android.vending" ;            // 谷歌
    String MARKET_SOUGOU_PACKAGE_NAME = "com.sogou.androidtool" ;           // 搜狗
    String  MARKET_LENOVO_PACKAGE_NAME = "com.lenovo.leos.appstore" ;           // 联想
    String MARKET_MI_PACKAGE_NAME = "com.xiaomi.market" ;                      // 小米

    String NavigationName = "导航名字";
    String OpenNavigation = "OpenNavigation";
    String Player = "Player";
    String PositionAlbum = "专辑";
    String PositionBigAlbum = "大专辑";
    String PositionPurchasedRecord = "购买记录";
    String PositionISBN = "扫码";
    String SETTINGS = "Settings";
    /**
     * This is a compile-time false, so any check against it is fixed at build time in every class
     * that reads it.
     */
    boolean SETTINGS_NOT_USE_MOBILE_NETWORK = false;
    String LOGOUT = "Logout";
    String FROM = "from";
    String IS_NEED_TO_REGISTER_LOGIN = "is_need_to_register_login";

    int    SMS_DURATION = 60;

    /**
     * Each include list here and below is one comma-separated string with no spaces, so it can be
     * passed unchanged as a single parameter value.
     */
    String loginIncludes = "jpush_data,share_data";

    String albumParam = "recommend_is_bought,audios,books,description,is_like,has_download,comment_count,share_data,groups,advertise";
    String audioParam = "is_like,has_download,books,share_data,comment_count,lyric,play_list";
    /**
     * This differs from audioParam by dropping play_list and adding original_album and advertise.
     */
    String audioParam2 = "is_like,has_download,books,share_data,comment_count,lyric,original_album,advertise";

    String albumsParam = "albums,description,share_data";

    String bookParams="goods,share_data,activity,has_knowledge";

    String snsArticleIncludes = "punch,comment_count,punch_count,like_count,is_like,share_data";

    String snsCommentIncludes = "comment_count,like_count,is_like,comment,share_data";

    /**
     * This holds exactly the same field list as snsCommentIncludes.
     */
    String snsCardIncludes = "comment_count,like_count,is_like,comment,share_data";

    /**
     * AREA_CODE_BEAN_DEFAULT below carries the same +86 code in JSON form.
     */
    String AREA_CODE_DEFAULT = "+86";
    String AREA_CODE_ID_DEFAULT = "1";
    /**
     * This is a JSON object literal with the keys area_code and area_code_id. Its area_code
     * matches AREA_CODE_DEFAULT, so parsing it yields a default area-code entry.
     */
    String AREA_CODE_BEAN_DEFAULT = "{" +
            "    \"area_code\": \"+86\"," +
            "    \"area_code_id\": \"\"" +
            "}";

}
