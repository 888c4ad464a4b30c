/*
 * Keeps the signed-in LDUser in memory, mirrors it into LDCache under a single key, and forwards
 * every account operation to LDLoginModel after checking its required inputs. Login methods call
 * listener.onLoginStart, validate their fields, then pass the model a private callback. That
 * callback stamps the login mode (and sometimes phone, country code or username) on the returned
 * user, stores it through setUser, and reports the stored user to the listener. Account operations
 * read uid and token from currentUser, so they only reach the model after a login or restoreUser.
 * A successful remote logout, email change, password change, password reset or unbind runs
 * logout2, which signs out the provider for the stored mode and clears the cached user.
 */
package com.ld.smile.login.bridge

import com.ld.smile.LDSdk
import com.ld.smile.cache.LDCache
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDValidate
import com.ld.smile.login.LDCheckEmailInfo
import com.ld.smile.login.LDLoginFactory
import com.ld.smile.login.LDPcBindUser
import com.ld.smile.login.LDSupportLoginModel
import com.ld.smile.login.LDUploadAuth
import com.ld.smile.login.LDUser
import com.ld.smile.login.LDUserInfo
import com.ld.smile.login.LoginMode
import com.ld.smile.login.SendType
import com.ld.smile.login.base.LoginListener
import com.ld.smile.login.model.LDLoginModel
import com.ld.smile.login.util.LDLoginUtil
import com.ld.smile.login.util.UploadUtils
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDPathUtils
import com.ld.smile.util.runMain
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * Network work is done by model; this class only adds input checks and the local user state that
 * the callbacks write back into.
 */
class LoginManager2(private val model: LDLoginModel) {

    /**
     * The only source of uid and token for authenticated requests; null means signed out, and the
     * getters then yield "" or LoginMode.NONE.
     */
    private var currentUser: LDUser? = null

    /**
     * Passes Long.MAX_VALUE as the second load argument. sync = false because the user has just
     * come from the cache, so writing it back is not needed. Returns false both when nothing is
     * cached and when LDCache.getInstance() is null.
     */
    fun restoreUser(): Boolean {
        val user = LDCache.getInstance()?.load(KEY_LD_USER_INFO, Long.MAX_VALUE, LDUser::class.java)
        if (user != null) {
            setUserAndSave(user, sync = false)
            return true
        }
        return false
    }

    fun getCurrentUser(): LDUser? = currentUser

    /**
     * Same effect as setUser: memory and cache are both updated, and a null user removes the
     * cached entry.
     */
    fun updateUser(user: LDUser?) {
        setUserAndSave(user, sync = true)
    }

    fun setUser(user: LDUser?) {
        setUserAndSave(user, sync = true)
    }

    /**
     * Memory is always updated; the cache is touched only when sync is true, by saving a non-null
     * user or clearing the key for null.
     */
    private fun setUserAndSave(user: LDUser?, sync: Boolean) {
        currentUser = user
        if (sync) {
            if (user != null) {
                LDCache.getInstance()?.save(KEY_LD_USER_INFO, user)
            } else {
                LDCache.getInstance()?.clear(KEY_LD_USER_INFO)
            }
        }
    }

    /**
     * A missing user and a user whose loginType is null both parse NONE.value, so callers get NONE
     * rather than null.
     */
    fun getLoginMode(): LoginMode =
        LoginMode.parse(currentUser?.loginType ?: LoginMode.NONE.value)

    /**
     * "" when signed out; the notNullOrEmpty checks used elsewhere then stop the request before
     * the model is called.
     */
    fun getToken(): String = currentUser?.token ?: ""

    fun getUid(): String = currentUser?.uid ?: ""

    /**
     * The model call is skipped when no user is stored, because the empty uid fails the check.
     */
    fun fetchUserId(callback: LDCallback<String>?) {
        val loginUserId = currentUser?.uid ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", callback)) return
        model.fetchUserId(loginUserId, callback)
    }

