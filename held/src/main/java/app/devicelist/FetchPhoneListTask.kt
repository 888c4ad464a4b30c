/*
 * Fetches the phone list for the logged-in user through the view model's model and publishes only
 * its total count to phoneListResult as a success response.
 */
package app.devicelist

import app.device.DeviceApiConfig
import com.ld.network.entity.ApiSuccessResponse
import login.LoginManager2

class FetchPhoneListTask(
    private val viewModel: DeviceCacheViewModel
) {
    suspend operator fun invoke() {
        val result =
            viewModel.getMModel()?.run {
                fetchPhoneList(
                    DeviceApiConfig.NEW_YUN_PHONE_LIST_URL,
                    LoginManager2.getInstance().getUid(),
                    LoginManager2.getInstance().getToken(),
                    1, 1, 0, null
                )
            }?.getData()

        val total = result?.total
        // If the model, the data or its total is null, phoneListResult keeps its previous value.
        total?.let {
            viewModel.phoneListResult.value = ApiSuccessResponse(it)
        }
    }
}
