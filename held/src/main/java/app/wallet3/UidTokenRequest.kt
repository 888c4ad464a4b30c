package app.wallet3

import login.LoginManager2
import app.pay2.OrderCanceller

/**
 * Sends OrderCanceller with the view model's transfer token; the response is dropped.
 */
class UidTokenRequest(private val viewModel: TransferViewModel) {
    public suspend operator fun invoke() {
        // Does nothing when the view model has no model.
        viewModel.mModel?.let {
            it.executeHttp(
                showDialog = false,
                block = OrderCanceller(
                    it,
                    LoginManager2.getInstance().getUid(),
                    LoginManager2.getInstance().getToken(),
                    viewModel.transferToken
                )
            )
        }
    }
}
