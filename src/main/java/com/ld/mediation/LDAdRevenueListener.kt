package com.ld.mediation

/**
 * Told of the revenue of each ad impression.
 */
fun interface LDAdRevenueListener {
    fun onAdRevenuePaid(ad: LDAd)
}
