package app.phone

// 根据授权功能拉取数据请求
internal class AuthorizePhoneListLambda(
    private val repository: AuthRepository,
    private val token: String,
    private val params: HashMap<String, Any?>
) {

    suspend fun invoke(): BaseEntity<*>? {
        // The params map is passed as is, so the caller decides every key and value.
        return repository.getHomeService().authorizePhoneList(token, params)
    }
}
