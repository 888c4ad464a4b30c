/*
 * Defers one homeService.lend call as a suspend lambda; the last three strings may be null and
 * pass through unchanged.
 */
package app.phone

import com.ld.network.entity.ApiResponse

class LendDeviceSuspend(private val holder: DevicePlaceholder, private val first: String, private val second: String, private val third: String?, private val fourth: String?, private val fifth: String?) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> = holder.homeService.lend(first, second, third, fourth, fifth)
}
