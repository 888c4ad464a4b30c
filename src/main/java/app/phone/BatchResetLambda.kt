/*
 * Calling a DeviceOperationRepository directly forwards a batch reset, unchanged, to its
 * homeService.
 */
package app.phone

import com.ld.network.entity.ApiResponse

suspend operator fun DeviceOperationRepository.invoke(
    accountId: String?,
    deviceIds: String?,
    token: String?,
    mode: Int
): ApiResponse<Any> {
    return homeService.batchReset(accountId, deviceIds, token, mode)
}
