/*
 * As a suspend function, it calls groupSave with token, name and remark only, supplying no group
 * type.
 */
package app.phone

import com.ld.network.entity.ApiResponse

class GroupSaveSimpleAction(
  private val repository: GroupRepository,
  private val token: String,
  private val groupName: String,
  private val remark: String,
) : suspend () -> ApiResponse<Any> {
  override suspend fun invoke(): ApiResponse<Any> = repository.homeService.groupSave(token, groupName, remark)
}
