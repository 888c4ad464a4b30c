package app.devicelist

import androidx.lifecycle.viewModelScope
import app.callback2.UiActionFunction
import app.livedata.ApiLiveData
import app.phone.DevicePlaceholder
import com.blankj.utilcode.util.ToastUtils
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import kotlinx.coroutines.launch

class PhoneSelectViewModel : BaseViewModel<DevicePlaceholder>() {
    //所选设备
    var selectedRecords: List<PhoneRsp.RecordsBean>? = null
    val unbindResult = ApiLiveData<Any>()
    var ticket: String? = null

    var isSelectAll = false

    /** The share length picked on the adder; it is sent as the lend duration. */
    var shareTime = 1

    fun setShareTimeMinutes(value: Int) {
        shareTime = value
    }

    /**
     * Lends the selected devices to the account in ticket for shareTime; the result lands in
     * unbindResult. onStart (the loading dialog) runs once the request starts.
     */
    fun notifyAuthorize(onStart: UiActionFunction) {
        when {
            selectedRecords.isNullOrEmpty() -> ToastUtils.showShort(R.string.auth_please_select_share_device)
            ticket.isNullOrEmpty() -> ToastUtils.showShort(R.string.auth_please_input_friend_account)
            else -> viewModelScope.launch {
                UnbindDevicesCoroutine(this@PhoneSelectViewModel, onStart, shareTime.toString()).execute()
            }
        }
    }
}
