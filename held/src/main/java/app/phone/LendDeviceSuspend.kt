package app.phone

class LendDeviceSuspend(private val holder: DevicePlaceholder, private val first: String, private val second: String, private val third: String?, private val fourth: String?, private val fifth: String?) {
    /**
     * third, fourth and fifth may be null and are forwarded unchanged.
     */
    suspend fun call() = holder.homeService.lend(first, second, third, fourth, fifth)
}
