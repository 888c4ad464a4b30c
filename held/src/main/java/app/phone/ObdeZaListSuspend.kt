package app.phone

class ObdeZaListSuspend(private val holder: PhoneListFetcher, private val first: String, private val second: String, private val third: String, private val page: Int, private val pageSize: Int, private val type: Int, private val groupId: Int?) {
    /**
     * The sixth argument is always 0, and groupId may be null, meaning no group filter is passed.
     */
    suspend fun call() = holder.homeService.getYunPhonelist(first, second, third, page, pageSize, 0, type, groupId)
}
