/*
 * Holds one page of first-level comment records with paging counts; records may be null.
 */
package com.ld.comment

import androidx.annotation.Keep

@Keep
data class CommentBean(
    val current: Int,
    val optimizeCountSql: Boolean,
    val pages: Int,
    val size: Int,
    val total: Int,
    val records: MutableList<FirstLevelBean>?
)
