/*
 * Deferred order cancellation: invoking it forwards appId, token and orderId to the owner's
 * apiService.
 */
package app.phone

internal class CancelOrderCall(private val owner: CloudServiceHolder, private val appId: String, private val token: String, private val orderId: String) {
    suspend operator fun invoke() = owner.apiService.cancelOrder(appId, token, orderId)
}
