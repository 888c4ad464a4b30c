/*
 * Computes a purchase total from a price bean. findTierPrice picks the tier whose range covers the
 * count, and resolveUnitPrice falls back to priceCent when no tier matches. computeTotalPrice
 * multiplies that unit price, charging firstPrice for the first unit when firstPrice is positive
 * and not above the unit price.
 */
package app.util

import com.ld.common.bean.TierPriceBean
import com.ld.common.bean.ObdeZaPriceBean
import java.math.BigDecimal

object ObdeZaPriceCalculator {

    /**
     * 计算总价
     * firstPrice > 0 且不高于阶梯单价时 total = firstPrice + 单价 × (count - 1)，否则 total = 单价 × count
     */
    fun computeTotalPrice(bean: ObdeZaPriceBean, count: Int): BigDecimal {
        if (count <= 0) return BigDecimal.ZERO

        val tierUnitPrice = resolveUnitPrice(bean, count)

        val firstPrice = bean.firstPrice
        // With unit 10, firstPrice 8 and count 3, the total is 8 + 10 × 2 = 28; with firstPrice 12
        // it is 10 × 3 = 30.
        if (firstPrice != null && firstPrice > BigDecimal.ZERO && firstPrice <= tierUnitPrice) {
            // firstPrice ≤ 阶梯价时，首个设备用折扣价 firstPrice，后续用阶梯单价
            return firstPrice + tierUnitPrice * (count - 1).toBigDecimal()
        }
        return tierUnitPrice * count.toBigDecimal()
    }

    /**
     * 解析阶梯对应的单价
     * 若有阶梯价，按购买数量匹配区间取单价；未命中区间回退 priceCent
     */
    fun resolveUnitPrice(bean: ObdeZaPriceBean, count: Int): BigDecimal {
        val tier = findTierPrice(count, bean.tierPrices)
        return tier?.price ?: bean.priceCent
    }

    /**
     * 阶梯应用：按购买数量匹配阶梯
     * lt 为 null 时为无上限阶梯（匹配 ge 及以上所有数量）
     * 未命中任何区间时，若数量不低于最后一档的 lt 则取最后一档
     */
    fun findTierPrice(count: Int, tierPrices: List<TierPriceBean>?): TierPriceBean? {
        if (tierPrices.isNullOrEmpty() || count <= 0) return null

        // Tiers are matched in ascending ge order, so when ranges overlap, the one with the lowest
        // ge wins.
        val sorted = tierPrices.sortedBy { it.ge }
        if (count < sorted.first().ge) return null

        return sorted.firstOrNull { tier ->
            val lt = tier.lt
            count >= tier.ge && (lt == null || count < lt)
        } ?: sorted.last()
            .takeIf { last ->
                val lt = last.lt
                lt != null && count >= lt
            }
    }
}
