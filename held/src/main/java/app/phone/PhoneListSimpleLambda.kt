package app.phone

class PhoneListSimpleLambda(
    private val repository: Device2,
    private val token: String,
    private val groupId: String,
    private val pageNow: Int,
    private val pageSize: Int
) {
    suspend fun invoke(): BaseEntity<*>? {
        // Six-argument overload with null in the fifth slot, -1 fixed and no keywords.
        return repository.getHomeService().getYunPhonelist(token, groupId, pageNow, pageSize, null, -1)
    }
}
