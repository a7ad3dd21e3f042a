/*
 * Collects shared string codes (genders, access types, pay types, SMS purposes, media and lesson
 * types) together with divider and color values. Unlike the plain literals, dividerHeight,
 * dividerColor and the color fields are computed by calls during interface initialization. That
 * runs the first time any of them is read, so resources must be reachable by then.
 */
package com.peltara.literacy.global;

import com.example.platformcore.utils.MathUtil;
import com.example.platformcore.utils.ResourceUtil;
import com.peltara.literacy.R;

public interface Enums {

    String ENCODING_UTF8 = "utf-8";
    String MIME_HTML = "text/html";

    int STATUS_TEXT_BLACK = 0;
    int STATUS_TEXT_WHITE = 1;

    /**
     * Converts 0.5 dp to pixels once through MathUtil. The result stays fixed for the process, so
     * a later density change does not update it.
     */
    int dividerHeight = MathUtil.INSTANCE.dip2px(0.5f); // 高度
    int dividerColor = ResourceUtil.getColor(R.color.divider); // 颜色

    /**
     * Gender codes are two-digit strings, not ints, so compare them with equals.
     */
    public String GENDER_MALE = "01";
    public String GENDER_FEMALE = "02";
    public String GENDER_FETUS = "03";


    /**
     * 购买类型
     */
    String ACCESS_FREE = "free";
    String ACCESS_VIP = "vip";
    String ACCESS_SVIP = "sale_vip";
    String ACCESS_SALE = "sale";
    String ACCESS_SALE_NO_VIP = "sale_no_vip";
    String ACCESS_DEPEND = "depend";

    int text_dark = ResourceUtil.getColor(R.color.text_dark);
    int text_white = ResourceUtil.getColor(R.color.text_white);
    int text_hint = ResourceUtil.getColor(R.color.text_hint);
    int text_green = ResourceUtil.getColor(R.color.theme_green);
    int text_light = ResourceUtil.getColor(R.color.text_light);
    int text_555555 = ResourceUtil.getColor(R.color.text_555555);
    int text_888888 = ResourceUtil.getColor(R.color.text_888888);
    int text_222222 = ResourceUtil.getColor(R.color.text_222222);
    int bgWhite = ResourceUtil.getColor(R.color.whiteBg);
    int bgMain = ResourceUtil.getColor(R.color.mainBg);
    /**
     * theme_green and theme_color both alias text_green, so all three hold the same color int.
     */
    int theme_green = text_green;
    int theme_color = theme_green;

    String PAY_TYPE_WECHAT = "wechat";
    String PAY_TYPE_TB = "coin";

    int BABA = 1;
    int MAMA = 2;

    String sms_register = "register";                       // 注册
    String sms_forget_pwd = "forget_pwd";                   // 忘记密码
    String sms_login = "login";                             // 登录
    String sms_bind_huawei = "bind_channel";                //绑定华为设备
    String sms_bind_weixin = "bind_weixin";                 //绑定微信
    String sms_update_phone = "update_phone_no";            // 修改手机号

    String SORT_ASC = "ASC";                    //升序
    String SORT_DESC = "DESC";                 //降序

    String RESOURCE_TYPE_COURSE = "course"; // 学习中心，动画课程

    String MEDIA_AUDIO = "audio"; // 音频
    String MEDIA_ESSAYS = "essays"; // 作文
    String MEDIA_RECORD = "record"; // 录音
    String MEDIA_DUBBING = "dubbing"; // 配音
    String MEDIA_VIDEO = "video"; // 视频
    String MEDIA_HOMEWORK = "homework"; // 作业
    String MEDIA_TIPS = "tips"; // 亲子攻略
    String MEDIA_NOTE = "note"; // 文章点评
    String MEDIA_TEXT = "text"; // 文字

    String MEDIA_ALBUM = "album"; // 专辑
    String MEDIA_ALBUMS = "album_package"; // 专辑
    String MEDIA_BIG_ALBUM = "big_album"; // 大专辑
    String MEDIA_GAME = "game"; // 游戏

    String LESSON_TYPE_ENGLISH = "english";
    String LESSON_TYPE_KNOWLEDGE = "knowledge";

    }
