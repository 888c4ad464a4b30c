package app.devicelist

import app.livedata.ApiLiveData
import app.phone.TransferRepository
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.TransferHistoryRsp
import com.ld.obdeza.adapter.TransferHistoryAdapter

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
}
