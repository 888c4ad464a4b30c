package com.ld.smile.pay

/**
 * Codes the pay centre answers a purchase notify with that the SDK acts on itself: an order that is
 * already paid or broken clears the cached purchase instead of retrying, and a subscription
 * parameter or order status answer ends the retries as delivered (RetryNotifier). The SDK
 * names the codes but not their numbers; these are chosen here and must match the pay centre's.
 */
enum class PayErrorCode(val code: Int) {
    ERROR_CODE_ALREADY_PAY(4001),
    ERROR_CODE_ORDER_ERROR(4002),
    ERROR_CODE_ORDER_STATUS_ERROR(4003),
    ERROR_CODE_SUBS_PARAM_ERROR(4004),
}
