/*
 * Keeps the signed-in user of the login flow in memory and mirrors it to LDCache under one key.
 * Every account call goes through LDLoginModel. A single shared instance is built by getInstance,
 * which reloads the cached user on creation, so uid, uToken and shortToken are ready before any
 * request. Calls that need a session read uid and uToken from the current user and skip the
 * request when a check fails. Login callbacks stamp how the user signed in, store the user and
 * pass it on. Successful logout, account cancellation, password changes and email changes end the
 * session through clearAndLogout.
 */
package com.ld.smile.login.internal

import com.ld.smile.LDSdk
import com.ld.smile.cache.LDCache
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDValidate.notNullOrEmpty
import com.ld.smile.login.LDLoginFactory
import com.ld.smile.login.LDUploadAuth
import com.ld.smile.login.LDUser
import com.ld.smile.login.LDUserInfo
import com.ld.smile.login.LoginMode
import com.ld.smile.login.SendType
import com.ld.smile.login.model.LDLoginModel
import com.ld.smile.login.util.UploadUtils
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDPathUtils.isFileExists
import com.ld.smile.util.runMain
import java.io.File

/**
 * The model is given through the constructor, so a separate instance with its own model can be
 * built apart from getInstance; only the getInstance instance gets the cached user loaded at
 * creation.
 */
