package app.device3

import app.service.MineModel
import com.ld.base.arch.base.android.refresh.BaseRefreshViewModel
import com.ld.common.bean.RechargeRsp
import app.livedata.ApiLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BuyRecordViewModel : BaseRefreshViewModel<MineModel>() {
    val recordsLiveData = ApiLiveData<RechargeRsp>()
    val responseLiveData = ApiLiveData<Any>()

    /** Loads the current page of purchase records into recordsLiveData. */
    fun loadRecords() {
        viewModelScope.launch { BuyRecordPageLoad(this@BuyRecordViewModel).run() }
    }

    /** Cancels the unpaid order [orderId]; the answer goes to responseLiveData. */
    fun cancelOrder(orderId: String) {
        viewModelScope.launch { SingleRequestFetch(this@BuyRecordViewModel, orderId).run() }
    }

    companion object {
        // Records whose status is outside this set are dropped by BuyRecordPageLoad before
        // display.
        val validStatuses = setOf(-1, 0, 1, 2)
    }
}
