/*
 * Pairs a comment id with its author, both kept as plain strings.
 */
package com.ld.comment

import androidx.annotation.Keep

@Keep
data class CommentSuccess(
    val id:String,
    val author:String
)
