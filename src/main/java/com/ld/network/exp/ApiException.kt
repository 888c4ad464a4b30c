/*
 * Error carrying a numeric code and a message; the message is also passed to Throwable.
 */
package com.ld.network.exp

class ApiException(val code: Int, val msg: String) : Throwable(msg)
