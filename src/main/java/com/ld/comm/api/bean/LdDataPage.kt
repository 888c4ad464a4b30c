/*
 * Holds one page of results. Both records and its items may be null.
 */
package com.ld.comm.api.bean

data class LdDataPage<T>(
    val current: Int,
    val pages: Int,
    val records: List<T?>?,
    val size: Int,
    val total: Int
)
