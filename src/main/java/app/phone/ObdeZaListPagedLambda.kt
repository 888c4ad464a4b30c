package app.phone

internal class ObdeZaListPagedLambda(private val owner: CloudRepository, private val appId: String, private val token: String, private val pageNum: Int, private val pageSize: Int, private val status: Int) {
    /**
     * Passes null in the fifth position, where ObdeZaListLambda2 passes -1 in its sixth.
     */
    suspend operator fun invoke() = owner.homeService.getYunPhonelist(appId, token, pageNum, pageSize, null, status)
}
