/*
 * Forwards login, registration, verification-code, password-reset and logout-cancel requests to
 * the model inside viewModelScope and publishes each result into a StateLiveData2 field the UI
 * observes. setInstallReferrer fetches the Play install referrer once and stores it in referrer,
 * which phone login, phone registration and third-party login send along. Until that callback
 * succeeds, those calls send an empty referrer. onCleared closes the referrer connection.
 */
package com.ld.login.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.LoginBean
import com.ld.common.server.ServerManager
import com.ld.login.LoginMethod
import com.ld.login.model.LoginModel
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import config.LoginConfig

class LoginViewModel : BaseViewModel<LoginModel>() {

    /** 登录结果 */
    val loginResult = StateLiveData2<LoginBean>()

    /** 发送验证码 */
    val verifyCodeResult = StateLiveData2<Any>()

    /** 忘记密码 验证/重置密码 */
    val codeResult = StateLiveData2<Any>()

    /** 取消注销 */
    val logoutResult = StateLiveData2<Boolean>()

    fun sendVerifyCode(type: Int, phone: String, code: String) {
        viewModelScope.launch {
            // If model is null, the safe call stores null into verifyCodeResult instead of
            // skipping the update.
            verifyCodeResult.value = model?.sendVerifyCode(type, phone, code)
        }
    }

    fun cancelLogout(uid: String, token: String) {
        viewModelScope.launch {
            logoutResult.value = model?.cancelLogout(uid, token)
        }
    }

    /**
     * Reads the uid, token and accessToken properties, so callers must set them before calling
     * this.
     */
    fun checkCode() {
        viewModelScope.launch {
            // codeResult is shared with updatePwd, so observers cannot tell which of the two
            // requests produced a value.
            codeResult.value = model?.checkCode(uid, token, accessToken)
        }
    }

    fun updatePwd(phone: String, code: String, pwd: String) {
        viewModelScope.launch {
            codeResult.value = model?.updatePassword(phone, code, pwd)
        }
    }

    var token: String? = null
    var uid: String? = null
    var accessToken: String? = null

    var loginConfig: LoginConfig? = null


    /**
     * The code parameter is passed to phoneLogin and also saved as countryCode on the result.
     */
    fun loginByMobile(phone: String, code: String, pwd: String, local: String) {
        ServerManager.log(null,"mobile-login: "+referrer)
        viewModelScope.launch {
            // apply tags the returned data with the MOBILE ordinal and the phone details so later
            // code knows how the user signed in.
            loginResult.value = model?.phoneLogin(phone,code,pwd,local,referrer)?.apply {
                (data)?.loginByType = LoginMethod.MOBILE.ordinal
                (data)?.phone = phone
                (data)?.countryCode = code
            }
        }
    }

    fun registerByMobile(phone: String, code: String, verifyCode: String, pwd: String, local: String) {
        viewModelScope.launch {
            ServerManager.log(null,"register send referrer: "+referrer)
            loginResult.value = model?.phoneRegister(phone,code,verifyCode,pwd,local,referrer)?.apply {
                (data)?.loginByType = LoginMethod.MOBILE.ordinal
                (data)?.phone = phone
                (data)?.countryCode = code
            }
        }
    }

    /**
     * The accessToken parameter shadows the property of the same name; only the parameter is sent
     * here.
     */
    fun loginByThird(method: LoginMethod,pltUid: String,accessToken: String,local: String) {
        viewModelScope.launch {
            loginResult.value = model?.loginByThirdParty(method, pltUid, accessToken, local,referrer)?.apply {
                (this.data)?.loginByType = method.ordinal
            }
        }
    }
    /**
     * Written from the referrer callback and read when a login is sent, so a login sent before the
     * callback uses the empty default.
     */
    var referrer:String = ""
    var installReferrerClient: InstallReferrerClient? = null
    fun setInstallReferrer(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            installReferrerClient = InstallReferrerClient.newBuilder(context).build()
            installReferrerClient?.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Only the OK response is handled; any other code leaves referrer unchanged.
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            installReferrerClient?.let {
                                if (it.isReady){
                                    try {
                                        // The installReferrer read can throw, which the catch
                                        // below swallows, leaving referrer unchanged.
                                        val response: ReferrerDetails = installReferrerClient!!.installReferrer
                                        // 保存安装来源，登录/注册时上传
                                        referrer = response.installReferrer
                                        ServerManager.log(null,"ref: "+referrer)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
                override fun onInstallReferrerServiceDisconnected() {}
            })
        }
    }
    override fun onCleared() {
        super.onCleared()
        //断开Referrer
        installReferrerClient?.endConnection()
        installReferrerClient = null
    }
}
