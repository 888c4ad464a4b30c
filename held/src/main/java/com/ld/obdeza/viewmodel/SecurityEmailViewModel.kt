/*
 * Runs the security-email flows for one screen: sending a security verification code, updating the
 * trade-email password, changing the trade-email account and checking a code with the server. Each
 * flow posts its outcome to its own SingleLiveEvent, which observers reach through the getters.
 * Server calls run in viewModelScope and share one GlobalApi instance that is built on first use.
 * Failures other than a wrong verification code are sent to ServerManager.reportError.
 */
package com.ld.obdeza.viewmodel

import account.UserSession
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.GlobalApi
import com.ld.comm.api.bean.CommonErrorCode
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser.parse
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.launchRequest
import kotlin.LazyThreadSafetyMode

class SecurityEmailViewModel : ArchViewModel() {
    /**
     * With LazyThreadSafetyMode.NONE the event is created on the first getter call, with no
     * locking around that creation.
     */
    private val sendEmailResultLazy = lazy(LazyThreadSafetyMode.NONE) { createSendEmailResultEvent() }
    fun getSendEmailResult(): SingleLiveEvent<Boolean> {
        return sendEmailResultLazy.value
    }

    /** 交易邮箱账户是否修改成功，验证码错误时为 false，其他失败为 null */
    private val tradEmailResultLazy = lazy(LazyThreadSafetyMode.NONE) { createTradEmailResultEvent() }
    fun getTradEmailResult(): SingleLiveEvent<Boolean> {
        return tradEmailResultLazy.value
    }

    /** 验证码校验结果，验证码错误时为 false，其他失败为 null */
    private val validateResultLazy = lazy(LazyThreadSafetyMode.NONE) { createValidateResultEvent() }
    fun getValidateResult(): SingleLiveEvent<Boolean> {
        return validateResultLazy.value
    }
    /** 更新安全邮箱密码的服务端结果 */
    private val updateResultLazy = lazy(LazyThreadSafetyMode.NONE) { createUpdateResultEvent() }
    fun getUpdateResult(): SingleLiveEvent<LDResultWrapper<Boolean>> {
        return updateResultLazy.value
    }

    /**
     * Shared by all three server calls, so the GlobalApi is fetched from ServerManager at most
     * once per view model.
     */
    private val apiLazy = lazy(LazyThreadSafetyMode.NONE) { createApi() }
    fun getApi(): GlobalApi {
        return apiLazy.value
    }


    //region 发送邮箱验证码
    fun sendEmail(email :String,  retryIndex: Int = 0){
        LDUser.sendEmail(SendType.SECURITY, email) {
            e->
            if (e != null && retryIndex < 3){
                sendEmail(email,retryIndex +1 )
                return@sendEmail
            }
            // A null error means the send succeeded, so this posts true.
            getSendEmailResult().value = e == null
        }
    }
    //endregion

    //region 更新安全邮箱密码
    fun updateTradEmailPasswd(email: String, passwd : String, verifyCode: String, hasTradePwd : Boolean){
        val api by apiLazy
        // hasTradePwd is sent as the string "1" or "0".
        viewModelScope.launchRequest(request = {
            api.updateTradEmailPwd(UserSession.getInstance().uid,
                UserSession.getInstance().token,
                passwd, email, verifyCode,
                "${if (hasTradePwd) 1 else 0}",
                "8889")
        }, onResult = {
            remote->
            val wrapper = remote.parse()
            if (wrapper == null){
                // No event is posted on this path, so observers of getUpdateResult receive nothing
                // for this attempt.
                ServerManager.reportError("security-email update wrapper is null! remote:${remote.getOrNull()}")
                return@launchRequest
            }
            this.getUpdateResult().value = wrapper
        })
    }
    //endregion

    //region 更新交易邮箱账户
    fun updateTradEmailAccount(email : String, code: String){
        val api by apiLazy
        // If parse returns null, the callback returns early, with no event and no error report.
        viewModelScope.launchRequest(request = {
            api.updateTradEmailAccount(UserSession.getInstance().uid,
                UserSession.getInstance().token,
                email, code, "8889"
            )
        }, onResult = {
            remote->
            val wrapper = remote.parse() ?: return@launchRequest
            if (wrapper.isOk()){
                // A wrong code gives false, any other server failure gives null plus an error
                // report.
                getTradEmailResult().value = true
            }else if (wrapper.code == CommonErrorCode.VerifyCodeError.code){
                getTradEmailResult().value = false
            }else{
                getTradEmailResult().value = null
                ServerManager.reportError("update tradEmail fail, wrapper:${remote.getOrNull()}")
            }
        })
    }
    //endregion

    //region 验证验证码正确性
    fun validateVerificationCode(email:String, code:String){
        val api by apiLazy
        // The raw result is read with getOrNull instead of parse. A failed request gives a null
        // wrapper, which falls into the else branch and posts null.
        viewModelScope.launchRequest(request = {
            api.validateVerifyCode("8889", email, code)
        }, onResult = {
            remote->
            val wrapper = remote.getOrNull()
            if (wrapper?.isOk() == true){
                getValidateResult().value = true
            }else if (wrapper?.code == CommonErrorCode.VerifyCodeError.code){
                getValidateResult().value = false
            }else{
                getValidateResult().value = null
                ServerManager.reportError("email:$email, server validate fail. wrapper:$wrapper")
            }
        })
    }
    //endregion

    companion object Internal{
        /**
         * Each factory returns a new event, so every view model instance holds its own events.
         */
        fun createTradEmailResultEvent() : SingleLiveEvent<Boolean> {
            return SingleLiveEvent()
        }

        private fun createValidateResultEvent(): SingleLiveEvent<Boolean> {
            return SingleLiveEvent()
        }

        fun createUpdateResultEvent(): SingleLiveEvent<LDResultWrapper<Boolean>> {
            return SingleLiveEvent()
        }

        fun createSendEmailResultEvent() : SingleLiveEvent<Boolean> {
            return SingleLiveEvent()
        }

        /**
         * Called only through apiLazy, so each view model calls obtainGlobalApi at most once.
         */
        fun createApi() : GlobalApi {
            return ServerManager.getInstance().obtainGlobalApi()
        }
    }
}
