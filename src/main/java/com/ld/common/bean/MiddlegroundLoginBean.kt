/*
 * Holds a token and uid pair, both non-null strings.
 */
package com.ld.common.bean

data class MiddlegroundLoginBean(val token: String, val uid: String)
