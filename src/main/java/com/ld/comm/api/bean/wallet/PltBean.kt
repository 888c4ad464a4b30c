/*
 * Supplies a shared BigDecimal with the value 100.
 */
package com.ld.comm.api.bean.wallet

import java.math.BigDecimal

/**
 * Built once on first read, with no locking around that first build.
 */
val BigDecimal_100 by lazy(LazyThreadSafetyMode.NONE) { createBigDecimal100() }

fun createBigDecimal100(): BigDecimal = BigDecimal(100)
