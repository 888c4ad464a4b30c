/*
 * Defers homeService.getYunPan through call(), with an ApiHolderWAlt as holder.
 */
package app.phone

class YunPanFetchSecondSuspend(private val holder: ApiHolderWAlt, private val first: String, private val second: String) {
    suspend fun call() = holder.homeService.getYunPan(first, second)
}