    /**
     * onLoginStart fires before validation, so the listener sees a start even when an empty field
     * rejects the call. Fields are checked in order and only the first empty one is reported.
     */
    fun loginWithPhonePassword(
        phone: String,
        countryCode: String,
        password: String,
        listener: LoginListener,
        captcha: String?,
        flag: Boolean?
    ) {
        listener.onLoginStart()
        if (!LDLoginUtil.notNullOrEmpty(phone, "phone", listener)) return
        if (!LDLoginUtil.notNullOrEmpty(countryCode, "countryCode", listener)) return
        if (!LDLoginUtil.notNullOrEmpty(password, "password", listener)) return
        // PhonePasswordLoginCallback records the login type as USERNAME and keeps the phone and
        // country code on the stored user.
        model.loginByPhonePwd(
            phone,
            countryCode,
            password,
            PhonePasswordLoginCallback(listener, this, phone, countryCode),
            captcha,
            flag
        )
    }

    /**
     * auth is the email verification value; wid and captcha are optional and passed on unchanged.
     */
    fun loginWithEmail(
        email: String,
        auth: String,
        listener: LoginListener,
        captcha: String?,
        wid: String?,
        flag: Boolean?
    ) {
        listener.onLoginStart()
        if (!LDLoginUtil.notNullOrEmpty(email, "email", listener)) return
        if (!LDLoginUtil.notNullOrEmpty(auth, "auth", listener)) return
        model.loginRegisterByEmailCode(
            email,
            auth,
            EmailLoginCallback(listener, this),
            captcha,
            wid,
            flag
        )
    }

    /**
     * All five fields must be non-empty. The model method used is loginByUserName, and its
     * callback stamps USERNAME together with the phone and country code.
     */
    fun registerWithPhone(
        phone: String,
        countryCode: String,
        email: String,
        username: String,
        password: String,
        listener: LoginListener,
        captcha: String?,
        flag: Boolean?
    ) {
        listener.onLoginStart()
        if (!LDLoginUtil.notNullOrEmpty(phone, "phone", listener)) return
        if (!LDLoginUtil.notNullOrEmpty(countryCode, "countryCode", listener)) return
        if (!LDLoginUtil.notNullOrEmpty(email, "email", listener)) return
        if (!LDLoginUtil.notNullOrEmpty(username, "username", listener)) return
        if (!LDLoginUtil.notNullOrEmpty(password, "password", listener)) return
        model.loginByUserName(
            phone,
            countryCode,
            email,
            username,
            password,
            PhoneRegisterCallback(listener, this, phone, countryCode),
            captcha,
            flag
        )
    }

    /**
     * smsCodeAuth is required, while smsCode is optional and forwarded as is. Success is stored
     * with login type PHONE.
     */
    fun loginWithPhoneVerifyCode(
        phone: String,
        countryCode: String,
        smsCodeAuth: String,
        listener: LoginListener,
        smsCode: String?,
        captcha: String?,
        flag: Boolean?
    ) {
        listener.onLoginStart()
        if (!LDLoginUtil.notNullOrEmpty(phone, "phone", listener)) return
        if (!LDLoginUtil.notNullOrEmpty(countryCode, "countryCode", listener)) return
        if (!LDLoginUtil.notNullOrEmpty(smsCodeAuth, "verifyCode", listener)) return
        model.loginRegisterByPhoneCode(
            phone,
            countryCode,
            smsCodeAuth,
            PhoneLoginCallback(listener, this, phone, countryCode),
            smsCode,
            captcha,
            flag
        )
    }

    /**
     * Success is stored with login type SVR_TMP_TOKEN.
     */
    fun loginWithServerToken(
        serverToken: String,
        listener: LoginListener,
        flag: Boolean?
    ) {
        listener.onLoginStart()
        if (!LDLoginUtil.notNullOrEmpty(serverToken, "serverToken", listener)) return
        model.loginWithServerToken(
            serverToken,
            ServerTokenLoginCallback(listener, this),
            flag
        )
    }

    /**
     * The model call is loginByEmailPwd; UsernameLoginCallback also copies the given username onto
     * the stored user.
     */
    fun loginWithUsername(
        username: String,
        email: String,
        password: String,
        listener: LoginListener,
        captcha: String?,
        flag: Boolean?
    ) {
        listener.onLoginStart()
        if (!LDLoginUtil.notNullOrEmpty(username, "username", listener)) return
        if (!LDLoginUtil.notNullOrEmpty(email, "email", listener)) return
        if (!LDLoginUtil.notNullOrEmpty(password, "password", listener)) return
        model.loginByEmailPwd(
            username,
            email,
            password,
            UsernameLoginCallback(listener, this, username),
            captcha,
            flag
        )
    }

