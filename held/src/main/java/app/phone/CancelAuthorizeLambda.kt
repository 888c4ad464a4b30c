package app.phone

internal class CancelAuthorizeLambda(
    private val repository: AuthRepository,
    private val token: String,
    private val groupId: String,
    private val phoneIdList: List<Int>
) {
    suspend fun invoke(): BaseEntity<*>? {
        // The id list is forwarded unchecked, so an empty list still reaches the service.
        return repository.getHomeService().cancelAuthorize(token, groupId, phoneIdList)
    }
}
