/*
 * Runs three network operations for the UI: loading global data, changing the security password
 * and sending an email. Each call runs its repository request in viewModelScope through launchNet,
 * then posts the outcome to LiveData or stores it in fields, with a failed result posted as null
 * by getOrNull.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.global.GlobalData
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.model.SecurityPasswordService

import kotlinx.coroutines.delay

import me.kang.engine.launchNet

class SecurityPasswordViewModel : BaseViewModel<SecurityPasswordService>() {
    val modifyResult: MutableLiveData<ApiResponse<Boolean>> = MutableLiveData()
    val globalData: MutableLiveData<ApiResponse<GlobalData>> = MutableLiveData()
    /**
     * Shared by every sendEmail call and not reset in this class, so once it reaches 3 any later
     * failed send is not retried.
     */
    var emailRetryCount = 0
    var passwordSet = false
    var email: String = ""
    fun loadGlobalData() {
        viewModelScope.launchNet(block = {
            getRepository()?.fetchGlobalData()
        }) {
            globalData.postValue(it.getOrNull())
        }
    }

    fun modifySecurityPassword(tradeAccount: String, tradePassword: String,code:String,hasTradePwd:String) {
        viewModelScope.launchNet(block = {
            getRepository()?.modifySecurityPassword(tradeAccount, tradePassword,code,hasTradePwd)
        }) {
            modifyResult.postValue(it.getOrNull())
        }
    }

    fun sendEmail(email: String) {
        viewModelScope.launchNet(
            block = {
                getRepository()?.sendEmail(email)
            }
        ) {
            // On failure, retry every 5 seconds until three retries have been made
            if (it.isSuccess || emailRetryCount >= 3) {
                // Also reached when the retry limit is hit with a failed result, so the address is
                // stored even without a successful send.
                this.email = email
            } else {
                // Suspends the coroutine instead of blocking the thread; each retry then starts a
                // new launchNet.
                delay(5000)
                emailRetryCount++
                sendEmail(email)
            }
        }
    }
}
