/*
 * Maps each task stage between local and server status codes, which differ.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep

@Keep
enum class CpiTaskStatus(val localStatus: Int, val serverStatus: Int) {
    DEFAULT(0, 2),
    ACCEPT(1, 1),
    INSTALLED(2, 0),
    STARTED(3, -1),
    COMPLETED(4, 3)
}
