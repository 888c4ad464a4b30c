package app.supplier

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel2
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SimpleDeviceBean
import com.ld.welfare.WelfareApi
import network.ApiManager

class PhoneListViewModel : BaseViewModel2() {

    /**
     * The API client is created on first access, not when the view model is built.
     */
    val apiService: Lazy<WelfareApi> = lazy { ApiManager.getInstance().create(WelfareApi::class.java) }

    var selectedRecord: PhoneRsp.RecordsBean? = null

    /**
     * 我的云机列表
     */
    val phoneListLiveData = MutableLiveData<PhoneRsp>()

    /**
     * 当前页
     */
    var pageNum = 1

    var selectedDevice: SimpleDeviceBean? = null
}
