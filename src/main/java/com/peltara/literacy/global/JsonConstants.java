/*
 * Names the JSON and request field keys used for sign-in, SMS, profile and area-code data. Each
 * value is the literal key text that appears in the payload.
 */
package com.peltara.literacy.global;

public interface JsonConstants {

    String VERIFICATION_TYPE_GET_PERMISSION = "get_permission";

    String sign = "sign";                       // 签名

    String phone = "phone";
    String WORD = "word";

    String PHONE_NO = "phone_no";
    /**
     * This is the same text as Constants.FROM.
     */
    String FROM = "from";
    String IDENTITY_TYPE = "identity_type";

    String app_name = "app_name";

    String VERSION = "version";

    String CLEAN_TIME = "clean_time";

    String MEMBER_NICK = "member_nick";       // 用户昵称
    String PASSWORD = "password";
    String prefix_id = "mobile_prefix_id";

    String BABY_NICK = "baby_nick";         // 宝宝昵称
    String BABY_AGE = "baby_age";           // 宝宝年龄(根据生日计算)
    String BABY_BIRTHDAY = "baby_birthday";   //宝宝的生日
    String BABY_NAME = "baby_name";          // 真实姓名
    String BABY_SEX = "baby_sex";            // 宝宝性别
    String BABY_AVATAR_URL = "baby_avatar_url";    // 宝宝头像路径
    String AVATAR_URL = "avatar_url";

    String AREA_CODE = "area_code";        //地区码 用于注册登录时传用户选择的地区码，用于区分用户的手机号是哪个国家的，
    String AREA_CODE_ID = "area_code_id";    //地区码

    String SNS_LIKE = "sns_like";
    String SNS_RE_COMMENT = "sns_re_comment";
    /**
     * User-action flags are the strings "1" and "0", not booleans or ints.
     */
    String IS_UERS_ACTION_TRUE = "1";
    String IS_UERS_ACTION_FALSE = "0";

    String sms_code = "sms_code";

    String PSEUDO_MEM_ID = "pseudo_mem_id";
    String LOGIN_SYS = "login_sys";
    /**
     * The value is spelled android, even though the field name reads ANDRIOD.
     */
    String LOGIN_SYS_ANDRIOD = "android";

//    用于通知openintall相关的参数
    String WX_OP_APPID = "appid";
/*时间戳*/
    String timestamp = "timestamp";

}