class LDUserManager(private val loginModel: LDLoginModel) {
    companion object {

        /**
         * Written only inside the synchronized getInstance; the singleton is created once and then
         * reused.
         */
        @Volatile
        private var instance: LDUserManager? = null

        /**
         * Synchronized on the companion, so two first calls cannot both create a manager. The
         * cached user is loaded inside apply, before the instance is published, so the first
         * caller already sees the restored session.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): LDUserManager {
            if (instance == null) {
                instance = LDUserManager(LDLoginModel()).apply {
                    loadCurrentUser()
                }
            }
            return instance!!
        }
    }


    fun clear(){

    }

    /**
     * set current User
     */
    private var currentUserField: LDUser? = null

    /**
     * Empty string, not null, when nobody is signed in or the user has no short token.
     */
    val shortToken: String
        get() = currentUser?.shortToken ?: ""

    /**
     * The third-party logout is built from currentLoginMode before the user is cleared. Clearing
     * first would make currentLoginMode fall back to NONE, and the provider that was really used
     * would never be signed out.
     */
    private fun clearAndLogout(){
        // 第三方注销
        LDLoginFactory.build(currentLoginMode).logout()
        // Goes through the persisting setter, so the cached entry is cleared too and the next
        // loadCurrentUser finds no user.
        setCurrentUser(null)
    }

    /**
     * uid and uToken are read once into locals, so the request and the checks use the same values
     * even if the current user changes meanwhile. The local session is cleared only when the model
     * reports no exception; on failure the user stays signed in.
     */
    fun logout(onCompletion: (LDException?) -> Unit = {}) {
        val uid = uid
        val uToken = uToken
        // Each check receives onCompletion, so reporting a missing value is left to the check;
        // when either returns false, no request is sent.
        if (uid.notNullOrEmpty ("userId", onCompletion ) &&
                uToken.notNullOrEmpty("userToken", onCompletion)){
            loginModel.logout(uid, uToken, {
                if (it == null){
                    clearAndLogout()
                }
                onCompletion(it)
            })
        }
    }

    /**
     * A missing user or a missing loginType both parse as LoginMode.NONE.value.
     */
    val currentLoginMode: LoginMode
        get() = LoginMode.parse(currentUser?.loginType ?: LoginMode.NONE.value)


    /**
     * Needs only the user id; the callback is passed straight to the model and also to the id
     * check.
     */
    fun getBindTypes(callback: LDCallback<List<String>>?) {
        val uid = uid
        if (uid.notNullOrEmpty("userId", callback)) {
            loginModel.getBindTypes(uid, callback)
        }
    }

    /**
     * The public setter always persists: a non-null user is saved to the cache, and null clears
     * the cache entry.
     */
    fun setCurrentUser(user: LDUser?) {
        setCurrentUser(user, true)
    }

    /**
     * Returns true only when the cache held a user. When it holds none, the in-memory user is left
     * as it was, not cleared.
     */
    fun loadCurrentUser(): Boolean {
        val user = LDCache.getInstance()?.load("KEY_LD_USER_INFO", Long.MAX_VALUE, LDUser::class.java)
        // Passes false so that a user just read from the cache is not written back to it.
        user?.let { setCurrentUser(it, false ) }
        return user != null
    }
    /**
     * Empty string when there is no current user. Callers treat the empty value as "not signed in"
     * through the notNullOrEmpty checks.
     */
    val uid :String
        get() { return currentUser?.uid?: ""
        }
    /**
     * sync current user
     */
    private fun setCurrentUser(user: LDUser?, result: Boolean) {
        // The in-memory field is updated every time; result only decides whether the cache is also
        // written.
        currentUserField = user
        // True for the public setter and updateLocalUser, false only for the load from the cache.
        if (result) {
            if (user != null) {
                LDCache.getInstance()?.save("KEY_LD_USER_INFO", user)
            } else {
                LDCache.getInstance()?.clear("KEY_LD_USER_INFO")
            }
        }
    }

    /**
     * The full user token, distinct from shortToken; empty when there is no user.
     */
    val uToken: String
        get() = currentUser?.token ?: ""

    /**
     * Read-only view; all writes go through setCurrentUser, so the field and the cache stay in
     * step.
     */
    val currentUser: LDUser? get() = currentUserField

    /**
     * Needs both id and token of the current session. The result goes to the caller unchanged and
     * is not stored locally.
     */
    fun getUserInfo(callback: LDCallback<LDUserInfo>?) {
        val uid = uid
        val uToken = uToken
        if (uid.notNullOrEmpty("userId", callback) &&
                uToken.notNullOrEmpty("token", callback)) {
            loginModel.getUserInfo(uid, uToken, callback)
        }
    }
     /**
      * bind user for third third login
      * @param mode third  mode
      * */

    fun bindUserForThird(
        mode: LoginMode,
        auth: String,
        onCompletion: (LDException?) -> Unit = {},
        extra: String? = null
    ) {
        // The current user's id is sent together with the third-party auth string. The local user
        // is not changed after binding.
        val uid = uid
        if (uid.notNullOrEmpty("userId", onCompletion ) &&
            auth.notNullOrEmpty("auth", onCompletion) ) {
            loginModel.bindUserForThird(mode, uid, auth, onCompletion, extra)
        }
    }

    /**
     * The user id, email and code must all pass their checks before the model is called. Note the
     * argument order the model expects: email, code, then uid.
     */
    fun bindUserForEmail(email: String, emailVerifyCode: String, onCompletion: (LDException?) -> Unit = {}, extra1: String? = null, extra2: String? = null) {
        val uid = uid
        if (uid.notNullOrEmpty(
                        "userId",
                        onCompletion
                ) && email.notNullOrEmpty(
                        "email",
                        onCompletion
                ) &&
                emailVerifyCode.notNullOrEmpty(
                        "emailVerifyCode",
                        onCompletion
                )
        ) {
            // onCompletion is passed through as is; a successful bind does not refresh the stored
            // user.
            loginModel.bindUserForEmail(
                email,
                emailVerifyCode,
                uid,
                onCompletion,
                extra1,
                extra2
            )
        }
    }

    /**
     * Behaves like logout on the result: on success the third-party session and the stored user
     * are both cleared before onCompletion runs.
     */
    fun cancelOut(onCompletion: (LDException?) -> Unit = {}, extra: String? = null) {
        val uid = uid
        val uToken = uToken
        if (uid.notNullOrEmpty("userId", onCompletion) &&
            uToken.notNullOrEmpty("userToken", onCompletion))
        {
            // The wrapper runs clearAndLogout before onCompletion, so the caller already sees a
            // signed-out manager when it is notified.
            loginModel.cancelOut(uid, uToken, {
                if (it == null) {
                    clearAndLogout()
                }
                onCompletion(it)
            }, extra)
        }
    }

    /**
     * login/register use sid
     */
    fun loginRegisterBySID(
        callback: LDCallback<LDUser>?,
        extra: String? = null,
        flag: Boolean? = false
    ) {
        // The sid comes from the SDK, not from the current user, so this login works with no
        // session stored.
        val sid = LDSdk.getSid()
        if (sid.notNullOrEmpty("sid", callback)) {
            // The !! depends on the sid check having passed just before.
            loginModel.loginRegisterBySID(sid!!, object : LDCallback<LDUser> {
                override fun done(user: LDUser?, e: LDException?) {
                    user?.let {
                        it.loginType = LoginMode.SID.value
                        setCurrentUser(user)
                    }
                    // Every login method here ends the same way: when there is no error the caller
                    // gets currentUser, which is the object just stamped and stored; when there is
                    // an error it gets null together with the exception.
                    callback?.done(if (e == null) currentUser else null, e)
                }
            }, extra, flag)
        }
    }


    /**
     * All three fields must be non-empty, checked in order; the first one that fails stops the
     * call.
     */
    fun loginRegisterByPhoneCode(
        phone: String,
        countryCode: String,
        verifyCode: String,
        callback: LDCallback<LDUser>?,
        extra: String? = null,
        extra1: String? = null,
        flag: Boolean? = false
    ) {
        if (!phone.notNullOrEmpty("phone", callback) ||
                 !countryCode.notNullOrEmpty("countryCode", callback) ||
                 !verifyCode.notNullOrEmpty("verifyCode", callback)
        ) {
            return
        }
        loginModel.loginRegisterByPhoneCode(
            phone,
            countryCode,
            verifyCode,
            object : LDCallback<LDUser> {
                override fun done(user: LDUser?, e: LDException?) {
                    user?.let {
                        // The phone and country code come from the caller's input, not the server
                        // reply, so later phone-based screens can read them from the stored user.
                        it.userPhone = phone
                        it.countryCode = countryCode
                        it.loginType = LoginMode.PHONE.value
                        setCurrentUser(it)
                    }
                    callback?.done(if (e == null) currentUser else null, e)
                }
            },
            extra,
            extra1,
            flag
        )
    }

    /**
     * Needs a non-empty email and auth value; the stored user gets loginType EMAIL and no other
     * local fields.
     */
    fun loginRegisterByEmailCode(
        email: String,
        auth: String,
        callback: LDCallback<LDUser>?,
        extra: String? = null,
        extra1: String? = null,
        flag: Boolean? = false
    ) {
        if (!email.notNullOrEmpty(
                        "email",
                        callback
                ) || !auth.notNullOrEmpty("auth", callback)
        ) return
        // The stamping and storing happen in the wrapper callback, before the caller's callback
        // runs.
        loginModel.loginRegisterByEmailCode(
            email,
            auth,
            object : LDCallback<LDUser> {
                override fun done(user: LDUser?, e: LDException?) {
                    user?.let {
                        it.loginType = LoginMode.EMAIL.value
                        setCurrentUser(it)
                    }
                    callback?.done(
                        if (e == null) currentUser else null,
                        e
                    )
                }
            },
            extra,
            extra1,
            flag
        )
    }

    /**
     * The login mode is supplied by the caller and stamped unchanged as loginType. Later,
     * clearAndLogout uses it to pick which third-party provider to sign out of.
     */
    fun loginRegisterByThird(
        method: LoginMode,
        thirdToken: String,
        callback: LDCallback<LDUser>?,
        extra: String? = null,
        extra1: String? = null,
        extra2: String? = null,
        flag: Boolean? = false
    ) {
        // Only the token is checked; method is non-null by type.
        if (!thirdToken.notNullOrEmpty("thirdToken", callback)) return
        loginModel.loginRegisterByThird(
            method,
            thirdToken,
            object : LDCallback<LDUser> {
                override fun done(user: LDUser?, e: LDException?) {
                    user?.let {
                        it.loginType = method.value
                        setCurrentUser(it)
                    }
                    callback?.done(
                        if (e == null) currentUser else null,
                        e
                    )
                }
            },
            extra,
            extra1,
            extra2,
            flag
        )
    }

    /**
     * Reuses the stored session: uid and uToken must already be present, typically restored by
     * loadCurrentUser.
     */
    fun loginByAuto(
        callback: LDCallback<LDUser>?,
        extra: String? = null,
        flag: Boolean? = null
    ) {
        val uid = uid
        val uToken = uToken
        if (!uid.notNullOrEmpty("useId", callback) ||
                !uToken.notNullOrEmpty("userToken", callback)
        ) {
            return
        }
        // Unlike the other logins, the server user is not stored as is. A new LDUser is built in
        // its place.
        loginModel.loginByAuto(uid, uToken, object : LDCallback<LDUser> {
            override fun done(user: LDUser?, e: LDException?) {
                // Server fields such as token and nickname replace the old ones. loginType,
                // userName, userPhone and countryCode are copied from the user held at callback
                // time, because the server reply does not set them.
                user?.let { it ->
                    //保留用户原有的login_type
                    val cacheUser = currentUser
                    // Example: a cached user with loginType PHONE and userPhone set keeps both
                    // after auto login, while its token becomes the freshly returned one.
                    val newUser = LDUser(
                        it.uid,
                        it.token,
                        it.shortToken,
                        cacheUser?.loginType,
                        it.headPortraitUrl,
                        it.nickname,
                        it.thirdUserInfos,
                        it.email,
                        it.mustBindEmail,
                        it.newUser,
                        userName = cacheUser?.userName,
                        userPhone = cacheUser?.userPhone,
                        countryCode = cacheUser?.countryCode
                    )
                    setCurrentUser(newUser)
                }
                callback?.done(
                        if (e == null) currentUser else null,
                        e
                )
            }
        }, extra, flag)
    }

    /**
     * All five fields are required: phone, country code, email, username and password. An empty
     * email blocks the login even when a phone is given.
     */
    fun loginByUserName(
        phone: String,
        countryCode: String,
        email: String,
        username: String,
        password: String,
        callback: LDCallback<LDUser>?,
        extra: String? = null,
        flag: Boolean? = false
    ) {
        if (!phone.notNullOrEmpty("phone", callback) ||
                !countryCode.notNullOrEmpty("countryCode", callback) ||
                !email.notNullOrEmpty("email", callback) ||
                !username.notNullOrEmpty("username", callback) ||
                !password.notNullOrEmpty("password", callback)
        ) return
        loginModel.loginByUserName(
            phone,
            countryCode,
            email,
            username,
            password,
            object : LDCallback<LDUser> {
                override fun done(user: LDUser?, e: LDException?) {
                    user?.let {
                        // The phone and country code from the input are kept on the stored user;
                        // the login is recorded as USERNAME.
                        it.userPhone = phone
                        it.countryCode = countryCode
                        it.loginType = LoginMode.USERNAME.value
                        setCurrentUser(it)
                    }
                    callback?.done(if (e == null) currentUser else null, e)
                }
            },
            extra,
            flag
        )
    }

    /**
     * The username given here is kept as userName on the stored user. The email is sent to the
     * model but not copied onto the user.
     */
    fun loginByEmailPwd(
        username: String,
        email: String,
        password: String,
        callback: LDCallback<LDUser>?,
        extra: String? = null,
        flag: Boolean? = false
    ) {
        if (!username.notNullOrEmpty("username", callback) ||
                !email.notNullOrEmpty("email", callback) ||
                !password.notNullOrEmpty("password", callback)
        ) return
        loginModel.loginByEmailPwd(
            username,
            email,
            password,
            object : LDCallback<LDUser> {
                override fun done(user: LDUser?, e: LDException?) {
                    user?.let {
                        // This login, like the phone-password one, is recorded as USERNAME mode,
                        // not EMAIL.
                        it.loginType = LoginMode.USERNAME.value
                        it.userName = username
                        setCurrentUser(it)
                    }
                    callback?.done(if (e == null) currentUser else null, e)
                }
            },
            extra,
            flag
        )
    }

    /**
     * The password login for a phone number: all three inputs are checked, then the model is
     * called.
     */
    fun loginByPhonePwd(
        phone: String,
        countryCode: String,
        password: String,
        callback: LDCallback<LDUser>?,
        extra: String? = null,
        flag: Boolean? = false
    ) {
        if (!phone.notNullOrEmpty(
                        "phone",
                        callback
                ) || !countryCode.notNullOrEmpty("countryCode", callback) ||
                !password.notNullOrEmpty(
                        "password",
                        callback
                )
        ) return
        loginModel.loginByPhonePwd(
            phone,
            countryCode,
            password,
            object : LDCallback<LDUser> {
                override fun done(user: LDUser?, e: LDException?) {
                    user?.let {
                        it.userPhone = phone
                        it.countryCode = countryCode
                        // Recorded as USERNAME mode, although the phone and country code from the
                        // input are also kept.
                        it.loginType = LoginMode.USERNAME.value
                        setCurrentUser(it)
                    }
                    callback?.done(
                        if (e == null) currentUser else null,
                        e
                    )
                }
            },
            extra,
            flag
        )
    }


    /**
     * The field checks run first. So an empty phone is reported by its check even when the type is
     * also unsupported.
     */
    fun sendSms(
        type: SendType,
        phone: String,
        countryCode: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {
        if (!phone.notNullOrEmpty(
                        "phone",
                        onCompletion
                ) ||
                !countryCode.notNullOrEmpty(
                        "countryCode",
                        onCompletion
                )
        ) {
            return
        }
        // CHANGE_EMAIL is refused here; the exception is delivered through runMain, and the model
        // is never called.
        if (type == SendType.CHANGE_EMAIL) {
            runMain {
                val exception =
                    LDException("sendSms method does not support this sendType")
                onCompletion(exception)
            }
            return
        }
        loginModel.sendSms(type, phone, countryCode, onCompletion)
    }

    /**
     * Only the email is checked; every sendType is passed on, unlike sendSms.
     */
    fun sendEmail(
        sendType: SendType,
        email: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {
        // The email check gets onCompletion, so it decides how an empty email is reported.
        if (!email.notNullOrEmpty("email", onCompletion)) {
            return
        }
        loginModel.sendEmail(sendType, email, onCompletion)
    }

    /**
     * Works without a signed-in user: it is keyed by phone and verification code, not by uid or
     * token.
     */
    fun updatePwdByPhone(
        phone: String,
        countryCode: String,
        verifyCode: String,
        password: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {
        if (!phone.notNullOrEmpty(
                        "phone",
                        onCompletion
                ) ||
                !countryCode.notNullOrEmpty(
                        "countryCode",
                        onCompletion
                ) || !verifyCode.notNullOrEmpty("verifyCode", onCompletion) ||
                !password.notNullOrEmpty(
                        "password",
                        onCompletion
                )
        ) {
            return
        }
        // A successful password change clears the local session and signs out of the third-party
        // provider, so the user must log in again.
        loginModel.updatePwdByPhone(
            phone, countryCode, verifyCode, password
        ) {
            if (it == null) {
                clearAndLogout()
            }
            onCompletion(it)
        }
    }

    /**
     * The email-based counterpart of updatePwdByPhone: the same three checks, and the same
     * sign-out on success.
     */
    fun updatePwdByEmail(
        email: String,
        emailVerifyCode: String,
        password: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {
        if (!email.notNullOrEmpty("email", onCompletion) ||
                !emailVerifyCode.notNullOrEmpty("emailVerifyCode", onCompletion) ||
                !password.notNullOrEmpty("password", onCompletion)
        ) {
            return
        }
        // clearAndLogout runs only when the model reports no exception; on failure the stored user
        // is kept.
        loginModel.updatePwdByEmail(email, emailVerifyCode, password) {
            if (it == null) {
                clearAndLogout()
            }
            onCompletion(it)
        }
    }

    /**
     * Only checks the code with the model. It changes no local state, so the caller decides what
     * to do next.
     */
    fun checkEmailVerifyCode(
        sendType: SendType,
        email: String,
        emailVerifyCode: String,
        onCompletion: (LDException?) -> Unit = {}
    ) {
        if (!email.notNullOrEmpty("email", onCompletion) ||
                !emailVerifyCode.notNullOrEmpty("emailVerifyCode", onCompletion)
        ) {
            return
        }
        // The model method is named verifyEmailVerifyCode; the arguments are passed in the same
        // order as received.
        loginModel.verifyEmailVerifyCode(sendType, email, emailVerifyCode, onCompletion)
    }

    /**
     * Either value may be null. The server call still happens, and a null means that field keeps
     * its old local value afterwards.
     */
    fun updateUserBasicInfo(
        headPortraitUrl: String?,
        nickname: String?,
        onCompletion: (LDException?) -> Unit = {}
    ) {
        val uid = uid
        val uToken = uToken
        if (uid.notNullOrEmpty(
                        "userId",
                        onCompletion
                ) && uToken.notNullOrEmpty("token", onCompletion)
        ) {
            // The local copy is patched only after the server accepts the change, so a failed
            // update leaves the stored user untouched.
            loginModel.updateUserBasicInfo(headPortraitUrl, nickname, uid, uToken) {
                if (it == null) {
                    updateLocalUserByUpdate(headPortraitUrl, nickname)
                }
                onCompletion(it)
            }
        }
    }

    // 仅更新必要的信息 例如： 昵称/ 头像/
    private fun updateLocalUserByUpdate(headUrl: String?, nickname: String?) {
        // Nothing happens with no current user, for example when the session was cleared while the
        // request was running.
        if (currentUser != null) {
            LDLog.e("updateLocalUserByUpdate：before-> headPortraitUrl = $headUrl，nickname = $nickname")
            currentUser!!.let {
                // A copy is built rather than mutating the user in place. Example: headUrl "h.png"
                // with nickname null keeps the old nickname and replaces only the portrait.
                val newUser = LDUser(
                        it.uid,
                        it.token,
                        it.shortToken,
                        it.loginType,
                        headUrl ?: it.headPortraitUrl,
                        nickname ?: it.nickname,
                        it.thirdUserInfos,
                        it.email,
                        it.mustBindEmail,
                        it.newUser,
                        it.userName,
                        it.userPhone,
                        it.countryCode
                )
                setCurrentUser(newUser)
            }

            LDLog.e("updateLocalUserByUpdate：after-> currentUser = $currentUser")
        }
    }

    /**
     * Same effect as setCurrentUser(user): sets the user and persists it, or clears the cache on
     * null.
     */
    fun updateLocalUser(user: LDUser?) {
        setCurrentUser(user, true)
    }

    /**
     * Needs a session plus the old email, the new email and the new code. On success the session
     * is ended, as after a password change.
     */
    fun changeEmail(
            oldEmail: String, newEmail: String, newEmailVerifyCode: String,
            onCompletion: (LDException?) -> Unit = {}, extra: String?
    ) {
        val uid = uid
        val uToken = uToken
        if (uid.notNullOrEmpty(
                        "userId",
                        onCompletion
                ) && uToken.notNullOrEmpty(
                        "token",
                        onCompletion
                ) && oldEmail.notNullOrEmpty(
                        "oldEmail",
                        onCompletion
                ) &&
                newEmail.notNullOrEmpty(
                        "newEmail",
                        onCompletion
                ) && newEmailVerifyCode.notNullOrEmpty("newEmailVerifyCode", onCompletion)
        ) {
            // onCompletion runs after clearAndLogout, so the caller finds no current user once the
            // change has succeeded.
            loginModel.changeEmail(
                uid,
                uToken,
                oldEmail,
                newEmail,
                newEmailVerifyCode,
                {
                    if (it == null) {
                        clearAndLogout()
                    }
                    onCompletion(it)
                },
                extra
            )
        }
    }


    /**
     * Runs three asynchronous steps in order: get upload auth from the model, upload the file,
     * then save the returned string as the user's portrait. The caller's callback fires exactly
     * once, at the first failure or at the end.
     */
    fun uploadProfile(profile: File, callback: LDCallback<String>) {
        // A missing file is reported through runMain with an LDException, and no auth is
        // requested.
        if (!isFileExists(profile)) {
            runMain {
                callback.done(
                        null,
                        LDException("profile does not exist!")
                )
            }
            return
        }
        val fileName = profile.name
        // The extension starts after the last dot. For example, "avatar.png" gives "png",
        // "a.b.jpg" gives "jpg", and a name with no dot gives "png".
        val postfix = try {
            // Edge cases: "a." gives an empty extension, and ".hidden" gives "hidden".
            fileName.substringAfterLast(".", "png")
        } catch (ignored: Throwable) {
            "png"
        }
        LDLog.e("uploadAvatar: " + profile.absolutePath + " , " + postfix)
        // If auth fails, its exception goes straight to the caller. Only auth data that is not
        // null leads to an upload.
        genProfileImgUploadAuth(postfix, object : LDCallback<LDUploadAuth> {
            override fun done(data: LDUploadAuth?, e: LDException?) {
                if (data != null) {
                    UploadUtils.getInstance()
                            .upLoadFile(data, profile, object : LDCallback<String> {
                                override fun done(data: String?, e: LDException?) {
                                    if (e == null) {
                                        // The upload result string is stored as headPortraitUrl
                                        // with the nickname left as is. The caller gets that
                                        // string only if the profile update also succeeds.
                                        updateUserBasicInfo(data, null) { err ->
                                            if (err == null) {
                                                callback.done(
                                                        data,
                                                        null
                                                )
                                            } else {
                                                callback.done(
                                                        null,
                                                        err
                                                )
                                            }
                                        }
                                    } else {
                                        callback.done(null, e)
                                    }
                                }
                            })
                } else {
                    callback.done(null, e)
                }
            }
        })
    }

    /**
     * The checks run one after another and stop at the first failure, so a missing uid is reported
     * before a missing token.
     */
    private fun genProfileImgUploadAuth(suffix: String?, callback: LDCallback<LDUploadAuth>) {
        val uid = uid
        val uToken = uToken
        // Both checks receive the callback, so the failure is reported through it.
        if (!uid.notNullOrEmpty("userId", callback)) return
        if (!uToken.notNullOrEmpty("userToken", callback)) return
        loginModel.genProfileImgUploadAuth(uid, uToken, suffix, callback)
    }

    /**
     * Same shape as uploadProfile without the profile update: the upload result goes to the caller
     * unchanged.
     */
    fun uploadLogFile(logFile: File, callback: LDCallback<String>) {
        if (!isFileExists(logFile)) {
            runMain {
                callback.done(
                        null,
                        LDException("logFile does not exist!")
                )
            }
            return
        }
        // Needs a signed-in user, since the auth request uses uid and uToken.
        genLogUploadAuth(object : LDCallback<LDUploadAuth> {
            override fun done(data: LDUploadAuth?, e: LDException?) {
                if (data != null) {
                    // The caller's callback is handed to the uploader directly, so its result and
                    // error arrive unchanged.
                    UploadUtils.getInstance().upLoadFile(data, logFile, callback)
                } else {
                    callback.done(null, e)
                }
            }
        })
    }

    /**
     * Like genProfileImgUploadAuth but without a file extension argument.
     */
    private fun genLogUploadAuth(callback: LDCallback<LDUploadAuth>) {
        val uid = uid
        val uToken = uToken
        if (!uid.notNullOrEmpty("userId", callback)) return
        if (!uToken.notNullOrEmpty("userToken", callback)) return
        loginModel.genLogUploadAuth(uid, uToken, callback)
    }
}
