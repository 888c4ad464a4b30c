package app.wallet3

import login.LoginManager2

/**
 * Sends the order cancel request with the view model's transfer token; the response is dropped.
 */
class UidTokenRequest(private val viewModel: TransferViewModel) {
    public suspend operator fun invoke() {
        // Does nothing when the view model has no model.
        viewModel.mModel?.let {
            it.executeHttp(
                isShowToast = false,
                block = {
                    it.apiService.cancelOrder(
                        LoginManager2.getInstance().getUid(),
                        LoginManager2.getInstance().getToken(),
                        viewModel.transferToken
                    )
                }
            )
        }
    }
}
