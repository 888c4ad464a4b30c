/*
 * Fetches CPH global data for key through the holder's lazy service.
 */
package app.ads

/**
 * 获取 CPH 的全局数据
 */
class GlobalDataLambda(private val holder: ApiServiceHolder, private val key: String?) {

    suspend operator fun invoke() = holder.apiService.value.getGlobalData("CPH", key)
}
