/*
 * Builds login, registration, verification-code and password requests and sends them, mostly
 * through executeHttp from BaseRepository and the lazily created ApiLoginService, returning
 * ApiResponse wrappers. Many requests share fields: the fixed appId 8889, channel ids read from
 * AppConfig, and a device id from DeviceUtils. sendVerifyCode, phoneLogin and updatePwd add a sign
 * computed by signParams over the map built so far, so the sign has to be set after the fields it
 * should cover. Email login instead goes through LDLoginModel, whose callback MiddleCallback turns
 * into a suspending result.
 */
package com.ld.login.model

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.ld.common.bean.CheckCodeBody
import com.ld.common.bean.LoginBean
import com.ld.common.bean.LoginBody
import com.ld.common.bean.MiddlegroundLoginBean
import com.ld.common.server.ServerManager
import com.ld.common.utils.AppConfig
import app.util.LocaleUtils
import com.ld.login.LoginMethod
import com.ld.network.entity.ApiResponse
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.model.LDLoginModel
import com.ld.login.api.ApiLoginService
import network.ApiManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import session.UserSession
import com.ld.network.base.BaseRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale
import java.util.TreeMap

class LoginModel : BaseRepository() {
    /**
     * Created on first use through ApiManager; the default lazy mode synchronizes that creation.
     */
    private val mService: ApiLoginService by lazy { ApiManager.getInstance().create(ApiLoginService::class.java) }

    /**
     * Built on first access without locking (LazyThreadSafetyMode.NONE); only
     * loginWithEmail(email, passwd) uses it.
     */
    private val loginHelper: LDLoginModel by lazy(LazyThreadSafetyMode.NONE) {
        LDLoginModel()
    }

    // 用户登录
    suspend fun autoRefreshToken(method: LoginMethod, local: String): ApiResponse<LoginBean> {
        // Sends the uid and token already held by UserSession instead of platform credentials;
        // pltType is the enum ordinal, so reordering LoginMethod constants changes the value sent.
        val map = mutableMapOf(
            Pair("pltType", method.ordinal.toString()),
            Pair("appId", "8889"),
            Pair("channelId", AppConfig.getInstance().channelId),
            Pair("pchannelId", AppConfig.getInstance().pChannelId),
            Pair("locale", local),
            Pair("os", "0"),
            Pair("uid", UserSession.getInstance().uid),
            Pair("token", UserSession.getInstance().token),
        )
        // Passes false to executeHttp, where every other call here leaves that argument at its
        // default.
        return executeHttp(false) {
            mService.userLogin(map)
        }
    }

    /**
     * Copies every entry except sign into a TreeMap together with appkey, serializes that map to a
     * JSON object with Gson and returns the upper-case MD5 hex of the JSON text. Because TreeMap
     * sorts its keys, the same parameters give the same sign whatever order the caller inserted
     * them in.
     */
    fun signParams(params: Map<String, String>): String {
        val treeMap: TreeMap<String, String> = TreeMap()
        treeMap.clear()
        treeMap["appkey"] = "YOUR_APP_KEY"

        params.entries.forEach {
            val key = it.key
            val value = it.value
            // Skipping sign means a map that already carries a sign hashes the same as one that
            // does not.
            if (key != "sign") {
                treeMap[key] = value
            }
        }
        // Example: phone and code give a JSON object whose keys appear in the order appkey, code,
        // phone before hashing.
        val json = Gson().toJson(treeMap)
        val md5 = EncryptUtils.encryptMD5ToString(json)
        LogUtils.e(md5)
        // Locale.ENGLISH keeps the upper-casing independent of the device language.
        return md5.uppercase(Locale.ENGLISH)
    }

    /**
     * 取消注销账号
     */
    suspend fun cancelLogout(uid: String, token: String) =
        executeHttp { mService.cancelLogoutAccount(uid, token) }

    suspend fun checkCode(
        phone: String?,
        code: String?,
        verifyCode: String?,
    ): ApiResponse<Any> {
        // The three values, nulls included, go through CheckCodeBody and are sent as a JSON body.
        val requestBody = GsonUtils.toJson(CheckCodeBody(phone, code, verifyCode))
            .toRequestBody("application/json;charset=utf-8".toMediaType())
        return executeHttp {
            mService.checkCode(requestBody)
        }
    }

    // 用户登录，locale 取自 LocaleUtils 而不是参数 local
    suspend fun login(method: LoginMethod, pltUid: String, accessToken: String, local: String, installReferrer: String): ApiResponse<LoginBean> {
        val loginLocale = LocaleUtils.getSystemLocaleTag()
        val map = mutableMapOf(
            Pair("pltType", method.ordinal.toString()),
            Pair("pltUid", pltUid),
            Pair("accessToken", accessToken),
            Pair("appId", "8889"),
            Pair("channelId", AppConfig.getInstance().channelId),
            Pair("pchannelId", AppConfig.getInstance().pChannelId),
            Pair("locale", loginLocale),
            Pair("mid", DeviceUtils.getUniqueDeviceId()),
        )
        // utm is only added when the install referrer is non-empty; TextUtils.isEmpty also treats
        // null as empty.
        if (!TextUtils.isEmpty(installReferrer)) {
            map["utm"] = installReferrer
        }
        val params = map.toMutableMap()

        // Logs the locale and login method through ServerManager before the request is sent.
        ServerManager.instant.log("user/login, user local:$loginLocale, method:$method")
        return executeHttp {
            mService.userLogin(params)
        }
    }

    // 邮箱密码登录
    suspend fun loginWithEmail(email: String, passwd: String): MiddlegroundLoginBean =
        suspendCancellableCoroutine { continuation ->
            loginHelper.loginByEmailPwd(email, email, passwd, MiddleCallback(continuation))
        }

