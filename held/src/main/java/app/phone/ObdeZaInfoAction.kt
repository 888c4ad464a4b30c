package app.phone

class ObdeZaInfoAction(
  private val repository: DeviceCommands,
  private val token: String,
  private val deviceId: String,
  private val index: Int,
) {
  /**
   * deviceId is sent as the id parameter, and index is passed through unchanged.
   */
  suspend fun execute() =
    repository.homeService.getObdeZaInfo(
      token = token,
      id = deviceId,
      index = index,
    )
}
