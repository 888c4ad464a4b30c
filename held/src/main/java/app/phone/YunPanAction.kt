package app.phone

class YunPanAction(
  private val repository: ApiHolderAlt,
  private val token: String,
  private val userId: String,
) {
  /**
   * Named arguments keep the two String values, token and userId, in order.
   */
  suspend fun execute() =
    repository.homeService.getYunPan(token = token, userId = userId)
}
