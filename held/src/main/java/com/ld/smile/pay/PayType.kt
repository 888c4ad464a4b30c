package com.ld.smile.pay

/**
 * The pay channel an order went through; LDNativePay keeps one adapter per type.
 */
enum class PayType {
    GOOGLE
}