    // 发送验证码
    suspend fun sendVerifyCode(type: Int,
        phone: String,
        code: String): ApiResponse<Any> {
        val paramsMap = mapOf(
            Pair("type", type.toString()),
            Pair("phone", phone),
            Pair("code", code),
            Pair("deviceId", DeviceUtils.getUniqueDeviceId()),
        ).toMutableMap()
        // The sign covers type, phone, code and deviceId, plus appkey added inside signParams.
        paramsMap["sign"] = signParams(paramsMap)

        return executeHttp {
            mService.sendVerifyCode(paramsMap)
        }
    }

    /**
     * Bridges LDCallback to a coroutine: each call to done resumes the continuation once, either
     * with a MiddlegroundLoginBean or with the failure as an exception.
     */
    class MiddleCallback(private val continuation: CancellableContinuation<MiddlegroundLoginBean>) :
        LDCallback<LDUser> {
        override fun done(user: LDUser?, e: LDException?) {
            runCatching {
                // A null user fails with the callback's own exception when one was given,
                // otherwise with a RuntimeException.
                if (user == null) {
                    throw e ?: RuntimeException("LDMainWrapper: ldUser bean is null")
                }
                // When uid is null or empty the message lambda itself throws NullPointerException,
                // so that exception, not require's IllegalArgumentException, reaches onFailure.
                require(!user.uid.isNullOrEmpty()) {
                    throw NullPointerException("LDMainWrapper: ldUser uid is null or empty")
                }

                require(!user.token.isNullOrEmpty()) {
                    throw NullPointerException("LDMainWrapper: ldUser token is null or empty")
                }

                // The checks above already rule out null, so the empty-string defaults are never
                // used; note the bean takes token first, then uid.
                MiddlegroundLoginBean(user.token ?: "", user.uid ?: "")
            }.onSuccess(continuation::resume)
                .onFailure { failure ->
                    val msgInfo = failure.message
                        ?: e?.message
                        ?: "LDMainWrapper api has crash"
                    // The logged message prefers the failure's text, then the callback exception's
                    // text, then a fixed fallback.
                    ServerManager.logError(msgInfo)
                    continuation.resumeWithException(failure)
                }
        }
    }

    @Deprecated(
        "中台初版协议, 存在作废的可能性",
        replaceWith = ReplaceWith(
            "等web适配完成后调用loginWithEmail(String, String)适配处理"
        )
    )
    /**
     * Calls the service directly rather than through executeHttp, so request errors reach the
     * caller as exceptions; a code other than 200 becomes a RuntimeException with the server
     * message, and missing data a NullPointerException.
     */
    suspend fun loginWithEmail(json: String): MiddlegroundLoginBean {
        val result = mService.loginWithEmail(
            json.toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        if (result.code != 200) {
            throw RuntimeException(result.message)
        }
        return result.data ?: throw NullPointerException("middle data is null, msg:${result.message}")
    }

    // 登陆
    suspend fun phoneLogin(
        phone: String, code: String, password: String,
        local: String, referrer: String?
    ): ApiResponse<LoginBean> {
        // The password is sent as lower-case MD5 hex, and the sign below is computed over that
        // hashed value.
        val paramsMap = mutableMapOf(
            Pair("phone", phone),
            Pair("code", code),
            Pair("password", EncryptUtils.encryptMD5ToString(password).lowercase(Locale.getDefault())),
            Pair("appId", "8889"),
            Pair("channelId", AppConfig.getInstance().channelId),
            Pair("pchannelId", AppConfig.getInstance().pChannelId),
            Pair("locale", local),
            Pair("deviceId", DeviceUtils.getUniqueDeviceId()),
        )
        paramsMap["sign"] = signParams(paramsMap)
        // utm is added after signing, so it is not covered by the sign.
        referrer?.let { paramsMap["utm"] = it }
        return executeHttp {
            // Unlike sendVerifyCode, the signed map is serialized to a JSON body instead of being
            // passed as a map.
            mService.phoneLogin(GsonUtils.toJson(paramsMap).toRequestBody("application/json;charset=utf-8".toMediaType()))
        }
    }

    // 注册流程
    suspend fun phoneRegister(
        phone: String,
        code: String,
        verifyCode: String, password: String,
        local: String, utm: String?
    ): ApiResponse<LoginBean> {
        // Registration carries no sign; fields are passed to LoginBody by position, with the
        // password hashed the same way as in phoneLogin.
        val requestBody = GsonUtils.toJson(
            LoginBody(
                phone, code,
                verifyCode, EncryptUtils.encryptMD5ToString(password).lowercase(Locale.getDefault()),
                "8889", AppConfig.getInstance().channelId,
                AppConfig.getInstance().pChannelId,
                local,
                DeviceUtils.getUniqueDeviceId(),
                utm,
            )
        ).toRequestBody("application/json;charset=utf-8".toMediaType())
        return executeHttp {
            mService.phoneRegister(requestBody)
        }
    }

    // 修改密码
    suspend fun updatePwd(
        phone: String, code: String, password: String
    ): ApiResponse<Any> {
        val paramsMap: MutableMap<String, String> = mapOf(
            Pair("phone", phone),
            Pair("code", code),
            Pair("password", EncryptUtils.encryptMD5ToString(password).lowercase(Locale.getDefault())),
            Pair("appId", "8889"),
            Pair("deviceId", DeviceUtils.getUniqueDeviceId()),
        ).toMutableMap()
        // The sign covers phone, code, the hashed password, appId and deviceId.
        paramsMap["sign"] = signParams(paramsMap)
        return executeHttp {
            mService.updatePwd(GsonUtils.toJson(paramsMap).toRequestBody("application/json;charset=utf-8".toMediaType()))
        }
    }
}
