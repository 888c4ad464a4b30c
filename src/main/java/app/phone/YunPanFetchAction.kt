/*
 * Reaches getYunPan through an ApkSplitUtils instance, whose home service comes from
 * TimerTaskModel; token precedes the user id.
 */
package app.phone

import com.ld.network.entity.ApiResponse
import com.ld.obdeza.bean.YunPanBean

class YunPanFetchAction(
  private val repository: ApkSplitUtils,
  private val token: String,
  private val userId: String,
) : suspend () -> ApiResponse<YunPanBean> {
  override suspend fun invoke(): ApiResponse<YunPanBean> = repository.homeService.getYunPan(token, userId)
}
