package app.welfare.records

import androidx.lifecycle.MutableLiveData
import app.callback.ServiceFactory
import app.base.BaseViewModel2
import com.ld.welfare.WelfareApi
import com.ld.welfare.bean.ExchangeRecordBean

class ExchangeRecordViewModel : BaseViewModel2() {

    /**
     * The service is created on first use, not when the view model is built.
     */
    val api = lazy { ServiceFactory.create<WelfareApi>() }

    /**
     * Holds the last loaded exchange records; null means the load failed.
     */
    val exchangeRecords = MutableLiveData<List<ExchangeRecordBean>?>()
}