    /**
     * No listener start event and no change to the local user; the model's result goes straight to
     * callback.
     */
    fun bindPcUser(code: String, callback: LDCallback<LDPcBindUser>?) {
        if (!LDValidate.notNullOrEmpty(code, "code", callback)) return
        model.bindPcUser(code, callback)
    }

    /**
     * The LDUser from the model is handed to callback only; it is not stored in currentUser or the
     * cache.
     */
    fun loginWithCode(code: String, callback: LDCallback<LDUser>?) {
        if (!LDValidate.notNullOrEmpty(code, "code", callback)) return
        model.loginWithCode(code, callback)
    }

    /**
     * The given loginMode is what ThirdPartyLoginCallback writes as the user's login type. logout2
     * later uses that type to choose the provider to sign out.
     */
    fun loginWithThirdToken(
        loginMode: LoginMode,
        thirdToken: String,
        listener: LoginListener,
        channel: String?,
        wid: String?,
        captcha: String?,
        flag: Boolean?
    ) {
        listener.onLoginStart()
        if (!LDLoginUtil.notNullOrEmpty(thirdToken, "thirdToken", listener)) return
        model.loginRegisterByThird(
            loginMode,
            thirdToken,
            ThirdPartyLoginCallback(listener, this, loginMode),
            channel,
            wid,
            captcha,
            flag
        )
    }

    /**
     * Reached only through loginInBackground, so onLoginStart runs on the SDK executor thread. The
     * !! on sid relies on the preceding check having rejected null.
     */
    private fun loginBySidInternal(listener: LoginListener, captcha: String?, flag: Boolean?) {
        listener.onLoginStart()
        val sid = LDSdk.getSyncSid()
        if (!LDLoginUtil.notNullOrEmpty(sid, "sid", listener)) return
        model.loginRegisterBySID(sid!!, SidLoginCallback(listener, this), captcha, flag)
    }

    /**
     * Both uid and token must be present; the uid is checked first.
     */
    fun fetchUserInfo(callback: LDCallback<LDUserInfo>?) {
        val userId = currentUser?.uid ?: ""
        val token = currentUser?.token ?: ""
        if (!LDValidate.notNullOrEmpty(userId, "userId", callback)) return
        if (!LDValidate.notNullOrEmpty(token, "token", callback)) return
        model.getUserInfo(userId, token, callback)
    }

    /**
     * The local sign-out through logout2 happens only when the server reports no error. On failure
     * the stored user stays in place and the error is passed on.
     */
    fun logoutRemote(callback: (LDException?) -> Unit) {
        val loginUserId = currentUser?.uid ?: ""
        val loginUserToken = currentUser?.token ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", callback)) return
        if (!LDValidate.notNullOrEmpty(loginUserToken, "userToken", callback)) return
        model.logout(loginUserId, loginUserToken) { e ->
            if (e == null) logout2(this)
            callback(e)
        }
    }

    /**
     * The file check comes first and its error is delivered through runMain. The uid and token are
     * sent without checks, as "" when no user is stored.
     */
    fun uploadLogFile(logFile: File, callback: LDCallback<String>) {
        if (!LDPathUtils.isFileExists(logFile)) {
            runMain {
                callback.done(null, LDException("logFile does not exist!"))
            }
            return
        }
        model.genLogUploadAuth(currentUser?.uid ?: "", currentUser?.token ?: "", LogFileUploadCallback(logFile, callback))
    }

    /**
     * A missing file is reported before the user is checked, so a signed-out caller with a bad
     * path gets the file error.
     */
    fun uploadAvatar(avatar: File, callback: LDCallback<String>) {
        if (!LDPathUtils.isFileExists(avatar)) {
            runMain {
                callback.done(null, LDException("profile does not exist!"))
            }
            return
        }
        // File extension after the last dot, "png" if it cannot be taken
        val format = try {
            // For "avatar.jpg" this gives "jpg". With no dot it gives "png".
            avatar.name.substringAfterLast(".", "png")
        } catch (e: Throwable) {
            "png"
        }
        // Logs the path and the chosen format at error level.
        LDLog.e("uploadAvatar: ${avatar.absolutePath} , $format")
        // Built before the user checks and handed to them; with no result, its done forwards the
        // error to callback.
        val uploadCallback = UploadAuthCallback(avatar, callback, this)
        val loginUserId = currentUser?.uid ?: ""
        val loginUserToken = currentUser?.token ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", uploadCallback)) return
        if (!LDValidate.notNullOrEmpty(loginUserToken, "userToken", uploadCallback)) return
        // The extension worked out above is sent so the upload authorisation matches the image
        // type, for example "jpg".
        model.genProfileImgUploadAuth(loginUserId, loginUserToken, format, uploadCallback)
    }

