/*
 * Builds the request parameters for the account endpoints of LDLoginService and sends each request
 * asynchronously. These cover login and registration, binding, verification codes, passwords,
 * profile data and QR code login. Most public methods put their own fields in a fresh mutable map
 * and add optional fields only when they are non-null. The map then goes through
 * assembleCommonMap, or through assembleLoginMap, which ends in assembleCommonMap. It is turned
 * into a body with toRequestBody and enqueued. Every password passes through encryptPwd first.
 * Results come back either through an LDCallback, which gets only non-null response data, or
 * through an onCompletion lambda handed to LDRequestBackCallback.
 */
package com.ld.smile.login.model

import com.ld.smile.LDApi
import com.ld.smile.bean.LDResult
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDNative
import com.ld.smile.login.LDCheckEmailInfo
import com.ld.smile.login.LDPcBindUser
import com.ld.smile.login.LDSupportLoginModel
import com.ld.smile.login.LDUploadAuth
import com.ld.smile.login.LDUser
import com.ld.smile.login.LDUserInfo
import com.ld.smile.login.LoginMode
import com.ld.smile.login.SendType
import com.ld.smile.net.LDApiModel
import com.ld.smile.util.LDDeviceUtils
import com.ld.smile.util.toRequestBody

/**
 * The class declares no fields. Every value shared between requests is read again from
 * LDApi.getInstance() and LDDeviceUtils each time a map is assembled, so a change to those
 * settings affects the next request.
 */
class LDLoginModel : LDApiModel<LDLoginService>() {
    /**
     * Gives LDApiModel the class object of the service interface that this model's requests are
     * made on.
     */
    override fun getApiClass(): Class<LDLoginService> = LDLoginService::class.java

    //添加公共参数
    private fun assembleCommonMap(
        params: MutableMap<String, String>,
        addLanguage: Boolean = false,
        addTimeZone: Boolean = false
    ): MutableMap<String, String> {
        // appId is written unconditionally, so a caller's own "appId" entry is replaced. subAppId
        // is added only when it is non-null; a null subAppId leaves the key out entirely rather
        // than sending an empty value.
        params["appId"] = LDApi.getInstance().appId
        LDApi.getInstance().subAppId?.let {
            params["subAppId"] = it
        }

        // Only sendEmail and sendSms ask for languageCode. The timeZone flag is also set by
        // assembleLoginMap, so every login request carries a time zone.
        if (addLanguage) {
            params["languageCode"] = LDDeviceUtils.getCurrentLocal()
        }

        if (addTimeZone) {
            params["timeZone"] = LDDeviceUtils.getTimeZone()
        }

        // The device id is written last under "mid", replacing any "mid" the caller put in the
        // map.
        params["mid"] = LDDeviceUtils.getDeviceId()

        // Returns the same map instance it was given, now mutated, so the caller's map and the
        // result are one object.
        return params
    }

    //添加登录类型的公共参数
    private fun assembleLoginMap(
        params: MutableMap<String, String>,
        isCoolingOffPeriod: Boolean? = false
    ): MutableMap<String, String> {
        // The nullable Boolean is stringified as is: true gives "true", false or the default gives
        // "false", and an explicit null gives the text "null".
        params["isCoolingOffPeriod"] = isCoolingOffPeriod.toString()
        params["mainChannelId"] = LDApi.getInstance().channelId
        params["subChannelId"] = LDApi.getInstance().subChannelId
        params["phoneBrand"] = LDDeviceUtils.getBrand()
        params["phoneModel"] = LDDeviceUtils.getModel()

        // Login requests therefore carry the channel and phone fields, the common fields and
        // timeZone, but never languageCode.
        return assembleCommonMap(params, addTimeZone = true)
    }

    /**
     * Unless usePurePwd() is true, the password is wrapped in double quotes before LDNative
     * encrypts it. For example, abc becomes "abc", five characters, before encryption. The
     * encrypted result is then lowercased, so the server always receives lowercase output
     * whichever branch is taken.
     */
    private fun encryptPwd(pwd: String): String {
        return LDNative.INSTANCE.encrypt(
            if (LDApi.getInstance().usePurePwd()) {
                pwd
            } else {
                StringBuilder().run {
                    append("\"")
                    append(pwd)
                    append("\"")
                    toString()
                }
            }
        ).lowercase()
    }

    /*** ----------------------- api start ----------------------- ***/

