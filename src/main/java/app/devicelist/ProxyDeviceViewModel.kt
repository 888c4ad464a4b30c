package app.devicelist

import account.UserSession
import app.phone.DeviceCommands
import app.phone.SetPhoneRemarkSuspend
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2

/**
 * Holds separate LiveData for records, selection, request state, loading and errors.
 */
class ProxyDeviceViewModel : BaseViewModel<DeviceCommands>() {

    val records = StateLiveData2<PhoneRsp.RecordsBean>()
    val selected = StateLiveData2<PhoneRsp.RecordsBean>()

    val state = StateLiveData2<Any>()

    val loadingState = StateLiveData2<Any>()

    val errorState = StateLiveData2<Any>()

    /**
     * Sets the device's remark (note) on the server and posts the reply to [state]; with no model
     * nothing is sent and null is posted.
     */
    suspend fun remoteRequest(deviceId: Int, remark: String) {
        val session = UserSession.session()
        // Through executeHttp like the model's other calls, so the state gets its success, empty
        // or failed reply.
        val rsp = mModel?.let { it.executeHttp { SetPhoneRemarkSuspend(deviceId, it, session.uid, session.token, remark).call() } }
        state.setValue(rsp)
    }

    /**
     * Restarts the device; the reply goes to [loadingState]. record is the device being restarted.
     */
    fun deleteApp(deviceId: String, record: PhoneRsp.RecordsBean, cardType: Int) {
        viewModelScope.launch {
            val session = UserSession.session()
            loadingState.setValue(mModel?.restartDevice(session.uid, session.token, deviceId, cardType))
        }
    }

    /**
     * Resets the device; the reply goes to [errorState].
     */
    fun uninstallAppFromList(deviceId: String, cardType: Int) {
        viewModelScope.launch {
            val session = UserSession.session()
            errorState.setValue(mModel?.resetDevice(session.uid, session.token, deviceId, cardType))
        }
    }

    /** [remoteRequest] for callers outside a coroutine (the preview pop's rename). */
    fun modifyNote(deviceId: Int, remark: String) {
        viewModelScope.launch { remoteRequest(deviceId, remark) }
    }

    /** Restart under the name the preview pop calls; see [deleteApp]. */
    fun restartDevice(deviceId: String, cardType: Int, record: PhoneRsp.RecordsBean) = deleteApp(deviceId, record, cardType)

    /** Factory reset under the name the preview pop calls; see [uninstallAppFromList]. */
    fun resetDevice(deviceId: String, cardType: Int) = uninstallAppFromList(deviceId, cardType)
}