    /**
     * Only the email is checked; no signed-in user is needed.
     */
    fun checkEmail(email: String, callback: LDCallback<LDCheckEmailInfo>?) {
        if (!LDValidate.notNullOrEmpty(email, "email", callback)) return
        model.checkEmail(email, callback)
    }

    /**
     * Re-authenticates with the stored uid and token. MergeUserCallback takes server fields from
     * the response but keeps the local login type, username, phone and country code.
     */
    fun refreshSession(listener: LoginListener, captcha: String?, flag: Boolean?) {
        val loginUserId = currentUser?.uid ?: ""
        val loginUserToken = currentUser?.token ?: ""
        listener.onLoginStart()
        // A missing uid is reported under the label "useId".
        if (!LDLoginUtil.notNullOrEmpty(loginUserId, "useId", listener)) return
        if (!LDLoginUtil.notNullOrEmpty(loginUserToken, "userToken", listener)) return
        model.loginByAuto(
            loginUserId,
            loginUserToken,
            MergeUserCallback(listener, this),
            captcha,
            flag
        )
    }

    /**
     * No checks are made; callback may be null and is passed on as is.
     */
    fun fetchLoginSupport(callback: LDCallback<LDSupportLoginModel>?) {
        model.fetchLoginSupport(callback)
    }

    fun fetchBoundAccounts(callback: LDCallback<List<String>>?) {
        val loginUserId = currentUser?.uid ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", callback)) return
        model.getBindTypes(loginUserId, callback)
    }

    /**
     * Only the uid is taken from the stored user; no token is sent for this binding.
     */
    fun bindEmail(
        bindEmail: String,
        bindEmailCodeAuth: String,
        callback: (LDException?) -> Unit,
        switchRemind: String?,
        mustBind: String?
    ) {
        val loginUserId = currentUser?.uid ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", callback)) return
        if (!LDValidate.notNullOrEmpty(bindEmail, "email", callback)) return
        if (!LDValidate.notNullOrEmpty(bindEmailCodeAuth, "emailVerifyCode", callback)) return
        model.bindUserForEmail(
            bindEmail,
            bindEmailCodeAuth,
            loginUserId,
            callback,
            switchRemind,
            mustBind
        )
    }

    /**
     * authCode is the third-party credential; the stored user is not changed after the binding.
     */
    fun bindThirdAccount(
        loginMode: LoginMode,
        authCode: String,
        callback: (LDException?) -> Unit,
        wid: String?
    ) {
        val loginUserId = currentUser?.uid ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", callback)) return
        if (!LDValidate.notNullOrEmpty(authCode, "auth", callback)) return
        model.bindUserForThird(
            loginMode,
            loginUserId,
            authCode,
            callback,
            wid
        )
    }

    /**
     * Needs the uid, token, old and new email and the code, checked in that order. Success runs
     * logout2, so the user must sign in again.
     */
    fun changeEmail(
        email: String,
        newEmail: String,
        emailCodeAuth: String,
        callback: (LDException?) -> Unit,
        wid: String?
    ) {
        val loginUserId = currentUser?.uid ?: ""
        val loginUserToken = currentUser?.token ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", callback)) return
        if (!LDValidate.notNullOrEmpty(loginUserToken, "token", callback)) return
        if (!LDValidate.notNullOrEmpty(email, "oldEmail", callback)) return
        if (!LDValidate.notNullOrEmpty(newEmail, "newEmail", callback)) return
        if (!LDValidate.notNullOrEmpty(emailCodeAuth, "newEmailVerifyCode", callback)) return
        model.changeEmail(
            loginUserId,
            loginUserToken,
            email,
            newEmail,
            emailCodeAuth,
            { e ->
                if (e == null) logout2(this)
                callback(e)
            },
            wid
        )
    }

    /**
     * On success the local user is merged through updateLocalUser before callback runs, so
     * callback sees the updated currentUser.
     */
    fun updateUserProfile(
        headPortraitUrl: String?,
        nickname: String?,
        callback: (LDException?) -> Unit
    ) {
        val loginUserId = currentUser?.uid ?: ""
        val loginUserToken = currentUser?.token ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", callback)) return
        if (!LDValidate.notNullOrEmpty(loginUserToken, "token", callback)) return
        model.updateUserBasicInfo(
            headPortraitUrl,
            nickname,
            loginUserId,
            loginUserToken,
            { e ->
                if (e == null) {
                    updateLocalUser(headPortraitUrl, nickname)
                }
                callback(e)
            }
        )
    }

