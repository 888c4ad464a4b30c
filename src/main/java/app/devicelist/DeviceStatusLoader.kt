/*
 * Runs an ObdeZaListPagedLambda with the logged-in uid, token, start, maxCount and page, and
 * stores the result in viewModel.phones, or null when mModel is null.
 */
package app.devicelist

import app.phone.ObdeZaListPagedLambda
import login.LoginManager2

internal class DeviceStatusLoader(private val viewModel: PhoneViewModel, private val start: Int, private val maxCount: Int, private val page: Int) {

    suspend fun load() {
        viewModel.phones.value =
            viewModel.mModel?.let { it.executeHttp(block = ObdeZaListPagedLambda(it, LoginManager2.getInstance().getUid(), LoginManager2.getInstance().getToken(), start, maxCount, page)) }
    }
}
