package com.ld.smile.internal

import com.ld.smile.bean.LDResult
import retrofit2.Call
import retrofit2.Response

/**
 * [LDApiOkCallback] for requests that return data: the same error, popup and captcha handling,
 * with the result's data handed to done on success (null on failure).
 */
abstract class LDApiCallback<T> : LDApiOkCallback<T>() {

    /**
     * Data of the latest response; a captcha retry answers through the same callback and
     * replaces it.
     */
    private var data: T? = null

    override fun onResponse(call: Call<LDResult<T>?>, response: Response<LDResult<T>?>) {
        data = response.body()?.data
        super.onResponse(call, response)
    }

    final override fun done(success: Boolean, ldException: LDException?) {
        done(if (success) data else null, ldException)
    }

    abstract fun done(data: T?, e: LDException?)
}
