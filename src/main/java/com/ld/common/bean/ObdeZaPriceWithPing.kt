/*
 * Pairs a price result with a per-language ping map, each settable separately.
 */
package com.ld.common.bean

import com.ld.common.delegate.LanguageType

data class ObdeZaPriceWithPing(
    var priceBean: Result<List<ObdeZaPriceBean>>? = null,
    var pingMap: Map<LanguageType, Int>? = null
) {
    /**
     * True once both are non-null; a failed Result still counts as set.
     */
    val isReady: Boolean
        get() = priceBean != null && pingMap != null
}