    fun genLogUploadAuth(
        userId: String,
        token: String,
        callback: LDCallback<LDUploadAuth>?
    ) {

        // Upload authorisation for logs needs only the user's uid and token plus the common
        // fields.
        val requestMap = assembleCommonMap(
            mutableMapOf(
                "uid" to userId,
                "token" to token
            )
        )

        loginApiService.genLogUploadAuth(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUploadAuth>(callback) {
                // The callback is called only when both the body and its data are non-null. A
                // success response with null data never reaches callback.onSuccess from this
                // override.
                override fun onSuccess(body: LDResult<LDUploadAuth>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    fun genProfileImgUploadAuth(
        userId: String,
        token: String,
        imgType: String,
        callback: LDCallback<LDUploadAuth>?
    ) {

        val requestMap = assembleCommonMap(
            mutableMapOf(
                "uid" to userId,
                "token" to token,
                "imgType" to imgType
            )
        )

        loginApiService.genProfileImgUploadAuth(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUploadAuth>(callback) {
                override fun onSuccess(body: LDResult<LDUploadAuth>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * Either profile field may be null, and a null one is simply not sent. With both null, the
     * request carries only uid, token and the common fields.
     */
    fun updateUserBasicInfo(
        headPortraitUrl: String?,
        nickname: String?,
        userId: String,
        token: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {

        val params = mutableMapOf(
            "uid" to userId,
            "token" to token
        )

        headPortraitUrl?.let { params["headPortraitUrl"] = it }
        nickname?.let { params["nickname"] = it }

        val requestMap = assembleCommonMap(params)

        // The anonymous object overrides nothing, so both success and failure handling come from
        // LDRequestBackCallback with the given onCompletion. The type parameter Any shows the
        // response data is not used.
        loginApiService.updateUserBasicInfo(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * This endpoint takes the id under "userId", whereas the profile and upload requests use
     * "uid".
     */
    fun getBindTypes(
        userId: String,
        callback: LDCallback<List<String>>?
    ) {

        val requestMap =
            assembleCommonMap(
                mutableMapOf(
                    "userId" to userId
                )
            )

        loginApiService.getBindTypes(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<List<String>>(callback) {
                override fun onSuccess(body: LDResult<List<String>>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * Binding by email always sends loginMode EMAIL, with the verification code under "auth". A
     * password, if given, is encrypted and sent as "pwd".
     */
    fun bindUserForEmail(
        email: String,
        emailVerifyCode: String,
        userId: String,
        onCompletion: (LDException?) -> Unit = {},
        password: String? = null,
        code: String? = null
    ) {

        val params = mutableMapOf(
            "email" to email,
            "auth" to emailVerifyCode,
            "userId" to userId,
            "loginMode" to LoginMode.EMAIL.value
        )

        password?.let { params["pwd"] = encryptPwd(it) }
        // Both this line and the one above add their keys only when the value is non-null. Here
        // the outer code is used directly, which holds the same value as it.
        code?.let { params["code"] = code }

        val requestMap = assembleCommonMap(params)

        loginApiService.bindUser(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * Uses the same bindUser endpoint as email binding. The kind of account is told apart only by
     * mode.value in "loginMode", and the third-party auth string is sent unencrypted.
     */
    fun bindUserForThird(
        mode: LoginMode,
        userId: String,
        auth: String,
        onCompletion: (LDException?) -> Unit = {},
        code: String? = null
    ) {

        val params = mutableMapOf(
            "auth" to auth,
            "userId" to userId,
            "loginMode" to mode.value
        )

        code?.let { params["code"] = code }

        val requestMap = assembleCommonMap(params)

        loginApiService.bindUser(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * Account cancellation sends token and uid, and adds an optional "code" only when one is
     * given.
     */
    fun cancelOut(
        uid: String,
        token: String,
        onCompletion: (LDException?) -> Unit = {},
        code: String? = null
    ) {
        val params = mutableMapOf(
            "token" to token,
            "uid" to uid
        )

        code?.let { params["code"] = code }

        val requestMap =
            assembleCommonMap(params)

        loginApiService.cancelOut(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * oldEmailVerifyCode has no default but follows the defaulted onCompletion. A caller that
     * wants to pass it positionally must therefore pass onCompletion too, or else name the
     * argument. A null value leaves the key out of the request.
     */
    fun changeEmail(
        userId: String,
        token: String,
        oldEmail: String,
        newEmail: String,
        newEmailVerifyCode: String,
        onCompletion: (LDException?) -> Unit = {},
        oldEmailVerifyCode: String?
    ) {

        val params = mutableMapOf(
            "uid" to userId,
            "token" to token,
            "oldEmail" to oldEmail,
            "newEmail" to newEmail,
            "newEmailVerifyCode" to newEmailVerifyCode
        )

        oldEmailVerifyCode?.let { params["oldEmailVerifyCode"] = it }

        val requestMap = assembleCommonMap(params)

        loginApiService.changeEmail(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * User info comes back through the callback only when the response carries non-null data.
     */
    fun getUserInfo(
        userId: String,
        token: String,
        callback: LDCallback<LDUserInfo>?
    ) {

        val requestMap = assembleCommonMap(
            mutableMapOf(
                "uid" to userId,
                "token" to token
            )
        )
        loginApiService.getUserInfo(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUserInfo>(callback) {
                override fun onSuccess(body: LDResult<LDUserInfo>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * Logout needs the same uid and token pair as the other session requests; the result is
     * reported only through onCompletion.
     */
    fun logout(
        uid: String,
        token: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {

        val requestMap = assembleCommonMap(
            mutableMapOf(
                "token" to token,
                "uid" to uid
            )
        )

        loginApiService.logout(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * sendType is sent as the string form of its value. This request, like sendSms, adds both
     * languageCode and timeZone to the common fields.
     */
    fun sendEmail(
        sendType: SendType,
        email: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {
        val params = assembleCommonMap(
            mutableMapOf(
                "email" to email,
                "sendType" to sendType.value.toString()
            ),
            addLanguage = true,
            addTimeZone = true
        )

        loginApiService.sendEmail(params.toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * For SMS, the phone number and countryCode are sent as separate fields, next to the string
     * form of sendType.value.
     */
    fun sendSms(
        sendType: SendType,
        phone: String,
        countryCode: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {

        val params = assembleCommonMap(
            mutableMapOf(
                "phone" to phone,
                "countryCode" to countryCode,
                "sendType" to sendType.value.toString()
            ),
            addLanguage = true,
            addTimeZone = true
        )

        loginApiService.sendSms(params.toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * Both password resets use the updateUser endpoint. The verification code goes under "auth",
     * and the new password is encrypted and sent as "pwd".
     */
    fun updatePwdByPhone(
        phone: String,
        countryCode: String,
        verifyCode: String,
        password: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {

        val requestMap = assembleCommonMap(
            mutableMapOf(
                "phone" to phone,
                "countryCode" to countryCode,
                "auth" to verifyCode,
                "pwd" to encryptPwd(password)
            )
        )

        loginApiService.updateUser(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * The email reset differs from the phone reset only in sending "email" in place of "phone" and
     * "countryCode".
     */
    fun updatePwdByEmail(
        email: String,
        emailVerifyCode: String,
        password: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {

        val requestMap = assembleCommonMap(
            mutableMapOf(
                "email" to email,
                "auth" to emailVerifyCode,
                "pwd" to encryptPwd(password),
            )
        )
        loginApiService.updateUser(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * Here the verification code is sent under "code", not under "auth" as in the reset and bind
     * requests.
     */
    fun verifyEmailVerifyCode(
        sendType: SendType,
        email: String,
        emailVerifyCode: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {
        val requestMap = assembleCommonMap(
            mutableMapOf(
                "email" to email,
                "code" to emailVerifyCode,
                "sendType" to sendType.value.toString()
            )
        )

        loginApiService.verifyEmailVerifyCode(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * Sends loginMode USERNAME even though an email is included. The encrypted password travels as
     * "auth", and the optional code is added only when non-null.
     */
    fun loginByEmailPwd(
        username: String,
        email: String,
        password: String,
        callback: LDCallback<LDUser>?,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {
        val params = mutableMapOf(
            "loginMode" to LoginMode.USERNAME.value,
            "email" to email,
            "username" to username,
            "auth" to encryptPwd(password)
        )

        code?.let { params["code"] = it }

        val requestMap = assembleLoginMap(params, isCoolingOffPeriod)

        loginApiService.userLogin(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUser>(callback) {

                override fun onSuccess(body: LDResult<LDUser>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * The phone and password login also uses loginMode USERNAME, identifying the account by phone
     * and countryCode.
     */
    fun loginByPhonePwd(
        phone: String,
        countryCode: String,
        password: String,
        callback: LDCallback<LDUser>?,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {
        val params = mutableMapOf(
            "loginMode" to LoginMode.USERNAME.value,
            "phone" to phone,
            "countryCode" to countryCode,
            "auth" to encryptPwd(password)
        )

        code?.let { params["code"] = it }

        val requestMap = assembleLoginMap(params, isCoolingOffPeriod)
        loginApiService.userLogin(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUser>(callback) {

                override fun onSuccess(body: LDResult<LDUser>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * This login sends phone, countryCode, email and username together, all as given, alongside
     * the encrypted password under "auth".
     */
    fun loginByUserName(
        phone: String,
        countryCode: String,
        email: String,
        username: String,
        password: String,
        callback: LDCallback<LDUser>?,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {
        val params = mutableMapOf(
            "loginMode" to LoginMode.USERNAME.value,
            "phone" to phone,
            "countryCode" to countryCode,
            "email" to email,
            "username" to username,
            "auth" to encryptPwd(password)
        )

        code?.let { params["code"] = it }

        val requestMap = assembleLoginMap(params, isCoolingOffPeriod)

        loginApiService.userLogin(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUser>(callback) {

                override fun onSuccess(body: LDResult<LDUser>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * For automatic login the stored user token is sent under "auth" exactly as given; it does not
     * pass through encryptPwd.
     */
    fun loginByAuto(
        userId: String,
        userToken: String,
        callback: LDCallback<LDUser>?,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {

        val params = mutableMapOf(
            "loginMode" to LoginMode.AUTO.value,
            "userId" to userId,
            "auth" to userToken
        )

        code?.let { params["code"] = it }

        val requestMap =
            assembleLoginMap(
                params,
                isCoolingOffPeriod
            )
        loginApiService.userLogin(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUser>(callback) {

                override fun onSuccess(body: LDResult<LDUser>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * Here "auth" carries the email verification code unchanged. A password, when given, is
     * encrypted as "pwd" in the same request.
     */
    fun loginRegisterByEmailCode(
        email: String,
        auth: String,
        callback: LDCallback<LDUser>?,
        password: String? = null,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {

        val params = mutableMapOf(
            "loginMode" to LoginMode.EMAIL.value,
            "email" to email,
            "auth" to auth
        )

        password?.let { params["pwd"] = encryptPwd(it) }
        code?.let { params["code"] = it }

        val requestMap = assembleLoginMap(params, isCoolingOffPeriod)
        loginApiService.userLogin(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUser>(callback) {
                override fun onSuccess(body: LDResult<LDUser>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * This is the phone version of the code login: loginMode PHONE, with the code as "auth" and an
     * optional encrypted "pwd".
     */
    fun loginRegisterByPhoneCode(
        phone: String,
        countryCode: String,
        auth: String,
        callback: LDCallback<LDUser>?,
        password: String? = null,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {

        val params = mutableMapOf(
            "loginMode" to LoginMode.PHONE.value,
            "phone" to phone,
            "countryCode" to countryCode,
            "auth" to auth
        )

        password?.let { params["pwd"] = encryptPwd(it) }

        code?.let { params["code"] = it }

        val requestMap = assembleLoginMap(params, isCoolingOffPeriod)
        loginApiService.userLogin(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUser>(callback) {
                override fun onSuccess(body: LDResult<LDUser>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            }
            )
    }

    /**
     * The sid is sent under its own key with loginMode SID; apart from that, the request carries
     * only the login and common parameters.
     */
    fun loginRegisterBySID(
        sid: String,
        callback: LDCallback<LDUser>?,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {

        val params = mutableMapOf(
            "loginMode" to LoginMode.SID.value,
            "sid" to sid
        )

        code?.let { params["code"] = it }

        val requestMap =
            assembleLoginMap(
                params,
                isCoolingOffPeriod
            )

        loginApiService.userLogin(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUser>(callback) {
                override fun onSuccess(body: LDResult<LDUser>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            }
            )
    }

    /**
     * The login mode comes from the caller, and accessToken is sent as "auth". userId and token
     * are added only when both are supplied; each is checked separately.
     */
    fun loginRegisterByThird(
        method: LoginMode,
        accessToken: String,
        callback: LDCallback<LDUser>?,
        userId: String? = null,
        token: String? = null,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {

        val params = mutableMapOf(
            "loginMode" to method.value,
            "auth" to accessToken
        )

        code?.let { params["code"] = it }
        userId?.let { params["userId"] = it }
        token?.let { params["token"] = it }

        val requestMap =
            assembleLoginMap(params, isCoolingOffPeriod)

        loginApiService.userLogin(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUser>(callback) {
                override fun onSuccess(body: LDResult<LDUser>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            }
            )
    }

    /**
     * The request carries only uid and the common fields, without a token. The String result
     * reaches the callback only when it is non-null.
     */
    fun fetchUserId(userId: String, callback: LDCallback<String>?) {
        // The SID the server keeps for the user (the one a QR code login hands over).
        val requestMap = assembleCommonMap(mutableMapOf("uid" to userId))
        loginApiService.querySid(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<String>(callback) {
                override fun onSuccess(body: LDResult<String>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * Unlike the other logins, this one has no code parameter, so no "code" key is ever sent.
     */
    fun loginWithServerToken(
        serverToken: String,
        callback: LDCallback<LDUser>?,
        isCoolingOffPeriod: Boolean? = false
    ) {
        // The temporary server token is sent as "auth", like the other token logins.
        val params = mutableMapOf(
            "loginMode" to LoginMode.SVR_TMP_TOKEN.value,
            "auth" to serverToken
        )
        val requestMap = assembleLoginMap(params, isCoolingOffPeriod)
        loginApiService.userLogin(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUser>(callback) {
                override fun onSuccess(body: LDResult<LDUser>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * The code is the only caller field. No uid or token is sent, so the request names no user
     * beyond the common fields.
     */
    fun bindPcUser(pcCode: String, callback: LDCallback<LDPcBindUser>?) {
        val requestMap = assembleCommonMap(mutableMapOf("code" to pcCode))
        loginApiService.getPcBindUser(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDPcBindUser>(callback) {
                override fun onSuccess(body: LDResult<LDPcBindUser>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * isCoolingOffPeriod is not passed, so it takes its default and the request always sends
     * "false".
     */
    fun loginWithCode(json: String, callback: LDCallback<LDUser>?) {
        // The PC login code is sent as given, with the login parameters of this device.
        val requestMap = assembleLoginMap(mutableMapOf("code" to json))
        loginApiService.pcLogin(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDUser>(callback) {
                override fun onSuccess(body: LDResult<LDUser>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * The email is the only caller field, sent with the common parameters; the account details
     * arrive only as non-null data.
     */
    fun checkEmail(email: String, callback: LDCallback<LDCheckEmailInfo>?) {
        val requestMap = assembleCommonMap(mutableMapOf("email" to email))
        loginApiService.checkEmailAccount(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<LDCheckEmailInfo>(callback) {
                override fun onSuccess(body: LDResult<LDCheckEmailInfo>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * No map is built here, so this request carries none of the fields that assembleCommonMap
     * adds.
     */
    fun fetchLoginSupport(callback: LDCallback<LDSupportLoginModel>?) {
        // The app is named by the appId header of the client, so this posts no body.
        loginApiService.getLoginCustomizeConfigByAppId()
            .enqueue(object : LDRequestBackCallback<LDSupportLoginModel>(callback) {
                override fun onSuccess(body: LDResult<LDSupportLoginModel>?) {
                    body?.data?.let { callback?.onSuccess(it) }
                }
            })
    }

    /**
     * Both passwords go through encryptPwd separately, so each gets the same quoting and
     * lowercasing.
     */
    fun changePassword(
        userId: String,
        token: String,
        oldPassword: String,
        newPassword: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {
        // Both passwords are encrypted the same way as the login passwords.
        val requestMap = assembleCommonMap(
            mutableMapOf(
                "uid" to userId,
                "token" to token,
                "oldPwd" to encryptPwd(oldPassword),
                "newPwd" to encryptPwd(newPassword)
            )
        )
        loginApiService.changePwd(requestMap.toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * The three QR code steps of a login on another device: scan, confirm, refuse. Each sends the
     * user's uid and token with the scanned code.
     */
    private fun qrCodeMap(userId: String, token: String, qrCode: String) =
        assembleCommonMap(mutableMapOf("uid" to userId, "token" to token, "qrCode" to qrCode))

    /**
     * Each QR request builds a fresh map through qrCodeMap, so no parameters are shared between
     * the three calls. Confirmation is sent to loginQRCodeVerify.
     */
    fun confirmQrCode(userId: String, token: String, qrCode: String, onCompletion: (LDException?) -> Unit = {}) {
        loginApiService.loginQRCodeVerify(qrCodeMap(userId, token, qrCode).toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * Scanning posts the same three fields to loginQRcodeScan and reports only through
     * onCompletion.
     */
    fun scanQrCode(userId: String, token: String, qrCode: String, onCompletion: (LDException?) -> Unit = {}) {
        loginApiService.loginQRcodeScan(qrCodeMap(userId, token, qrCode).toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }

    /**
     * Refusal posts the same fields to loginQRcodeRefuse; as with the other two, success and
     * failure handling belong to LDRequestBackCallback.
     */
    fun cancelQrCode(userId: String, token: String, qrCode: String, onCompletion: (LDException?) -> Unit = {}) {
        loginApiService.loginQRcodeRefuse(qrCodeMap(userId, token, qrCode).toRequestBody())
            .enqueue(object : LDRequestBackCallback<Any>(onCompletion = onCompletion) {})
    }
}
