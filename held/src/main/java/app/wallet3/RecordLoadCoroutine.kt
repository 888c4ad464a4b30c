/*
 * Fetches transfer records for a filter and date, filters them, then publishes the response.
 */
package app.wallet3

import com.ld.comm.api.bean.wallet.TransferRecordBean
import com.ld.network.entity.ApiResponse
import login.LoginManager2
import app.pay2.TransferRecordFetcher

suspend fun TransferRecordsViewModel.recordLoadCoroutine(filter: String, date: String) {
    val liveApiResType = recordsLiveData
    var resApi: ApiResponse<List<TransferRecordBean>>? = null
    mModel?.let {
        val uid = LoginManager2.getInstance().uid
        val token = LoginManager2.getInstance().token
        resApi = it.executeHttp(
            fetcher = TransferRecordFetcher(it, uid, token, filter, date)
        )
    }
    // Filtering runs before publishing so observers read the new filteredRecords; without a model
    // resApi stays null and that list is cleared.
    filterRecords(filter, resApi?.data)
    liveApiResType.value = resApi
}