    /**
     * Builds a new LDUser instead of mutating the stored one, then writes it through setUser into
     * the cache. Null arguments keep old values: with headPortraitUrl "u" and nickname null, only
     * the avatar changes. Nothing happens if the user signed out in the meantime.
     */
    private fun updateLocalUser(headPortraitUrl: String?, nickname: String?) {
        val user = currentUser ?: return
        LDLog.e("updateLocalUserByUpdate：before-> headPortraitUrl = $headPortraitUrl，nickname = $nickname")
        val updated = LDUser(
            user.uid,
            user.token,
            user.shortToken,
            user.loginType,
            headPortraitUrl ?: user.headPortraitUrl,
            nickname ?: user.nickname,
            user.thirdUserInfos,
            user.email,
            user.mustBindEmail,
            user.newUser,
            user.userName,
            user.userPhone,
            user.countryCode
        )
        setUser(updated)
        LDLog.e("updateLocalUserByUpdate：after-> currentUser = $currentUser")
    }

    /**
     * areObjectsEqual rejects a mismatched confirmation before any request is sent. Success signs
     * the user out through logout2.
     */
    fun changePassword(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String,
        callback: (LDException?) -> Unit
    ) {
        val loginUserId = currentUser?.uid ?: ""
        val loginUserToken = currentUser?.token ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", callback)) return
        if (!LDValidate.notNullOrEmpty(loginUserToken, "userToken", callback)) return
        if (!LDValidate.notNullOrEmpty(oldPassword, "oldPwd", callback)) return
        if (!LDValidate.notNullOrEmpty(newPassword, "newPwd", callback)) return
        if (!LDValidate.notNullOrEmpty(confirmPassword, "newPwdAgain", callback)) return
        if (!LDValidate.areObjectsEqual(newPassword, confirmPassword, callback)) return
        model.changePassword(
            loginUserId,
            loginUserToken,
            oldPassword,
            newPassword
        ) { e ->
            if (e == null) logout2(this)
            callback(e)
        }
    }

    /**
     * No signed-in user is needed to send a code.
     */
    fun sendEmailCode(sendType: SendType, email: String, callback: (LDException?) -> Unit) {
        if (!LDValidate.notNullOrEmpty(email, "email", callback)) return
        model.sendEmail(sendType, email, callback)
    }

    /**
     * CHANGE_EMAIL is rejected only after phone and country code pass their checks, and that error
     * is delivered through runMain.
     */
    fun sendSmsCode(
        sendType: SendType,
        phone: String,
        countryCode: String,
        callback: (LDException?) -> Unit
    ) {
        if (!LDValidate.notNullOrEmpty(phone, "phone", callback)) return
        if (!LDValidate.notNullOrEmpty(countryCode, "countryCode", callback)) return
        if (sendType == SendType.CHANGE_EMAIL) {
            runMain {
                callback(LDException("sendSms method does not support this sendType"))
            }
            return
        }
        model.sendSms(sendType, phone, countryCode, callback)
    }

    /**
     * Verifies a code without touching the local user.
     */
    fun verifyEmailCode(
        sendType: SendType,
        email: String,
        emailVerifyCode: String,
        callback: (LDException?) -> Unit
    ) {
        if (!LDValidate.notNullOrEmpty(email, "email", callback)) return
        if (!LDValidate.notNullOrEmpty(emailVerifyCode, "emailVerifyCode", callback)) return
        model.verifyEmailVerifyCode(sendType, email, emailVerifyCode, callback)
    }

    /**
     * Needs no signed-in user, yet success still runs logout2 and clears any stored user.
     */
    fun resetPasswordByPhone(
        phone: String,
        countryCode: String,
        smsCode: String,
        newPassword: String,
        confirmPassword: String,
        callback: (LDException?) -> Unit
    ) {
        if (!LDValidate.notNullOrEmpty(phone, "phone", callback)) return
        if (!LDValidate.notNullOrEmpty(countryCode, "countryCode", callback)) return
        if (!LDValidate.notNullOrEmpty(smsCode, "verifyCode", callback)) return
        if (!LDValidate.notNullOrEmpty(newPassword, "password", callback)) return
        if (!LDValidate.notNullOrEmpty(confirmPassword, "passwordAgain", callback)) return
        if (!LDValidate.areObjectsEqual(newPassword, confirmPassword, callback)) return
        model.updatePwdByPhone(
            phone,
            countryCode,
            smsCode,
            newPassword
        ) { e ->
            if (e == null) logout2(this)
            callback(e)
        }
    }

