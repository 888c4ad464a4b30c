package app.phone

/**
 * Forwards the cancel request and returns the raw response untyped; the endpoint takes the
 * account, its token, then the order.
 */
suspend operator fun ProxyServiceHolder.invoke(
    accountId: String,
    orderId: String,
    payToken: String
): Any? {
    return this.apiService.cancelOrder(accountId, payToken, orderId)
}
