/*
 * Sends token, group name, page key and page size by name to groupYunDevices through a
 * GroupRepository's home service.
 */
package app.phone

class YunDevicesPageAction(
  private val repository: GroupRepository,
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
