/*
 * Invoking this suspend function type requests one page of a directory listing from getMineFile.
 */
package app.phone

import com.ld.network.entity.ApiResponse
import com.ld.common.bean.MineFileBean

/** Fetches the file list with member type 0. */
class MineFileAction(
  private val repository: ApiHolder,
  private val token: String,
  private val dirPath: String,
  private val pageNo: Int,
  private val pageSize: Int,
) : suspend () -> ApiResponse<MineFileBean> {
  /**
   * Argument order: token, directory path, member type, page number, page size.
   */
  override suspend fun invoke(): ApiResponse<MineFileBean> =
    repository.homeService.getMineFile(token, dirPath, 0, pageNo, pageSize)
}
