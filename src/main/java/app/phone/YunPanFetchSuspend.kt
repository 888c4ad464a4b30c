/*
 * Defers homeService.getYunPan through call(), with an ApiHolder as holder.
 */
package app.phone

class YunPanFetchSuspend(private val holder: ApiHolder, private val first: String, private val second: String) {
    suspend fun call() = holder.homeService.getYunPan(first, second)
}
