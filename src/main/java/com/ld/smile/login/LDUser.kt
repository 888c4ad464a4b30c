/*
 * LDUser holds a snapshot of a signed-in account, and its companion object is the static entry
 * point for login, registration, binding, password and QR-code actions. Every companion method
 * marked @JvmStatic can be called as LDUser.method() from Java. Most calls fetch
 * LoginManager2.provider.getInstance() at the moment of the call and pass their arguments straight
 * through, so no session state is kept here. Login calls that return an LDUser wrap the caller's
 * LDCallback in a LoginListener tagged with a LoginMode. Facebook, Line and Google logins instead
 * build an LDLogin through LDLoginFactory, and tracking events go through one shared LoginTrack.
 */
package com.ld.smile.login

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.base.LoginListener
import com.ld.smile.login.base.LoginTrack
import com.ld.smile.login.bridge.LoginManager2
import java.io.File

/**
 * Title: 登录功能
 */
data class LDUser(
    val uid: String? = "",
    val token: String? = "",
    val shortToken: String? = "",
    /**
     * 具体参考：[LoginMode]
     * 账号类型，如：PHONE、EMAIL、SID 等
     */
    var loginType: String? = LoginMode.NONE.value,
    /**
     * 用户头像url
     */
    var headPortraitUrl: String? = null,
    /**
     * 用户昵称
     */
    var nickname: String? = null,
    var thirdUserInfos: MutableList<LDThirdUserInfo>? = null,
    /**
     * 邮箱号
     */
    var email: String? = null,
    /**
     * 本次登录是否必须绑定邮箱
     */
    var mustBindEmail: Boolean? = null,
    /**
     * 是否是新用户
     */
    var newUser: Boolean? = null,
    /**
     * 用户名
     */
    var userName: String? = null,
    /**
     * phone号
     */
    var userPhone: String? = null,
    /**
     * 国家码
     */
    var countryCode: String? = null
    ) {
    /**
     * None of these methods cache the manager instance: each looks it up again, so whatever the
     * provider returns at call time receives the request.
     */
    companion object {
        /**
         * One LoginTrack is shared by all three tracking methods and lives as long as the LDUser
         * class is loaded.
         */
        private val mTrack = LoginTrack()

        /**
         * SDK 版本号
         */
        @JvmStatic
        fun getSdkVersion(): String {
            // The value is a constant in code, not read from build metadata, so it must be edited
            // by hand on each release.
            return "1.1.4"
        }

        /**
         * 获取当前用户信息
         */
        @JvmStatic
        fun getCurrentUser(): LDUser? {
            // The result may be null, for example before any login; callers must handle the null
            // case.
            return LoginManager2.provider.getInstance().getCurrentUser()
        }

        /**
         * 更新用户信息
         */
        @JvmStatic
        fun updateLocalUser(user: LDUser?) {
            // Accepts null and passes it on unchanged; what the manager does with a null user is
            // decided there.
            LoginManager2.provider.getInstance().updateUser(user)
        }

        /**
         * 获取当前登录方式
         */
        @JvmStatic
        fun getCurrentLoginMode(): LoginMode {
            return LoginManager2.provider.getInstance().getLoginMode()
        }

        /**
         * 获取当前用户uid
         */
        @JvmStatic
        fun getUserId(): String {
            // Unlike getCurrentUser, this is typed as non-null String, so the manager supplies the
            // uid directly rather than through the LDUser object.
            return LoginManager2.provider.getInstance().getUid()
        }

        /**
         * 获取当前用户短token
         */
        @JvmStatic
        fun getUserShortToken(): String {
            // Reads the short token from the cached current user rather than asking the manager
            // for it; returns "" both when no user is stored and when its shortToken is null.
            return LoginManager2.provider.getInstance().getCurrentUser()?.shortToken ?: ""
        }

        /**
         * 获取当前用户长token
         */
        @JvmStatic
        fun getUserToken(): String {
            // The long token comes from the manager's own getToken, not from LDUser.token, so the
            // two can be read from different sources.
            return LoginManager2.provider.getInstance().getToken()
        }

        @JvmStatic
        fun clear() {
            LoginManager2.provider.getInstance()
        }

        /**
         * 通过后台 appid 查询所开通的渠道支持
         */
        @JvmStatic
        fun getLoginCustomizeConfigByAppId(callback: LDCallback<LDSupportLoginModel>?) {
            // The callback is nullable and is passed through as is; the supported channels arrive
            // asynchronously rather than as a return value.
            LoginManager2.provider.getInstance().fetchLoginSupport(callback)
        }

        /**
         * 发送email
         *
         * @param type  SendType类型
         * @param email 邮箱
         * @param onError 错误回调
         */
        @JvmStatic
        fun sendEmail(type: SendType, email: String, onError: (LDException?) -> Unit = {}) {
            // onError defaults to an empty lambda, so a caller that omits it gets no failure
            // signal; the same default is used by every onError parameter in this object.
            LoginManager2.provider.getInstance().sendEmailCode(type, email, onError)
        }

        /**
         * 发送短信验证码
         *
         * @param type        SendType类型
         * @param phoneNumber 手机号
         * @param countryCode 手机国际区号
         * @param onError     错误回调
         */
        @JvmStatic
        fun sendSms(
            type: SendType, phoneNumber: String, countryCode: String, onError: (LDException?) -> Unit = {}
        ) {
            // countryCode is passed separately from phoneNumber, so the number is expected without
            // its international prefix.
            LoginManager2.provider.getInstance().sendSmsCode(type, phoneNumber, countryCode, onError)
        }

        /**
         * 检验邮箱验证码
         *
         * @param type        SendType类型
         * @param email    邮箱地址
         * @param verifyCode  邮箱验证码
         * @param onError     错误回调
         */
        @JvmStatic
        fun checkEmailVerifyCode(
            type: SendType, email: String, verifyCode: String, onError: (LDException?) -> Unit = {}
        ) {
            // The same SendType used for sendEmail should be passed here so the check matches the
            // code that was sent.
            LoginManager2.provider.getInstance().verifyEmailCode(type, email, verifyCode, onError)
        }

        /**
         * 用户登录
         */
        @JvmStatic
        fun loginRegisterByPhoneCode(
            phoneNumber: String,
            countryCode: String,
            verifyCode: String,
            listener: LDCallback<LDUser>?,
            username: String? = null,
            password: String? = null,
            addError: Boolean? = false
        ) {
            // Tagged LoginMode.PHONE, so LoginListener knows which channel produced the resulting
            // LDUser; username and password are optional extras for the same request.
            LoginManager2.provider.getInstance().loginWithPhoneVerifyCode(
                phoneNumber,
                countryCode,
                verifyCode,
                LoginListener(LoginMode.PHONE, listener),
                username,
                password,
                addError
            )
        }

        @JvmStatic
        fun loginByPhonePwd(
            username: String,
            password: String,
            countryCode: String,
            listener: LDCallback<LDUser>?,
            nickname: String? = null,
            addError: Boolean? = false
        ) {
            // The listener is tagged LoginMode.USERNAME, the same tag used by loginByUserName and
            // loginByEmailPwd, so LoginListener sees one mode for all three.
            LoginManager2.provider.getInstance().loginWithPhonePassword(
                username, password, countryCode, LoginListener(LoginMode.USERNAME, listener), nickname, addError
            )
        }

        @JvmStatic
        fun loginByUserName(
            username: String,
            password: String,
            countryCode: String,
            verifyCode: String,
            userPhone: String,
            listener: LDCallback<LDUser>?,
            nickname: String? = null,
            addError: Boolean? = false
        ) {
            // Needs both a verifyCode and userPhone in addition to username and password, and the
            // whole set goes to the manager's registerWithPhone in one call.
            LoginManager2.provider.getInstance().registerWithPhone(
                username, password, countryCode, verifyCode, userPhone, LoginListener(LoginMode.USERNAME, listener), nickname, addError
            )
        }

        @JvmStatic
        fun loginByEmailPwd(
            username: String,
            password: String,
            countryCode: String,
            listener: LDCallback<LDUser>?,
            nickname: String? = null,
            addError: Boolean? = false
        ) {
            // username here is handed to the manager's loginWithUsername together with
            // countryCode; nickname and addError are optional.
            LoginManager2.provider.getInstance().loginWithUsername(
                username, password, countryCode, LoginListener(LoginMode.USERNAME, listener), nickname, addError
            )
        }

        /**
         * 静默 SID 登录
         */
        @JvmStatic
        fun loginRegisterBySID(listener: LDCallback<LDUser>?, nickname: String? = null, addError: Boolean? = false) {
            // Needs no credentials from the caller; the manager's loginInBackground obtains
            // whatever it signs in with, and the result is reported under LoginMode.SID.
            LoginManager2.provider.getInstance().loginInBackground(LoginListener(LoginMode.SID, listener), nickname, addError)
        }

        /**
         * 用户登录
         */
        @JvmStatic
        fun loginRegisterByEmailCode(
            email: String,
            verifyCode: String,
            listener: LDCallback<LDUser>?,
            username: String? = null,
            password: String? = null,
            addError: Boolean? = false
        ) {
            // Pairs with sendEmail and checkEmailVerifyCode: the verifyCode comes from an earlier
            // email send and the result is tagged LoginMode.EMAIL.
            LoginManager2.provider.getInstance().loginWithEmail(
                email,
                verifyCode,
                LoginListener(LoginMode.EMAIL, listener),
                username,
                password,
                addError
            )
        }

        /**
         * 用户绑定邮箱
         */
        @JvmStatic
        fun bindUserForEmail(
            email: String,
            verifyCode: String,
            onError: (LDException?) -> Unit = {},
            username: String? = null,
            password: String? = null
        ) {
            // Reports only errors through onError; no updated user is handed back, so callers
            // re-read state with getCurrentUser or getUserInfo if needed.
            LoginManager2.provider.getInstance().bindEmail(email, verifyCode, onError, username, password)
        }

        /**
         * 获取用户信息
         */
        @JvmStatic
        fun getUserInfo(callback: LDCallback<LDUserInfo>?) {
            LoginManager2.provider.getInstance().fetchUserInfo(callback)
        }

        /**
         * facebook 登录
         */
        @JvmStatic
        fun loginFaceBook(config: LoginConfig): LDLogin {
            // also starts login(config) before returning, so the caller gets an LDLogin whose
            // login is already under way; the same pattern is used for Line and Google below.
            return LDLoginFactory.build(LoginMode.FACEBOOK).also {
                it.login(config)
            }
        }

        /**
         * line 登录
         */
        @JvmStatic
        fun loginLine(config: LoginConfig): LDLogin {
            return LDLoginFactory.build(LoginMode.LINE).also {
                it.login(config)
            }
        }

        /**
         * google 登录
         */
        @JvmStatic
        fun loginGoogle(config: LoginConfig): LDLogin {
            return LDLoginFactory.build(LoginMode.GOOGLE).also {
                it.login(config)
            }
        }

        /**
         * 登出
         */
        @JvmStatic
        fun logout(listener: (LDException?) -> Unit = {}) {
            // Goes through logoutRemote, so the result reaches listener asynchronously; with the
            // default empty listener the caller cannot tell success from failure.
            LoginManager2.provider.getInstance().logoutRemote(listener)
        }

        /**
         * 根据邮箱修改密码
         */
        @JvmStatic
        fun updatePwdByEmail(
            email: String,
            countryCode: String,
            verifyCode: String,
            newPassword: String,
            onError: (LDException?) -> Unit = {}
        ) {
            // Takes countryCode in addition to the email and new password; all five arguments pass
            // through in the order received.
            LoginManager2.provider.getInstance().resetPasswordByEmail(email, countryCode, verifyCode, newPassword, onError)
        }

        /**
         * 根据手机号修改/重置密码
         */
        @JvmStatic
        fun updatePwdByPhone(
            areaCode: String,
            phone: String,
            verifyCode: String,
            smName: String,
            password: String,
            onError: (LDException?) -> Unit = {}
        ) {
            // areaCode comes first here, unlike sendSms where the phone number precedes
            // countryCode, so positional callers must keep this order.
            LoginManager2.provider.getInstance().resetPasswordByPhone(areaCode, phone, verifyCode, smName, password, onError)
        }

        /**
         * 根据旧密码修改密码
         */
        @JvmStatic
        fun updatePwdByOldPwd(
            oldPassword: String,
            newPassword: String,
            confirmPassword: String,
            onError: (LDException?) -> Unit = {}
        ) {
            // Both newPassword and confirmPassword are forwarded; this method does not compare
            // them itself.
            LoginManager2.provider.getInstance().changePassword(oldPassword, newPassword, confirmPassword, onError)
        }

        /**
         * 上传用户头像
         */
        @JvmStatic
        fun uploadProfile(file: File, listener: LDCallback<String>) {
            // listener is non-null here, unlike most callbacks in this object, and receives a
            // String result from the upload.
            LoginManager2.provider.getInstance().uploadAvatar(file, listener)
        }

        /**
         * 更新用户基本信息
         */
        @JvmStatic
        fun updateUserBasicInfo(
            nickname: String?, headUrl: String?, onError: (LDException?) -> Unit = {}
        ) {
            // The manager's updateUserProfile takes headUrl before nickname, the reverse of this
            // method's parameter order, so the swap here must stay if either signature changes.
            LoginManager2.provider.getInstance().updateUserProfile(headUrl, nickname, onError)
        }

        /**
         * 获取用户登录绑定关系
         */
        @JvmStatic
        fun getUserBindTypes(listener: LDCallback<List<String>>?) {
            // Bind types are delivered as plain strings in a List, not as LoginMode values.
            LoginManager2.provider.getInstance().fetchBoundAccounts(listener)
        }

        /**
         * 取消用户绑定关系
         */
        @JvmStatic
        fun cancelOut(onError: (LDException?) -> Unit = {}, userName: String? = null) {
            // userName is optional and defaults to null; it is passed to unbindAccount after
            // onError.
            LoginManager2.provider.getInstance().unbindAccount(onError, userName)
        }

        /**
         * 用户绑定关系【第三方渠道】
         */
        @JvmStatic
        fun bindUserForThird(
            loginMode: LoginMode,
            token: String,
            onError: (LDException?) -> Unit = {},
            userName: String? = null
        ) {
            // token is the credential already obtained from the third-party channel named by
            // loginMode.
            LoginManager2.provider.getInstance().bindThirdAccount(loginMode, token, onError, userName)
        }

        /**
         * 上传日志文件
         */
        @JvmStatic
        fun uploadLogFile(file: File, listener: LDCallback<String>) {
            // Same shape as uploadProfile: non-null file and listener, String result.
            LoginManager2.provider.getInstance().uploadLogFile(file, listener)
        }

        /**
         * 用户自动登录
         */
        @JvmStatic
        fun loginByAuto(listener: LDCallback<LDUser>?, countryCode: String? = null, addError: Boolean? = false) {
            // Resumes a session through refreshSession and tags the result LoginMode.AUTO;
            // countryCode may be null.
            LoginManager2.provider.getInstance().refreshSession(LoginListener(LoginMode.AUTO, listener), countryCode, addError)
        }

        /**
         * 根据服务器临时token登录
         */
        @JvmStatic
        fun loginByServerToken(token: String, listener: LDCallback<LDUser>?, addError: Boolean? = false) {
            // Exchanges a server-issued token for a login; results are tagged
            // LoginMode.SVR_TMP_TOKEN.
            LoginManager2.provider.getInstance().loginWithServerToken(token, LoginListener(LoginMode.SVR_TMP_TOKEN, listener), addError)
        }

        /**
         * 通过第三方token登录
         */
        @JvmStatic
        fun loginRegisterByThird(
            loginMode: LoginMode,
            token: String,
            listener: LDCallback<LDUser>?,
            username: String? = null,
            password: String? = null,
            countryCode: String? = null,
            addError: Boolean? = false
        ) {
            // The caller's loginMode is used both as the request's channel and as the
            // LoginListener tag, so the reported mode always matches the chosen channel.
            LoginManager2.provider.getInstance().loginWithThirdToken(loginMode, token, LoginListener(loginMode, listener), username, password, countryCode, addError)
        }

        /**
         * Google、FB、Line 登录触发上报
         *
         * @param loginMode 选中的登录方式
         */
        @JvmStatic
        fun trackOnLoginStart(loginMode: LoginMode) {
            // Records a "third_login_start" event for the chosen mode through the shared
            // LoginTrack.
            mTrack.track("third_login_start", loginMode)
        }

        /**
         * Google、FB、Line 的登录结果上报
         *
         * @param loginMode 选中的登录方式
         * @param e         登录错误异常，没有就不传
         */
        @JvmStatic
        fun trackOnLoginEnd(loginMode: LoginMode, e: Exception?) {
            // e may be null; LoginTrack.trackResult receives it as is to record the outcome under
            // "third_login_end".
            mTrack.trackResult("third_login_end", loginMode, e)
        }

        /**
         * Google、FB、Line 登录触发用户取消上报
         *
         * @param loginMode 选中的登录方式
         */
        @JvmStatic
        fun trackOnLoginCancel(loginMode: LoginMode) {
            // Records under the same event name as trackOnLoginEnd; the difference comes from
            // calling trackCancel instead of trackResult.
            mTrack.trackCancel("third_login_end", loginMode)
        }

        /**
         * 扫描二维码，确认登录
         */
        @JvmStatic
        fun loginQRCodeVerify(qrcode: String, onError: (LDException?) -> Unit = {}) {
            // Along with loginQRcodeScan and loginQRcodeRefuse, these three QR methods take the
            // same qrcode string and report only through onError.
            LoginManager2.provider.getInstance().confirmQrCode(qrcode, onError)
        }

        /**
         * 扫描二维码
         */
        @JvmStatic
        fun loginQRcodeScan(qrcode: String, onError: (LDException?) -> Unit = {}) {
            LoginManager2.provider.getInstance().scanQrCode(qrcode, onError)
        }

        /**
         * 扫描二维码，取消登录
         */
        @JvmStatic
        fun loginQRcodeRefuse(qrCode: String, onError: (LDException?) -> Unit = {}) {
            LoginManager2.provider.getInstance().cancelQrCode(qrCode, onError)
        }

        /**
         * 查询 SID
         */
        @JvmStatic
        fun querySid(callback: LDCallback<String>?) {
            // Despite the name, the SID is fetched via the manager's fetchUserId and delivered as
            // a String to the callback.
            LoginManager2.provider.getInstance().fetchUserId(callback)
        }

        /**
         * PC 登录
         */
        @JvmStatic
        fun pcLogin(json: String, callback: LDCallback<LDUser>?) {
            // json is passed unparsed to loginWithCode; no LoginListener wraps this callback, so
            // no LoginMode tag is attached.
            LoginManager2.provider.getInstance().loginWithCode(json, callback)
        }

        @Deprecated("\u5b58\u5728\u88ab\u6076\u610f\u68c0\u6d4b\u7528\u6237\u662f\u5426\u6ce8\u518c\u7684\u53ef\u80fd\u6027,\u5df2\u5e9f\u5f03,\u6c38\u8fdc\u8fd4\u56de\u672a\u6ce8\u518c")
        @JvmStatic
        fun checkEmailAccount(
            email: String, callback: LDCallback<LDCheckEmailInfo>
        ) {
            // Still forwards to the manager's checkEmail; the deprecation only triggers compiler
            // warnings for callers.
            LoginManager2.provider.getInstance().checkEmail(email, callback)
        }

        @JvmStatic
        fun getPcBindUser(pcCode: String, callback: LDCallback<LDPcBindUser>?) {
            LoginManager2.provider.getInstance().bindPcUser(pcCode, callback)
        }

        @JvmStatic
        fun changeEmail(
            oldEmail: String, newEmail: String, code: String, onError: (LDException?) -> Unit = {}, phone: String?
        ) {
            // phone has no default and comes after onError, so Kotlin callers relying on onError's
            // default must name the phone argument.
            LoginManager2.provider.getInstance().changeEmail(oldEmail, newEmail, code, onError, phone)
        }
    }
}
