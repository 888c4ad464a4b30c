/*
 * Holds one page of authorization records with paging counters; records may be null.
 */
package com.ld.obdeza.bean

import androidx.annotation.Keep

@Keep
data class AuthorizePageLimit(
    val current: Int,
    val pages: Int,
    val size: Int,
    val total: Int,
    val records: MutableList<AuthorizeHistoryBean>?
)
