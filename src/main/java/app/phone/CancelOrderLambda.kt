package app.phone

/**
 * Forwards the cancel request unchanged and returns the raw response untyped.
 */
suspend operator fun ProxyServiceHolder.invoke(
    accountId: String,
    orderId: String,
    payToken: String
): Any? {
    return this.apiService.cancelOrder(accountId, orderId, payToken)
}
