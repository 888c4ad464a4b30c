/*
 * Holds the screen state for one cloud phone and exposes one observable result stream per
 * operation. Each public method launches a coroutine in viewModelScope, reads the current session
 * uid and token, calls the model and posts the response to its matching stream. The restart call
 * alone picks between a command-line reboot through an SDK service and a reboot through the model,
 * depending on the device kind.
 */
package com.ld.obdeza.viewmodel

import account.UserSession
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.common.server.ServerManager
import com.ld.common.utils.BusinessKit
import com.ld.network.entity.ApiSuccessResponse
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.PreViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PreViewViewModel : BaseViewModel<PreViewModel>() {

    /**
     * Each stream receives whatever the model returned, so observers must handle a null value when
     * the model is absent.
     */
    val phoneInfo = StateLiveData2<PhoneRsp.RecordsBean>()
    val replaceInfo = StateLiveData2<PhoneRsp.RecordsBean>()
    val remarkResult = StateLiveData2<Any>()
    val restartResult = StateLiveData2<Any>()
    val resetResult = StateLiveData2<Any>()

    /**
     * 获取云机信息
     */
    fun getPhoneInfo(deviceId: Int) {
        with(viewModelScope) {
            launch {
                // If model is null the call is skipped and null is still posted.
                val phoneRsp = model?.getPhoneInfo(
                    UserSession.session().uid, UserSession.session().token, deviceId
                )
                phoneInfo.setValue(phoneRsp)
            }
        }
    }

    /**
     * 获取替换信息
     */
    fun getReplace(deviceId: Int) {
        with(viewModelScope) {
            launch {
                val rsp = model?.getReplace(
                    UserSession.session().uid, UserSession.session().token, deviceId
                )
                replaceInfo.setValue(rsp)
            }
        }
    }

    /**
     * 重置设备
     */
    fun reset(deviceIds: String, cardType: Int) {
        with(viewModelScope) {
            launch {
                val rsp = model?.resetDevices(
                    UserSession.session().uid, UserSession.session().token, deviceIds, cardType
                )
                resetResult.setValue(rsp)
            }
        }
    }

    /**
     * 设置备注
     */
    fun setPhoneRemark(deviceId: Int, alias: String?, note: String) {
        with(viewModelScope) {
            launch {
                val rsp = model?.setPhoneRemark(
                    UserSession.session().uid, UserSession.session().token, deviceId, alias, note
                )
                remarkResult.setValue(rsp)
            }
        }
    }

    /**
     * 重启设备
     */
    fun restart(deviceId: String, cardType: Int, phoneRsp: PhoneRsp.RecordsBean?) {
        with(viewModelScope) {
            launch {
                // The session is read once here so both reboot paths use the same uid and token.
                val uid = UserSession.session().uid
                val token = UserSession.session().token
                // LAZY means the API request does not start when it is created; it runs only when
                // await is called and never runs if it is cancelled first.
                val apiRebootDeferred = async(start = CoroutineStart.LAZY) {
                    model?.restartDevices(uid!!, token!!, deviceId, cardType)
                }
                // This decides the path: true tries the SDK reboot first, false goes straight to
                // the API reboot below.
                val isBdYun = BusinessKit.instance.isBdYunDevice(phoneRsp)
                if (isBdYun) {
                    // 先尝试命令行重启，失败后回退到接口重启
                    val sdkRebootResult = ServerManager.getServer(IBrireRiaSdkServer::class.java)
                        .rebootOnCmdline(uid!!, token!!, arrayListOf(phoneRsp))
                    restartResult.setValue(if (sdkRebootResult.isSuccess) {
                        ServerManager.log("pre restart(adb) success")
                        apiRebootDeferred.cancel()
                        // A synthetic success response stands in for the API result, since the API
                        // was never called.
                        ApiSuccessResponse(Any())
                    } else {
                        ServerManager.log("pre restart(adb-api) call")
                        // await starts the lazy request here and suspends until the model
                        // responds.
                        apiRebootDeferred.await()
                    })
                    // Returning here keeps the shared code below from awaiting the API a second
                    // time.
                    return@launch
                }
                ServerManager.log("pre restart(api) success")
                // Devices that are not of that kind only use the API reboot.
                restartResult.setValue(apiRebootDeferred.await())
            }
        }
    }
}
