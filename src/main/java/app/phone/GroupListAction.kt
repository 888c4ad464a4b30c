/*
 * Forwards token and group name to groupList, plus a fixed third argument.
 */
package app.phone

class GroupListAction(
  private val repository: GroupRepository,
  private val token: String,
  private val groupName: String,
) {
  suspend fun execute() = repository.homeService.groupList(token, groupName, "")
}
