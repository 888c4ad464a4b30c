package app.phone

class TransferDeviceSuspend(private val holder: ApiHolderW, private val first: String, private val second: String, private val third: String, private val fourth: String, private val fifth: String?) {
    /**
     * Only fifth may be null; it is forwarded as is, without a default.
     */
    suspend fun call() = holder.homeService.transferDevice(first, second, third, fourth, fifth)
}
