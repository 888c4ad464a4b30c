package app.phone

/** Fetches the file list with member type 0. */
class MineFileAction(
  private val repository: ApiHolder,
  private val token: String,
  private val dirPath: String,
  private val pageNo: Int,
  private val pageSize: Int,
) {
  /**
   * memberType is always sent as 0, and dirPath goes out under the name path.
   */
  suspend fun execute() =
    repository.homeService.getMineFile(
      token = token,
      path = dirPath,
      memberType = 0,
      pageNo = pageNo,
      pageSize = pageSize,
    )
}
