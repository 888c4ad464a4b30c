/*
 * Lists the feedback categories, each tied to the integer code in serverType.
 */
package com.ld.help.pop

/**
 * 反馈类别
 */
enum class FeedbackType(val serverType:Int) {
    DISGUSTING(1),
    AD_FRAUD(2),
    POLITICALLY_SENSITIVE(3),
    HORROR_BLOODY(4),
    PORNOGRAPHIC_VULGAR(5),
    OTHER(6),
    INTERESTED_HIDE(7)

}
