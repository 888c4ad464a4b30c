/*
 * Immutable comment record with author, content, time and level; Keep protects it from code
 * shrinking.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class CommentBean(
    val aid: Int,
    val author: String?,
    val content: String?,
    val ctime: String,
    val ctimeStr: String,
    val level: Int,
    val portrait: String?
)
