/*
 * Loads the phone list for a list type and posts it to phoneLiveData. It posts null when groupList
 * holds no fetcher or the request throws.
 */
package app.devicelist

import app.device.DeviceApiConfig
import kotlinx.coroutines.CoroutineScope
import login.LoginManager2

class LoadDevicesTask(private val viewModel: GroupPhoneListViewModel, private val listType: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.phoneLiveData.value = runCatching {
            val fetcher = viewModel.groupList.value ?: return@runCatching null
            // The two negative types select the borrow URL and the all-phones URL. Every other
            // value, for example 0, uses NEW_YUN_PHONE_LIST_URL.
            val url = when (listType) {
                -999 -> DeviceApiConfig.BORROW_PHONE_LIST_URL
                -10001 -> DeviceApiConfig.ALL_PHONE_LIST_URL
                else -> DeviceApiConfig.NEW_YUN_PHONE_LIST_URL
            }
            fetcher.fetchPhoneList(url, LoginManager2.getInstance().getUid(), LoginManager2.getInstance().getToken(), 1000, 1, listType, null)
        }.getOrNull()
    }
}
