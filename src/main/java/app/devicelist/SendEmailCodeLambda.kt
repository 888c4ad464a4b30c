/*
 * Requests a security email code for the given address through the user-SDK service. It signs a
 * JSON string of the same fields with DeviceUtils.sign and returns the ApiResponse.
 */
package app.devicelist

import app.phone.FactoryProvider
import app.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.api.ApiUserSdkService
import com.ld.obdeza.api.SendEmailBody
import java.util.Calendar
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class SendEmailCodeLambda(
    private val viewModel: CloudPhoneViewModel,
    private val email: String
)
{

    suspend fun run():ApiResponse<*>?{
        // The result is null when mModel is absent; serv is checked but not otherwise used.
        return viewModel.mModel?.let { serv ->
            val time = Calendar.getInstance(Locale.CHINA).timeInMillis.toString()
            val s =
                "{\"appId\":\"YOUR_APP_ID\",\"email\":\"$email\",\"sendType\":\"security\",\"time\":\"${time}\"}"
            val sendEmailBody = SendEmailBody("YOUR_APP_ID", email, "security", time, DeviceUtils.sign(s))
            // The user-SDK service (release SDK base URL), built by the same lazy factory case.
            val userSdkService = FactoryProvider(0).invoke() as ApiUserSdkService
            // The body is serialized with Gson and sent with a UTF-8 JSON media type.
            userSdkService.sendEmail(
                GsonUtils.toJson(sendEmailBody)
                    .toRequestBody("application/json;charset=utf-8".toMediaType())
            )
        }
    }

}
