/*
 * Describes what the price screen should show for one main type: a skeleton, a retry prompt, a
 * fatal error, loaded data, the current loading state, or a signal that subscription prices are
 * ready. Every variant carries mainType, which targetMainType exposes uniformly.
 */
package device.fetch

import com.ld.common.bean.ObdeZaPriceBean

sealed class RenderState {

    /** The main type this state belongs to. */
    val targetMainType: Int
        get() = when (this) {
            is ShowSkeleton -> mainType
            is ShowRetry -> mainType
            is ShowFatalError -> mainType
            is RenderData -> mainType
            is KeepCurrentLoading -> mainType
            is SubsPriceReady -> mainType
        }

    data class ShowSkeleton(
        val mainType: Int,
        val priceKey: PriceKey
    ) : RenderState()

    data class ShowRetry(
        val mainType: Int,
        val priceKey: PriceKey,
        val message: String,
    ) : RenderState()

    data class ShowFatalError(
        val mainType: Int,
        val message: String,
    ) : RenderState()

    data class RenderData(
        val mainType: Int,
        val priceKey: PriceKey,
        val realType: Int,
        val data: List<ObdeZaPriceBean>
    ) : RenderState()

    data class KeepCurrentLoading(val mainType: Int) : RenderState()

    /**
     * SubsRefreshTask sets this when notifyReady is true and it did not run its completion
     * callback.
     */
    data class SubsPriceReady(val mainType: Int) : RenderState()
}
