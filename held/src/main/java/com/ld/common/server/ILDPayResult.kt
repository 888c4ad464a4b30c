package com.ld.common.server

import app.log.PayType2
import com.ld.common.bean.ConsumeTranscationBean

/**
 * Result callback for the Google and other payment flows.
 */
interface ILDPayResult {
    /**
     * isGoogle tells which flow produced the success.
     */
    fun onPaySuccess(isGoogle: Boolean, type: PayType2, result: ConsumeTranscationBean)

    fun onPayFail(type: PayType2, code: Int, msg: String?)
}
