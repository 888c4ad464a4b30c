/*
 * Holds one page of article records together with its paging counts: current page, page count,
 * page size and total.
 */
package com.ld.help.bean

data class ArticleItemBean(
    val current: Int?,
    val optimizeCountSql: Boolean?,
    val orders: List<Any>?,
    val pages: Int,
    val records: List<ArticleItemRecord>?,
    val searchCount: Boolean?,
    val size: Int,
    val total: Int
)
