package com.ld.common.server

/**
 * 首页弹窗各弹窗优先级
 */
enum class PopTask(val priority: Int) {
    /** 加入好友分组引导*/
    FRIEND_GROUP_GUIDE(10),

    /** 新用户奖励*/
    NEW_USER_REWARD(20),

    /** 云手机活动*/
    CPH_ACTIVITY(30),

    /** 云手机使用通知*/
    SYS_MSG(40),

    /** googlePlay支付成功补单*/
    GOOGLE_ORDER_SUPPLEMENT(50),

    /** 通知弹窗*/
    NOTIFY_PERMISSION_TIPS(100);
}