    /**
     * Same flow as the phone reset: the fields are checked, the two passwords must match, and
     * success runs logout2.
     */
    fun resetPasswordByEmail(
        email: String,
        emailVerifyCode: String,
        newPassword: String,
        passwordAgain: String,
        callback: (LDException?) -> Unit
    ) {
        if (!LDValidate.notNullOrEmpty(email, "email", callback)) return
        if (!LDValidate.notNullOrEmpty(emailVerifyCode, "emailVerifyCode", callback)) return
        if (!LDValidate.notNullOrEmpty(newPassword, "password", callback)) return
        if (!LDValidate.notNullOrEmpty(passwordAgain, "passwordAgain", callback)) return
        if (!LDValidate.areObjectsEqual(newPassword, passwordAgain, callback)) return
        model.updatePwdByEmail(
            email,
            emailVerifyCode,
            newPassword
        ) { e ->
            if (e == null) logout2(this)
            callback(e)
        }
    }

    /**
     * Calls model.cancelOut with the stored credentials; success runs logout2.
     */
    fun unbindAccount(callback: (LDException?) -> Unit, wid: String?) {
        val loginUserId = currentUser?.uid ?: ""
        val loginUserToken = currentUser?.token ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", callback)) return
        if (!LDValidate.notNullOrEmpty(loginUserToken, "userToken", callback)) return
        model.cancelOut(
            loginUserId,
            loginUserToken,
            { e ->
                if (e == null) logout2(this)
                callback(e)
            },
            wid
        )
    }

    /**
     * The three QR methods share one pattern: the stored uid and token are checked, then the code,
     * then the request goes to the model with callback unchanged.
     */
    fun confirmQrCode(confirmCode: String, callback: (LDException?) -> Unit) {
        val loginUserId = currentUser?.uid ?: ""
        val loginUserToken = currentUser?.token ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", callback)) return
        if (!LDValidate.notNullOrEmpty(loginUserToken, "userToken", callback)) return
        if (!LDValidate.notNullOrEmpty(confirmCode, "qrCode", callback)) return
        model.confirmQrCode(loginUserId, loginUserToken, confirmCode, callback)
    }

    /**
     * token here is the scanned QR value, checked under the label "qrCode", not the user token.
     */
    fun scanQrCode(token: String, callback: (LDException?) -> Unit) {
        val loginUserId = currentUser?.uid ?: ""
        val loginUserToken = currentUser?.token ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", callback)) return
        if (!LDValidate.notNullOrEmpty(loginUserToken, "userToken", callback)) return
        if (!LDValidate.notNullOrEmpty(token, "qrCode", callback)) return
        model.scanQrCode(loginUserId, loginUserToken, token, callback)
    }

    /**
     * Like the other QR methods, nothing local changes after the response.
     */
    fun cancelQrCode(qrCode: String, callback: (LDException?) -> Unit) {
        val loginUserId = currentUser?.uid ?: ""
        val loginUserToken = currentUser?.token ?: ""
        if (!LDValidate.notNullOrEmpty(loginUserId, "userId", callback)) return
        if (!LDValidate.notNullOrEmpty(loginUserToken, "userToken", callback)) return
        if (!LDValidate.notNullOrEmpty(qrCode, "qrCode", callback)) return
        model.cancelQrCode(loginUserId, loginUserToken, qrCode, callback)
    }

    // Runs the SID login on the SDK executor
    fun loginInBackground(listener: LoginListener, token: String?, flag: Boolean?) {
        // The token argument is passed on as the captcha parameter of loginBySidInternal.
        LDSdk.getExecutor().execute { loginBySidInternal(listener, token, flag) }
    }

