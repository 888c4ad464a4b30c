package app.wallet3

import com.ld.comm.api.bean.wallet.TransferRecordBean
import app.livedata.ApiLiveData
import app.pay2.TransferModel

class TransferRecordsViewModel : BaseModelViewModel<TransferModel>() {
    val recordsLiveData = ApiLiveData<List<TransferRecordBean>>()
    var filteredRecords = ArrayList<TransferRecordBean>()

    // Keeps the records whose sender or receiver equals the filter or whose note contains it.
    fun filterRecords(filter: String?) {
        // A missing response or empty data leaves the filtered list empty.
        if (recordsLiveData.value != null && recordsLiveData.value!!.data?.isNotEmpty() == true) {
            if (filter.isNullOrEmpty()) {
                filteredRecords = recordsLiveData.value?.data as ArrayList<TransferRecordBean>
            } else {
                recordsLiveData.value?.data?.let { r ->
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
}
