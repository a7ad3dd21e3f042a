/*
 * Defines broadcast and intent action strings, most built by joining PELTARA_PACKAGE_NAME, a dot
 * and a suffix, e.g. com.peltara.literacy.ACTION_LOGOUT. Because the parts are constants, each
 * joined value is itself a compile-time constant. A few, such as intent_action_close_activity and
 * modify_phone_num, are bare strings without the package prefix.
 */
package com.peltara.literacy.global;

public interface IntentAction {

    String ACTION_LOGIN = Constants.PELTARA_PACKAGE_NAME + ".ACTION_LOGIN";                //免登录

    String ACTION_LOGOUT = Constants.PELTARA_PACKAGE_NAME + ".ACTION_LOGOUT";

    String ACTION_GUEST_LOGIN = Constants.PELTARA_PACKAGE_NAME + ".ACTION_LOGIN";          //游客模式

    String REGISTER_SUCCESS = Constants.PELTARA_PACKAGE_NAME + ".REGISTER_SUCCESS"; // broadcast

    /**
     * The action actually sent is com.peltara.literacy.PLAYING_STATE_CHANGED, so receivers must
     * match that value rather than the field name.
     */
    String PLAY_STATE_CHANGED = Constants.PELTARA_PACKAGE_NAME + ".PLAYING_STATE_CHANGED"; // broadcast
/*播放视频，全屏时，点击返回键，自动销毁播放界面广播*/
    String SCREEN_VIDEO_STATE_CHANAGE = Constants.PELTARA_PACKAGE_NAME + ".SCREEN_VIDEO_STATE_CHANAGE"; // broadcast 播放视频返回
//已经播放完毕课程之后　发送的广播
    String PLAY_OVER_LESSON = Constants.PELTARA_PACKAGE_NAME + ".PLAY_OVER_LESSON";

    String LOGIN_STATE_CHANGED = Constants.PELTARA_PACKAGE_NAME + ".LOGIN_STATE_CHANGED"; // broadcast

    String USER_INFO_CHANGED = Constants.PELTARA_PACKAGE_NAME + ".USER_INFO_CHANGED"; // broadcast
    //刷新小糖果数量
    String REFRESH_MINE_INFO = Constants.PELTARA_PACKAGE_NAME + ".REFRESH_MINE_INFO";
//  相关刷新内容的广播
    String REFRESH_SYS_HOME_LIST = Constants.PELTARA_PACKAGE_NAME + ".REFRESH_SYS_HOME_LIST";

    String YOUZAN_LOGIN_CHANGED = Constants.PELTARA_PACKAGE_NAME + ".YOUZAN_LOGIN_CHANGED"; // broadcast

    //刷新学费打卡信息广播
    String REFRESH_SYS_PUNCH_STATUS = Constants.PELTARA_PACKAGE_NAME + ".REFRESH_PUNCH_STATUS";
    //刷新学习报告信息的广播
    String REFRESH_LESSON_REPORT = Constants.PELTARA_PACKAGE_NAME + ".REFRESH_LESSON_REPORT";

    /**
     * 刷新学费任务的相关信息
     */
    String REFRESH_COURSE_REWARDS = Constants.PELTARA_PACKAGE_NAME + ".REFRESH_COURSE_REWARDS";


    /**
     * 微信支付状态广播
     */
    String PAY_SUCCESS = Constants.PELTARA_PACKAGE_NAME + ".wxpay_success"; // broadcast

    /**
     * The pay success and failure actions end in lowercase suffixes. Action matching compares
     * exact strings, so receivers need this exact text, case included.
     */
    String PAY_FAILURE = Constants.PELTARA_PACKAGE_NAME + ".wxpay_failure"; // broadcast

    /*关闭activity广播*/
    String INTENT_ACTION_CLOSE_ACTIVITY = "intent_action_close_activity"; // broadcast

//    微信支付完成之后创建订单完成广播
    String CREATE_WX_ORDER_SUCCESS = Constants.PELTARA_PACKAGE_NAME + ".wxorder.create.success";

//    修改手机号广播
    String BROADCAST_ACTION_MODIFY_PHONE_NUM = "modify_phone_num";

//    获取设备列表信息的广播
    String GET_DEVICE_INFO_LIST = Constants.PELTARA_PACKAGE_NAME + ".GET_DEVICE_INFO_LIST";

    /**
     * 每日挑战刷新广播
     */
    String RECEIVE_AHEAD_TASK_REWARD = Constants.PELTARA_PACKAGE_NAME + ".RECEIVE_AHEAD_TASK_REWARD";

}
