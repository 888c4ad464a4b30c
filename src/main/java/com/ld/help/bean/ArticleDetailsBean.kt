/*
 * Holds one article's details. Every field is nullable, so absent values stay null instead of
 * taking defaults. The neighbouring articles come as nextArticle and prevArticle objects.
 */
package com.ld.help.bean

data class ArticleDetailsBean(
    val author: String?,
    val comments: Int?,
    val content: String?,
    val cover: String?,
    val ctime: String?,
    val description: String?,
    val duration: Int?,
    val favorite: Int?,
    val gameId: Int?,
    val id: Int?,
    val isFavorite: Int?,
    val isThumbup: Int?,
    val nextArticle: NextArticle?,
    val portrait: String?,
    val prevArticle: PrevArticle?,
    val sort: Int?,
    val thumbup: Int?,
    val title: String?,
    val type: String?,
    val views: Int?
)
