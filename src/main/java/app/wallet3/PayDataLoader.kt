/*
 * Calls walletBuyDevice with the logged-in uid and token and the view model's transferToken,
 * without a toast, and posts the response to transferResultData.
 */
package app.wallet3

import com.ld.network.entity.ApiResponse
import login.LoginManager2

class PayDataLoader(private val viewModel: TransferViewModel) {
    public suspend operator fun invoke() {
        var result: ApiResponse<Any?>? = null
        viewModel.mModel?.let {
            result = it.executeHttp(
                isShowToast = false,
                block = {
                    it.apiService.walletBuyDevice(
                        LoginManager2.getInstance().getUid(),
                        LoginManager2.getInstance().getToken(),
                        viewModel.transferToken
                    ) as ApiResponse<Any?>
                }
            )
        }
        // Stays null and is still posted when mModel is null, so observers must handle a null
        // response.
        viewModel.transferResultData.value = result
    }
}