    /**
     * The login callbacks below share a rule: a non-null result is stamped and stored even when an
     * error is also given, but the listener gets the user only when error is null. With result set
     * and error set, the user is saved and the listener receives null with the error.
     */
    private class SidLoginCallback(
        private val listener: LoginListener,
        private val manager: LoginManager2
    ) : LDCallback<LDUser> {
        override fun done(result: LDUser?, error: LDException?) {
            if (result != null) {
                result.loginType = LoginMode.SID.value
                manager.setUser(result)
            }
            listener.onLoginResult(if (error == null) manager.getCurrentUser() else null, error)
        }
    }

    /**
     * If result and error are both null, the listener receives the unchanged current user.
     */
    private class MergeUserCallback(
        private val listener: LoginListener,
        private val manager: LoginManager2
    ) : LDCallback<LDUser> {
        override fun done(result: LDUser?, error: LDException?) {
            var user: LDUser? = null
            if (result != null) {
                val current = manager.getCurrentUser()
                manager.setUser(
                    LDUser(
                        result.uid,
                        result.token,
                        result.shortToken,
                        current?.loginType,
                        result.headPortraitUrl,
                        result.nickname,
                        result.thirdUserInfos,
                        result.email,
                        result.mustBindEmail,
                        result.newUser,
                        current?.userName,
                        current?.userPhone,
                        current?.countryCode
                    )
                )
            }
            if (error == null) {
                user = manager.getCurrentUser()
            }
            listener.onLoginResult(user, error)
        }
    }

    /**
     * Chains three steps: upload authorisation, the file upload through UploadUtils, then a
     * profile update with the uploaded URL.
     */
    private class UploadAuthCallback(
        private val avatar: File,
        private val callback: LDCallback<String>,
        private val manager: LoginManager2
    ) : LDCallback<LDUploadAuth> {
        override fun done(result: LDUploadAuth?, error: LDException?) {
            if (result != null) {
                UploadUtils.getInstance().upLoadFile(
                    result,
                    avatar,
                    UploadResultCallback(manager, callback)
                )
            } else {
                callback.done(null, error)
            }
        }

        /**
         * Calls updateUserProfile with a null nickname, so only the avatar URL changes. The caller
         * receives the URL only after that update succeeds; otherwise it receives the update
         * error.
         */
        private class UploadResultCallback(
            private val manager: LoginManager2,
            private val callback: LDCallback<String>
        ) : LDCallback<String> {
            override fun done(result: String?, error: LDException?) {
                if (error == null) {
                    manager.updateUserProfile(result, null) { e ->
                        if (e == null) {
                            callback.done(result, null)
                        } else {
                            callback.done(null, e)
                        }
                    }
                } else {
                    callback.done(null, error)
                }
            }
        }
    }

    /**
     * Passes callback directly to the upload, so the caller gets the upload result without any
     * local change.
     */
    private class LogFileUploadCallback(
        private val logFile: File,
        private val callback: LDCallback<String>
    ) : LDCallback<LDUploadAuth> {
        override fun done(result: LDUploadAuth?, error: LDException?) {
            if (result != null) {
                UploadUtils.getInstance().upLoadFile(result, logFile, callback)
            } else {
                callback.done(null, error)
            }
        }
    }

    /**
     * Stores loginMode.value, the mode chosen by the caller of loginWithThirdToken.
     */
    private class ThirdPartyLoginCallback(
        private val listener: LoginListener,
        private val manager: LoginManager2,
        private val loginMode: LoginMode
    ) : LDCallback<LDUser> {
        override fun done(result: LDUser?, error: LDException?) {
            if (result != null) {
                result.loginType = loginMode.value
                manager.setUser(result)
            }
            listener.onLoginResult(if (error == null) manager.getCurrentUser() else null, error)
        }
    }

    /**
     * Records the phone and country code used to log in, with login type PHONE.
     */
    private class PhoneLoginCallback(
        private val listener: LoginListener,
        private val manager: LoginManager2,
        private val phone: String,
        private val countryCode: String
    ) : LDCallback<LDUser> {
        override fun done(result: LDUser?, error: LDException?) {
            if (result != null) {
                result.userPhone = phone
                result.countryCode = countryCode
                result.loginType = LoginMode.PHONE.value
                manager.setUser(result)
            }
            listener.onLoginResult(if (error == null) manager.getCurrentUser() else null, error)
        }
    }

