/*
 * Loads one page of record history for the view model's current page and PAGE_SIZE with the
 * logged-in uid and token, copies the page count into totalPages and publishes the response to
 * recordHistoryData.
 */
package app.wallet3

import app.pay2.WalletHistoryFetcher
import com.ld.comm.api.bean.LdDataPage
import com.ld.common.bean.RecordHistory
import com.ld.network.entity.ApiResponse
import login.LoginManager2

class HistoryPageLoader(private val viewModel: RecordHistoryViewModel) {
    public suspend operator fun invoke() {
        var result: ApiResponse<LdDataPage<RecordHistory>?>? = null
        viewModel.mModel?.let {
            result = it.executeHttp(
                block = WalletHistoryFetcher(
                    it,
                    LoginManager2.getInstance().getUid(),
                    LoginManager2.getInstance().getToken(),
                    viewModel.page,
                    viewModel.PAGE_SIZE
                )
            )
        }
        result?.let {
            it.data?.let {
                viewModel.totalPages = it.pages
            }
        }
        // Posted even when mModel is null, so observers then receive null.
        viewModel.recordHistoryData.value = result
    }
}
