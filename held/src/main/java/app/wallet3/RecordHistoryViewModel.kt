/*
 * Refreshable view model over DeviceModel that holds the latest page of record history, which
 * HistoryPageLoader fills.
 */
package app.wallet3

import app.livedata.ApiLiveData
import app.pay2.DeviceModel
import com.ld.base.arch.base.android.refresh.BaseRefreshViewModel
import com.ld.comm.api.bean.LdDataPage
import com.ld.common.bean.RecordHistory

class RecordHistoryViewModel : BaseRefreshViewModel<DeviceModel>() {
    val recordHistoryData = ApiLiveData<LdDataPage<RecordHistory>?>()
}
