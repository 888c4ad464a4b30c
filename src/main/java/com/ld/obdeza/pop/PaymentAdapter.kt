/*
 * Binder-based adapter for a mixed list of payment entries that holds an optional click listener
 * and can locate Google payment rows.
 */
package com.ld.obdeza.pop

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.comm.api.bean.wallet.SimpleGooglePayment

class PaymentAdapter(data: MutableList<out Any>?) : BaseBinderAdapter(data as MutableList<Any>?) {

    var itemClickListener: OnPaymentItemClickListener? = null


    /**
     * 获取最后一个Google支付的位置。
     */
    fun findGooglePaymentPosition(): Pair<Boolean, Int> {
        // Scans the whole list, so the last match wins: matches at 1 and 4 give (true, 4), and no
        // match gives (false, -1).
        var googlePaymentPosition = -1
        for (i in 0 until data.size) {
            // An exact class comparison, so subclasses are not counted.
            if (data[i].javaClass == SimpleGooglePayment::class.java) {
                googlePaymentPosition = i
            }
        }

        return Pair(googlePaymentPosition!=-1, googlePaymentPosition)
    }
}
