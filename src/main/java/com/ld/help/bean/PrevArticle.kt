/*
 * Has the same eight nullable fields as NextArticle, so data-class equality compares all eight.
 */
package com.ld.help.bean

data class PrevArticle(
    val comments: Int?,
    val content: String?,
    val cover: String?,
    val favorite: Int?,
    val id: Int?,
    val thumbup: Int?,
    val title: String?,
    val views: Int?
)
