/*
 * Suspending execute forwards token, group name and group id to groupDelete.
 */
package app.phone

class GroupDeleteAction(
  private val repository: CloudRepository,
  private val token: String,
  private val groupName: String,
  private val groupId: Int,
) {
  suspend fun execute() = repository.homeService.groupDelete(token, groupName, groupId)
}
