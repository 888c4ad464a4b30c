/*
 * Logs a transfer confirmation result and posts its ResponseMapper form to the view model's
 * statusResult.
 */
package app.wallet3

import app.log.ServiceLocator
import app.util.ResponseMapper

class ConfirmTransferResultHandler(private val viewModel: BalanceTransferViewModel) {
    public operator fun invoke(result: Result<Any?>) {
        // Null when the result is a failure.
        val data = result.getOrNull()
        ServiceLocator.logBusinessLdap("transfer confirm base resp:${data}")
        viewModel.statusResult.value = ResponseMapper.toWrapperDefault(result)
    }
}
