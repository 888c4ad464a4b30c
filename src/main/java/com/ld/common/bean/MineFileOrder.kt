/*
 * Pairs a nullable column name with a nullable asc flag, so either may be absent.
 */
package com.ld.common.bean

data class MineFileOrder(
    val asc: Boolean?,
    val column: String?
)
