package app.wallet3

import com.ld.comm.api.bean.wallet.TransferRecordBean
import app.livedata.ApiLiveData
import app.pay2.TransferModel
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.launch
import session.UserSession

class TransferRecordsViewModel : BaseViewModel<TransferModel>() {
    val recordsLiveData = ApiLiveData<List<TransferRecordBean>>()
    var filteredRecords = ArrayList<TransferRecordBean>()

    // Keeps the records whose sender or receiver equals the filter or whose note contains it.
    // records defaults to the loaded response's data.
    fun filterRecords(filter: String?, records: List<TransferRecordBean>? = recordsLiveData.value?.data) {
        // A missing response or empty data leaves the filtered list empty.
        if (records?.isNotEmpty() == true) {
            if (filter.isNullOrEmpty()) {
                filteredRecords = ArrayList(records)
            } else {
                records.let { r ->
                    val l = ArrayList<TransferRecordBean>()
                    r.forEach {
                        // Sender and receiver uids must match exactly, while the note only needs
                        // to contain the filter.
                        if (it.transferUid == filter || it.receiveUid == filter ||
                            it.note?.contains(filter) == true
                        ) {
                            l.add(it)
                        }
                    }
                    filteredRecords = l
                }
            }
        } else {
            filteredRecords.clear()
        }
    }

    /**
     * Loads the records of [date] (yyyy-MM) matching [searchWord]; they are filtered before the
     * response is published, so observers redraw the new list. A failed request publishes a
     * response holding the error.
     */
    fun loadRecords(searchWord: String?, date: String?) {
        viewModelScope.launch {
            val response = try {
                mModel?.apiService?.getTransferRecord(
                    UserSession.get().uid, UserSession.get().token, searchWord, date
                )
            } catch (e: Exception) {
                ApiResponse<List<TransferRecordBean>>(error = e)
            }
            filterRecords(searchWord, response?.data)
            recordsLiveData.value = response
        }
    }
}
