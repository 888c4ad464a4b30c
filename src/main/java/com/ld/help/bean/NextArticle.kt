/*
 * Holds an article's counts, text, cover, id and title, with every field nullable.
 */
package com.ld.help.bean

data class NextArticle(
    val comments: Int?,
    val content: String?,
    val cover: String?,
    val favorite: Int?,
    val id: Int?,
    val thumbup: Int?,
    val title: String?,
    val views: Int?
)
