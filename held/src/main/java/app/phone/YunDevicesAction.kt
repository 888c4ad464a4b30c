/*
 * Passes the stored token, group name, page key and page size to groupYunDevices on the
 * CloudRepository's home service.
 */
package app.phone

class YunDevicesAction(
  private val repository: CloudRepository,
  private val token: String,
  private val groupName: String,
  private val pageKey: String,
  private val pageSize: Int,
) {
  suspend fun execute() =
    repository.homeService.groupYunDevices(
      token = token,
      groupName = groupName,
      pageKey = pageKey,
      pageSize = pageSize,
    )
}
