/*
 * Being a suspend function type, invoking it calls deleteFile with token, path and file id.
 */
package app.phone

import com.ld.network.entity.ApiResponse

class DeleteFileAction(
  private val repository: ApiHolder,
  private val token: String,
  private val path: String,
  private val fileId: String,
) : suspend () -> ApiResponse<Any> {
  override suspend fun invoke(): ApiResponse<Any> =
    repository.homeService.deleteFile(token, path, fileId)
}
