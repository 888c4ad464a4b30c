/*
 * Reloads the diamond balance and publishes it to owner.diamondBalance. A response that is ok is
 * stored as it is, and its VIP flag is cached under keyPrefix plus the uid. A thrown error or a
 * response that is not ok builds a local value from the previous balance instead.
 */
package com.ld.welfare

import com.ld.welfare.bean.DiamondBalanceBean
import app.config.KeyValueStore
import login.LoginManager2
import java.math.BigDecimal

class DiamondBalanceRefresher(
    private val owner: WelfareViewModel,
    private val amountText: String,
) {
    suspend fun refresh() {
        val previous = owner.diamondBalance.value
        val optimistic = previous?.usableDiamond ?: BigDecimal.ZERO
        // runCatching turns a thrown request into null, so it takes the same fallback path as a
        // response that is not ok.
        val outcome = runCatching { WelfareApi.WelfareApiCalls.fetchDiamondBalance(owner.api.value) }
        val fresh = outcome.getOrNull()
        val next = if (fresh != null && fresh.isOk) {
            val value = fresh.data
            val isVip = value?.isVip ?: false
            val uid = LoginManager2.getInstance().getUid()
            KeyValueStore.getInstance().putBoolean(owner.keyPrefix + uid, isVip)
            value
        } else {
            // On failure, fall back to the previous balance plus the pending amount
            previous?.let {
                // A previous balance of 100 with amountText "25" gives 125, and unparsable text
                // adds zero. With no previous balance, the result is null.
                val delta = amountText.toBigDecimalOrNull() ?: BigDecimal.ZERO
                DiamondBalanceBean(
                    usableDiamond = optimistic.add(delta),
                    vipStandard = it.vipStandard,
                    isVip = it.isVip,
                )
            }
        }
        owner.diamondBalance.value = next
    }
}
