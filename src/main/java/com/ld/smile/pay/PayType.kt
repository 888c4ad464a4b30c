package com.ld.smile.pay

/**
 * The pay channel an order went through; LDNativePay keeps one adapter per type. [value] is the
 * channel name the pay tracking reports.
 */
enum class PayType(val value: String) {
    GOOGLE("google")
}
