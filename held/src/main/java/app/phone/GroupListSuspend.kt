package app.phone

class GroupListSuspend(private val holder: PhoneListFetcher, private val first: String, private val second: String) {
    /**
     * The third argument is always an empty string.
     */
    suspend fun call() = holder.homeService.groupList(first, second, "")
}
