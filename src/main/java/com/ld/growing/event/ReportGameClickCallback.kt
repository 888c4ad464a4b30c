package com.ld.growing.event

import com.ld.smile.util.LDLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Only logs; the response body is not read, only closed here.
 */
class ReportGameClickCallback(): Callback {

    override fun onFailure(call: Call, e: IOException) {
        LDLog.e("reportGameClick error:$e")
    }

    override fun onResponse(call: Call, response: Response) {
        LDLog.e("reportGameClick success")
        response.close()
    }
}
