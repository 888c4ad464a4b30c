/*
 * Lists the VIP welfare kinds: CHECK_IN, WATCH_AD and CPI.
 */
package com.ld.welfare.pop

enum class VipWelType {
    CHECK_IN, WATCH_AD, CPI
}
