/*
 * Invoking this suspend function type calls getObdeZaInfo with token, device id and index,
 * yielding one PhoneRsp.RecordsBean inside an ApiResponse.
 */
package app.phone

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

class ObdeZaInfoAction(
  private val repository: DeviceCommands,
  private val token: String,
  private val deviceId: String,
  private val index: Int,
) : suspend () -> ApiResponse<PhoneRsp.RecordsBean> {
  override suspend fun invoke(): ApiResponse<PhoneRsp.RecordsBean> =
    repository.homeService.getObdeZaInfo(token, deviceId, index)
}
