package com.ld.obdeza.activity

import account.UserSession
import androidx.lifecycle.MutableLiveData
import app.phone.ObdeZaRepository
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.adapter.SyncOperationDeviceAdapter
import com.ld.obdeza.databinding.ActSyncOperationRunningBinding
import com.ld.obdeza.model.PreViewModel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import me.kang.engine.arch.mvvm.ArchViewModel

/**
 * View model of the sync operation page: loads the account's devices for the polling, restarts a
 * device and ticks the device cards once a second.
 */
class SyncOperationViewModel : ArchViewModel() {

    private val phoneRepository = ObdeZaRepository()
    private val previewModel = PreViewModel()

    /** Each device-list load's raw reply; the page matches it against its own devices. */
    val sessionEvents: MutableLiveData<ApiResponse<PhoneRsp>?>? = MutableLiveData()

    /** Loads the first page (1000 devices) of the account's devices and posts the reply. */
    suspend fun loadDevices() {
        val session = UserSession.session()
        val response = runCatching { phoneRepository.getPhoneListNoCheck(session.uid, session.token, 1, null) }.getOrNull()
        sessionEvents?.postValue(response)
    }

    /** Restarts one device and tells onResult whether the server accepted it. */
    suspend fun restartDevice(device: PhoneRsp.RecordsBean, onResult: (Boolean) -> Any?) {
        val session = UserSession.session()
        val response = runCatching {
            previewModel.restartDevices(session.uid, session.token, device.deviceId.toString(), device.cardType)
        }.getOrNull()
        onResult(response?.isSuccess() == true)
    }

    /** Redraws the device cards once a second until the calling job is cancelled. */
    suspend fun getCountDown(binding: ActSyncOperationRunningBinding) {
        while (currentCoroutineContext().isActive) {
            val adapter = binding.rvDevices.adapter as? SyncOperationDeviceAdapter
            if (adapter != null && adapter.data.isNotEmpty()) adapter.notifyDataSetChanged()
            delay(1000)
        }
    }
}
