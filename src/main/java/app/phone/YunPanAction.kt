package app.phone

class YunPanAction(
  private val repository: ApiHolderAlt,
  private val token: String,
  private val userId: String,
) {
  /**
   * Named arguments keep the two String values, token and the user id (uid), in order.
   */
  suspend fun execute() =
    repository.homeService.getYunPan(token = token, uid = userId)
}
