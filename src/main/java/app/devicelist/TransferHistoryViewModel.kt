package app.devicelist

import app.livedata.ApiLiveData
import app.phone.TransferRepository
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.TransferHistoryRsp
import com.ld.obdeza.adapter.TransferHistoryAdapter
import kotlinx.coroutines.launch

class TransferHistoryViewModel : BaseViewModel<TransferRepository>() {
    val transferHistory = ApiLiveData<TransferHistoryRsp>()
    /**
     * Page counter for paging; starts at 1.
     */
    var page = 1
    /**
     * Created on first access and kept for the ViewModel's lifetime.
     */
    val adapter: TransferHistoryAdapter by lazy { TransferHistoryAdapter() }

    /**
     * Fetches the history page [page] into [transferHistory], in the view model's scope.
     */
    fun loadTransferHistory() {
        viewModelScope.launch { PhoneRecordFetchLambda(this@TransferHistoryViewModel).invoke() }
    }

    /**
     * A refresh starts again from page 1; otherwise the next page is fetched.
     */
    fun getPhoneHistory(refresh: Boolean) {
        if (refresh) page = 1 else page++
        loadTransferHistory()
    }
}
