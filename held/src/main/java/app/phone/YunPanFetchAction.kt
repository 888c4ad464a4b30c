package app.phone

class YunPanFetchAction(
  private val repository: ApkSplitUtils,
  private val token: String,
  private val userId: String,
) {
  /**
   * The homeService used here comes to ApkSplitUtils through TimerTaskModel.
   */
  suspend fun execute() = repository.homeService.getYunPan(token, userId)
}
