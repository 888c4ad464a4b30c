/*
 * Calls walletBuyDevice for the view model's transferToken with the logged-in uid and token,
 * without a toast, then hands success, code and message to the callback.
 */
package app.wallet3

import com.ld.network.entity.ApiResponse
import login.LoginManager2

class ResultCallbackRequest(
    private val viewModel: TransferViewModel,
    private val callback: (Boolean, Int, String) -> Unit
) {
    public suspend operator fun invoke() {
        var result: ApiResponse<Any>? = null
        viewModel.mModel?.let {
            result = it.executeHttp(
                isShowToast = false,
                block = {
                    it.apiService.walletBuyDevice(
                        LoginManager2.getInstance().getUid(),
                        LoginManager2.getInstance().getToken(),
                        viewModel.transferToken
                    )
                }
            )
        }
        // A missing code becomes -1 and a missing message "server code"; with no model, and so no
        // response, the callback gets (false, -1, "server code").
        result?.let {
            callback.invoke(
                it.isSuccess(),
                it.code ?: -1,
                it.msg ?: "server code"
            )
        } ?: callback.invoke(false, -1, "server code")
    }
}
