package app.ads

/**
 * 获取 START 类型的 AD 数据
 */
class StartAdLambda(private val holder: ApiServiceHolder) {

    /**
     * The lambda takes no arguments, so every call fetches the same fixed card type and category.
     */
    suspend operator fun invoke() = holder.apiService.value.getCardList(
        "START",
        "AD",
    )
}
