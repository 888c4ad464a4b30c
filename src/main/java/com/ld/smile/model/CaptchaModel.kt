package com.ld.smile.model

import com.ld.smile.bean.CaptchaBean
import com.ld.smile.bean.LDResult
import com.ld.smile.net.LDApiModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches a fresh image captcha for the verify dialog. Only a successful response with data
 * reaches the callback; failures leave the dialog showing the old captcha.
 */
class CaptchaModel private constructor() : LDApiModel<LDBaseService>() {

    override fun getApiClass(): Class<LDBaseService> = LDBaseService::class.java

    /** Asks the server for a new captcha replacing [captchaId]; [callback] gets the new one. */
    fun fetchCaptcha(captchaId: String?, callback: (CaptchaBean) -> Unit) {
        val body = JSONObject().put("captchaId", captchaId ?: "").toString()
            .toRequestBody(JSON_MEDIA_TYPE)
        baseApiService.refreshCaptcha(body).enqueue(object : Callback<LDResult<CaptchaBean>> {
            override fun onResponse(
                call: Call<LDResult<CaptchaBean>>,
                response: Response<LDResult<CaptchaBean>>
            ) {
                val result = response.body() ?: return
                val bean = result.data
                if (result.isSuccess() && bean != null) {
                    callback(bean)
                }
            }

            override fun onFailure(call: Call<LDResult<CaptchaBean>>, t: Throwable) {
            }
        })
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        private val shared = CaptchaModel()

        @JvmStatic
        fun instance(): CaptchaModel = shared
    }
}
