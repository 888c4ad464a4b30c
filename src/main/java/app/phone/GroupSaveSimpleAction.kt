package app.phone

class GroupSaveSimpleAction(
  private val repository: GroupRepository,
  private val token: String,
  private val groupName: String,
  private val remark: String,
) {
  /**
   * Sends only token, name and remark, with no group type, unlike GroupSaveAction.
   */
  suspend fun execute() = repository.homeService.groupSave(token, groupName, remark)
}
