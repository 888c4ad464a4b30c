/*
 * Pairs a page key with a display type, either FULL or AD.
 */
package com.ld.comm.api.bean

enum class ActiveType(val page: String, val type: String) {
    GLOBAL("CPH", "FULL"), MY("MY", "FULL"), BUY("BUY", "AD"), DISCOVER(
        "DISCOVER",
        "AD"
    ),
    START("START", "AD")
}
