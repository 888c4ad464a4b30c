/*
 * Payment outcome callback: success carries isGoogle and the transaction, failure a code and a
 * nullable message.
 */
package com.ld.common.server

import com.ld.common.bean.ConsumeTranscationBean

interface ILDPayResult {
    fun onPaySuccess(isGoogle: Boolean, type: UserPayType, result: ConsumeTranscationBean)

    fun onPayFail(type: UserPayType, code: Int, msg: String?)
}
