package app.welfare.records

import androidx.lifecycle.MutableLiveData
import app.callback.ServiceFactory
import app.base.BaseViewModel2
import com.ld.welfare.WelfareApi
import com.ld.welfare.bean.WelRecordBean

class DiamondRecordViewModel : BaseViewModel2() {

    /**
     * The service is created lazily on first access.
     */
    val api = lazy { ServiceFactory.create<WelfareApi>() }

    /**
     * Null here means the diamond record request failed.
     */
    val diamondRecords = MutableLiveData<List<WelRecordBean>?>()
}
