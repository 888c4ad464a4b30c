package com.ld.smile.pay

/**
 * The pay channel an order went through; LDNativePay keeps one adapter per type. [value] is the
 * channel name the pay tracking reports, [cls] the IPay class that PayAdapterProxy creates for it.
 */
enum class PayType(val value: String, val cls: String) {
    GOOGLE("google", "com.ld.smile.pay.adapters.GooglePay")
}
