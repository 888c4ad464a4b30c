package app.device3

import app.service.MineModel
import com.ld.base.arch.base.android.refresh.BaseRefreshViewModel
import com.ld.common.bean.RechargeRsp
import app.livedata.ApiLiveData

class BuyRecordViewModel : BaseRefreshViewModel<MineModel>() {
    val recordsLiveData = ApiLiveData<RechargeRsp>()
    val responseLiveData = ApiLiveData<Any>()

    companion object {
        // Records whose status is outside this set are dropped by BuyRecordPageLoad before
        // display.
        val validStatuses = setOf(-1, 0, 1, 2)
    }
}
