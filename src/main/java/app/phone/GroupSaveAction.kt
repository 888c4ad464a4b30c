/*
 * Passes token, group name, remark and integer group type to the home service's groupSave.
 */
package app.phone

class GroupSaveAction(
  private val repository: CloudRepository,
  private val token: String,
  private val groupName: String,
  private val remark: String,
  private val groupType: Int,
) {
  suspend fun execute() =
    repository.homeService.groupSave(token, groupName, remark, groupType)
}
