package app.phone

class DeleteFileAction(
  private val repository: ApiHolder,
  private val token: String,
  private val path: String,
  private val fileId: String,
) {
  /**
   * Named arguments stop the three String parameters, token, path and fileId, being swapped.
   */
  suspend fun execute() =
    repository.homeService.deleteFile(
      token = token,
      path = path,
      fileId = fileId,
    )
}
