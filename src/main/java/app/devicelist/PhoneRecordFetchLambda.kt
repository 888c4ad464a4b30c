/*
 * Loads the transfer history page that the view model currently holds and stores the response in
 * transferHistory. When there is no model, it stores null.
 */
package app.devicelist

import app.log.ServiceLocator
import app.phone.TransferHistoryLambda

class PhoneRecordFetchLambda(private val viewModel: TransferHistoryViewModel) {
    suspend operator fun invoke() {
        val liveData = viewModel.transferHistory
        liveData.value = viewModel.mModel?.let { m ->
            val uid = ServiceLocator.getLoginServer().getUid()
            val token = ServiceLocator.getLoginServer().getToken()
            val page = viewModel.page
            m.executeHttp { TransferHistoryLambda(m, uid, token, page).invoke() }
        }
    }
}
