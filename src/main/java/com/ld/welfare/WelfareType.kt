package com.ld.welfare

/**
 * type is the string sent to the server, which can differ from the constant name.
 */
enum class WelfareType(val type:String) {

    VIDEO("VIDEO"),  // 观看视频

    SIGN_IN("SIGNIN"), //签到

    AD_SIGN_IN("AD_SIGNIN"), //广告签到

    FIRST_RECHARGE("CHARGE"), //首次充值

    DOWNLOAD("DOWNLOAD"), //下载
    SHARE("SHARE"), //分享
    KOC_CODE("KOC_CODE"), //koc码
    INVITE("INVITE"), //邀请码
    SYS_GIVE("SYS_GIVE")   //系统赠送


}
