/*
 * Pairs each product kind with a string value and an integer code; both in-app kinds share
 * "inapp", so only the code tells them apart.
 */
package com.ld.smile.pay

enum class ProductType(val value: String, val code: Int) {
    //Billing.ProductType.INAPP.
    INAPP_CONSUME("inapp", 1),

    //Billing.ProductType.INAPP.
    INAPP_NON_CONSUME("inapp", 2),
    //Billing.ProductType.SUBS
    SUBS("subs", 3);

    companion object {
        /**
         * Unknown codes such as 0 or 99 resolve to SUBS.
         */
        fun parseCode(code: Int): ProductType {
            return if (code == INAPP_CONSUME.code) {
                INAPP_CONSUME
            } else if (code == INAPP_NON_CONSUME.code) {
                INAPP_NON_CONSUME
            } else {
                SUBS
            }
        }
    }
}
