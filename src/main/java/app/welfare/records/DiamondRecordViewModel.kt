package app.welfare.records

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.kang.engine.http.Result
import app.callback.ServiceFactory
import app.base.BaseViewModel2
import com.ld.welfare.WelfareApi
import com.ld.welfare.bean.WelRecordBean

class DiamondRecordViewModel : BaseViewModel2() {

    /**
     * The service is created lazily on first access.
     */
    val api = lazy { ServiceFactory(6)() as WelfareApi }

    /**
     * The last diamond record result; a failed request holds a non-ok result with the error
     * message.
     */
    val diamondRecords = MutableLiveData<Result<List<WelRecordBean>>>()

    fun loadDiamondRecord() {
        viewModelScope.launch { DiamondRecordsLoader(this@DiamondRecordViewModel).load() }
    }
}
