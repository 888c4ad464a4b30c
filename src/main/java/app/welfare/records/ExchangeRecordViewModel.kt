package app.welfare.records

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.kang.engine.http.Result
import app.callback.ServiceFactory
import app.base.BaseViewModel2
import com.ld.welfare.WelfareApi
import com.ld.welfare.bean.ExchangeRecordBean

class ExchangeRecordViewModel : BaseViewModel2() {

    /**
     * The service is created on first use, not when the view model is built.
     */
    val api = lazy { ServiceFactory(6)() as WelfareApi }

    /**
     * Holds the last exchange record result; a failed load holds a non-ok result with the error
     * message.
     */
    val exchangeRecords = MutableLiveData<Result<List<ExchangeRecordBean>>>()

    fun loadExchangeRecord() {
        viewModelScope.launch { ExchangeRecordsLoader(this@ExchangeRecordViewModel).load() }
    }
}
