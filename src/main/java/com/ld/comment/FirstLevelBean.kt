/*
 * Holds one comment read by Gson, whose isThumbup and thumbup keys fill likeState and likeCount,
 * with nested replies in replyList.
 */
package com.ld.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FirstLevelBean(
    val aid: String,
    var author: String,
    var authorUname: String,
    val authorUid: String,
    val content: String,
    val ctime: String,
    val ctimeStr: String,
    val id: String,
    @SerializedName("isThumbup")
    var likeState: Int,
    val portrait: String,
    var replyList: MutableList<SecondLevelBean>?, // 2级回复
    @SerializedName("thumbup")
    var likeCount: Int,
    val type: String,
    val picture: String?
) {

    /**
     * Any nonzero likeState counts as liked, so a value of 2 returns true.
     */
    fun isLike() = likeState != 0

    /**
     * Writes only 1 or 0 and leaves likeCount unchanged.
     */
    fun updateLikeState(isLike: Boolean) {
        likeState = if (isLike) 1 else 0
    }
}
