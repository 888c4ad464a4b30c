package app.login

import app.device.id.md5
import app.util.ChannelConfig
import app.util.DeviceUtils
import app.util.LocaleUtils
import com.google.gson.Gson
import com.ld.base.arch.base.android.BaseModel
import com.ld.common.bean.LoginBean
import com.ld.login.api.ApiLoginService
import com.ld.login.LoginMethod
import com.ld.login.model.LoginModel
import com.ld.network.entity.ApiResponse
import java.util.Locale
import java.util.TreeMap
import network.ApiManager

/**
 * 账号接口的 Model 基类：带 HTTP 请求（executeHttp）和请求参数签名。
 *
 * Open so the account and start-screen models (ApiServiceHolder) can extend it; it needs a
 * no-argument constructor because BaseViewModel creates models by reflection.
 */
open class AccountApiModel : BaseModel() {

    private val loginModel by lazy { LoginModel() }

    /** The account service itself, for the calls made with a body built by the caller (register, phone login, password update). */
    val api: ApiLoginService by lazy { ApiManager.getInstance().create(ApiLoginService::class.java) }

    /**
     * Third-party login with the platform's uid and access token; a non-empty install referrer goes
     * along as utm.
     */
    suspend fun login(method: LoginMethod, pltUid: String, accessToken: String, referrer: String): ApiResponse<LoginBean> =
        loginModel.login(method, pltUid, accessToken, LocaleUtils.getSystemLocaleTag(), referrer)

    /**
     * Phone number and password login; [local] is the language tag and a non-null [referrer] goes along as utm
     * (after the sign). A refused login is not toasted here: the login screen tells it.
     */
    suspend fun loginWithPhoneCode(phone: String, code: String, password: String, local: String, referrer: String?): ApiResponse<LoginBean> {
        val map = mutableMapOf(
            "phone" to phone,
            "code" to code,
            "password" to DeviceUtils.encodePassword(password).lowercase(Locale.getDefault()),
            "appId" to "8889",
            "channelId" to ChannelConfig.getInstance().channelId,
            "pchannelId" to ChannelConfig.getInstance().pchannelId,
            "locale" to local,
            "deviceId" to DeviceUtils.getDeviceId(),
        )
        map["sign"] = sign(map)
        referrer?.let { map["utm"] = it }
        return executeHttp(false, true, PhoneLoginLambda(this, map)::invoke)
    }

    companion object {
        /**
         * 参数签名：渠道 appKey 以 "appkey" 加入，去掉已有的 "sign"，按 key 排序转成 JSON 后取 MD5（大写）。
         *
         * TreeMap orders the keys alphabetically, so the signature does not depend on the order of
         * the caller's map; an entry named "appkey" in the params overrides the channel key.
         */
        @JvmStatic
        fun sign(params: Map<String, Any?>): String {
            val treeMap = TreeMap<String, Any?>()
            treeMap["appkey"] = ChannelConfig.current().appKey
            params.forEach { (key, value) ->
                if (key != "sign") {
                    treeMap[key] = value
                }
            }
            return Gson().toJson(treeMap).md5().uppercase(Locale.ENGLISH)
        }
    }
}
