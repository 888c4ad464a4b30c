package app.supplier

import app.area.AreaInfo

/**
 * Lazy values picked by [kind]. Kind 2: the server areas the custom machine wishlist offers, the
 * tree's default area list.
 */
class ValueFactory(val kind: Int) : () -> List<AreaInfo> {
    override fun invoke(): List<AreaInfo> = when (kind) {
        2 -> AreaInfo.DEFAULT_AREAS
        else -> throw IllegalArgumentException("unknown value kind $kind")
    }
}