    /**
     * Stores the user with login type EMAIL and sets no other fields.
     */
    private class EmailLoginCallback(
        private val listener: LoginListener,
        private val manager: LoginManager2
    ) : LDCallback<LDUser> {
        override fun done(result: LDUser?, error: LDException?) {
            if (result != null) {
                result.loginType = LoginMode.EMAIL.value
                manager.setUser(result)
            }
            listener.onLoginResult(if (error == null) manager.getCurrentUser() else null, error)
        }
    }

    /**
     * Records the phone and country code, with login type USERNAME.
     */
    private class PhoneRegisterCallback(
        private val listener: LoginListener,
        private val manager: LoginManager2,
        private val phone: String,
        private val countryCode: String
    ) : LDCallback<LDUser> {
        override fun done(result: LDUser?, error: LDException?) {
            if (result != null) {
                result.userPhone = phone
                result.countryCode = countryCode
                result.loginType = LoginMode.USERNAME.value
                manager.setUser(result)
            }
            listener.onLoginResult(if (error == null) manager.getCurrentUser() else null, error)
        }
    }

    /**
     * Stores the user with login type SVR_TMP_TOKEN and sets no other fields.
     */
    private class ServerTokenLoginCallback(
        private val listener: LoginListener,
        private val manager: LoginManager2
    ) : LDCallback<LDUser> {
        override fun done(result: LDUser?, error: LDException?) {
            if (result != null) {
                result.loginType = LoginMode.SVR_TMP_TOKEN.value
                manager.setUser(result)
            }
            listener.onLoginResult(if (error == null) manager.getCurrentUser() else null, error)
        }
    }

    /**
     * Same stamping as PhoneRegisterCallback: phone, country code and USERNAME.
     */
    private class PhonePasswordLoginCallback(
        private val listener: LoginListener,
        private val manager: LoginManager2,
        private val phone: String,
        private val countryCode: String
    ) : LDCallback<LDUser> {
        override fun done(result: LDUser?, error: LDException?) {
            if (result != null) {
                result.userPhone = phone
                result.countryCode = countryCode
                result.loginType = LoginMode.USERNAME.value
                manager.setUser(result)
            }
            listener.onLoginResult(if (error == null) manager.getCurrentUser() else null, error)
        }
    }

    /**
     * Stores the user with login type USERNAME and the username given at login, not one taken from
     * the response.
     */
    private class UsernameLoginCallback(
        private val listener: LoginListener,
        private val manager: LoginManager2,
        private val username: String
    ) : LDCallback<LDUser> {
        override fun done(result: LDUser?, error: LDException?) {
            if (result != null) {
                result.loginType = LoginMode.USERNAME.value
                result.userName = username
                manager.setUser(result)
            }
            listener.onLoginResult(if (error == null) manager.getCurrentUser() else null, error)
        }
    }

    companion object {
        /**
         * The single cache key that restoreUser reads and setUserAndSave writes or clears.
         */
        private const val KEY_LD_USER_INFO = "KEY_LD_USER_INFO"

        /**
         * Volatile, so peekInstance can read an instance published by another thread without
         * taking a lock.
         */
        @Volatile
        private var instance: LoginManager2? = null
        /**
         * Created with the class; its getInstance is the lazy way to obtain the shared manager.
         */
        val provider: Provider2 = Provider2()

        /**
         * Replaces the shared instance as given, without calling restoreUser on it.
         */
        @JvmStatic
        fun setInstance(manager: LoginManager2) {
            instance = manager
        }

        @JvmStatic
        fun peekInstance(): LoginManager2? = instance

        /**
         * Reads the login type before clearing the user, because after setUser(null) the mode
         * would parse as NONE. With that order, the provider built for the previous mode is signed
         * out.
         */
        @JvmStatic
        fun logout2(manager: LoginManager2) {
            val loginType = manager.currentUser?.loginType ?: LoginMode.NONE.value
            LDLoginFactory.build(LoginMode.parse(loginType)).logout()
            manager.setUser(null)
        }
    }

    /**
     * getInstance is synchronized, so concurrent first calls build only one manager, though
     * setInstance can still replace it from outside the lock.
     */
    class Provider2 {
        @Synchronized
        fun getInstance(): LoginManager2 {
            if (peekInstance() == null) {
                LoginManager2(LDLoginModel()).also {
                    // The cached user is restored before publishing, so no caller sees the
                    // instance without it.
                    it.restoreUser()
                    setInstance(it)
                }
            }
            // Non-null here because the block above sets an instance whenever none exists, and
            // setInstance takes no null.
            return peekInstance()!!
        }
    }
}
