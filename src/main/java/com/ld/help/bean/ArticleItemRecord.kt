/*
 * Describes one article with nullable fields and derives a display title that cuts it at the first
 * "___", caching that result in a body property.
 */
package com.ld.help.bean

/**
 * 文章
 */
data class ArticleItemRecord(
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
    val layout: Int?,
    val linkType: Int?,
    val portrait: String?,
    val thumbup: Int?,
    val title: String?,
    val type: String?,
    val views: Int?
) {

    /**
     * Declared in the class body, so it is left out of equals, hashCode and copy.
     */
    private var cachedAppSafeTitle: String? = null

    // Title with any "___"-separated suffix removed, computed once and cached
    val appSafeTitle: String?
        get() {
            val title = title
            // Null or empty titles skip the cache and are returned unchanged.
            if (title.isNullOrEmpty()) return title
            if (cachedAppSafeTitle.isNullOrEmpty()) {
                cachedAppSafeTitle = run {
                    val systemSplitIndex =
                        title.indexOf("___")
                    // A split at index 0 keeps the whole title: "___x" stays "___x", while
                    // "Guide___x" becomes "Guide".
                    if(systemSplitIndex != -1 && systemSplitIndex > 0){
                        title.substring(0,systemSplitIndex)
                    } else {
                        title
                    }
                }
            }
            return cachedAppSafeTitle
        }

}
