/*
 * Deferred call to the owner's getTransferHistory with pageNumber and a fixed 1000 as the last
 * argument.
 */
package app.phone

internal class TransferHistoryLambda(private val owner: TransferRepository, private val appId: String, private val token: String, private val pageNumber: Int) {
    suspend operator fun invoke() = owner.homeService.getTransferHistory(appId, token, pageNumber, 1000)
}
