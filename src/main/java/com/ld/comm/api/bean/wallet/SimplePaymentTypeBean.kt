/*
 * Combines optional third-party payment grades with an optional Google payment section.
 */
package com.ld.comm.api.bean.wallet

data class SimplePaymentTypeBean(
    val otherPaymentList: List<ThirdGrades>?,
    val googlePayment: SimpleGooglePayment?
)
