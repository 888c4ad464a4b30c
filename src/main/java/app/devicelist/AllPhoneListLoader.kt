/*
 * Requests the full phone list in one call (page size 1000, page 1) through the group list held by
 * GroupPhoneListViewModel, and posts the response to phoneDetailLiveData.
 */
package app.devicelist

import app.device.DeviceApiConfig
import login.LoginManager2

class AllPhoneListLoader (
    private val viewModel: GroupPhoneListViewModel,
) {
    suspend fun load() {
        runCatching {
            viewModel.groupList.value?.fetchPhoneList(
                DeviceApiConfig.ALL_PHONE_LIST_URL,
                LoginManager2.getInstance().uid,
                LoginManager2.getInstance().token,
                1000,  // 请求所有数据
                1,
                -10001,
                null,
            )
        }.onSuccess { allPhoneListResp ->
            viewModel.phoneDetailLiveData.value = allPhoneListResp
        }.onFailure {
            // Any failure posts null; when groupList has no value, the call is skipped and null is
            // posted through onSuccess instead.
            viewModel.phoneDetailLiveData.value = null
        }
    }
}
