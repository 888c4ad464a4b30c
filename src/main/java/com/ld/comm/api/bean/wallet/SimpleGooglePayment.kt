/*
 * Groups a payment method's icon and name with its nullable grade list.
 */
package com.ld.comm.api.bean.wallet

data class SimpleGooglePayment(
        val icon: String,
        val name: String,
        val support: List<SimpleGoogleGrades>?,
)
