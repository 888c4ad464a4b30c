package app.devicelist

import app.phone.ObdeZaListPagedLambda

internal class DeviceStatusLoader(private val viewModel: PhoneViewModel2, private val start: Int, private val maxCount: Int, private val page: Int) {

    suspend fun load() {
        // Publishes null when no model is attached; window and page are passed through as given.
        viewModel.phones.value =
            viewModel.mModel?.let { it.executeHttp(block = ObdeZaListPagedLambda(it, LoginManager.getUid(), LoginManager.getToken(), start, maxCount, page)) }
    }
}
