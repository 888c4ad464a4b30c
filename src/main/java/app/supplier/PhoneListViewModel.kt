package app.supplier

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SimpleDeviceBean
import com.ld.welfare.WelfareApi
import kotlinx.coroutines.launch
import login.LoginManager2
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

    /**
     * Loads every device of the user (all card types, no group) as one page of [pageNum] and posts
     * it to [phoneListLiveData]; a failed request posts an empty list so the screen stops loading.
     */
    fun getExcAllDevice() {
        viewModelScope.launch {
            fetchPhoneList()
        }
    }

    /**
     * Fetches page [pageNum] of the user's devices and posts it to [phoneListLiveData]; a failed
     * request posts an empty list.
     */
    suspend fun fetchPhoneList() {
        val rsp = try {
            apiService.value.getYunPhonelist(
                LoginManager2.getInstance().uid,
                LoginManager2.getInstance().token,
                ALL_DEVICE_PAGE_SIZE,
                pageNum,
                0,
                -1,
                null
            ).data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        phoneListLiveData.value = rsp ?: PhoneRsp()
    }

    companion object {
        /** Page size large enough for one page to hold all of a user's devices. */
        const val ALL_DEVICE_PAGE_SIZE = 1000
    }
}
